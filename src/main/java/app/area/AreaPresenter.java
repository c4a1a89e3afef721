/*
 * Drives a screen that lists the coworkers of one CompanyArea taken from the screen arguments. The
 * constructor attaches itself to a MembersPresenterImpl model. When a user session exists, it
 * hands list loading to a CoworkerListPresenter, whose CoworkerListener callbacks set up the
 * floating action button and route coworker taps. Model callbacks such as onCoworkerUpdated and
 * onCoworkersSelected edit that list and then reload it without a full refresh.
 */
package app.area;

import android.content.Intent;
import android.os.Bundle;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LaborCalendarPermissions;
import app.response.UserSession;

import userintent.UserInfoIntentResolver;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import fabmenu.FabMenuItem;

import strings.StringDecoder;

public class AreaPresenter implements MembersView {

	private final MembersScreen view;
	private final MembersPresenter model;
	/**
	 * Tags stored in the FAB items and read back in onMenuOptionChosen: the create-users item
	 * carries 0 and the add-users item carries 1.
	 */
	private int personalViewType = 0;
	private int adminViewType = 1;
	private CompanyArea companyArea;
	private CoworkerListPresenter coworkerPresenter;

	public AreaPresenter(MembersScreen view, Bundle arguments) {
		this.view = view;
		model = new MembersPresenterImpl(view.getContext());
		model.attachView(this);
		UserSession session = model.getUserData();

		// The CompanyArea and the list presenter are set only when a session exists. The arguments
		// must hold the area, because its id is read right away in the setup call.
		if (session != null) {
			readArguments(arguments);
			coworkerPresenter = new CoworkerListPresenter(view.getActivity(), view.getRecyclerView(), session, 0);
			// The list is keyed by the area id, and a second key is built from a decoded prefix
			// followed by that same id.
			coworkerPresenter.setupPrimaryList(view.getEmptyStateView(), new CoworkerListener() {
				@Override public void onLoadResult(LaborCalendarPermissions permissions) {
					// A result can arrive after the screen has lost its context; in that case it
					// is dropped.
					if (AreaPresenter.this.view.getContext() != null) {
						handleLoadResult(permissions);
					}
				}

				@Override public void onUserInfo(UserInfo userInfo) {
					openUserProfile(userInfo);
				}

				@Override public void onCoworkerChosen(Coworker coworker) {
					showCoworkerMenu(coworker);
				}
			}, companyArea.getId(), companyArea.isPersonal(), StringDecoder.decode(-323439051903718L) + companyArea.getId(), true);
		}
	}

	/**
	 * Builds at most two items in a fixed order, create-users first. Example: both flags true
	 * gives [tag 0, tag 1], and only canAddUsers gives [tag 1].
	 */
	private ArrayList<FabMenuItem> buildOptions(boolean canAddUsers, boolean canCreateUsers) {
		ArrayList<FabMenuItem> options = new ArrayList<>();
		if (canCreateUsers) {
			options.add(new FabMenuItem(personalViewType, AppUtils.replacePlaceholder(StringUtils.orEmpty(StringDecoder.decode(-323658095235814L)), view.getContext().getString(R.string.app_name)), 0,
					AppUtils.primaryColor));
		}
		if (canAddUsers) {
			options.add(new FabMenuItem(adminViewType, StringUtils.orEmpty(StringDecoder.decode(-323739699614438L)), 0, AppUtils.primaryColor));
		}
		return options;
	}

	private void showCoworkerMenu(Coworker coworker) {
		// Only an admin of a personal area gets the options dialog; anyone else goes straight to
		// the profile. The middle entry is added only for a coworker who is neither admin nor
		// guest, so the dialog shows two or three entries.
		if (companyArea.isPersonal() && companyArea.isAdmin()) {
			List<String> options = new ArrayList<>();
			options.add(StringUtils.orEmpty(StringDecoder.decode(-323477706609382L)));
			if (!coworker.isAdmin() && !coworker.isGuest()) {
				options.add(StringUtils.orEmpty(StringDecoder.decode(-323555016020710L)));
			}
			options.add(StringUtils.orEmpty(StringDecoder.decode(-323602260660966L)));
			view.showCoworkerDialog(coworker, options);
		} else {
			view.openProfile(coworker);
		}
	}

	private void showOptions(LaborCalendarPermissions permissions) {
		ArrayList<FabMenuItem> options = buildOptions(permissions.isCanAddUsers(), permissions.isCanCreateUsers());
		// Zero items hide the button, two items open a menu, and exactly one item is bound
		// directly to the button.
		if (options.isEmpty()) {
			view.hideFab();
		} else if (options.size() > 1) {
			view.showFabMenu(options);
		} else {
			view.setFabAction(options.get(0));
		}
	}

	private void handleLoadResult(LaborCalendarPermissions permissions) {
		showOptions(permissions);
		view.setCompareVisible(permissions.isLaborCalendarComparative());
	}

	@Override public void onMenuOptionChosen(int option) {
		// Tag 1, the add-users item, opens group creation; every other tag, including 0, opens the
		// invite flow.
		if (option == adminViewType) {
			view.openCreateGroup();
		} else {
			view.openInviteUser();
		}
	}

	@Override public void onCoworkersSelected(ArrayList<Coworker> coworkers) {
		// Both list edits reload with both flags false, unlike onRefreshed, which passes true,
		// true.
		coworkerPresenter.appendCoworkers(coworkers);
		coworkerPresenter.reloadCoworkers(false, false);
	}

	@Override public void onCoworkerUpdated(Coworker coworker) {
		coworkerPresenter.removeCoworker(coworker);
		coworkerPresenter.reloadCoworkers(false, false);
	}

	@Override public void onOptionChosen(Object typeAction, Coworker coworker) {
		// typeAction is matched with equals against three decoded labels; a value that matches
		// none of them does nothing.
		if (typeAction.equals(StringUtils.orEmpty(StringDecoder.decode(-323855663731430L)))) {
			model.updateCoworker(companyArea.getId(), coworker.getId(), coworker);
		} else if (typeAction.equals(StringUtils.orEmpty(StringDecoder.decode(-323932973142758L)))) {
			model.removeCoworker(companyArea.getId(), coworker.getId());
		} else if (typeAction.equals(StringUtils.orEmpty(StringDecoder.decode(-323980217783014L)))) {
			view.openProfile(coworker);
		}
	}

	@Override public boolean canViewProfile() {
		UserSession userSession = model.getUserData();
		// Without a stored session, profiles are not viewable.
		return userSession != null ? userSession.getSettings().isProfileEnabled() : false;
	}

	public void openUserProfile(UserInfo userInfo) {
		Intent intent = new UserInfoIntentResolver(view.getActivity()).resolve(userInfo);
		// The resolver can return null, and then nothing is opened.
		if (intent != null) {
			view.openIntent(intent);
		}
	}

	private void readArguments(Bundle arguments) {
		companyArea = (CompanyArea) arguments.getSerializable(StringDecoder.decode(-323834188894950L));
	}

	@Override public void onRefreshed() {
		coworkerPresenter.reloadCoworkers(true, true);
	}

	@Override public void search(String query, boolean showEmpty) {
		coworkerPresenter.setQuery(query, showEmpty);
	}

	@Override public void errorService(HappyException exception) {
		view.errorService(exception);
	}

	@Override public void finishLoading() {
		view.finishLoading();
	}

	@Override public CompanyArea getCompanyArea() {
		return companyArea;
	}

	@Override public void startLoading(String message, boolean transparent) {
		// Loading is shown only as a toast of the message.
		view.showToast(message);
	}
}
