/*
 * Main screen of the app: a drawer menu of company areas beside one content slot, driven by a
 * presenter created in onCreate that calls back into the many view and listener methods here.
 * onCreate hands the launch intent to the presenter and then starts it. showEmptyView builds the
 * drawer toggle. showUserInfo creates the side-menu presenter and header. showUserDetails and
 * showUserHeader fill the menu, build the menu counter and open the chosen area. Nearly every
 * navigation goes through performNavigation, which highlights the area, attaches the counter, runs
 * the navigation and closes the drawer. Because of shared fields, the toggle must exist before a
 * header is applied, the side-menu presenter before a counter is built, and the counter before any
 * navigation.
 */
package com.valtevel.woworker.ui.main.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.euromaster.myeuromaster.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.request.ActionRequest;
import app.areas.CompanyAreaListener;
import app.base.ActionListener;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.ActivityMainLeftBinding;
import app.chat2.OutgoingMessage;
import app.dialog.DialogUtils2;
import app.events.ActionEvent;
import app.home.HomePresenter;
import app.home.MainLeftView;
import app.home.MainView;
import app.login.LoginView;
import app.menu.SideMenuPresenter;
import app.navigation.CompanyAreaNavigation;
import app.navigation.NavigationAction;
import app.navigation.NavigationHost;
import app.navigation.ScheduleRegistryNavigation;
import app.push.NavigationListener;
import app.push.PushNavigator;
import app.response.HomeData;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.session2.RequestResultListener;
import app.session2.SessionMode;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.Logger;
import app.util.ShortcutHelper;
import app.util.StringUtils;
import app.wall.WallFragment;
import app.whatsup.survey.ResultListener;
import app.whatsup.survey.WhatsupLauncher;
import app.workhours.dialog.WorkingHoursChecker;
import app.workhours.dialog.WorkingHoursListener;
import awards.request.CatalogRequest;
import counter.MenuCounter;
import decoration.DecorationHelper;
import drawer.EmptyDrawerListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import header.RoomHeaderView;
import lifecycle.LifecycleListener;
import lifecycle.LifecycleRegistry;
import app.sidemenu.MenuView;
import app.session.AuthSession;
import signin.SignInPresenter;
import signin.SignInView;
import strings.StringDecoder;
import webcontent.ExternalContentFragment;

/**
 * Implements many listener and view interfaces so the presenter, side menu, sign-in, working-hours
 * and push components all call back into this one activity; getRepository, getSurveys and
 * getDetailsModel each hand out this same instance.
 */
public class MainLeftActivity extends BaseActivity implements MainView, com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener, NavigationHost, CompanyAreaListener,
        LoginView, SignInView, MenuView, ActionListener, LifecycleListener, NavigationListener, WorkingHoursListener, RequestResultListener, ResultListener {

    /**
     * Log tag, resolved through StringDecoder once when the class loads.
     */
    private static final String TAG = StringDecoder.decode(-499532711039718L);

    /**
     * Set only through setCallback; onAccountSelected skips the token request while this is still
     * null.
     */
    private SignInPresenter signInPresenter;

    /**
     * Created in onCreate with whatever user data the presenter holds at that moment; later used
     * for the profile icon, alert badge, drawer animations and working-hours icon.
     */
    private CatalogRequest catalogRequest;

    /**
     * Created in showUserInfo; setupMenuCounter, showUserHeader, showUserDetails, refreshView,
     * showTab and showUserAvatar all dereference it, so showUserInfo has to run before any of
     * them.
     */
    private SideMenuPresenter sideMenuPresenter;

    /**
     * Last message returned by the share screen with result code 1001; getOutgoingMessage returns
     * it.
     */
    private OutgoingMessage outgoingMessage;

    private ActivityMainLeftBinding binding;

    /**
     * Fragment last passed to showFragment; onBackPressed routes the back key through it and
     * simply finishes while it is null.
     */
    private Fragment currentFragment;
    /**
     * Typed as the MainLeftView interface but built as a HomePresenter in onCreate.
     */
    private MainLeftView presenter;

    /**
     * Created in onCreate; showDefaultState restores it from intent extras and the
     * pending-navigation dialog triggers navigatePending on it.
     */
    private PushNavigator pushNavigator;
    /**
     * Built in showEmptyView; applyHeader colours its arrow, so showEmptyView must precede
     * showUserInfo and showUserAvatar.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Replaced on every setupMenuCounter call; performNavigation, showTab, setLoading and
     * refreshView use it without a null check.
     */
    private MenuCounter menuCounter;

    /**
     * Created lazily by getHeaderView; onCompanyAreaSelected writes to it directly, so
     * getHeaderView must have been called first.
     */
    private RoomHeaderView roomHeaderView;

    /**
     * Item callback for the list dialog from showItemPicker. It looks up the clicked entry by
     * position and dispatches on its runtime type: a CompanyArea becomes a CompanyAreaNavigation
     * with the current session, an ExternalContent opens its own screen, and any other type is
     * ignored.
     */
    private void handleItemClick(ArrayList companyAreaList, AdapterView<?> adapterView, View view, int position, long id) {

        Object element = companyAreaList.get(position);

        if (element instanceof CompanyArea) {
            CompanyArea companyArea = (CompanyArea) companyAreaList.get(position);
            UserSession userSession = presenter.getUserData();
            performNavigation(new CompanyAreaNavigation(companyArea, userSession));
        } else if (element instanceof ExternalContent) {
            openExternalContent((ExternalContent) companyAreaList.get(position));
        }

    }

    /**
     * Back navigation replays the presenter's pending navigation when there is one, so the user
     * returns to that area instead of leaving; only with nothing pending does the activity finish.
     */
    private void navigateBack() {
        CompanyAreaNavigation pendingNavigator = presenter.getNavigator();

        if (pendingNavigator != null) {
            performNavigation(pendingNavigator);
        } else
            finish();
    }

    /**
     * Callback for the OpenID login launched by startOpenIdLogin. On RESULT_OK with data, the area
     * id and token extras become an ActionRequest for the presenter; any other result is only
     * logged.
     */
    private void handleOpenIdResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();

            if (intent != null) {
                String areaId = intent.getStringExtra(StringDecoder.decode(-498665127645926L));
                String token = intent.getStringExtra(StringDecoder.decode(-498708077318886L));

                ActionRequest actionRequest = new ActionRequest(areaId, token);
                presenter.showAreaDetails(actionRequest);
            }
        } else { // Error
            // Result codes 1 to 5 select these entries in order; code 3, for instance, picks
            // errors[2].
            String[] errors = new String[] {
                    StringDecoder.decode(-498751026991846L),
                    StringDecoder.decode(-498845516272358L),
                    StringDecoder.decode(-498927120650982L),
                    StringDecoder.decode(-499025904898790L),
                    StringDecoder.decode(-499107509277414L)
            };

            // Default text kept when the result code falls outside the table.
            String message = StringDecoder.decode(-499189113656038L);

            // Codes outside 1 to 5 throw ArrayIndexOutOfBoundsException here and keep the default.
            // RESULT_CANCELED (0) is one of them: it gives index -1.
            try {
                message = errors[result.getResultCode()-1];
            } catch (Exception exception) {
            }

            // The chosen text is formatted into a log line; nothing is shown to the user.
            String text = String.format(StringDecoder.decode(-499223473394406L), message);

            Logger.e(StringDecoder.decode(-499193408623334L), text, null);
        }
    }

    /**
     * Callback for the share screen launched by showLabel. Only result code 1001 is handled; other
     * codes, a missing intent or missing extras are dropped silently. The message is stored in the
     * field before the presenter is asked to show it.
     */
    private void handleShareResult(ActivityResult result) {
        if (result.getResultCode() == 1001) {
            Intent intent = result.getData();

            if (intent != null) {
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    outgoingMessage = (OutgoingMessage) bundle.getSerializable(StringDecoder.decode(-496539118834406L));

                    if (outgoingMessage != null) {
                        presenter.showDialogFor(outgoingMessage);
                    }
                }
            }
        }
    }

    /**
     * Adds a one-shot layout listener so updateLayoutHeights runs after the nav view has been
     * measured. The listener removes itself first, so each call triggers exactly one
     * recalculation.
     */
    private void setupNavViewLayout() {
        binding.navView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override public void onGlobalLayout() {
                binding.navView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.navView.updateLayoutHeights();
            }

        });
    }

    /**
     * Builds a new MenuCounter over the content layout root, with the session's config (null when
     * there is no session) and the side menu's default area. It replaces the previous counter,
     * which is why refreshView saves and restores the position around this call.
     */
    private void setupMenuCounter(boolean active) {
        ViewGroup parentLayout = binding.appBar.contentLayout.getRoot();

        parentLayout.getParent();

        UserSession userSession = presenter.getUserData();
        Config config = userSession != null? userSession.getConfig() : null;
        menuCounter = new MenuCounter(this, parentLayout, config,
                sideMenuPresenter.getDefaultArea(), active);
    }

    /**
     * Vertical gradient from the tertiary colour at the top to the secondary colour at the bottom,
     * with square corners, used as the drawer background.
     */
    private GradientDrawable createHeaderBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { AppUtils.tertiaryColor, AppUtils.secondaryColor }
        );

        gradientDrawable.setCornerRadius(0.0F);

        return gradientDrawable;
    }

    /**
     * Restyles the drawer header from a session. Config and company are dereferenced unchecked, so
     * both must be present. Ends by handing the nav view its group, action and scroll containers.
     */
    private void applyHeader(ActionBarDrawerToggle drawerToggle, UserSession userSession) {

        drawerToggle.getDrawerArrowDrawable().setColor(AppUtils.primaryColor);

        GradientDrawable gradientDrawable = createHeaderBackground();
        binding.navView.setBackground(gradientDrawable);

        ImageView imageView = binding.navView.findViewById(R.id.decoration_menu);

        Decoration decoration = userSession.getConfig().getDecoration();

        // The decoration image shows only when a menu-app URL is set; otherwise it is cleared and
        // set to GONE so it takes no space.
        if (decoration != null && !TextUtils.isEmpty(decoration.getMenuApp())) {
            ImageLoader.with(getApplicationContext())
                    .load(decoration.getMenuApp())
                    .into(imageView);

            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        }

        View companyLogo = binding.navView.findViewById(R.id.companyLogo);
        String logoBn = ImageUrlBuilder.build(userSession.getCompany().getLogoBn(), StringDecoder.decode(-496504759096038L));
        imageLoader.forView(companyLogo).load(logoBn, true, true);

        LinearLayout groupContainer = binding.navView.findViewById(R.id.layout_groups);
        LinearLayout actionContainer = binding.navView.findViewById(R.id.layout_app_options);
        ScrollView scrollView = binding.navView.findViewById(R.id.scrollview);

        binding.navView.setContainers(groupContainer, actionContainer, scrollView);
    }

    /**
     * Shows the loading dialog through the presenter before the catalog request reloads and
     * rebinds its data.
     */
    @Override
    public void refreshContent() {
        presenter.showLoadingDialog();
        catalogRequest.loadAndBind();
    }

    /**
     * CLEAR_TOP and NEW_TASK start login as a fresh task, and finish removes this screen so back
     * cannot return to it.
     */
    @Override public void showInitialScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        finish();
    }

    /**
     * Opens user detail only when the intent's boolean extra is true. The session mode stays
     * NORMAL unless the intent carries a mode extra.
     */
    @Override
    public void showCalendar() {
        boolean openUserProfile = getIntent().getBooleanExtra(StringDecoder.decode(-497969342943974L), false);
        SessionMode sessionMode = SessionMode.NORMAL;

        if (getIntent().hasExtra(StringDecoder.decode(-498020882551526L)))
            sessionMode = (SessionMode) getIntent().getSerializableExtra(StringDecoder.decode(-498072422159078L));

        if (openUserProfile) {
            UserSession userData = presenter.getUserData();
            openUserDetail(userData, sessionMode);
        }
    }

    /**
     * populate fills the menu with the company's areas and returns the area matching areaId,
     * possibly null. Counter rebuild, navigation and decoration happen only when isRefresh is
     * true, and firstStart becomes the new counter's active flag.
     */
    @Override public void showUserDetails(
            UserSession userSession,
            String areaId,
            boolean isRefresh,
            boolean firstStart
    ) {
        CompanyArea selectedArea = sideMenuPresenter.populate(userSession.getCompany().getAreas(), areaId);

        setupNavViewLayout();

        if (isRefresh) {
            setupMenuCounter(firstStart);
            if (selectedArea != null)
                performNavigation(new CompanyAreaNavigation(selectedArea, userSession));

            DecorationHelper.apply(binding.decorationSplash, userSession.getConfig().getDecoration(), this);
        }
    }

    /**
     * Checks Google Play services. On any nonzero result it either shows the library's resolution
     * dialog (request code 9000) and stays, or logs and finishes when the error cannot be resolved
     * by the user. Both failure paths return false; only an available service returns true.
     */
    @Override
    public boolean isRefreshing() {
        GoogleApiAvailability availabilityChecker = GoogleApiAvailability.getInstance();

        int result = availabilityChecker.isGooglePlayServicesAvailable(this);

        if (result != 0) {

            if (availabilityChecker.isUserResolvableError(result)) {
                Dialog dialog = availabilityChecker.getErrorDialog(this, result, 9000);

                if (dialog != null) {
                    dialog.show();
                }
            } else {
                Logger.w(StringDecoder.decode(-497784659350246L), StringDecoder.decode(-497840493925094L));
                finish();
            }

            return false;
        }

        return true;
    }

    /**
     * Starts the change-password screen on top of this one without finishing.
     */
    @Override
    public void hideRefresh() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Result comes straight from WhatsupLauncher.showWhatsup, with this activity registered as its
     * ResultListener.
     */
    @Override
    public boolean isBiometricAllowed(HomeData homeData) {
        WhatsupLauncher surveysManager = new WhatsupLauncher(getActivity());

        return surveysManager.showWhatsup(homeData, this);
    }

    /**
     * Does nothing unless both the session and the cached home data exist. The checker gets the
     * cached working-hours status; showUserCard builds the same checker with no status and a
     * different first prompt argument.
     */
    @Override
    public void goToHome() {
        HomeData homeData = presenter.getBiometricState();
        UserSession userSession = presenter.getUserData();

        if (userSession != null && homeData != null) {
            WorkingHoursChecker workingHoursChecker = new WorkingHoursChecker(
                    this,
                    userSession,
                    homeData.getWorkingHoursStatus(),
                    this
            );

            workingHoursChecker.showPrompt(0, 0, null);
        }
    }

    /**
     * Only acts when the catalog request has a profile view. It loads the image built from mainUrl
     * into that view's icon child.
     */
    @Override
    public void setTitle2(String mainUrl) {

        if (catalogRequest.getProfileView() != null) {

            ImageView counterView = catalogRequest.getProfileView().findViewById(R.id.icon);

            String logoBn = ImageUrlBuilder.build(mainUrl, StringDecoder.decode(-496680852755174L));

            imageLoader.forView(counterView).load(logoBn, true, true);
        }

    }

    /**
     * Registers the item listener, schedules a layout pass and creates the side-menu presenter.
     * This is the first point where sideMenuPresenter exists. applyHeader then needs drawerToggle,
     * so showEmptyView must already have run.
     */
    @Override
    public void showUserInfo(UserSession userSession) {

        binding.navView.setNavigationItemSelectedListener(this);

        setupNavViewLayout();

        sideMenuPresenter = new SideMenuPresenter(binding.navView, userSession, catalogRequest);

        applyHeader(drawerToggle, userSession);
    }

    /**
     * The working-hours icon updates only when a session exists, working hours are enabled in its
     * config and a status is given. The config is assumed non-null.
     */
    @Override public void showStatus(WorkingHoursStatus workingHoursStatus) {
        UserSession userSession = presenter.getUserData();

        if (userSession != null && userSession.getConfig().isWorkingHoursEnabled() && workingHoursStatus != null)
            catalogRequest.updateComplementaryIcon(workingHoursStatus);

    }

    @Override public void showUserCard(UserSession userSession) {
        WorkingHoursChecker workingHoursChecker = new WorkingHoursChecker(this, userSession, null, this);
        workingHoursChecker.showPrompt(1, 0, null);
    }

    /**
     * Looks up the system service cast to NotificationManager and clears every notification this
     * app has shown.
     */
    @Override
    public void showBackground() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(StringDecoder.decode(-496732392362726L));
        notificationManager.cancelAll();
    }

    /**
     * A null fragment is ignored. While the resumed flag (set in initLifecycle) is true the
     * replace uses commit; otherwise it uses commitAllowingStateLoss so it is not rejected after
     * state has been saved. An IllegalStateException is only logged, and currentFragment is
     * updated even then.
     */
    @Override
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentMain, fragment);
            try{
                if (resumed) {
                    Logger.d(StringDecoder.decode(-498154026537702L), StringDecoder.decode(-498209861112550L));
                    transaction.commit();
                }
                else {
                    Logger.d(StringDecoder.decode(-498295760458470L), StringDecoder.decode(-498351595033318L));
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException exception) {
                Logger.e(StringDecoder.decode(-498433199411942L), StringDecoder.decode(-498489033986790L), exception);
            }

            currentFragment = fragment;
        }
    }

    /**
     * Opens the working-hours introduction with its boolean extra set to false.
     */
    @Override public void clearBadge() {

        Intent intent = new Intent(this, WorkingHoursIntroductionActivity.class);
        intent.putExtra(StringDecoder.decode(-496912780989158L), false);
        startActivity(intent);
    }

    /**
     * Reapplies status-bar colour and header, clears the drawer views and gives the side-menu
     * presenter the new session. Needs drawerToggle and sideMenuPresenter to exist.
     */
    @Override
    public void showUserAvatar(UserSession userSession) {

        setStatusBarColor(AppUtils.tertiaryColor);

        applyHeader(drawerToggle, userSession);

        binding.navView.clearViews();
        sideMenuPresenter.setSession(userSession);
    }

    /**
     * The push navigator rebuilds any pending navigation from the launch extras; without extras
     * nothing happens.
     */
    @Override public void showDefaultState() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null)
            pushNavigator.restore(bundle);
    }

    /**
     * Opens the given external content and closes the drawer.
     */
    public void openExternalContent(ExternalContent externalContent) {

        Intent intent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle b = new Bundle();
        // putSerializable carries the content inside the bundle, so ExternalContent must be
        // Serializable.
        b.putSerializable(StringDecoder.decode(-496607838311142L), externalContent);
        intent.putExtras(b);
        startActivity(intent);
        binding.getRoot().closeDrawer(8388611);
    }

    /**
     * Extras are optional; a null bundle starts the activity with none.
     */
    @Override
    public void openActivity(Class<?> classType, Bundle extras) {
        Intent intent = new Intent(this, classType);

        if (extras != null) {
            intent.putExtras(extras);
        }

        startActivity(intent);
    }

    /**
     * Runs only with a session present. The login screen gets an int extra of 3, the request and
     * the user id, and its result comes back through handleOpenIdResult.
     */
    @Override
    public void startOpenIdLogin(AuthSession openIdRequest) {
        UserSession userSession = presenter.getUserData();

        if (userSession != null) {
            Intent openIdLogin = new Intent(this, OpenIDLoginActivity.class);
            openIdLogin.putExtra(StringDecoder.decode(-498540573594342L), 3);
            openIdLogin.putExtra(StringDecoder.decode(-498562048430822L), openIdRequest);
            openIdLogin.putExtra(StringDecoder.decode(-498630767907558L), userSession.getId());

            activityLauncher.launch(openIdLogin, result -> handleOpenIdResult(result));
        }
    }

    /**
     * Runs only when the launch intent has extras. ShareActivity receives the given action, one
     * launch-intent string copied under a second key, and all original extras; its result comes
     * back through handleShareResult.
     */
    @Override
    public void showLabel(String action) {
        if (getIntent().getExtras() != null) {

            Intent intent = new Intent(this, ShareActivity.class);
            intent.setAction(action);
            intent.putExtra(StringDecoder.decode(-497127529353958L), getIntent().getExtras().getString(StringDecoder.decode(-497174773994214L)));
            intent.putExtras(getIntent().getExtras());

            activityLauncher.launch(intent, result -> handleShareResult(result));
        }
    }

    /**
     * The same position drives both the side-menu badge and the counter, keeping the two in step.
     */
    @Override public void showTab(int position) {
        sideMenuPresenter.updateBadge(position);
        menuCounter.update(position);
    }

    /**
     * Sets the flag that lets showFragment use a normal commit, and registers for app lifecycle
     * events; onDestroy unregisters.
     */
    @Override
    public void initLifecycle() {
        resumed = true;
        AppLifecycleListener.register(this, this);
    }

    /**
     * Removes every shortcut published through ShortcutHelper.
     */
    @Override public void hideTab() {
        ShortcutHelper shortcutHelper = new ShortcutHelper(this);
        shortcutHelper.removeAllShortcuts();
    }

    /**
     * Request 149 with data may show a message dialog and then applies any returned working-hours
     * status through onIncidenceSelected. Request 154 reopens the user menu in NORMAL mode. Every
     * other code is ignored.
     */
    @Override public void onResult(int requestCode, Intent data) {

        if (requestCode == 149 && data != null) {
            String message = data.getStringExtra(StringDecoder.decode(-499343732478694L));

            if (!TextUtils.isEmpty(message)) {
                showDialog(StringUtils.resolve(StringDecoder.decode(-499408156988134L)), message);
            }

            WorkingHoursStatus workingHoursStatus = (WorkingHoursStatus) data.getSerializableExtra(StringDecoder.decode(-499442516726502L));

            if (workingHoursStatus != null) {
                this.onIncidenceSelected(workingHoursStatus);
            }
        } else if (requestCode == 154) {
            presenter.showUserMenu(presenter.getUserData(), SessionMode.NORMAL);
        }
    }

    /**
     * Wraps the area id and token in an ActionRequest for the presenter, the same pairing
     * handleOpenIdResult uses.
     */
    @Override
    public void onTokenReady(String company_area_id, String token) {
        ActionRequest request = new ActionRequest(company_area_id, token);
        presenter.showAreaDetail(request);
    }

    /**
     * Central navigation step. Title and password-expiry are first reset to default values, then
     * overridden with the area id when the navigation has an area. The counter is attached before
     * navigate runs, and the drawer closes last. menuCounter must already exist.
     */
    @Override
    public void performNavigation(NavigationAction navigation) {
        CompanyArea selectedArea = navigation.getCompanyArea();

        presenter.showPasswordExpiry(StringDecoder.decode(-496599248376550L));
        presenter.showTitle(StringDecoder.decode(-496603543343846L));

        if (selectedArea != null) {
            binding.navView.selectArea(selectedArea);
            presenter.showTitle(selectedArea.getId());
            presenter.showPasswordExpiry(selectedArea.getId());
        }

        menuCounter.attach(navigation);
        navigation.navigate(this, this);

        binding.getRoot().closeDrawer(8388611);
    }

    /**
     * Builds a UniversalLink of a fixed type for the given area and lets it perform its own
     * redirection.
     */
    @Override
    public void showError(String area) {
        String type = StringDecoder.decode(-496972910531302L);
        UniversalLink universalLink = new UniversalLink(type, area);
        universalLink.redirection(this);
    }

    /**
     * Like the other area paths, but forwards the menu, open and index flags into the navigation.
     */
    @Override public void showAreaView(
            CompanyArea companyArea,
            boolean showMenu,
            boolean isOpen,
            int index
    ) {
        UserSession userSession = presenter.getUserData();

        CompanyAreaNavigation companyAreaNavigation = new CompanyAreaNavigation(companyArea, userSession, showMenu, isOpen, index);
        performNavigation(companyAreaNavigation);
    }

    /**
     * Copies the area's name and icon into the header view. getHeaderView must have created it
     * beforehand.
     */
    @Override
    public void onCompanyAreaSelected(CompanyArea area) {
        roomHeaderView.setTitle(area.getName());
        roomHeaderView.setIcon(ImageUrlBuilder.build(area.getIcon(), StringDecoder.decode(-496706622558950L)));
        roomHeaderView.setIconColor(0);
    }

    /**
     * Back handling by priority. A WallFragment showing external content first steps back through
     * its web history, then opens the parent category, and only then falls to navigateBack. Any
     * other fragment is cast to BaseFragment, which must hold. Its onBackPressed returning true
     * means the activity should navigate back. With no fragment the activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (currentFragment != null) {
            if (currentFragment instanceof WallFragment) {

                if (((WallFragment) currentFragment).currentFragment instanceof ExternalContentFragment){
                    if (((WallFragment) currentFragment).currentFragment != null && ((ExternalContentFragment) ((WallFragment) currentFragment).currentFragment).canGoBack()) {
                        ((ExternalContentFragment) ((WallFragment) currentFragment).currentFragment).goBack();
                    } else if (((ExternalContentFragment) ((WallFragment) currentFragment).currentFragment).hasParentCategory()) {
                        ((ExternalContentFragment) ((WallFragment) currentFragment).currentFragment).openParentCategory();
                    } else {
                        navigateBack();
                    }
                } else {
                    if (((BaseFragment)currentFragment).onBackPressed())
                        navigateBack();
                }
            } else {
                if (((BaseFragment)currentFragment).onBackPressed())
                    navigateBack();
            }
        } else
            finish();
    }

    /**
     * The view binding exists before the presenter, and the launch extras, data and action reach
     * the presenter before it starts. presenter.start runs last, after pushNavigator and
     * catalogRequest are set, since callbacks such as showDefaultState and refreshContent
     * dereference them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainLeftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new HomePresenter(this);
        if (getIntent() != null)
            presenter.handleDeepLink(getIntent().getExtras(), getIntent().getData(), getIntent().getAction());

        setSupportActionBar(binding.appBar.toolbar);


        pushNavigator = new PushNavigator(this, this, true);
        catalogRequest = new CatalogRequest(this, presenter.getUserData(), this);
        presenter.start();
    }

    /**
     * Drops the registrations made in initLifecycle and onStart.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        AppLifecycleListener.unregister(this);
        LifecycleRegistry.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The settings item is consumed with no action; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the profile screen carrying the outgoing message as an extra.
     */
    @Override public void showDialogView(OutgoingMessage outgoingMessage) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(-497222018634470L), outgoingMessage);
        startActivity(intent);
    }

    /**
     * Writes the status into the cached home data, if present, so later goToHome and refreshView
     * calls see it. It then refreshes the working-hours icon through showStatus.
     */
    @Override public void onIncidenceSelected(WorkingHoursStatus workingHoursStatus) {
        HomeData homeData = presenter.getBiometricState();

        if (homeData != null)
            homeData.setWorkingHoursStatus(workingHoursStatus);

        showStatus(workingHoursStatus);

    }

    /**
     * The base class handles the event first, and its result is passed to the presenter, whose
     * answer is returned.
     */
    @Override
    public boolean handleResult(ActionEvent event, Bundle data) {
        boolean attended = super.handleResult(event, data);
        return presenter.handleChoice(event, attended);
    }

    /**
     * Registers with LifecycleRegistry each time the activity starts. It reuses onPaused to hide
     * search before the presenter shows its empty state.
     */
    @Override protected void onStart() {
        super.onStart();
        LifecycleRegistry.register(this);
        onPaused();
        presenter.showEmptyState();
    }

    /**
     * account must be non-null; only its server auth code and the password reach the sign-in
     * presenter.
     */
    @Override
    public void onAccountSelected(String password, GoogleSignInAccount account) {

        if (signInPresenter != null)
            signInPresenter.requestAccessToken(password, account.getServerAuthCode());
    }

    /**
     * Rebuilds the drawer for the current session, using the stored-email value as the selected
     * area id. The counter position survives the rebuild: if current() was 2, the new counter is
     * restored to 2.
     */
    @Override public void refreshView() {
        binding.navView.clearViews();
        String selectedId = presenter.getStoredEmail();

        UserSession userSession = presenter.getUserData();

        if (userSession != null) {
            sideMenuPresenter.populate(userSession.getCompany().getAreas(), selectedId);

            HomeData homeData = presenter.getBiometricState();

            if (homeData != null)
                showStatus(homeData.getWorkingHoursStatus());

            int position = menuCounter.current();

            setupMenuCounter(false);

            menuCounter.restore(position);
        }
    }

    /**
     * Lazily creates the header view once and reuses it afterwards.
     */
    @Override
    public RoomHeaderView getHeaderView() {
        if (roomHeaderView == null) {
            roomHeaderView = new RoomHeaderView(getContext());
        }

        return roomHeaderView;
    }

    /**
     * Same guard as showStatus; when it passes, the catalog request shows its account dialog for
     * the status.
     */
    @Override
    public void showDetails(WorkingHoursStatus status) {
        UserSession userSession = presenter.getUserData();

        if (userSession != null && userSession.getConfig().isWorkingHoursEnabled() && status != null)
            catalogRequest.showAccountDialog(status, this);
    }

    /**
     * Builds the drawer toggle so opening starts the catalog request's alert animation and closing
     * stops it. syncState aligns the toolbar icon with the current drawer state. A second listener
     * hides the soft keyboard on any drawer slide.
     */
    @Override
    public void showEmptyView() {
        drawerToggle = new ActionBarDrawerToggle(
                this,
                binding.getRoot(),
                binding.appBar.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                catalogRequest.startAlertAnimation();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                catalogRequest.stopAnimation();
            }

        };

        binding.getRoot().addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        binding.getRoot().addDrawerListener(new EmptyDrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                hideSoftKeyboard();
            }

        });
    }

    /**
     * Like the refresh path of showUserDetails, except the selection comes from the stored-email
     * value, the counter starts inactive and no decoration is applied.
     */
    @Override
    public void showUserHeader(UserSession userSession) {
        String selectedId = presenter.getStoredEmail();
        CompanyArea selectedArea = sideMenuPresenter.populate(userSession.getCompany().getAreas(), selectedId);

        setupMenuCounter(false);

        if (selectedArea != null)
            performNavigation(new CompanyAreaNavigation(selectedArea, userSession));
    }

    /**
     * Second-button handler of the showSnackbar dialog.
     */
    private void onSecondAction(DialogInterface dialogInterface, int action) {
        presenter.showMenuIcon();
    }

    private void onShowProfileClick(
            UserSession userSession, DialogInterface dialogInterface, int action) {
        presenter.showUserProfile(userSession);
    }

    /**
     * Button handler of the showMessageText dialog; resumes the push navigator's pending
     * navigation.
     */
    private void onPendingNavigate(DialogInterface dialogInterface, int action) {
        pushNavigator.navigatePending();
    }

    private void onOfflineConfirm(DialogInterface dialogInterface, int action) {
        presenter.showOfflineMessage();
    }

    // Show a dialog list with an items picker.
    private void showItemPicker(View view, ArrayList<Object> companyAreaList){
        // The lambda captures the same list, so handleItemClick indexes into exactly what the
        // dialog displayed.
        DialogUtils2.showListDialog(
                this,
                view,
                companyAreaList,
                presenter.getStoredPassword(),
                (adapterView, content, position, index) -> {
                    handleItemClick(companyAreaList, adapterView, content, position, index);
                }
        );
    }

    /**
     * First-button handler of the showSnackbar dialog.
     */
    private void onFirstAction(DialogInterface dialogInterface, int action) {
        presenter.hideMenuIcon();
    }

    @Override
    public androidx.appcompat.app.ActionBar getAppBar() {
        return getSupportActionBar();
    }

    @Override
    public void onResumed() {
        presenter.showNotifications();
    }

    @Override
    public SignInView getSurveys() {
        return this;
    }

    @Override
    public void refreshData() {
        presenter.refreshList();
    }

    @Override
    public void onSilentSignIn(Task<GoogleSignInAccount> task) {
        presenter.onGoogleSignIn(task);
    }

    @Override public void onOpenPushItem(String userId, String userEmail, String userName) {
        presenter.showCredentials(userId, userEmail, userName);
    }

    /**
     * No per-item click listener is supplied; null is returned.
     */
    @Override
    public View.OnClickListener getItemClickListener(CompanyArea item) {
        return null;
    }

    /**
     * Logs the user out through the base-class logoutUser.
     */
    @Override
    public void showHeader() {
        logoutUser();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override public void onSessionMismatch(String userId, String userEmail) {
        presenter.showMessage(userId, userEmail);
    }


    @Override
    public void showConfig(ActionRequest request, int route) {
        presenter.showAreaItem(request, route);
    }

    @Override public void setCallback(SignInPresenter presenter) {
        this.signInPresenter = presenter;
    }



    @Override public void showCounter(boolean visible, int counter) {
        catalogRequest.setAlertsBadge(visible, counter);
    }

    /**
     * Two-button dialog whose supplied listener asks the presenter to show the given user's
     * profile.
     */
    @Override public void showMessageFor(String text, UserSession user) {
        DialogUtils2.showTwoButtonDialog(this,
                StringUtils.resolve(StringDecoder.decode(-497471126737638L)),
                text,
                StringUtils.resolve(StringDecoder.decode(-497552731116262L)),
                StringUtils.resolve(StringDecoder.decode(-497604270723814L)),
                (dialog, which) -> onShowProfileClick(user, dialog, which));

    }

    /**
     * Only clears the nav view's item backgrounds.
     */
    @Override
    public void showLoading() {
        binding.navView.clearBackgrounds();
    }

    @Override
    public OutgoingMessage getOutgoingMessage() {
        return outgoingMessage;
    }

    @Override public void showDialog(String title, String text) {
        DialogUtils2.showMessageDialog(this, title, text);
    }

    @Override public void showTitleText(String text) {
        DialogUtils2.showMessageDialog(MainLeftActivity.this,
                StringUtils.resolve(StringDecoder.decode(-497715939873510L)), text);
    }

    @Override
    public void hideProgress() {
        presenter.hideProgress();
    }

    @Override
    public void showMainContent() {
        binding.navView.clearViews();
    }

    @Override
    public void hideMainContent() {
        catalogRequest.releaseResources();
    }

    /**
     * Navigates to the schedule registry through performNavigation, so the counter attaches and
     * the drawer closes as for areas.
     */
    @Override public void onDialogClosed() {
        performNavigation(new ScheduleRegistryNavigation());
    }

    /**
     * RESULT_OK and code 7000 both lead to the presenter's empty list; any other code is ignored.
     */
    @Override public void onRequestResult(int resultCode) {

        if (resultCode == Activity.RESULT_OK || resultCode == 7000)
            presenter.showEmptyList();
    }

    /**
     * Also called from onStart, so search is hidden whenever the activity starts.
     */
    @Override
    public void onPaused() {
        presenter.hideSearch();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String message) {
    }

    /**
     * Constructs a SignInPresenter with this activity and the given text; the instance is not
     * stored here.
     */
    @Override public void showBadge(String text) {
        new SignInPresenter(this, text, StringDecoder.decode(-498123961766630L));
    }

    @Override public void dismiss() {
        presenter.dismissDialog();
    }

    /**
     * Confirm dialog wired to onFirstAction and onSecondAction, which hide or show the menu icon
     * through the presenter.
     */
    @Override
    public void showSnackbar(String message) {
        DialogUtils2.showConfirmDialog(this,
                StringUtils.resolve(StringDecoder.decode(-496788226937574L)),
                message,
                StringUtils.resolve(StringDecoder.decode(-496874126283494L)),
                StringUtils.resolve(StringDecoder.decode(-496899896087270L)),
                (dialog, which) -> onFirstAction(dialog, which),
                (dialog, which) -> onSecondAction(dialog, which));
    }

    @Override
    public void showRetryScreen() {
        presenter.showRetry();
    }

    @Override
    public void showPlain(ActionRequest request, int route) {
        presenter.showAreaSection(request, route);
    }

    /**
     * Passes the exception to the base-class handleError.
     */
    @Override public void errorService(HappyException text) {
        handleError(text);
    }

    @Override
    public void finishLoading() {
    }

    /**
     * Uses the same helper and splash view as the refresh path of showUserDetails.
     */
    @Override public void applyDecoration(Decoration decoration) {
        DecorationHelper.apply(binding.decorationSplash, decoration, this);
    }

    @Override
    public Activity getActivity() {
        return MainLeftActivity.this;
    }

    @Override
    public Activity getContext() {
        return MainLeftActivity.this;
    }

    @Override
    public void setPending(HomeData homeData) {
        presenter.showBiometricPrompt(homeData);
    }

    @Override
    public void showSidebar() {
        setStatusBarColor(AppUtils.tertiaryColor);
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public void goBack() {
        presenter.showWorkingHours();
    }

    @Override
    public void onAuthenticated(String token, String tokenType, String expiresIn) {
        presenter.showLoginData(token, tokenType, expiresIn);
    }

    /**
     * Returning false means the tapped item is not shown as selected.
     */
    @Override public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override public void onSessionReady(UserSession user, SessionMode mode) {
        openUserDetail(user, mode);
    }

    @Override public LoginView getRepository() {
        return this;
    }


    @Override
    public WorkingHoursListener getDetailsModel() {
        return this;
    }

    /**
     * Returns the presenter's stored-password value, the same value showItemPicker passes to the
     * list dialog.
     */
    @Override
    public String getScreenTitle() {
        return presenter.getStoredPassword();
    }

    @Override
    public void onSignInResult(Task<GoogleSignInAccount> completedTask) {
        presenter.onGoogleSignIn(completedTask);
    }

    /**
     * The loading flag becomes the counter's active state; menuCounter must exist.
     */
    @Override public void setLoading(boolean loading) {
        menuCounter.setActive(loading);
    }

    /**
     * The returned callback opens the item picker with the view and list it receives.
     */
    @Override
    public RoomHeaderView.UserAvailability getUserAvailability() {
        return (view, list) -> {
            showItemPicker(view, list);
        };
    }

    /**
     * Shared entry point used by showCalendar, onSessionReady and showProfile; all of them end in
     * the presenter's showUserMenu.
     */
    @Override public void openUserDetail(UserSession userSession, SessionMode mode) {
        presenter.showUserMenu(userSession, mode);
    }

    @Override public void showProfile(UserSession userSession) {
        openUserDetail(userSession, SessionMode.NORMAL);
    }

    @Override public void showUser(UserSession userSession) {
        catalogRequest.setUser(userSession);
    }

    /**
     * Cancelable dialog whose button resumes the push navigator's pending navigation.
     */
    @Override public void showMessageText(String text) {
        DialogUtils2.showCancelableDialog(this,
                StringUtils.resolve(StringDecoder.decode(-497634335494886L)),
                text,
                StringDecoder.decode(-497703054971622L),
                (dialogInterface, action) -> onPendingNavigate(dialogInterface, action));
    }

    /**
     * The message has its placeholder replaced with the app name, and confirming asks the
     * presenter for the offline message.
     */
    @Override public void hideEmptyView() {
        DialogUtils2.showTwoButtonDialog(
                MainLeftActivity.this,
                StringUtils.resolve(StringDecoder.decode(-497282148176614L)),
                AppUtils.replacePlaceholder(StringUtils.resolve(StringDecoder.decode(-497316507914982L)),
                        getResources().getString(R.string.app_name)),
                StringUtils.resolve(StringDecoder.decode(-497380932424422L)),
                StringUtils.resolve(StringDecoder.decode(-497432472031974L)),
                (dialogInterface, action) -> onOfflineConfirm(dialogInterface, action));
    }

}
