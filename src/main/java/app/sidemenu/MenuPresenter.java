/*
 * Builds the side menu for the current user session and keeps the rows it creates so that they can
 * be updated later. buildMenu asks a SideMenuPresenter for items in a fixed order and stores the
 * profile, working-hours and alerts rows. setAlertsBadge, refreshUserSwitch and
 * updateComplementaryIcon then restyle those stored rows and skip any row that was never built.
 * Item clicks go to the NavigationHost. The profile row's switch or add-user icon leads through a
 * dialog to LoginActivity, whose result is passed back to the activity. loadAndBind reads the
 * cached login configuration and hands the view to one ActionHandler chosen from it.
 */
package app.sidemenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.actions.ActionHandler;
import app.actions.ActionRegistry;
import app.actions.NoOpAction;
import app.actions.ResetAction;
import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.menu.SideMenuPresenter;
import app.navigation.BackNavigation;
import app.navigation.ExternalContentNavigation;
import app.navigation.NavigationAction;
import app.navigation.NavigationHost;
import app.navigation.NoOpNavigation;
import app.navigation.NotificationsNavigation;
import app.navigation.ProfileNavigation;
import app.navigation.ScheduleRegistryNavigation;
import app.prefs.EncryptedPrefs;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.session2.RequestResultListener;
import app.session2.SessionMode;
import app.status.StatusTextUpdater;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DateUtils;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.workhours.dialog.WorkingHoursChecker;
import app.workhours.dialog.WorkingHoursListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import strings.StringDecoder;

public class MenuPresenter {

	private static final String TAG = StringDecoder.decode(-558786079855334L);

	protected MenuView view;

	protected UserSession user;

	protected NavigationHost listener;

	protected View profileView;

	protected View alertsView;

	protected View workingHoursView;

	/**
	 * Loaded once per presenter and set to repeat forever, so it runs until stopAnimation cancels
	 * it.
	 */
	private final Animation pendulumAnimation;

	/**
	 * Set only by setAlertsBadge, and read by startAlertAnimation to decide whether the bell
	 * swings.
	 */
	private boolean alertsUnread = false;

	public MenuPresenter(MenuView menuView, UserSession user, NavigationHost listener) {

		this.view = menuView;
		this.user = user;
		this.listener = listener;

		pendulumAnimation = AnimationUtils.loadAnimation(menuView.getActivity(),
				R.anim.pendulum);
		pendulumAnimation.setRepeatCount(Animation.INFINITE);
	}

	public View.OnClickListener getItemClickListener() {
		return this::onItemClick;
	}

	public void onMenuShown(final SideMenuPresenter presenter) {
		// Implement on subclass to use it.
	}

	/**
	 * Shows the pending count and the unread icon when hasUnread is true, otherwise hides the
	 * count. The white tint is applied in both cases. Nothing changes before buildMenu has created
	 * the alerts row.
	 */
	public void setAlertsBadge(boolean hasUnread, int pendingCount) {
		if (alertsView != null) {
			TextView alertsCount = alertsView.findViewById(R.id.count_notification);
			ImageView alertsIcon = alertsView.findViewById(R.id.icon);
			Drawable drawable;
			if (hasUnread) {
				alertsCount.setText(String.valueOf(pendingCount));
				alertsCount.setVisibility(View.VISIBLE);
				drawable = view.getActivity().getResources()
						.getDrawable(R.drawable.wow_icon_alerts_unread);
				alertsUnread = true;
			} else {
				alertsCount.setVisibility(View.GONE);
				drawable = view.getActivity().getResources()
						.getDrawable(R.drawable.wow_icon_alerts_read);
				alertsUnread = false;
			}
			alertsIcon.setImageDrawable(drawable);
			alertsIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}
	}

	/**
	 * Runs only when the cache holds a users value and the profile row exists. Users of type 1 get
	 * a hidden icon, but its image and click handler are still set.
	 */
	public void refreshUserSwitch() {
		final SecureCacheDatabase database;
		database = SecureCacheDatabase.getInstance(view.getActivity());
		final String userId = database.readValue(CacheKeys.usersKey());
		if (userId != null) {
			final ArrayList<UserSession> users = database.getUsers(userId);
			if (profileView != null) {
				ImageView addUserIcon = profileView.findViewById(R.id.add_user);
				if (user.getUserType() == 1) {
					addUserIcon.setVisibility(View.GONE);
				} else {
					addUserIcon.setVisibility(View.VISIBLE);
				}
				addUserIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

				// With more than one stored user the icon opens a user picker; with one or none it
				// asks to add a user through a confirmation that leads to login.
				if (users.size() > 1) {
					addUserIcon.setImageDrawable(
							ResourcesCompat.getDrawable(view.getActivity().getResources(),
									R.drawable.menucell_icon_change_user, null));
					addUserIcon.setOnClickListener(v -> onChangeUserClick(users, v));
				} else {
					addUserIcon.setImageDrawable(
							ResourcesCompat.getDrawable(view.getActivity().getResources(),
									R.drawable.menucell_icon_add_user, null));
					addUserIcon.setOnClickListener(this::onAddUserClick);
				}
			}
		}
	}

	/**
	 * A null status skips the check entirely, so the listener is never called.
	 */
	public void showAccountDialog(WorkingHoursStatus workingHoursStatus,
								  WorkingHoursListener listener) {
		if (workingHoursStatus != null) {
			WorkingHoursChecker checker = new WorkingHoursChecker(view.getActivity(),
					user, workingHoursStatus, listener);
			checker.checkPendingTimeslots();
		}
	}

	public void startAlertAnimation() {
		// alertsUnread only becomes true inside setAlertsBadge's null check, so alertsView is
		// already set when this runs.
		if (alertsUnread) {
			ImageView alertsIcon = alertsView.findViewById(R.id.icon);
			alertsIcon.startAnimation(pendulumAnimation);
		}
	}

	public void stopAnimation() {
		if (pendulumAnimation != null) {
			pendulumAnimation.cancel();
		}
	}

	/**
	 * The count badge on the working-hours row is always hidden. A null status leaves the icon and
	 * subtitle as they were.
	 */
	public void updateComplementaryIcon(WorkingHoursStatus status) {
		if (workingHoursView != null) {
			ImageView complementaryIcon = workingHoursView
					.findViewById(R.id.complementary_icon);
			TextViewCF subtitle = workingHoursView.findViewById(R.id.subtitle);
			TextView alertsCount = workingHoursView.findViewById(R.id.count_notification);
			alertsCount.setVisibility(View.GONE);
			if (status != null) {
				Drawable drawable;
				// Both the icon and the subtitle are hidden when working is unavailable, unless
				// the config type is 1.
				if (!status.isWorkingAvailable()
						&& status.getConfig().getType() != 1) {
					complementaryIcon.setVisibility(View.GONE);
					subtitle.setVisibility(View.GONE);
				} else {
					complementaryIcon.setVisibility(View.VISIBLE);
					complementaryIcon.setOnClickListener(this::onWorkingHoursClick);
					String inoutString = StringDecoder.decode(-558545561686758L);
					// An interval with an empty check-out date is still open. It shows the out
					// icon and, unless the config hides the current status, a subtitle made of the
					// elapsed time plus a localized text carrying the formatted check-in date.
					if (status.getInterval() != null && TextUtils
							.isEmpty(status.getInterval().getDateOut())) {
						drawable = view.getActivity().getResources()
								.getDrawable(R.drawable.menu_icon_wh_out);
						if (!status.getConfig().isHideCurrentStatus()) {
							inoutString = AppUtils
									.formatDuration(status.getInterval()
											.getElapsedSecondsFromInitDate(
													Calendar.getInstance()
															.getTime()))
									+ StringDecoder.decode(-558549856654054L)
									+ AppUtils.replacePlaceholder(
											StringUtils.localize(
													StringDecoder.decode(-558558446588646L)),
											DateUtils
													.formatDate(status.getInterval().getDateIn(),
															StringDecoder.decode(
																	-558584216392422L)));
						}
					} else {
						drawable = view.getActivity().getResources()
								.getDrawable(R.drawable.menu_icon_wh_in);
					}
					complementaryIcon.setImageDrawable(drawable);
					// Whatever text the branches produced decides the subtitle: empty text hides
					// it.
					if (TextUtils.isEmpty(inoutString)) {
						subtitle.setVisibility(View.GONE);
					} else {
						subtitle.setText(inoutString);
						subtitle.setTextColor(Color.WHITE);
						subtitle.setVisibility(View.VISIBLE);
					}

					// The binding stays in place until releaseResources releases the shared
					// StatusTextUpdater.
					StatusTextUpdater.getInstance().bind(view, subtitle, status);
				}
			}
		}
	}

	public void loadAndBind() {
		SecureCacheDatabase cacheDatabase = SecureCacheDatabase
				.getInstance(view.getActivity());
		String configResponse = cacheDatabase
				.readValue(CacheKeys.configKey(user.getId()));
		LoginConfig config = null;
		try {
			config = ResponseParser.parseLoginConfig(configResponse);
		} catch (HappyException e) {
			// An unreadable cached response leaves config null.
		}
		String cachedConfig = cacheDatabase.readValue(CacheKeys.configButtonKey(user.getId()));
		// The flag is parsed from a separately cached value and passed unchanged to the handler.
		boolean notConfigButton = AppUtils.parseBooleanSafe(cachedConfig);

		String tokenValue = EncryptedPrefs
				.getString(view.getActivity(),
						StringDecoder.decode(-558408122733286L) + user.getId());
		String options = EncryptedPrefs
				.getString(view.getActivity(),
						StringDecoder.decode(-558451072406246L) + user.getId());
		ActionRequest request = new ActionRequest(tokenValue, options);
		ActionHandler handler;
		// Public users in a public session always get ResetAction. Otherwise the registry is
		// looked up by login type, and NoOpAction covers a missing config or an unknown type, so
		// handle is never called on null.
		if (config != null && config.getPublicUser() == 1 && user.isPublicSession()) {
			handler = new ResetAction();
		} else {
			handler = config != null ? new ActionRegistry().getHandler(config.getTypeLogin())
					: null;
			if (handler == null) {
				handler = new NoOpAction();
			}
		}
		handler.handle(view, config, user, notConfigButton, request, getSubtitle());
	}

	/**
	 * Returns null here; the value is passed as the subtitle argument to the handler in
	 * loadAndBind.
	 */
	public String getSubtitle() {
		return null;
	}

	public void releaseResources() {
		StatusTextUpdater.getInstance().release();
	}

	public View getProfileView() {
		return profileView;
	}

	/**
	 * Shows loading and highlights the row before navigating. Only a NavigationAction tag leads to
	 * navigation.
	 */
	private void onItemClick(View view) {
		listener.showLoading();
		view.setBackgroundColor(AppUtils.secondaryColor);
		Object tag = view.getTag();
		if (tag instanceof NavigationAction) {
			listener.performNavigation((NavigationAction) tag);
		}
	}

	private void onWorkingHoursClick(View view) {
		this.view.goToHome();
	}

	public void setUser(UserSession user) {
		this.user = user;
	}

	/**
	 * Adds the divider only the first time a section is added and returns true from then on. For
	 * example, with only alerts enabled a single divider appears before them.
	 */
	protected boolean ensureTabSection(final SideMenuPresenter presenter, boolean hasTab) {
		if (!hasTab) {
			presenter.addDivider();
			hasTab = true;
		}
		return hasTab;
	}

	/**
	 * Compares the second argument to the first, so priorities 1, 3 and 2 sort as 3, 2, 1.
	 */
	private static int compareContent(ExternalContent external1, ExternalContent external2) {
		return Integer.valueOf(external2.getPriority())
				.compareTo(external1.getPriority());
	}

	private void onChangeUserClick(ArrayList<UserSession> users, View view) {
		DialogUtils2.showUserPicker((BaseActivity) this.view.getActivity(),
				users,
				user.getId(), this::onUserLoaded);
	}

	/**
	 * A null pick sends the user to login; any other result is a UserSession opened in NORMAL
	 * mode.
	 */
	private void onUserLoaded(Object result, AlertDialog dialog) {
		if (result == null) {
			openLogin();
		} else {
			UserSession user = (UserSession) result;
			view.openUserDetail(user, SessionMode.NORMAL);
		}
	}

	private void onAddUserClick(View view) {
		DialogUtils2
				.showConfirmDialog((BaseActivity) this.view.getActivity(),
						StringUtils.localize(StringDecoder.decode(-558605691228902L)),
						StringUtils.localize(StringDecoder.decode(-558657230836454L)),
						StringUtils.localize(StringDecoder.decode(-558725950313190L)),
						StringUtils.localize(StringDecoder.decode(-558756015084262L)),
						this::onLogoutConfirm);
	}


	private void onLogoutConfirm(DialogInterface dialog, int which) {
		openLogin();
	}

	/**
	 * Opens login with a boolean extra set to true. The result returns through onLoginResult.
	 */
	private void openLogin() {
		Intent intent = new Intent(view.getActivity(), LoginActivity.class);
		intent.putExtra(StringDecoder.decode(-558494022079206L), true);
		((BaseActivity) view.getActivity())
				.launchForResult(intent, this::onLoginResult);
	}

	/**
	 * The result code is passed on only if the hosting activity implements RequestResultListener;
	 * otherwise it is dropped.
	 */
	private void onLoginResult(androidx.activity.result.ActivityResult result) {
		if (this.view.getActivity() instanceof RequestResultListener) {
			((RequestResultListener) this.view.getActivity()).onRequestResult(result.getResultCode());
		}
	}

	/**
	 * Without a user config no items are built, so the stored rows stay null and the update
	 * methods do nothing. Sections come in a fixed order: profile, working hours, external
	 * content, alerts. A divider and the back item always follow, then an optional date header.
	 */
	public void buildMenu(SideMenuPresenter menuPresenter) {
		Config config = user.getConfig();
		if (config == null)
			return;

		boolean hasTab = false;

		// Tab
		if (config.isProfileActiveTabInMenu()) {
			hasTab = ensureTabSection(menuPresenter, hasTab);
			profileView = menuPresenter.createUserItem(user.getPhoto(),
					StringUtils.localize(StringDecoder.decode(-558051640447718L)),
					new ProfileNavigation(user));
			// Runs after profileView is assigned, because it styles the add or switch icon on that
			// row.
			refreshUserSwitch();
		}

		if (config.isWorkingHoursEnabled()) {
			hasTab = ensureTabSection(menuPresenter, hasTab);

			workingHoursView = menuPresenter.createIconItem(
					R.drawable.menu_icon_wh,
					StringUtils.localize(StringDecoder.decode(-558098885087974L)), new ScheduleRegistryNavigation());
		}

		if (user.hasExternalContent()) {
			hasTab = ensureTabSection(menuPresenter, hasTab);

			// Sorts the list returned by getExternalContent by descending priority. Only entries
			// whose scroll value is 0 get a menu item.
			Collections.sort(user.getContentConfig().getExternalContent(),
					MenuPresenter::compareContent);
			for (ExternalContent external : user.getContentConfig().getExternalContent()) {
				if (external.getScroll() == 0) {
					menuPresenter.addContentItem(external.getIcon(), external.getName(),
							new ExternalContentNavigation(external), external.getScroll());
				}
			}
		}

		// Alerts appear only for users of type 0. The alertsView stored here is what
		// setAlertsBadge later updates.
		if (config.isAlertsEnabled() && user.getUserType() == 0) {
			ensureTabSection(menuPresenter, hasTab);

			alertsView = menuPresenter
					.createIconItem(R.drawable.wow_icon_alerts_read, StringUtils.localize(StringDecoder.decode(-558176194499302L)),
									new NotificationsNavigation(user));
		}

		menuPresenter.addDivider();
		menuPresenter.createIconItem(R.drawable.tab_icon_logout,
				StringUtils.localize(StringDecoder.decode(-558236324041446L)), new BackNavigation());

		// The header is formatted from a localized label and the user's formatted date. It carries
		// a no-op navigation.
		if (user.isDateVisible()) {
			menuPresenter.addHeaderItem(
					String.format(StringDecoder.decode(-558257798877926L),
							StringUtils.localize(StringDecoder.decode(-558283568681702L)),
							DateUtils.formatDate(user.getDate(), StringDecoder.decode(-558352288158438L))),
					new NoOpNavigation());
		}
	}
}
