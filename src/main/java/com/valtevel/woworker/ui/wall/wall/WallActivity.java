/*
 * Runs an area screen driven by a SharePresenter that calls back into this activity through its
 * ShareAreaView methods. onCreate hands the intent extras to the presenter and asks it to reload
 * the area; the presenter then answers by showing dialogs, swapping fragments or finishing the
 * screen. Navigation takes a round trip: performNavigation passes the action to the presenter, and
 * the presenter later calls showShareResult, which runs the action against this activity. The
 * lazily built header view opens a list menu whose entries are routed by type: CompanyArea entries
 * start navigation and ExternalContent entries open ExternalContentActivity.
 */
package com.valtevel.woworker.ui.wall.wall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.areas.CompanyAreaListener;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.ExternalContentBinding;
import app.chat2.OutgoingMessage;
import app.dialog.DialogUtils2;
import lifecycle.LifecycleRegistry;
import app.navigation.CompanyAreaNavigation;
import app.navigation.NavigationAction;
import app.navigation.NavigationHost;
import app.whatsup.survey.ResultListener;
import app.share.area.ShareAreaView;
import app.share.area.SharePresenter;
import app.share.area.SharePresenterContract;
import app.util.ImageUrlBuilder;
import app.util.Logger;
import app.util.StringUtils;
import app.workhours.dialog.WorkingHoursListener;

import java.util.ArrayList;

import header.RoomHeaderView;

public class WallActivity extends BaseActivity implements
        ShareAreaView,
        NavigationHost,
        CompanyAreaListener,
        ResultListener {

    private static final String logTag = strings.StringDecoder.a(-470580336497382L);

    /**
     * Created in onCreate; every callback that uses it assumes onCreate has already run.
     */
    private SharePresenterContract presenter;

    /**
     * Last fragment passed to showFragment, null until the first one. onBackPressed casts it to
     * BaseFragment, so any fragment shown here must extend that class.
     */
    private Fragment currentFragment;

    /**
     * Built on first use by getHeaderView, which returns the same instance on every later call.
     */
    private RoomHeaderView toolbarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ExternalContentBinding binding = ExternalContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SharePresenter(this);

        setSupportActionBar(binding.toolbar);
        // The extras must be restored before reloadArea so the presenter reloads with the
        // identifiers the screen was started with.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.reloadArea();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's home button takes the same path as the hardware back button, including its
        // fragment check.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public RoomHeaderView getHeaderView() {
        // Because one instance is kept, the title and icon set in onCompanyAreaSelected stay on
        // the view the caller receives later.
        if (toolbarHelper == null) {
            toolbarHelper = new RoomHeaderView(getContext());
        }

        return toolbarHelper;
    }

    @Override
    public androidx.appcompat.app.ActionBar getAppBar() {
        return getSupportActionBar();
    }

    private void onAreaClicked(CompanyArea item, View view) {
        openProfile(item);
    }

    /**
     * Confirming the not-found alert finishes the activity through showAreaEmpty.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        showAreaEmpty();
    }

    /**
     * Confirming the user-name dialog cancels the presenter's pending request.
     */
    private void onDialogConfirmed(DialogInterface dialog, int which) {
        presenter.cancelRequest();
    }

    @Override
    public View.OnClickListener getItemClickListener(final CompanyArea item) {
        return view -> onAreaClicked(item, view);
    }

    @Override
    public void setTitle2(String title) {

    }

    @Override
    public void showLoading() {

    }

    private void openProfile(CompanyArea item) {
        // Opens the profile screen for the user id carried by the clicked area.
        Intent goContacts = new Intent(getContext(), ProfileActivity.class);
        goContacts.putExtra(strings.StringDecoder.a(-470533091857126L), item.getUserId());
        startActivity(goContacts);
    }

    @Override
    public OutgoingMessage getOutgoingMessage() {
        return presenter.getDestination();
    }

    @Override
    public void showUserName(String userName) {
        // The dialog message is a localized template with its placeholder replaced by userName;
        // only the confirm action is wired, and it cancels the request.
        DialogUtils2.showConfirmDialog(this,
                StringUtils.getString(strings.StringDecoder.a(-470365588132582L)),
                AppUtils.replacePlaceholder(StringUtils.getString(strings.StringDecoder.a(-470434307609318L)), userName),
                strings.StringDecoder.a(-470520206955238L),
                (dialog, which) -> onDialogConfirmed(dialog, which));
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showAreaEmpty() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showAreaNotFound() {
        // Shown when the presenter cannot find the area; confirming it closes the screen.
        DialogUtils2.showAlertDialog(this,
                StringUtils.getString(strings.StringDecoder.a(-470210969309926L)),
                StringUtils.getString(strings.StringDecoder.a(-470236739113702L)),
                StringUtils.getString(strings.StringDecoder.a(-470335523361510L)),
                (dialog, which) -> onExitConfirmed(dialog, which), false);
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void goBack() {

    }

    @Override
    public void showFragment(final Fragment fragment) {
        // A null fragment is ignored and leaves currentFragment unchanged.
        if (fragment != null) {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(com.euromaster.myeuromaster.R.id.contentMain, fragment);

            try {
                // Before the activity is resumed, a plain commit could throw because state may
                // already be saved, so commitAllowingStateLoss is used and the change may be lost
                // if the activity is later restored.
                if (resumed) {
                    Logger.debug(strings.StringDecoder.a(-469699868201702L), strings.StringDecoder.a(-469755702776550L) + resumed);
                    fragmentTransaction.commit();
                } else {
                    Logger.debug(strings.StringDecoder.a(-469841602122470L), strings.StringDecoder.a(-469897436697318L));
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                // A failed commit is only logged; execution continues.
                Logger.error(strings.StringDecoder.a(-469979041075942L), strings.StringDecoder.a(-470034875650790L), e);
            }

            // Updated even if the commit threw, so onBackPressed may consult a fragment that never
            // got attached.
            currentFragment = fragment;
        }
    }

    /**
     * Starts an activity of the given class.
     *
     * @param cls The activity class.
     * @param b   The activity bundle params.
     */
    @Override
    public void openActivity(Class<?> cls, Bundle b) {
        Intent i = new Intent(this, cls);

        if (b != null) {
            i.putExtras(b);
        }

        startActivity(i);
    }

    public void openExternalContent(ExternalContent item) {
        Intent goExternal = new Intent(getContext(), ExternalContentActivity.class);
        Bundle b = new Bundle();
        // The content travels as a Serializable inside the bundle for ExternalContentActivity to
        // read back.
        b.putSerializable(strings.StringDecoder.a(-469626853757670L), item);
        goExternal.putExtras(b);
        startActivity(goExternal);
    }

    @Override
    public void performNavigation(NavigationAction navigationAction) {
        // The action is not run here; the presenter publishes it first and runs it through
        // showShareResult.
        presenter.publishShare(navigationAction);
    }

    @Override
    public void showShareResult(NavigationAction action) {
        // The action navigates with this activity as host and a null second argument.
        action.navigate(this, null);
    }

    @Override
    public WorkingHoursListener getDetailsModel() {
        return null;
    }

    @Override
    public String getScreenTitle() {
        // The screen title is the presenter's group id, which may be null.
        return presenter.getGroupId();
    }

    @Override
    public RoomHeaderView.UserAvailability getUserAvailability() {
        // Each call returns a new callback that opens the list menu anchored on the view the
        // header passes in.
        return (anchor, items) -> showItemMenu(anchor, items);
    }

    @Override
    public void refreshView() {

    }

    private void showItemMenu(final View anchor, final ArrayList<Object> items) {
        // The same items list is captured by the click handler, so positions reported by the menu
        // index straight into it.
        DialogUtils2.showListMenu(this,
                anchor,
                items,
                presenter.getGroupId(),
                (parent, view, position, id) -> handleItemClick(items, parent, view, position, id));
    }

    private void handleItemClick(ArrayList items, AdapterView parent, View view, int position, long id) {
        // Only CompanyArea and ExternalContent entries react to a click; any other object is
        // ignored.
        Object item = items.get(position);
        if (item instanceof CompanyArea) {
            CompanyArea area = (CompanyArea) items.get(position);
            // Area navigation goes through performNavigation, so it also takes the presenter round
            // trip before it runs.
            performNavigation(new CompanyAreaNavigation(area, presenter.getUserData()));
        } else if (item instanceof ExternalContent) {
            openExternalContent((ExternalContent) items.get(position));
        }
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        // Only request code 149 is handled. A dialog appears only when data is non-null and
        // carries a non-empty error string; null data or an empty error does nothing.
        if (requestCode == 149) {
            if (data != null) {
                String error = data.getStringExtra(strings.StringDecoder.a(-470112185062118L));
                if (!TextUtils.isEmpty(error)) {
                    DialogUtils2.showMessageDialog(this, StringUtils.getString(strings.StringDecoder.a(-470176609571558L)), error);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the presenter has a group id, back only closes the screen if a current fragment
        // exists and its onBackPressed returns true; otherwise the press is consumed and nothing
        // happens. Without a group id, back always closes.
        if (presenter.getGroupId() != null) {
            if (currentFragment == null || !((BaseFragment) currentFragment).onBackPressed()) {
                return;
            }
        }

        // Result 145 is set before finish so the caller receives it; the lifecycle registry is
        // notified after finishing.
        setResult(145);
        finish();

        LifecycleRegistry.notifyResumed();
    }

    @Override
    public void onCompanyAreaSelected(CompanyArea area) {
        // Each call goes through getHeaderView, so all three updates land on the same header
        // instance; the icon URL is built from the area's icon plus a fixed argument, and the icon
        // colour is set to 0.
        getHeaderView().setTitle(area.getName());
        getHeaderView().setIcon(ImageUrlBuilder.buildUrl(area.getIcon(), strings.StringDecoder.a(-470086415258342L)));
        getHeaderView().setIconColor(0);
    }
}
