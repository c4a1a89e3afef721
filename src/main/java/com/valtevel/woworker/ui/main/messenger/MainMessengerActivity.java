/*
 * Runs the main messenger screen and acts as the view for a MainPresenter, which decides what the
 * screen does. onCreate hands the launch intent's extras, data and action to the presenter, sets
 * up the toolbar, a PushNavigator and a CatalogRequest, and then calls presenter.onStart(). Most
 * interface callbacks either forward to the presenter or perform one UI action for it. The resumed
 * flag gates fragment changes, and initLifecycle sets it. Results from the share screen and from
 * the survey launcher reset the toolbar title and can open the wall or a message dialog.
 */
package com.valtevel.woworker.ui.main.messenger;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.GoogleApiAvailability;
import awards.request.CatalogRequest;
import app.base.ActionListener;
import app.base.BaseActivity;
import app.binding.ActivityMainMessengerBinding;
import app.chat2.OutgoingMessage;
import app.dialog.DialogUtils2;
import app.events.ActionEvent;
import header.RoomHeaderView;
import app.login.LoginView;
import app.menu2.MenuBuilder;
import messenger.MainPresenter;
import messenger.MainScreen;
import messenger.MainView;
import app.navigation.CompanyAreaNavigation;
import app.navigation.NavigationAction;
import app.navigation.NavigationHost;
import app.session.AuthSession;
import app.prefs.EncryptedPrefs;
import app.push.NavigationListener;
import app.push.PushNavigator;
import app.request.ActionRequest;
import app.response.HomeData;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.session2.SessionMode;
import signin.SignInPresenter;
import signin.SignInView;
import app.util.Logger;
import app.util.StringUtils;
import app.sidemenu.MenuView;
import app.whatsup.survey.ResultListener;
import app.whatsup.survey.WhatsupLauncher;
import app.workhours.dialog.WorkingHoursListener;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MainMessengerActivity extends BaseActivity implements MainScreen,
        NavigationHost,
        MenuView,
        ActionListener,
        NavigationListener,
        ResultListener {

    private static final String TAG = decode(-500559208223462L);
    /**
     * Created lazily by getHeaderView. onShareResult, onResult and showUserInfo call it directly,
     * so getHeaderView must have run before any of them.
     */
    private RoomHeaderView toolbarHelper;
    private ActivityMainMessengerBinding binding;
    /**
     * Built once in onCreate with the user data the presenter held at that moment.
     * showUpdateDialog reuses it.
     */
    private CatalogRequest messengerController;
    private PushNavigator notificationHelper;
    /**
     * Declared as MainView but holds a MainPresenter, which receives nearly all user and lifecycle
     * events from this screen.
     */
    private MainView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityMainMessengerBinding.inflate(getLayoutInflater())).getRootLayout());
        presenter = new MainPresenter(this);
        if (getIntent() != null) {
            // The intent reaches the presenter before the action bar and helpers exist, so the
            // presenter must not call back into them here.
            presenter.onIntentReceived(getIntent().getExtras(), getIntent().getData(), getIntent().getAction());
        }

        setSupportActionBar(binding.toolbar);
        configureActionBar();

        // Created before presenter.onStart(), so showDefault can use it if the presenter calls it
        // during start.
        notificationHelper = new PushNavigator(this, this, false);
        messengerController = new CatalogRequest(this, presenter.getUserData(), this);

        // Runs last, after the toolbar, notificationHelper and messengerController are all set.
        presenter.onStart();
    }

    private void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Zero elevation removes the action bar's shadow, and the toolbar shows neither title
            // nor logo.
            actionBar.setElevation(0.0F);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
        }
    }

    @Override
    public void showMainContent() {
        // The system service looked up by the decoded name is cast to NotificationManager, so that
        // name must stay the notification service.
        final NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(decode(-499781819142886L));
        // Clears every notification this app has posted once the main content is shown.
        notificationManager.cancelAll();
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with NEW_TASK, followed by finish(), leaves the login screen without this
        // activity below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean shouldRegisterPush() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        // Google Play services reports 0 when it is available.
        int resultCode = instance.isGooglePlayServicesAvailable(this);
        // 0 means the services are available
        if (resultCode != 0) {
            // If the error is user-resolvable, the method returns false and the screen stays open.
            // Otherwise it also logs and finishes. For example, a missing-services code that
            // cannot be resolved closes the screen.
            if (!instance.isUserResolvableError(resultCode)) {
                Logger.log(decode(-500026632278758L), decode(-500082466853606L));
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void showUser(HomeData user) {
        // This activity is passed as the ResultListener, so the launcher's result comes back
        // through onResult.
        new WhatsupLauncher(this).showWhatsup(user, this);
    }

    @Override
    public void showToast(String message) {
        // Despite its name, this shows a progress dialog with the message. finishLoading dismisses
        // it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showFragment(Fragment fragment) {
        // A null fragment, or a call before initLifecycle has set resumed, is dropped silently.
        if (fragment != null && resumed) {
            FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
            // replace, not add, so only one fragment sits in contentMain at a time.
            fts.replace(R.id.contentMain, fragment);
            fts.commit();
        }
    }

    @Override
    public void showDefault() {
        // Calls getIntent() without a null check. Push extras, if any, are passed to
        // PushNavigator.restore.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notificationHelper.restore(extras);
        }
    }

    @Override
    public void openSharedContent(String action) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setAction(action);
            // Copies one string extra under a second key, then copies all the original extras as
            // well.
            intent.putExtra(decode(-500365934695142L), getIntent().getExtras().getString(decode(-500413179335398L)));
            intent.putExtras(getIntent().getExtras());
            // The share screen's result is delivered to onShareResult.
            activityLauncher.startForResult(intent, this::onShareResult);
        }
    }

    private void onShareResult(ActivityResult result) {
        // The title resets to the conversations area name whatever the result code is.
        toolbarHelper.setTitle(AppUtils.createConversationsArea().getName());
        // Only result code 1001 sets the encrypted flag and can open the wall. Any other code only
        // resets the title.
        if (result.getResultCode() == 1001) {
            EncryptedPrefs.putBoolean(this, decode(-499708804698854L), true);
            Intent intent = result.getData();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    openWallFromExtras(extras);
                }
            }
        }
    }

    private void openWallFromExtras(Bundle extras) {
        // getSerializable returns null when the key is absent, and the wall is then started with a
        // null message extra.
        OutgoingMessage open_message = (OutgoingMessage) extras.getSerializable(
                decode(-499588545614566L));

        Intent intent = new Intent(this, WallActivity.class);
        intent.putExtra(decode(-499648675156710L), open_message);
        startActivity(intent);
    }

    @Override
    public void initLifecycle() {
        AppLifecycleListener.register(this, this);
        // Fragments passed to showFragment are committed only after this point.
        resumed = true;
    }

    @Override
    public void onResult(int code, Intent data) {
        toolbarHelper.setTitle(AppUtils.createConversationsArea().getName());
        String message;
        switch (code) {
            // Code 149 is the only case handled. A missing data Intent or an empty message skips
            // the dialog.
            case 149:
                message = data != null ? data.getStringExtra(decode(-500460423975654L)) : null;
                if (!TextUtils.isEmpty(message)) {
                    DialogUtils2.showMessageDialog(this,
                            StringUtils.translate(decode(-500524848485094L)),
                            message);
                }
                break;
        }
    }

    @Override
    public void performNavigation(NavigationAction action) {
        CompanyArea selectedArea = action.getCompanyArea();
        // The messenger id is first reset to a fixed decoded value, then replaced with the area id
        // when the action carries an area.
        presenter.setMessengerId(decode(-499777524175590L));
        if (selectedArea != null) {
            presenter.onMessengerIdChanged(selectedArea.getId());
        }
        // Navigation runs after the presenter's id has been updated.
        action.navigate(this, this);
    }

    @Override
    public void openUrl(String url) {
        // The URL is wrapped in a UniversalLink with a decoded first argument, and the link
        // performs its own redirection.
        UniversalLink link = new UniversalLink(decode(-500211315872486L), url);
        link.redirection(this);
    }

    @Override
    public void showDialog(String title, String content) {
        DialogUtils2.showMessageDialog(this, title, content);
    }

    public void onConfirm() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after the default back handling makes sure the activity closes.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        UserSession user = presenter.getUserData();
        if (user != null) {
            // Only a logout item is added, and only when user data exists. The method still
            // returns true, so the menu is shown even when it is empty.
            new MenuBuilder(user, null, true, menu)
                    .addLogoutItem();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 5 is the menu item that triggers goBack().
        if (5 == item.getItemId()) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handleResult(ActionEvent event, Bundle data) {
        // The base class handles the event first, and its result is passed to the presenter, which
        // returns the final answer.
        boolean returnValue = super.handleResult(event, data);
        return presenter.handleEvent(event, returnValue);
    }

    @Override
    public RoomHeaderView getHeaderView() {
        if (toolbarHelper == null) {
            // Built from getContext(), which returns this activity.
            toolbarHelper = new RoomHeaderView(getContext());
        }
        return toolbarHelper;
    }

    @Override
    public void showUserInfo(UserSession user) {
        // Navigates to the conversations area for this user, then sets the title. This needs
        // toolbarHelper to be non-null already.
        performNavigation(new CompanyAreaNavigation(AppUtils.createConversationsArea(), user));
        toolbarHelper.setTitle(AppUtils.createConversationsArea().getName());
    }

    @Override
    public void showFingerprintPrompt() {
        // Shows a confirm dialog with translated texts and the app name substituted into the
        // message. Its callback clears the session through onLogoutConfirmed.
        DialogUtils2.showConfirmDialog(this,
                StringUtils.translate(decode(-499837653717734L)),
                AppUtils.replacePlaceholder(StringUtils.translate(decode(-499872013456102L)),
                        getResources().getString(R.string.app_name)),
                StringUtils.translate(decode(-499936437965542L)),
                StringUtils.translate(decode(-499987977573094L)),
                this::onLogoutConfirmed);
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored.
        presenter.onSessionCleared();
    }

    @Override
    public ActionBar getAppBar() {
        return getSupportActionBar();
    }

    @Override
    public SignInView getSurveys() {
        return null;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onOpenPushItem(String type, String section, String area) {

    }

    @Override
    public View.OnClickListener getItemClickListener(CompanyArea area) {
        return null;
    }

    @Override
    public void onSessionMismatch(String ignored, String user) {

    }

    @Override
    public void showConfig(ActionRequest request, int code) {
        // Forwards the request and its code to the presenter unchanged.
        presenter.onRequestResult(request, code);
    }

    @Override
    public void setCallback(SignInPresenter presenter) {

    }

    @Override
    public void goToHome() {

    }

    @Override
    public void setTitle2(String title) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public OutgoingMessage getOutgoingMessage() {
        return null;
    }

    public void onCancel() {
        // Cancelling a dialog asks the presenter for a refresh.
        presenter.onRefresh();
    }

    @Override
    public void showStatus(WorkingHoursStatus status) {

    }

    @Override
    public void showUpdateDialog() {
        // Loads through the CatalogRequest built in onCreate.
        messengerController.loadAndBind();
    }

    @Override
    public void dismiss() {
        // Dismissing routes to the presenter as a login request.
        presenter.onLoginRequested();
    }

    @Override
    public void showPlain(ActionRequest request, int code) {

    }

    @Override
    public void errorService(HappyException e) {
        // Left to BaseActivity's error handling.
        handleError(e);
    }

    @Override
    public void openActivity(Class<?> cls, Bundle extras) {

    }

    @Override
    public void finishLoading() {
        // Closes the progress dialog opened by showToast.
        dismissProgressDialog();
    }

    @Override
    public void startOpenIdLogin(AuthSession session) {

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
    public void setPending(HomeData user) {
        // The user is only cached in the presenter; nothing is drawn here.
        presenter.setCachedUser(user);
    }

    @Override
    public void onDataReady() {
        setStatusBarColor(AppUtils.tertiaryColor);
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public void goBack() {
        presenter.onCancelRequested();
    }

    @Override
    public LoginView getRepository() {
        return null;
    }

    @Override
    public WorkingHoursListener getDetailsModel() {
        return null;
    }

    @Override
    public String getScreenTitle() {
        // The screen title is the presenter's current messenger id, which performNavigation
        // updates.
        return presenter.getMessengerId();
    }

    @Override
    public RoomHeaderView.UserAvailability getUserAvailability() {
        return null;
    }

    @Override
    public void openUserDetail(UserSession userSession, SessionMode favor) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showDetails(WorkingHoursStatus status) {

    }
}
