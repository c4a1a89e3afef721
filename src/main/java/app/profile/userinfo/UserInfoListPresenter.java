/*
 * Drives the screen that lists a profile's user infos. The shown profile comes from the launching
 * intent, and initPresenter builds the interactor. Infos are grouped by parent and sorted by order
 * for an expandable adapter. A tap leads, depending on ownership and settings, to an options
 * dialog, an editor, a date picker, an external intent or a document. Chosen actions go through
 * the interactor, whose callbacks come back here to refresh the list. The settings response, or
 * its cached copy, limits which info types can still be added. initPresenter must run before the
 * other methods.
 */
package app.profile.userinfo;

import app.userinfo.UserInfoAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserInfoResponse;
import app.response.UserSession;
import app.response.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import strings.StringDecoder;

import app.wall2.ButtonFactory;

import app.util.StringUtils;
import app.util.DateUtils;
import app.util.DeviceInfo;

import userintent.UserInfoIntentResolver;

public class UserInfoListPresenter implements UserInfoPresenter {
    private static final String KEY_SECTION = StringDecoder.decode(-307053751669478L);

    private static final String KEY_ROW = StringDecoder.decode(-307062341604070L);

    private static final String KEY_VALUE = StringDecoder.decode(-307070931538662L);

    private static final String KEY_EXTRA = StringDecoder.decode(-307079521473254L);

    private final UserInfoListView view;

    /**
     * Filters infos before display; created in initPresenter only when a session exists.
     */
    private ButtonFactory userInfoHelper;

    private UserSession loggedUser;

    private UserProfile profileUser;

    private UserInfoInteractor interactor;

    /**
     * Counted by countByType and searched by onInfoVerified. initPresenter stores the filtered
     * intent list here, while onInfosLoaded stores the unfiltered loaded list.
     */
    private ArrayList<UserInfo> userInfos = new ArrayList<>();

    /**
     * Add-menu templates: set by setResponse, or filled lazily from the interactor cache by
     * getAvailableInfos.
     */
    private UserInfoResponse responseData;

    private UserInfoAdapter adapter;

    /**
     * Parents in display order, one per parent id; rebuilt by groupByParent.
     */
    private ArrayList<UserInfoParent> parents;

    /**
     * Keyed by the same parent instances held in parents, so lookups made with list entries find
     * their children.
     */
    private HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByParent;

    /**
     * Infos offered by the last addActionButton call; onItemClicked indexes it by the tapped
     * title's position.
     */
    private ArrayList<UserInfo> visibleInfos;

    public UserInfoListPresenter(UserInfoListView view, Intent intent) {
        this.view = view;
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        // The profile being viewed; isOwnProfile compares it with the logged-in session.
        profileUser = (UserProfile) intent.getSerializableExtra(StringDecoder.decode(-306439571346150L));
    }

    private void showUserInfos(ArrayList<UserInfo> userInfos) {
        // A null or empty list shows the empty-state message instead. Otherwise the groups are
        // rebuilt, and the adapter is created once and then only refreshed with the new data.
        if (userInfos != null && userInfos.size() > 0) {
            view.clearList();
            groupByParent(userInfos);
            if (adapter == null) {
                adapter = new UserInfoAdapter(view.getContext(), isOwnProfile(), parents,
                        childrenByParent);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(parents, childrenByParent);
            }
            view.setGroupCount(adapter.getGroupCount());
        } else {
            view.showEmptyMessage(getEmptyMessage());
        }
    }

    private void saveUserInfo(int id, int i, String text, int idTypeUserInfo, boolean ishidden) {
        interactor.sendValue(id, i, idTypeUserInfo, text, ishidden);
    }

    @Override
    public void onValueChanged(UserInfo info, String value) {
        int id = info.getUserInfoId();
        // An id of 0 is sent as -1, and the hidden flag is always false when an edited value is
        // saved.
        if (id == 0) {
            id = -1;
        }
        saveUserInfo(id, info.getType(), value, info.getIdTypeUserInfo(), false);
    }

    @Override
    public void initPresenter() {
        // Order matters: the session must be read before isOwnProfile can run, and the filter
        // helper must exist before the intent infos are filtered.
        interactor = new UserInfoInteractorImpl(view.getContext());
        interactor.setPresenter(this);
        loggedUser = interactor.getUserData();
        if (loggedUser != null) {
            userInfoHelper = new ButtonFactory(view.getActivity(), isOwnProfile());
            // The intent's infos are shown at once; loadUserInfos only fetches the settings, which
            // arrive later through setResponse.
            userInfos = userInfoHelper.filter(profileUser.getUserInfo());
            view.setHeaderColor(view.getContext().getResources().getColor(R.color.profile_personal_data_1));
            interactor.loadUserInfos();
            view.setEditEnabled(isOwnProfile() && loggedUser.getSettings().isInteractiveEnabled());
            // The add button needs the own profile and a non-empty log list on the viewed profile.
            view.setAddEnabled(isOwnProfile() && profileUser.getUserInfoLog().size() > 0);
            showUserInfos(userInfos);
        } else {
            // Without a session both buttons stay hidden, and nothing is loaded or shown.
            view.setEditEnabled(false);
            view.setAddEnabled(false);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    private void sortInfos(ArrayList<UserInfo> userInfos) {
        Collections.sort(userInfos, (lhs, rhs) -> compareInfos(lhs, rhs));
    }

    private void sortParents(ArrayList<UserInfoParent> parents) {
        Collections.sort(parents, (lhs, rhs) -> compareParents(lhs, rhs));
    }

    private static int compareParents(UserInfoParent lhs, UserInfoParent rhs) {
        // Returns the difference of the two orders, so the lower parentOrder comes first; orders 1
        // and 3 give -2.
        return lhs.getParentOrder() - rhs.getParentOrder();
    }

    private static int compareInfos(UserInfo lhs, UserInfo rhs) {
        return lhs.getOrder() - rhs.getOrder();
    }

    private boolean containsParent(UserInfoParent parent) {
        // Matches by parent id rather than by object, so two parent objects with the same id count
        // once. It scans the parents field, which groupByParent resets first.
        for (UserInfoParent p : parents) {
            if (p.getParentId().equals(parent.getParentId())) {
                return true;
            }
        }
        return false;
    }

    private void groupByParent(ArrayList<UserInfo> userInfos) {
        // Example: infos A (parent p1, order 2), B (p2, order 1) and C (p1, order 1) give parents
        // p1 and p2, with p1 mapped to [C, A] and p2 to [B]; the parents are then ordered by
        // parentOrder. The first parent object seen for each id is the one kept as the map key.
        HashMap<String, ArrayList<UserInfo>> grouping = new HashMap();
        parents = new ArrayList();
        childrenByParent = new HashMap();
        for (UserInfo info : userInfos) {
            if (!containsParent(info.getParent())) {
                parents.add(info.getParent());
            }
            ArrayList<UserInfo> children = grouping.get(info.getParent().getParentId());
            if (children == null) {
                children = new ArrayList();
            }
            children.add(info);
            grouping.put(info.getParent().getParentId(), children);
        }
        Iterator it = parents.iterator();
        while (it.hasNext()) {
            UserInfoParent parent = (UserInfoParent) it.next();
            ArrayList<UserInfo> grouped = grouping.get(parent.getParentId());
            sortInfos(grouped);
            childrenByParent.put(parent, grouped);
        }
        sortParents(parents);
    }

    private boolean isOwnProfile() {
        // Needs loggedUser, so it must not run before initPresenter has found a session.
        return loggedUser.getId().equals(profileUser.getId());
    }

    @Override
    public void addActionButton() {
        // The titles follow the order of visibleInfos, so a click position maps back to the same
        // info; when nothing can be added, no dialog is shown.
        visibleInfos = getAvailableInfos();
        ArrayList<String> titles = new ArrayList();
        Iterator it = visibleInfos.iterator();
        while (it.hasNext()) {
            titles.add(((UserInfo) it.next()).getTitle());
        }
        if (visibleInfos.size() > 0) {
            view.showActionButtons(titles);
        }
    }

    @Override
    public void openLog() {
        Intent i = new Intent((Context) view, LogActivity.class);
        i.putExtra(StringDecoder.decode(-306654319710950L), profileUser.getUserInfoLog());
        view.getActivity().startActivity(i);
    }

    /**
     * Counts the current infos per type id; types [4, 4, 7] give {4=2, 7=1}.
     */
    private HashMap<Integer, Integer> countByType() {
        HashMap<Integer, Integer> result = new HashMap();
        for (UserInfo info : userInfos) {
            int typeInfo = info.getIdTypeUserInfo();
            if (result.containsKey(typeInfo)) {
                Integer currentValue = result.get(typeInfo);
                if (currentValue == null) {
                    currentValue = Integer.valueOf(0);
                }
                result.put(typeInfo, Integer.valueOf(currentValue.intValue() + 1));
            } else {
                result.put(typeInfo, Integer.valueOf(1));
            }
        }
        return result;
    }

    private ArrayList<UserInfo> getAvailableInfos() {
        // Falls back to the cached settings when none have arrived yet. The result is kept, so
        // later calls reuse it.
        if (responseData == null) {
            responseData = interactor.getStoredInfo();
        }
        ArrayList<UserInfo> infos = new ArrayList();
        HashMap<Integer, Integer> typesCount = countByType();
        for (int i = 0; i < responseData.getUserInfo().size(); i++) {
            UserInfo info = (UserInfo) responseData.getUserInfo().get(i);
            int typeInfo = info.getIdTypeUserInfo();
            boolean add = true;
            // Types not yet present are always offered, and present ones only while under their
            // limit. With a max of 2, one existing info allows another; two do not.
            if (typesCount.containsKey(typeInfo)) {
                Integer currentValue = typesCount.get(typeInfo);
                if (currentValue == null) {
                    currentValue = Integer.valueOf(0);
                }
                int maxCount = info.getMaxCount();
                // Type 11 may only appear once; a max count of 0 means unlimited
                if (info.getType() == 11) {
                    maxCount = 1;
                }
                add = maxCount == 0 || maxCount > currentValue.intValue();
            }
            if (add) {
                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public void onOptionSelected(BaseData baseData, UserInfo info) {
        int id;
        int typeId;
        if (StringDecoder.decode(-306615665005286L).equals(baseData.getKey())) {
            // Types 10, 11 and 15 are edited through the date picker, and all other types through
            // the editor dialog.
            if (info.getType() == 11 || info.getType() == 10 || info.getType() == 15) {
                showDatePicker(info);
            } else {
                view.openEditor(info);
            }
        }
        if (StringDecoder.decode(-306624254939878L).equals(baseData.getKey())) {
            deleteInfo(info);
        }
        if (StringDecoder.decode(-306632844874470L).equals(baseData.getKey())) {
            // Update passes a fixed decoded text to the interactor, whose reply then goes through
            // onFormDetailLoaded.
            updateInfo(StringDecoder.decode(-306641434809062L), info);
        }
        if (StringDecoder.decode(-306645729776358L).equals(baseData.getKey())) {
            // Toggling visibility re-saves the current id, type and value with the hidden flag
            // flipped.
            id = info.getUserInfoId();
            int type = info.getType();
            String value = info.getValue();
            typeId = info.getIdTypeUserInfo();
            saveUserInfo(id, type, value, typeId, !info.isHidden());
        }
    }

    private void deleteInfo(UserInfo info) {
        interactor.deleteUserInfo(info.getUserInfoId());
    }

    @Override
    public void updateInfo(String value, UserInfo info) {
        interactor.updateUserInfo(info, value);
    }

    @Override
    public void onItemClicked(int position) {
        // The position refers to visibleInfos, so addActionButton must have run first.
        UserInfo info = (UserInfo) visibleInfos.get(position);
        if (info.getType() == 10 || info.getType() == 11 || info.getType() == 15) {
            showDatePicker(info);
        } else {
            view.openEditor(info);
        }
    }

    @Override
    public void onInfosLoaded(ArrayList<UserInfo> userInfos) {
        // The view's hideLoading delegates to finishWithOk, which marks the screen's result as
        // changed.
        view.hideLoading();
        this.userInfos = userInfos;
        // Only the display list is filtered; the field keeps the unfiltered infos.
        userInfos = userInfoHelper.filter(userInfos);
        showUserInfos(userInfos);
    }

    private void openDocument(UserInfo info) {
        // Tries the direct url, then the document url, then builds an internal link from the
        // document id; when all three are empty, nothing opens.
        if (!TextUtils.isEmpty(info.getUrl())) {
            DeviceInfo.openUrl(view.getActivity(), info.getUrl());
        } else if (!TextUtils.isEmpty(info.getDocument_url())) {
            DeviceInfo.openUrl(view.getActivity(), info.getDocument_url());
        } else if (!TextUtils.isEmpty(info.getDocument_id())) {
            UniversalLink link = new UniversalLink(StringDecoder.decode(-306675794547430L),
                    StringDecoder.decode(-306830413370086L), info.getDocument_id());
            UniversalLink externalLink = new UniversalLink(StringDecoder.decode(-306869068075750L), link.getGeneratedUrl());
            externalLink.redirection(view.getActivity());
        }
    }

    @Override
    public void onInfoClicked(UserInfo info) {
        // On the own profile, editable infos open the options dialog when interaction is enabled;
        // otherwise the document opens. On other profiles, an intent for the info is tried first.
        if (isOwnProfile()) {
            if (loggedUser.getSettings().isInteractiveEnabled() && (info.isEditableByUser() || info.isHiddenEditable())) {
                ArrayList<BaseData> options = buildOptions(info);
                String[] titles = new String[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    titles[i] = ((BaseData) options.get(i)).getValue();
                }
                view.showOptions(titles, options, info);
                return;
            }
            openDocument(info);
            return;
        }
        UserInfoIntentResolver infoIntentResolver = new UserInfoIntentResolver(view.getActivity());
        Intent intent = infoIntentResolver.resolve(info);
        if (intent != null) {
            view.getActivity().startActivity(intent);
        } else {
            openDocument(info);
        }
    }

    private ArrayList<BaseData> buildOptions(UserInfo info) {
        ArrayList<BaseData> options = new ArrayList();
        // Edit and delete options appear only for user-editable infos, plus verify while a
        // verifiable info is still unverified.
        if (info.isEditableByUser()) {
            options.add(new BaseData(StringDecoder.decode(-306873363043046L), StringUtils.translate(StringDecoder.decode(-306881952977638L))));
            options.add(new BaseData(StringDecoder.decode(-306912017748710L), StringUtils.translate(StringDecoder.decode(-306920607683302L))));
            if (info.isVerifiable() && !info.isVerified()) {
                options.add(new BaseData(StringDecoder.decode(-306950672454374L), StringUtils.translate(StringDecoder.decode(-306959262388966L))));
            }
        }
        boolean isHiddenEditable = info.isHiddenEditable();
        // For type 11 and one particular account id, every option is dropped and only the
        // visibility toggle remains, even when the info is not hidden-editable.
        if (info.getType() == 11 && StringDecoder.decode(-306989327160038L).equals(loggedUser.getAccount().getId())) {
            options.clear();
            isHiddenEditable = true;
        }
        if (isHiddenEditable) {
            // The toggle's title depends on whether the info is currently hidden.
            options.add(new BaseData(StringDecoder.decode(-307045161734886L), info.isHidden() ? StringUtils.translate(StringDecoder.decode(-307002212061926L)) : StringUtils.translate(StringDecoder.decode(-307023686898406L))));
        }
        return options;
    }

    @Override
    public void onInfoVerified(UserInfo info) {
        // Marks every info with the verified id locally, then redisplays the list without
        // reloading from the server.
        for (UserInfo u : userInfos) {
            if (u.getUserInfoId() == info.getUserInfoId()) {
                u.setVerified(true);
            }
        }
        showUserInfos(userInfoHelper.filter(userInfos));
    }

    private void showDatePicker(UserInfo info) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker defaults to
        // today.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        // A saved info (non-zero id) with a parsable value starts at that date's month and day,
        // and only type 10 also takes its year. A value parsed as 3 March 1990 gives (1990, 2, 3)
        // for type 10 but keeps the current year for the other types.
        if (info.getUserInfoId() != 0) {
            Calendar infoCal = DateUtils.parseCalendar(info.getValue());
            if (infoCal != null) {
                if (info.getType() == 10) {
                    year = infoCal.get(1);
                }
                month = infoCal.get(2);
                day = infoCal.get(5);
            }
        }
        view.showDatePicker(info, year, month, day);
    }

    private String getEmptyMessage() {
        String message = StringDecoder.decode(-306568420365030L);
        // The own profile with interaction enabled gets a different message than the default one.
        if (isOwnProfile() && loggedUser.getSettings().isInteractiveEnabled()) {
            return StringUtils.translate(StringDecoder.decode(-306495405920998L));
        }
        return StringUtils.translate(message);
    }

    @Override
    public void setResponse(UserInfoResponse response) {
        responseData = response;
    }

    @Override
    public void onEditRequested(UserInfo userInfo) {
        view.showEditedInfo(userInfo);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        view.showToast(message);
    }
}
