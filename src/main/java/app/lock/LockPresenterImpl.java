/*
 * Builds the lock screen's dialog text and forwards lock and unlock to an ActivityLockDelegate.
 * That delegate is created from the view's Activity in the constructor, so view.getActivity() must
 * return a live Activity at that point.
 */
package app.lock;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserSession;
import app.util.StringUtils;

public class LockPresenterImpl implements LockPresenter {

    private final LockView view;
    private final LockDelegate delegate;

    public LockPresenterImpl(LockView view) {
        this.view = view;
        this.delegate = new ActivityLockDelegate(view.getActivity());
    }

    @Override
    public void showLockScreen() {
        final String title = view.getActivity().getString(R.string.app_name) + " " + StringUtils.getText("IS_LOCKED");
        final UserSession userData = delegate.getUserData();
        // With no session the message is an empty string; otherwise the BIO_LOGOUT text has its
        // placeholder filled with the user's name.
        final String message = userData != null ? AppUtils.replacePlaceholder(StringUtils.getText("BIO_LOGOUT"), String.valueOf(userData.getName())) : "";

        // The dialog is requested first, then the view is finished and the app closed, in that
        // order.
        view.showDialog(title, message);
        view.finishView();
        view.closeApp();
    }

    @Override
    public void lockApp() {
        delegate.lockApp();
    }

    @Override
    public void unlockApp() {
        delegate.unlockApp();
    }
}
