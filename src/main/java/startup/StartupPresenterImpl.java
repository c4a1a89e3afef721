/*
 * Decides the first navigation steps at startup. The constructor checks the launch intent for a
 * notification extra and shows the default screen only when it is absent. refresh asks for two
 * permissions; only a grant sets the synced flag, and onResume opens the main screen once that
 * flag is set. A code entry either moves on or shows a dialog.
 */
package startup;

import android.content.Intent;
import android.text.TextUtils;

import permission.PermissionCallback;

import permission.PermissionHelper;

import java.util.List;

import strings.StringDecoder;

import app.util.StringUtils;

public class StartupPresenterImpl implements StartupPresenter {

    private final StartupView view;
    private boolean synced = false;
    private boolean fromNotification = false;

    public StartupPresenterImpl(StartupView mainView, Intent intent) {

        this.view = mainView;
        checkIntent(intent);
        // A launch from a notification skips showDefault, and isFromNotification later reports
        // this choice.
        if (!fromNotification) {
            mainView.showDefault();
        }
    }

    private void checkIntent(Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(-520333237654246L))) {
            fromNotification = true;
        }
    }

    @Override
    public void refresh() {
        PermissionHelper.PermissionBuilder permissionBuilder = PermissionHelper.create();
        permissionBuilder.setListener(new PermissionCallback() {
            @Override
            public void onGranted() {

                // synced stays true for the rest of this presenter's life, so every later onResume
                // opens the main screen.
                synced = true;
                view.setSyncState(synced);
            }

            @Override
            public void onDenied(List<String> list) {

            }
        });
        permissionBuilder.setRationaleMessage(StringUtils.getText(StringDecoder.decode(-520393367196390L))).
                setConfirmText(StringUtils.getText(StringDecoder.decode(-520509331313382L))).
                setDeniedMessage(StringUtils.getText(StringDecoder.decode(-520535101117158L))).
                setPermissions(StringDecoder.decode(-520573755822822L), StringDecoder.decode(-520754144449254L)).
                check();
    }

    @Override
    public void onResume() {
        if (synced) {
            view.openMain();
        }
    }

    @Override
    public boolean isFromNotification() {
        return fromNotification;
    }

    @Override
    public void onCodeEntered(String code) {
        // Both null and "" count as empty and bring up the dialog instead of moving on.
        if (TextUtils.isEmpty(code)) {
            view.showDialog(StringUtils.getText(StringDecoder.decode(-520925943141094L)),
                    StringUtils.getText(StringDecoder.decode(-520960302879462L)));
        } else {
            view.openNextScreen();
        }
    }
}
