/*
 * Drives a screen that shows one story with its comments, turning the repository's cached and
 * freshly loaded page into a flat adapter list and answering the list's, the popups' and the
 * screen's callbacks. The constructor builds a FeedPresenter as the repository and attaches this
 * presenter to it, so results come back through the FeedView methods here; destroy detaches it
 * again. restoreState has to run before start, because start and every later request read storyId,
 * page, position and the filters that only restoreState sets. Shared state is the current page in
 * storyData, the lazily resolved area, the muted flag and an adapter made once and then only
 * refilled. Most callbacks end either in refreshList, which rebuilds the whole list from
 * storyData, or in a repeated getCachedPage request.
 */
package app.feed2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import ui.option.OptionType;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.PostComments;
import app.response.CommentsPage;
import app.response.CompanyAreaGroups;
import app.response.LinkPreview;
import app.response.UserSession;

import app.links.LinkActionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import feeditem.FeedItem;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

import app.util.StringUtils;
import app.util.DateUtils;

import popup.PopupItem;
import app.prefs.EncryptedPrefs;
import com.valtevel.woworker.utils.AppUtils;
import settings.AppSettings;
import app.links.LinkTarget;
import feeditem.FeedItemMeta;

public class StoryDetailPresenter implements FeedView, FeedActionListener {

    /**
     * Chooses which comment set storyData exposes through getCommentCount and getComment, and is
     * passed to every cached page request. start overwrites whatever restoreState put here with
     * the repository's stored value, canShowReactions flips and saves it, and refreshList forces
     * it to true when isManager is false and isAdmin is true.
     */
    private boolean muted;
    /**
     * When true, showPage closes the screen right after reporting a failed or incomplete page.
     */
    private boolean reloadOnError;

    /**
     * hideLoading stores the comment box as a draft only while this is true; onStoryBound clears
     * it and resetState sets it again.
     */
    private boolean draftEnabled = true;

    /**
     * One-shot flags: refreshList runs after every load, but checkLinkTip and
     * showEventConfirmation each clear their flag once its condition passes, so neither check runs
     * again in this presenter.
     */
    private boolean pendingLinkCheck = true;
    private boolean pendingConfirmCheck = true;

    /**
     * Key of the story for page requests, drafts and comment requests; only restoreState sets it,
     * and canEdit compares incoming ids against it.
     */
    private String storyId;
    private PostComments storyData;

    /**
     * Passed on unchanged to getCachedPage and the other requests; restoreState defaults them to 0
     * and -1.
     */
    private int page;
    private int position;

    private final CommentsView view;
    private final FeedActions repository;
    /**
     * Story from the saved state; start shows it at once when the repository has no cached page
     * yet.
     */
    private Story initialStory;
    /**
     * Attendance answer kept as a string. Empty or "0" counts as not known yet, and refreshList
     * then copies the post's confirmed value; "0" also lets showEventConfirmation prompt, and "2"
     * makes onStoryFlag open the change dialog.
     */
    private String confirmedFilter;
    /**
     * A non-empty value makes the adapter start in favourites mode and keeps updateActions from
     * showing the comment box.
     */
    private String groupFilter;
    private String searchText;

    /**
     * Filled lazily by ensureArea and replaced by showArea. While it is null, isManager, isAdmin
     * and canValidate allow the action but isAreaAdmin denies it; openEventScreen and the hashtag
     * handlers dereference it directly.
     */
    private CompanyArea area;
    /**
     * Created by the first refreshList that finds user data and only refilled after that;
     * toggleCommentFavourite, showFilter, showPosition and refreshContent use it without a null
     * check.
     */
    private FeedAdapter adapter;

    /**
     * loadedPages counts showLoading calls. totalPages is seeded from the current comment count
     * while it is still 0, and later set from each page's total in showFilter.
     */
    private int loadedPages = 0;
    private int totalPages = 0;

    /**
     * Attaching this presenter as the repository's view is what routes every repository result
     * back into the FeedView callbacks below.
     */
    public StoryDetailPresenter(CommentsView view) {
        this.view = view;
        this.repository = new FeedPresenter(view.getContext());
        this.repository.attachView(this);
    }

    /**
     * Sends answer value 1 for the story's event and event date, then closes the dialog;
     * respondEventNo is the same with value 2.
     */
    private void respondEventYes(Story story, DialogInterface dialog, int which) {
        repository.requestRating(story.getEventId(), story.getIdEventDate(), 1);
        dialog.dismiss();
    }

    private void respondEventNo(Story story, DialogInterface dialog, int which) {
        repository.requestRating(story.getEventId(), story.getIdEventDate(), 2);
        dialog.dismiss();
    }

    /**
     * headers is handed to adapter.setItems, and repeated makes storyData re-derive its comments
     * before the items are built. The steps are ordered: the confirmed fallback must run before
     * showEventConfirmation compares the filter with "0", and ensureArea must run before isManager
     * and isAdmin read area. Example: with confirmedFilter "0" and a post whose confirmed value is
     * 1, the filter becomes "1" and showEventConfirmation shows no prompt.
     */
    private void refreshList(boolean headers, boolean repeated) {
        view.hideLoader();

        if (TextUtils.isEmpty(confirmedFilter) || confirmedFilter.equals(String.valueOf(0))) {
            confirmedFilter = String.valueOf(storyData.getPost().getConfirmed());
        }

        view.updateHeader();


        ensureArea();
        checkLinkTip();
        showEventConfirmation();

        // Comments disabled but reactions enabled: the muted comment set is forced, whatever the
        // saved preference.
        if (!isManager() && isAdmin()) {
            muted = true;
        }

        if (repeated) {
            storyData.refreshComments();
        }
        ArrayList<FeedItem> items = buildListItems();
        UserSession userData = repository.getUserData();

        // Without a session no adapter is created or refilled, yet the view still receives the
        // items below.
        if (userData != null) {
            if (adapter == null) {
                // The favourites flag reaches the adapter only at creation; a later change of
                // groupFilter does not update it.
                boolean isFavourites = !TextUtils.isEmpty(groupFilter);
                adapter = new FeedAdapter(getActivity(), items, userData, this, muted, isFavourites);
                view.setAdapter(adapter);
            } else {
                adapter.setItems(items, muted, headers);
            }
        }

        view.showItems(items);
    }

    /**
     * Runs only for posts with a link or document URL. The text comes from one of three strings,
     * picked for category type 10, for a link category as AppUtils.isLinkCategory sees it, or for
     * anything else. After the tip is shown, the counter is incremented and written back to
     * encrypted prefs.
     */
    private void checkLinkTip() {
        if (pendingLinkCheck && (!TextUtils.isEmpty(storyData.getPost().getUrl()) || !TextUtils.isEmpty(storyData.getPost().getDocumentUrl()))) {
            pendingLinkCheck = false;
            // The tip is shown while its stored counter is below 2
            int shownCount = EncryptedPrefs.getInt(getActivity(), StringDecoder.decode(-429902701236966L));
            if (shownCount < 2) {
                // This first value is replaced in every branch below.
                String tip = StringDecoder.decode(-429997190517478L);
                if (storyData.getPost().getCategoryType() == 10) {
                    tip = StringUtils.getString(StringDecoder.decode(-430001485484774L));
                } else if (AppUtils.isLinkCategory(storyData.getPost().getCategoryType())) {
                    tip = StringUtils.getString(StringDecoder.decode(-430126039536358L));
                } else {
                    tip = StringUtils.getString(StringDecoder.decode(-430246298620646L));
                }
                view.showLinkTip(tip);
                shownCount++;
                EncryptedPrefs.putInt(getActivity(), StringDecoder.decode(-430396622476006L), shownCount);
            }
        }
    }

    /**
     * A null comment means a new comment or a reply, and no comment entry is added then. The story
     * and its public flag are always passed, and parentId is passed as given.
     */
    private void openCommentEditor(Comment comment, String parentId) {
        Bundle args = new Bundle();
        if (comment != null) {
            args.putSerializable(StringDecoder.decode(-433562013373158L), comment);
        }
        args.putSerializable(StringDecoder.decode(-433596373111526L), getStory());
        args.putBoolean(StringDecoder.decode(-433617847948006L), getStory().isPublic());
        args.putString(StringDecoder.decode(-433656502653670L), parentId);
        view.startCommentEditor(args);
    }
//ADAPTER DATASET
    private ArrayList<FeedItem> buildListItems() {
        // Layout of the list: a type 1 item with the post video, a type 2 item, one type 3 item
        // per comment visible under the current muted setting, and a closing type 4 item. Example:
        // with three visible comments the list holds six items, and the comments sit at indexes 2
        // to 4.
        ArrayList<FeedItem> items = new ArrayList<>();

        items.add(new FeedItem(1, storyData, storyData.getPost().getVideo()));
        items.add(new FeedItem(2, storyData, new FeedItemMeta(StringDecoder.decode(-429894111302374L), 0, 0)));

        for (int ii = 0; ii < storyData.getCommentCount(muted); ii++) {
            Comment comment = storyData.getComment(muted, ii);
            items.add(new FeedItem(3, storyData, comment.getVideo()));
        }

        items.add(new FeedItem(4, storyData, new FeedItemMeta(StringDecoder.decode(-429898406269670L),0, 0)));

        return items;
    }

    /**
     * Reacts on a comment. The reference is the story id with type 2, or, for an event, the event
     * id with type 3. An already favourited comment has its reaction removed; otherwise a new
     * reaction is sent together with the reference.
     */
    private void toggleCommentFavourite(Comment comment) {
        String commentId = comment.getCommentId();

        Story story = getStory();
        String reference = story.getId();
        int referenceType = 2;
        if (story.isEvent()) {
            reference = String.valueOf(story.getEventId());
            referenceType = 3;
        }
        // The adapter row is sent along with the request, so adapter must already exist here.
        int adapterPosition = adapter.findCommentPosition(comment.getCommentId());

        if (comment.isFavourite()) {
            repository.requestRemoveReaction(commentId, referenceType, adapterPosition);
        } else {
            repository.requestCommentSend(commentId, referenceType, reference, adapterPosition);
        }
    }

    /**
     * Only non-informative event posts get this far. The flag is cleared before the inner checks,
     * so a cancelled event, a known answer or a passed limit also use up the one chance. The
     * prompt needs the event not cancelled, the filter still "0" and the confirmation limit not
     * passed; with no limit date a plain prompt is shown, otherwise one with the formatted limit.
     */
    private void showEventConfirmation() {
        if (pendingConfirmCheck && storyData.getPost() != null && storyData.getPost().isEvent()) {
            if (!storyData.getPost().isEventInformative()) {
                pendingConfirmCheck = false;

                if (storyData.getPost().getCancelled() == 0 && String.valueOf(0).equals(confirmedFilter) && !storyData.getPost().isAfterEventConfirmationLimitDate()) {
                    if (TextUtils.isEmpty(storyData.getPost().getEventConfirmationLimitDate())) {
                        view.showConfirmAttendance();
                    } else {
                        if (!storyData.getPost().isAfterEventConfirmationLimitDate()) {
                            String description = buildConfirmationLimitText();
                            view.showConfirmAttendanceLimit(description);
                        }
                    }
                }
            }
        }
    }

    /**
     * Owner only, and only while the event is not cancelled. A story without concurrent dates
     * offers cancelling the whole event; otherwise it offers cancelling one date.
     */
    private void addEventCancelOption(ArrayList<PopupItem> options) {
        if (isOwner()) {
            if (!getStory().isCancelled()) {
                if (getStory().getConcurrentDates().isEmpty()) {
                    options.add(new PopupItem(OptionType.OPTION_EVENT_CANCEL, null, this::showEventCancelOption));
                } else {
                    options.add(new PopupItem(OptionType.OPTION_EVENT_DATE_CANCEL, null, this::showEventDateCancelOption));
                }
            }
        }
    }


    /**
     * The long condition reduces to canComment() and (not manually validated or not yet valid):
     * the story must not be reviewed, and a manually validated story must still be waiting for
     * validation. Category type 1 never gets the option.
     */
    private void addDeleteOption(ArrayList<PopupItem> options) {
        if (isOwner()) {
            boolean userIsOwner = !getStory().isManualValidation() && canComment() || getStory().isManualValidation() && !getStory().isValid() && canComment();
            boolean allowCompetition = 1 != storyData.getPost().getCategoryType();
            if (userIsOwner && allowCompetition) {
                options.add(new PopupItem(OptionType.OPTION_DELETE, null, this::deleteStoryOption));
            }
        }
    }


    /**
     * Owners get whole-event delete when there are no concurrent dates, and single-date delete
     * otherwise.
     */
    private void addDeleteEventOption(ArrayList<PopupItem> options) {
        if (!isOwner()) {
            return;
        }
        if (getStory().getConcurrentDates().isEmpty()) {
            options.add(new PopupItem(OptionType.OPTION_DELETE, null, this::deleteEventOption));
        } else {
            options.add(new PopupItem(OptionType.OPTION_EVENT_DATE_DELETE, null, this::deleteEventDateOption));
        }
    }

    /**
     * True only when a session exists and its user id appears in the story's event managers list;
     * an empty list is false.
     */
    private boolean canManageEvent() {
        UserSession userData = repository.getUserData();
        if (getStory().getEventManagers().isEmpty() || userData == null) {
            return false;
        }
        return getStory().getEventManagers().contains(userData.getId());
    }

    private void addDisableOption(ArrayList<PopupItem> options) {
        if (isAreaAdmin()) {
            options.add(new PopupItem(OptionType.OPTION_DISABLE, null, this::disableStoryOption));
        }
    }

    /**
     * Same ownership and validation rule as addDeleteOption, with isNotAgenda added, which leaves
     * out category type 21. Category type 1 is also left out below.
     */
    private void addEditOption(ArrayList<PopupItem> options) {
        boolean isPasswordProtected = !getStory().isManualValidation() && canComment() || getStory().isManualValidation() && !getStory().isValid() && canComment();
        boolean addOption = isOwner() && isNotAgenda() && isPasswordProtected;

        boolean allowCompetition = 1 != storyData.getPost().getCategoryType();

        if (addOption && allowCompetition) {
            options.add(new PopupItem(OptionType.OPTION_EDIT, null, this::editStoryOption));
        }
    }

    /**
     * Group id 0 stands for the global area; other groups are fetched from the repository by group
     * id and category type. The lookup runs only while area is null, but updateActions runs every
     * time, so the comment box follows each freshly loaded post.
     */
    private void ensureArea() {
        if (area == null) {
            if (storyData.getPost().getGroupId() == 0) {
                area = AppUtils.getGlobalArea();
            } else {
                area = repository.getArea(storyData.getPost().getGroupId(), storyData.getPost().getCategoryType());
            }
        }
        updateActions();
    }

    /**
     * Editing an event needs the owner, an event that is not cancelled, a start that the current
     * time has not passed, and no concurrent dates.
     */
    private void addEditEventOption(ArrayList<PopupItem> options) {
        if (!isOwner()) {
            return;
        }
        if (!getStory().isCancelled() && !DateUtils.isAfter(DateUtils.now(), getStory().getEventDateStart())) {
            if (getStory().getConcurrentDates().isEmpty()) {
                options.add(new PopupItem(OptionType.OPTION_EDIT, null, this::editEventOption));
            }
        }
    }

    /**
     * Mute is offered only to subscribed users, and subscribe (below) only to users who are not
     * subscribed and may comment or react, so at most one of the two appears.
     */
    private void addMuteOption(ArrayList<PopupItem> options) {
        if (storyData.getPost().isSubscribed()) {
            options.add(new PopupItem(OptionType.OPTION_MUTE, null, this::muteOption));
        }
    }

    /**
     * Compares the session user id with the story's author id; with no session the viewer is never
     * the owner. getStory must not be null here.
     */
    private boolean isOwner() {
        UserSession userData = repository.getUserData();
        if (userData == null) return false;
        return userData.getId().equals(getStory().getUserId());
    }

    /**
     * Only event managers, as canManageEvent sees them, get the QR reader option.
     */
    private void addReadQrOption(ArrayList<PopupItem> options) {
        if (canManageEvent()) {
            options.add(new PopupItem(OptionType.OPTION_READ_QR, null, this::readQrOption));
        }
    }

    private void addSubscribeOption(ArrayList<PopupItem> options) {
        if (isManager() || isAdmin()) {
            if (!storyData.getPost().isSubscribed()) {
                options.add(new PopupItem(OptionType.OPTION_SUBSCRIBE, null, this::subscribeOption));
            }
        }
    }

    /**
     * Reaction type mapping: an event uses type 1 and its event id; category type 4 keeps type 4
     * with the story id; any other category uses type 0 with the story id. Example: a non-event
     * story with category type 7 sends type 0 and the story id. The adapter position is always 0
     * for the story itself.
     */
    private void toggleStoryFavourite(Story story) {
        String item = story.getId();
        int type = 4;
        if (story.isEvent()) {
            type = 1;
            item = String.valueOf(story.getEventId());
        } else if (story.getCategoryType() != 4) {
            type = 0;
        }

        String groupId = StringDecoder.decode(-432406667170534L);
        if (story.isFavourite()) {
            repository.requestRemoveReaction(item, type, 0);
        } else {
            repository.requestCommentSend(item, type, groupId, 0);
        }
    }

    /**
     * The comment box is hidden for disabled posts, reviewed posts, manually validated posts not
     * yet valid, and informative notes. Otherwise it is shown only when canValidate passes,
     * comments or reactions are enabled, and no group filter is set; the two flags tell the box
     * which of comments and reactions to offer.
     */
    private void updateActions() {
        boolean isStoryInvalid = storyData.getPost().getDisabled() == 1 || storyData.getPost().isReviewed() || storyData.getPost().isManualValidation() && !storyData.getPost().isValid() || storyData.getPost().isInformativeNote();
        if (isStoryInvalid) {
            view.hideCommentBox();
        } else {
            boolean canComment = isManager();
            boolean canReact = isAdmin();
            if (canValidate() && (canComment || canReact) && TextUtils.isEmpty(groupFilter)) {
                view.showCommentBox(canComment, canReact);
            } else {
                view.hideCommentBox();
            }
        }
    }

    /**
     * Resolved links are opened only while a session exists; the link is built from a fixed type
     * string and the target URL.
     */
    private void openUniversalLink(LinkTarget target) {
        if (repository.getUserData() != null) {
            UniversalLink link  = new UniversalLink(StringDecoder.decode(-434279272911590L), target.getUrl());

            link.redirection(getActivity());
        }
    }

    /**
     * Posts in group 0 use the global category and area; others look the category up in area,
     * which ensureArea has filled during refreshList. The title passed on joins two localized
     * strings, the second in lower case.
     */
    private void openEditScreen() {
        Category category;
        CompanyArea companyArea;
        if (getStory().getGroupId() == 0) {
            category = AppUtils.getGlobalCategory();
            companyArea = AppUtils.getGlobalArea();
        } else {
            category = area.findCategoryById(getStory().getCategoryId());
            companyArea = area;
        }

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-433699452326630L), getStory());
        args.putString(StringDecoder.decode(-433725222130406L), StringUtils.getString(StringDecoder.decode(-433750991934182L)) + StringDecoder.decode(-433772466770662L) + StringUtils.getString(StringDecoder.decode(-433781056705254L)).toLowerCase());
        args.putSerializable(StringDecoder.decode(-433832596312806L), companyArea);
        args.putSerializable(StringDecoder.decode(-433854071149286L), category);
        view.openPublicationEditor(args);
    }

    /**
     * Unlike openEditScreen there is no global fallback: area must be non-null here.
     */
    private void openEventScreen() {
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-434193373565670L), getStory());
        args.putSerializable(StringDecoder.decode(-434219143369446L), area);
        args.putSerializable(StringDecoder.decode(-434240618205926L), area.findCategoryById(getStory().getCategoryId()));
        view.openEventEditor(args);
    }

    /**
     * Removing a favourite asks for confirmation through showFavouriteDialog; adding runs at once.
     */
    private void toggleStoryFavouriteState(Story story) {
        if (story.isFavourite()) {
            showFavouriteDialog(story);
        } else {
            toggleStoryFavourite(story);
        }
    }

    /**
     * Same pattern for comments: removal goes through a confirm dialog whose positive answer calls
     * unfavouriteComment.
     */
    private void toggleCommentFavouriteState(Comment comment) {
        if (comment.isFavourite()) {
            view.showConfirmDialog(StringUtils.getString(StringDecoder.decode(-432462501745382L)), StringUtils.getString(StringDecoder.decode(-432539811156710L)), (dialog, which) -> unfavouriteComment(comment, dialog, which));
        } else {
            toggleCommentFavourite(comment);
        }
    }

    /**
     * Looks in the session company first: one fixed id value selects lookup by category type, and
     * any other id is looked up directly. If that finds nothing, the cached settings are searched
     * by id. A null result is possible, and isManager, isAdmin and canValidate read null as
     * allowed.
     */
    private Category lookupCategory(String categoryId, int categoryType) {
        UserSession userData = repository.getUserData();
        Category category = null;

        if (userData != null) {
            if (StringDecoder.decode(-433553423438566L).equals(categoryId)) {
                category = userData.getCompany().getCategoryByType(categoryType);
            } else {
                category = userData.getCompany().getCategoryById(categoryId);
            }
        }
        if (category == null) {
            CompanyAreaGroups groups = repository.loadCachedSettings();
            if (groups != null) {
                category = (Category) groups.getCategoriesById().get(categoryId);
            }

        }
        return category;
    }

    /**
     * Parses the post's confirmation limit date once and fills two placeholders in the localized
     * template, one with the date pattern and one with the hour pattern. Both formatters use the
     * default locale.
     */
    private String buildConfirmationLimitText() {
        String template = StringUtils.getString(StringDecoder.decode(-430491111756518L));
        Date date = DateUtils.parse(storyData.getPost().getEventConfirmationLimitDate());

        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(-430641435611878L));
        String formatted = dateFormat.format(date);
        template = template.replace(StringDecoder.decode(-430688680252134L), formatted);

        SimpleDateFormat hourFormat = new SimpleDateFormat(StringDecoder.decode(-430705860121318L));
        String formattedHour = hourFormat.format(date);

        return template.replace(StringDecoder.decode(-430731629925094L), formattedHour);
    }

    /**
     * Chooses the popup label from the current favourite state, so the same option reads as add or
     * remove.
     */
    private String favouriteLabel(boolean favourite) {
        return favourite ?  StringUtils.getString(StringDecoder.decode(-432063069786854L)) : StringUtils.getString(StringDecoder.decode(-432140379198182L));
    }

    /**
     * Replies always attach to a top-level comment: for a child comment its parent id is used.
     * Example: answering child comment 42 under comment 7 opens the editor with parent "7", so
     * threads stay one level deep.
     */
    private void answerCommentOption(Comment comment, Bundle data) {
        String parentId = String.valueOf(comment.getCommentId());
        if (comment.isCommentChild()) {
            parentId = String.valueOf(comment.getParentId());
        }
        openCommentEditor(null, parentId);
    }

    private void answerGroupComment(Comment comment, Bundle data) {
        String parentId = String.valueOf(comment.getCommentId());
        if (comment.isCommentChild()) {
            parentId = String.valueOf(comment.getParentId());
        }
        openCommentEditor(null, parentId);
    }

    /**
     * Same requests as respondEventYes and respondEventNo, but reached from the change-attendance
     * dialog in onStoryFlag.
     */
    private void confirmEventYes(Story story, DialogInterface dialog, int which) {
        repository.requestRating(story.getEventId(), story.getIdEventDate(), 1);
        dialog.dismiss();
    }

    private void confirmEventNo(Story story, DialogInterface dialog, int which) {
        repository.requestRating(story.getEventId(), story.getIdEventDate(), 2);
        dialog.dismiss();
    }

    /**
     * The message is read as a JSON object carrying an event id and a reaction. If parsing or a
     * key lookup throws, the defaults or any value read before the failure stay in place. A
     * request is made only when the reaction is non-empty and the event id equals the current
     * story's event id as a string.
     */
    @Override
    public void showToast(String message) {

        String eventId = StringDecoder.decode(-431461774365414L);
        String reaction = StringDecoder.decode(-431466069332710L);
        try {
            JSONObject data = new JSONObject(message);
            eventId = data.getString(StringDecoder.decode(-431470364300006L));
            reaction = data.getString(StringDecoder.decode(-431509019005670L));
        } catch (JSONException e) { }

        if (TextUtils.isEmpty(reaction) || !String.valueOf(getStory().getEventId()).equals(eventId)) {
            return;
        }

        repository.requestPagedList(eventId, reaction);
    }


    /**
     * The story argument is not used; the current story is sent instead. Clearing draftEnabled
     * keeps hideLoading from saving a draft until resetState turns it back on. Option 110 also
     * carries the reaction selected in the view.
     */
    @Override
    public void onStoryBound(Story story, int option) {

        draftEnabled = false;

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-431620688155366L), getStory());
        args.putBoolean(StringDecoder.decode(-431642162991846L), getStory().isPublic());
        args.putInt(StringDecoder.decode(-431680817697510L), option);
        if (option == 110) {
            args.putSerializable(StringDecoder.decode(-431710882468582L), view.getSelectedReaction());
        }

        view.openReactions(args, option);

    }

    /**
     * Grants reactions when the area is unknown or allows interactive reactions, and the category
     * is unknown or has reactions enabled; otherwise false.
     */
    @Override
    public boolean isAdmin() {
        Category category = null;

        if (area == null || area.isInteractiveReaction()) {
            category = lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isReactionsEnabled();
        }

        return false;
    }

    /**
     * The story argument is ignored; the view gets the session user's names, last name first.
     */
    @Override
    public void onStoryEdit(Story story) {
        UserSession userData = repository.getUserData();
        if (userData != null) {
            String firstName = userData.getFirstName();
            String lastName = userData.getLastName();
            view.showAuthor(lastName, firstName);
        }
    }

    /**
     * Opens a search for the hashtag within the current area, so area must be set.
     */
    @Override
    public void onHashtagClicked(Hashtag hashtag) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-433063797166822L), hashtag.getHashtag());
        bundle.putString(StringDecoder.decode(-433085272003302L), area.getId());
        view.openSearch(bundle);
    }


    private LinkActionHandler handler;

    /**
     * Null until a page or initialStory has been stored in storyData.
     */
    @Override
    public Story getStory() {
        return storyData != null ? storyData.getPost() : null ;
    }

    /**
     * Does nothing once the activity is finishing or destroyed. The new comment is appended to a
     * copy of the list, which is then set on storyData, and the list is rebuilt with comments
     * re-derived before the input is cleared and the view scrolls down. Category type 21 with a
     * valid cache also shows a notice.
     */
    @Override
    public void showComment(Comment comment) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        ArrayList<Comment> comments = new ArrayList<>(storyData.getComments());
        comments.add(comment);
        storyData.setComments(comments);
        refreshList(true, true);
        view.clearCommentInput();

        view.scrollToBottom();

        if (repository.isCacheValid() && getStory().getCategoryType() == 21) {
            view.showBoardNotice();
        }

    }


    /**
     * For an important story not yet marked read, its id is stored through saveSessionId.
     */
    public void hideKeyboard() {
        Story story = getStory();
        if (story != null) {
            if (story.isImportant() && !story.isImportantRead()) {
                repository.saveSessionId(story.getId());
            }
        }
    }

    /**
     * Builds the link handler from two stored repository values and the session; showLink depends
     * on it, so start calls this before anything can open a link.
     */
    protected void createSession() {
        String email = repository.getStoredValue();
        String password = repository.getBannerUrl();
        UserSession userData = repository.getUserData();
        handler = new LinkActionHandler(view.getActivity(), email, password, userData);
    }

    /**
     * With no story loaded yet the view gets null; otherwise it gets a fresh page object that
     * carries only the error message.
     */
    @Override
    public void showError(HappyException e) {
        if (getStory() == null) {
            view.showLoadError(null);
        } else {
            PostComments data = new PostComments();
            data.setMsg(e.getMessage());
            view.showLoadError(data);
        }
    }

    @Override
    public void onStoryClicked(Story story) {
        UserSession userData = repository.getUserData();
        if (userData != null) {
            String firstName = userData.getFirstName();
            String lastName = userData.getLastName();
            view.showAuthor(lastName, firstName);
        }
    }

    @Override
    public void showRetry() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
        view.onRetrying();
    }

    /**
     * A non-null area replaces the current one and recomputes the comment box, and it is shown
     * only when isAdmin is true. A null area reports a deleted group only when repeated is true.
     */
    @Override
    public void showArea(CompanyArea companyArea, boolean isAdmin, boolean repeated) {
        if (companyArea != null) {
            area = companyArea;
            updateActions();
            if (isAdmin) {
                view.showCompanyArea(companyArea);
            }
        } else if (repeated) {
            view.showGroupDeleted(StringUtils.getString(StringDecoder.decode(-430748809794278L)), StringUtils.getString(StringDecoder.decode(-430856183976678L)));
        }
    }

    /**
     * Silence, block and report are offered only when the viewer is not the author, the category
     * type is not 1 and the story is not flagged as admin. Report has no action of its own. The
     * favourite entry is always added last, with a label for the current state.
     */
    @Override
    public void onStoryOptions(Story story, View button) {
        ArrayList<PopupItem> options = new ArrayList<>();

        boolean isAdmin = !isOwner()
                && story.getCategoryType() != 1
                && !story.isAdmin();

        if (isAdmin) {
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(-431925630833382L), story.getUserName());
            data.putString(StringDecoder.decode(-431994350310118L), story.getUserId());

            PopupItem silenceItem = new PopupItem(OptionType.OPTION_SILENCE, data, this::silenceUser);
            PopupItem blockItem = new PopupItem(OptionType.OPTION_BLOCK, data, this::blockUser);
            PopupItem reportItem = new PopupItem(OptionType.OPTION_REPORT, data, null);

            options.add(silenceItem);
            options.add(blockItem);
            options.add(reportItem);
        }

        PopupOption favouriteOption = new PopupOption(OptionType.OPTION_FAVOURITE, favouriteLabel(story.isFavourite()), StringDecoder.decode(-432054479852262L), AppUtils.primaryColor, 25, StringDecoder.decode(-432058774819558L));
        options.add(new PopupItem(favouriteOption, OptionType.OPTION_FAVOURITE, null, data -> toggleFavouriteOption(story, data)));
        view.showPopupOptions(options, button);
    }

    /**
     * Picks the text by category type: type 10 with or without concurrent dates, type 7, type 6,
     * and a default for everything else. Example: category type 5 falls through to the default
     * string.
     */
    @Override
    public String getSearchText() {
        if (getStory().getCategoryType() == 10) {
            if (getStory().getConcurrentDates().isEmpty()) {
                return StringUtils.getString(StringDecoder.decode(-430920608486118L));
            } else {
                return StringUtils.getString(StringDecoder.decode(-430993622930150L));
            }
        } else {
            if (getStory().getCategoryType() == 7) {
                return StringUtils.getString(StringDecoder.decode(-431088112210662L));
            } else if (getStory().getCategoryType() == 6) {
                return StringUtils.getString(StringDecoder.decode(-431156831687398L));
            }
        }
        return StringUtils.getString(StringDecoder.decode(-431251320967910L));
    }

    /**
     * Requests the post again with a different argument set from start's, then stores the refresh
     * time under the story id.
     */
    @Override
    public void onCommentsClicked() {
        repository.requestNewPost(1, null, 1, true, storyId, groupFilter, searchText);
        repository.saveRefreshTime(getStory().getId());
    }

    @Override
    public void showLoadedItems() {
        view.showProgress();
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    /**
     * Nothing is shown unless interaction is allowed and the story is not reviewed. Edit needs
     * comments or reactions enabled, answer only appears on top-level comments, delete is always
     * added, and favourite comes last.
     */
    @Override
    public void onCommentLongClicked(View button, Comment comment) {
        if (!this.canValidate() || !canComment()) {
            return;
        }
        ArrayList<PopupItem> options = new ArrayList<>();

        if (isManager() || isAdmin()) {
            options.add(new PopupItem(OptionType.OPTION_EDIT, null, data -> editCommentWithParent(comment, data)));
        }

        if (!comment.isCommentChild()) {
            options.add(new PopupItem(OptionType.OPTION_ANSWER, null, data -> answerCommentOptionDefault(comment, data)));
        }

        options.add(new PopupItem(OptionType.OPTION_DELETE, null, data -> deleteComment(comment, data)));

        PopupOption favouriteOption = new PopupOption(OptionType.OPTION_FAVOURITE, favouriteLabel(comment.isFavourite()), StringDecoder.decode(-432453911810790L), AppUtils.primaryColor, 25, StringDecoder.decode(-432458206778086L));
        options.add(new PopupItem(favouriteOption, OptionType.OPTION_FAVOURITE, null, data -> toggleCommentFavouriteOption(comment, data)));
        view.showPopupOptions(options, button);
    }

    /**
     * Reviewed stories are never shared.
     */
    @Override
    public void onStoryShare(Story story) {
        if (!story.isReviewed()) {
            shareStory(story);
        }
    }

    @Override
    public void onLoadMore() {
        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(-433527653634790L), getStory());
        view.openStoryList(data);
    }

    /**
     * Loads the company area for newPage and opens its screen only when the lookup succeeds and a
     * session exists.
     */
    @Override
    public void onPageChanged(int newPage) {
        UserSession userData = repository.getUserData();
        if (userData != null) {
            CompanyArea companyArea = repository.loadCompanyArea(newPage, false, true, true);

            if (companyArea != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(-431792486847206L), companyArea);
                view.openAreaScreen(bundle);
            }
        }
    }

    /**
     * Passes the event id, the event date id and the current invitation count to the invitations
     * screen.
     */
    @Override
    public void onRefresh() {
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(-433257070695142L), getStory().getEventId());
        data.putInt(StringDecoder.decode(-433295725400806L), getStory().getIdEventDate());
        data.putInt(StringDecoder.decode(-433355854942950L), getStory().getInvitations().size());
        view.openInvitations(data);
    }

    /**
     * A null user opens the attendees of the story's event. Another user's profile opens when
     * profiles are enabled. In every other case, such as the viewer's own entry or profiles turned
     * off, an interactive area opens the attendance dialog, in its change form when the story's
     * confirmed value is 1.
     */
    @Override
    public void onCoworkerClicked(Coworker user) {
        if (user != null) {
            UserSession userData = repository.getUserData();
            if (userData != null) {
                if (userData.getConfiguration().isProfileEnabled() && !user.getId().equals(userData.getId())) {
                    view.showCoworker(user);
                } else {
                    CompanyArea companyArea = getCompanyArea();
                    if (companyArea != null && companyArea.isInteractiveEnabled()) {
                        onStoryFlag(getStory().getConfirmed() == 1, getStory());
                    }
                }
            }
        } else {
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(-433394509648614L), String.valueOf(getStory().getGroupId()));
            data.putInt(StringDecoder.decode(-433428869386982L), getStory().getEventId());
            data.putInt(StringDecoder.decode(-433467524092646L), getStory().getIdEventDate());
            view.openEventAttendees(data);
        }
    }

    /**
     * Order matters: muted is read first because the cached page request depends on it,
     * createSession must precede any showLink, and initList runs before refreshList can set the
     * adapter. A cached page, or failing that initialStory, is shown at once; the fresh post is
     * always requested afterwards, and its result arrives in showPage.
     */
    @Override
    public void start() {
        muted = repository.isAutoRefreshEnabled();

        view.initToolbar();
        createSession();
        view.setSessionId(repository.getSessionId());
        view.initList();

        storyData = repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);

        if (storyData == null) {
            storyData = new PostComments();
            if (initialStory != null) {
                storyData.setPost(initialStory);
                refreshList(false, true);
            }
        } else {
            refreshList(false, true);
        }

        repository.requestNewPost(1, null, null, false, storyId, groupFilter, searchText);
    }

    /**
     * Opens search with the filter and the fixed value -7 as a string.
     */
    @Override
    public void onFilterChanged(String filter) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-431749537174246L), filter);
        args.putString(StringDecoder.decode(-431771012010726L), String.valueOf(-7));
        view.openSearch(args);
    }


    /**
     * Actions 5, 6 and 7 share a popup, which carries the share URL only for link categories that
     * have one. Action 4 uses its own popup, and action 10 appends the event date id to the title.
     * Other actions do nothing.
     */
    @Override
    public void onItemAction(int action, Story story, View v) {
        if (action == 5 || action == 7 || action == 6) {
            if (AppUtils.isLinkCategory(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                view.showReactionPopup(v, StringDecoder.decode(-431818256650982L), story.getTitle(), story.getShareUrl(), story.getId());
            } else {
                view.showReactionPopup(v, StringDecoder.decode(-431839731487462L), story.getTitle(), null, story.getId());
            }
        } else if (action == 4) {
            view.showReactionPopup(v, StringDecoder.decode(-431861206323942L), story.getTitle(), null, story.getId());
        } else if (action == 10) {
            view.showReactionPopup(v, StringDecoder.decode(-431891271095014L), story.getTitle() + StringDecoder.decode(-431917040898790L) + story.getIdEventDate(), null, story.getId());
        }
    }

    /**
     * A null state leaves every field unchanged. Defaults when a key is missing: page 0, position
     * -1, confirmed filter "0", and reloadOnError and muted false.
     */
    @Override
    public void restoreState(Bundle state) {
        if (state != null) {
            storyId = state.getString(StringDecoder.decode(-429451729670886L));
            reloadOnError = state.getBoolean(StringDecoder.decode(-429486089409254L), false);
            muted = state.getBoolean(StringDecoder.decode(-429541923984102L), false);
            page = state.getInt(StringDecoder.decode(-429606348493542L), 0);
            position = state.getInt(StringDecoder.decode(-429645003199206L), -1);
            confirmedFilter = state.getString(StringDecoder.decode(-429705132741350L), String.valueOf(0));
            groupFilter = state.getString(StringDecoder.decode(-429760967316198L));
            searchText = state.getString(StringDecoder.decode(-429808211956454L));
            initialStory = (Story) state.getSerializable(StringDecoder.decode(-429838276727526L));
        }
    }


    /**
     * Wraps the URL in a document with fixed name and type, and has the view open it only when the
     * repository reports its cached name as not supported.
     */
    @Override
    public void onLinkClick(String link) {
        Document document = new Document();
        document.setName(StringDecoder.decode(-432410962137830L));
        document.setType(StringDecoder.decode(-432436731941606L));
        document.setUrl(link);
        if (!repository.isFileSupported(document.getNameCache())) {
            view.openDocument(document);
        }
    }


    /**
     * The comment box is cleared first, then any stored draft is restored and removed, so a draft
     * is used only once. The progress value is the restored comment's length.
     */
    @Override
    public void resetState() {
        draftEnabled = true;
        Draft draft = repository.loadDraft(storyId);
        view.resetCommentBox();

        if (draft != null) {
            view.setCommentText(draft.getComment());
            view.setProgress(draft.getComment().length());
            view.showReaction(draft.getReaction());
            view.showMentions(draft.getMentions());
            repository.removeDraft(storyId);
        }
    }

    /**
     * Category type 10 gets the cancel, event edit, event delete and QR options, and other types
     * get edit and delete. Every type then gets disable, mute and subscribe in that order, each
     * added only if its own check passes.
     */
    @Override
    public void attachHeader(View button) {
        Story story = getStory();
        if (story != null) {
            ArrayList<PopupItem> options = new ArrayList<>();
            if (story.getCategoryType() != 10) {
                addEditOption(options);
                addDeleteOption(options);
            } else {
                addEventCancelOption(options);
                addEditEventOption(options);
                addDeleteEventOption(options);
                addReadQrOption(options);
            }
            addDisableOption(options);
            addMuteOption(options);
            addSubscribeOption(options);
            view.showPopupOptions(options, button);
        }
    }


    /**
     * Reviewed stories do nothing. Otherwise the reactions screen opens with option 104 when the
     * story has no reactions or the user's reacted value is not 1. Example: 3 reactions with
     * reacted 1 opens nothing.
     */
    @Override
    public void onStoryHide(Story story) {
        if (!story.isReviewed()) {
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() != 1) {
                    onStoryBound(getStory(), 104);
                }
            } else {
                onStoryBound(getStory(), 104);
            }
        }
    }

    @Override
    public void onStoryOptions(Story story, int label) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-432664365208294L), story.getId());
        args.putString(StringDecoder.decode(-432694429979366L), AppUtils.getShareType(false, story.getCategoryType()));
        args.putInt(StringDecoder.decode(-432728789717734L), story.getEventId());
        args.putInt(StringDecoder.decode(-432763149456102L), label);
        view.openFeedOptions(args);
    }

    /**
     * A matching story id of type "1" or "8" schedules a reload on the main looper and returns
     * false. Posting the reload runs it after the current call has returned. Any other input
     * returns true.
     */
    @Override
    public boolean canEdit(String storyId, String storyType, int eventId) {
        if ((String.valueOf(1).equals(storyType) || String.valueOf(8).equals(storyType)) && storyId.equals(this.storyId)) {
            new Handler(Looper.getMainLooper()).post(() -> reloadStory());
            return false;
        }
        return true;

    }

    /**
     * Opens a coworker built from the given id and names, only when a session exists and profiles
     * are enabled.
     */
    @Override
    public void onStoryReport(String userId, String firstName, String lastName) {
        UserSession userData = repository.getUserData();
        if (userData != null && userData.getConfiguration().isProfileEnabled()) {
            Coworker user = new Coworker();
            user.setId(userId);
            user.setName(firstName);
            user.setLastName(lastName);
            view.showCoworker(user);
        }
    }

    /**
     * Actions need interaction allowed, comments or reactions enabled, and a story not reviewed.
     * Silence, block and report are appended for every comment, even when the earlier checks fail.
     */
    @Override
    public void onCommentClicked(View button, Comment comment) {
        ArrayList<PopupItem> options = new ArrayList<>();
        if (canValidate()) {
            if (isManager() || isAdmin()) {
                if (canComment()) {
                    // Any story except the viewer's own public story in group 0. In a group, area
                    // admins get answer and disable; otherwise child comments get edit and
                    // top-level comments get answer.
                    if (!isOwner() || getStory().getGroupId() != 0 || !getStory().isPublic()) {
                        boolean isAreaAdmin = isAreaAdmin();
                        if (getStory().getGroupId() != 0 && isAreaAdmin) {
                            options.add(new PopupItem(OptionType.OPTION_ANSWER, null, data -> answerGroupComment(comment, data)));
                            options.add(new PopupItem(OptionType.OPTION_DISABLE, null, data -> disableCommentOption(comment, data)));
                        } else {
                            if (comment.isCommentChild()) {
                                options.add(new PopupItem(OptionType.OPTION_EDIT, null, data -> editCommentOption(comment, data)));
                            } else {
                                options.add(new PopupItem(OptionType.OPTION_ANSWER, null, data -> answerCommentWithId(comment, data)));
                            }
                        }
                    } else {
                        // The viewer's own public group-0 story: answer plus deleting another
                        // user's comment, with a confirmation naming that user.
                        options.add(new PopupItem(OptionType.OPTION_ANSWER, null, data -> answerCommentOption(comment, data)));
                        options.add(new PopupItem(OptionType.OPTION_DELETE_BY_OTHER_USER, null, data -> deleteCommentByOther(comment, data)));
                    }
                }
            }
        }
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(-432814689063654L), comment.getUserName());
        data.putString(StringDecoder.decode(-432883408540390L), comment.getUserId());

        PopupItem silenceItem = new PopupItem(OptionType.OPTION_SILENCE, data, this::reloadAfterSilence);
        PopupItem blockItem = new PopupItem(OptionType.OPTION_BLOCK, data, this::reloadAfterBlock);
        PopupItem reportItem = new PopupItem(OptionType.OPTION_REPORT, data, null);

        options.add(silenceItem);
        options.add(blockItem);
        options.add(reportItem);

        view.showPopupOptions(options, button);

    }

    /**
     * The dialog answer is inverted before sending, so choosing subscribe sends false. Without a
     * dialog, true is sent directly.
     */
    @Override
    public void onStoryRefresh(String itemId, String categoryType, boolean canSubscribe, boolean canRefresh) {
        if (canSubscribe) {
            view.showSubscriptionDialog((subscribe) -> subscribeToStory(itemId, categoryType, subscribe), canRefresh);
        } else {
            repository.requestSubscribe(itemId, categoryType, true);
        }
    }

    /**
     * Picks an area that accepts category type 5 publications. The current area is used if it has
     * that category and is interactive; otherwise the first area from the company's list is used.
     * Nothing opens without a session or without any such area. area itself must be non-null,
     * because it is queried before those checks.
     */
    @Override
    public void onHashtagLongClicked(Hashtag hashtag) {
        CompanyArea companyArea = null;

        Category category = area.findCategoryByType(5);
        UserSession userData = repository.getUserData();

        if (userData == null) {
            return;
        }

        if (category != null) {
            companyArea = area;
            if (!area.isInteractiveEnabled()) {
                ArrayList<CompanyArea> areas = userData.getCompany().getAreasWithPublications(5);
                if (areas.size() > 0) {
                    companyArea = areas.get(0);
                }
            }
        } else {
            ArrayList<CompanyArea> areas = userData.getCompany().getAreasWithPublications(5);
            if (areas.size() > 0) {
                companyArea = areas.get(0);
            }
        }
        if (companyArea == null) {
            return;
        }
        // The category is read again from the chosen area, since the chosen area may differ from
        // the current one.
        category = companyArea.findCategoryByType(5);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-432943538082534L), category.getName());
        bundle.putSerializable(StringDecoder.decode(-432969307886310L),category);
        bundle.putSerializable(StringDecoder.decode(-433007962591974L),companyArea);
        bundle.putString(StringDecoder.decode(-433029437428454L), hashtag.getHashtag());
        view.openPublicationEditor(bundle);
    }

    /**
     * Saves the comment text, mentions and selected reaction under storyId, unless onStoryBound
     * has turned drafts off.
     */
    @Override
    public void hideLoading() {
        if (draftEnabled) {
            Draft draft = new Draft();
            draft.setComment(view.getCommentText());
            draft.setMentions(view.getMentions());
            draft.setReaction(view.getSelectedReaction());

            repository.saveDraft(draft, storyId);
        }
    }

    /**
     * loadedPages is incremented before the request, so the first call sends 1. The last argument
     * is true when the page has no reactions summary or the muted set is active.
     */
    @Override
    public void showLoading() {
        loadedPages++;
        if (totalPages == 0) {
            totalPages = storyData.getComments().size();
        }
        repository.requestSendReaction(storyId, page, position, loadedPages, totalPages, storyData.getReactionsResume() == null || muted);

    }

    /**
     * Flips and saves muted, then returns the new value. Without a reactions summary the list is
     * rebuilt locally without re-deriving comments; otherwise the page is requested again with the
     * new setting.
     */
    @Override
    public boolean canShowReactions() {
        muted = !muted;
        repository.saveSyncPreference(muted);

        if (storyData.getReactionsResume() == null) {
            refreshList(true, false);
        } else {
            repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
        }
        return muted;
    }

    /**
     * A null comment is ignored. An attached reaction is added to the page first. A comment with
     * no edit date is new and is appended; an edited one replaces its old copy in the set chosen
     * by muted.
     */
    @Override
    public void showCommentEditor(Comment comment) {
        ArrayList<Comment> comments = new ArrayList<>(storyData.getComments());

        if (comment != null) {
            if (comment.getReaction() != null) {
                storyData.addReaction(comment.getReaction());
            }
            if (TextUtils.isEmpty(comment.getEditDate())) {
                comments.add(comment);
                storyData.setComments(comments);
                refreshList(true, true);
            } else {
                storyData.replaceComment(comment, muted);
                refreshList(true, false);
            }
        }
    }

    @Override
    public void onStoryToggle(Story story, boolean like) {
        if (repository != null) {
            repository.requestStoryLike(story, like);
        }
    }

    /**
     * Nothing opens after the confirmation limit date. The change dialog, which receives the
     * current filter, is used when showFlag is set or the filter is "2"; otherwise the
     * first-answer dialog opens. Both routes send answer values 1 and 2.
     */
    @Override
    public void onStoryFlag(boolean showFlag, Story story) {

        if (story.isAfterEventConfirmationLimitDate()) {
            return;
        }

        String title = story.getTitle();
        if (showFlag || String.valueOf(2).equals(confirmedFilter)) {
            view.showChangeAttendanceDialog(title, (dialogInterface, index) -> confirmEventYes(story, dialogInterface, index), (dialogInterface, index) -> confirmEventNo(story, dialogInterface, index), confirmedFilter);
        } else {
            view.showAttendanceDialog(title, (dialogInterface, index) -> respondEventYes(story, dialogInterface, index), (dialogInterface, index) -> respondEventNo(story, dialogInterface, index));
        }

    }

    /**
     * Results are dropped while the view is inactive. A null page, a page without a post, or any
     * status other than 1 counts as a failure. A good page replaces storyData and rebuilds the
     * list with comments re-derived.
     */
    @Override
    public void showPage(PostComments data) {
        if (!view.isActive()) {
            return;
        }

        if (data == null || data.getPost() == null || data.getStatus() != 1) {
            view.showLoadError(data);
            if (reloadOnError) {
                view.close();
            }
        } else {
            storyData = data;
            data.setPost(data.getPost());
            refreshList(false, true);
        }
    }

    /**
     * Reloads only for link categories; other stories do nothing on retry.
     */
    @Override
    public void onRetry() {
        if (AppUtils.isLinkCategory(getStory().getCategoryType())) {
            repository.requestNewPost(1, 1, null, false, storyId, groupFilter, searchText);
        }

    }


    /**
     * Opens the area screen with the reaction, the fixed value 7 and the company id, all as
     * strings, plus the label; nothing happens without a session.
     */
    @Override
    public void onReactionTypeChosen(int reaction, String label) {
        UserSession userData = repository.getUserData();
        if (userData == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-433106746839782L), String.valueOf(reaction));
        bundle.putString(StringDecoder.decode(-433153991480038L), String.valueOf(7));
        bundle.putString(StringDecoder.decode(-433175466316518L), userData.getCompany().getId());
        bundle.putString(StringDecoder.decode(-433218415989478L), label);
        view.openAreaScreen(bundle);
    }


    /**
     * While an upload is pending, the user is told to wait and nothing is sent; the message
     * differs for video. Otherwise the comment goes out with the reaction id or null, with an
     * empty text sent as null, and with the mentions, event flag and attachments from the view.
     */
    @Override
    public void showReaction(Reaction reaction, String comment) {
        if (view.hasPendingUpload()) {
            if (view.isUploadingVideo()) {
                showMessageText(StringUtils.getString(StringDecoder.decode(-431320040444646L)));
            } else {
                showMessageText(StringUtils.getString(StringDecoder.decode(-431393054888678L)));
            }
            return;
        }

        String reactionId = reaction != null ? reaction.getId() : null;
        repository.requestSendComment(storyId, reactionId, TextUtils.isEmpty(comment) ? null : comment, view.getMentions(), getStory().isEvent(), position, view.getAttachedFiles(), view.getAttachedImages());
    }

    /**
     * Same rule as isAdmin, applied to comments: allowed when the area is unknown or allows
     * interactive comments, and the category is unknown or has comments enabled.
     */
    @Override
    public boolean isManager() {
        Category category = null;
        if (area == null || area.isInteractiveComment()) {
            category = lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isCommentsEnabled();
        }
        return false;
    }

    /**
     * The user counts as valid when no area is known, or when both the area and the session
     * configuration allow interaction. Then the category must be unknown or allow interaction too.
     */
    @Override
    public boolean canValidate() {
        boolean isUserValid = false;
        UserSession userData = repository.getUserData();
        if (area == null) {
            isUserValid = true;
        } else if (area.isInteractiveEnabled() && userData != null && userData.getConfiguration().isInteractiveEnabled()) {
            isUserValid = true;
        }

        if (isUserValid) {
            Category category = lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());

            return category == null || category.isInteractiveEnabled();
        }
        return false;
    }


    /**
     * Adds a further page of comments to storyData and stores the reported total. The second
     * argument is true when no reactions summary exists.
     */
    @Override
    public void showFilter(CommentsPage page) {
        storyData.setPageInfo(page.getPageInfo());
        totalPages = page.getTotal();

        storyData.addComments(page.getComments(), storyData.getReactionsResume() == null);

        // Notifies a range that starts at adapter index 1 and is as long as the added page.
        adapter.notifyItemRangeChanged(1, page.getComments().size());
    }


    private void favouriteConfirmed(Story story, DialogInterface dialog, int which) {
        toggleStoryFavourite(story);
    }

    /**
     * False only for category type 21.
     */
    private boolean isNotAgenda() {
        return getStory().getCategoryType() != 21;
    }

    private void showDeleteComment(String commentId, String description) {
        view.showDeleteCommentDialog(commentId, description);
    }

    private void showDisableComment(String commentId) {
        view.showDisableCommentDialog(commentId);
    }

    /**
     * Positive answer calls favouriteConfirmed, which runs the same removal path as an unconfirmed
     * toggle.
     */
    private void showFavouriteDialog(Story story) {
        String title = StringUtils.getString(StringDecoder.decode(-432204803707622L));
        String description = StringUtils.getString(StringDecoder.decode(-432282113118950L));
        view.showConfirmDialog(title, description, (dialogInterface, i) -> favouriteConfirmed(story, dialogInterface, i));
    }

    /**
     * Unlike the permission checks above, an unknown area denies here.
     */
    private boolean isAreaAdmin() {
        if (area != null) {
            return area.isAdmin();
        }
        return false;
    }

    /**
     * Silence and block both lead to the same view call.
     */
    private void silenceUser(Bundle data) {
        openSilenceScreen();
    }

    private void blockUser(Bundle data) {
        openSilenceScreen();
    }

    private void toggleFavouriteOption(Story story, Bundle data) {
        toggleStoryFavouriteState(story);
    }

    /**
     * The delete, disable, cancel, mute and subscribe options below only open view dialogs;
     * nothing is sent to the repository from these wrappers.
     */
    private void openDeleteStory() {
        view.showDeleteDialog();
    }

    private void openDisableStory() {
        view.showDisableDialog();
    }

    private void showEventCancelOption(Bundle data) {
        showEventCancelMessage();
    }

    private void showEventDateCancelOption(Bundle data) {
        showEventDateCancelMessage();
    }

    private void deleteStoryOption(Bundle data) {
        openDeleteStory();
    }

    /**
     * Cancelling a whole event and cancelling one date, below, use the same dialog and differ only
     * in their texts.
     */
    private void showEventCancelMessage() {
        String title = StringUtils.getString(StringDecoder.decode(-434064524546790L));
        String description = StringUtils.getString(StringDecoder.decode(-434120359121638L));
        view.showCancelEventDialog(title, description);
    }

    private void deleteEventOption(Bundle data) {
        openDeleteEvent();
    }

    private void showEventDateCancelMessage() {
        String title = StringUtils.getString(StringDecoder.decode(-433892725854950L));
        String description = StringUtils.getString(StringDecoder.decode(-433970035266278L));
        view.showCancelEventDialog(title, description);
    }

    private void deleteEventDateOption(Bundle data) {
        openDeleteEventDate();
    }

    private void openDeleteEventDate() {
        view.showDeleteDialog();
    }

    private void disableStoryOption(Bundle data) {
        openDisableStory();
    }

    private void openDeleteEvent() {
        view.showDeleteDialog();
    }

    private void editStoryOption(Bundle data) {
        openEditScreen();
    }

    private void editEventOption(Bundle data) {
        openEventScreen();
    }

    private void openReadQrScreen() {
        view.openQrReader();
    }

    private void muteOption(Bundle data) {
        openMuteScreen();
    }

    private void readQrOption(Bundle data) {
        openReadQrScreen();
    }

    private void subscribeOption(Bundle data) {
        openSubscribeScreen();
    }

    private void openMuteScreen() {
        view.showMuteDialog();
    }

    /**
     * Callers here reuse the current filters and paging; unlike start, the returned page is not
     * stored.
     */
    private void reloadStory() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    private void openSubscribeScreen() {
        view.showSubscribeDialog();
    }

    private void unfavouriteComment(Comment comment, DialogInterface dialog, int which) {
        toggleCommentFavourite(comment);
    }

    /**
     * Passes the comment's parent id as it stands, including for top-level comments.
     */
    private void editCommentWithParent(Comment comment, Bundle data) {
        openCommentEditor(comment, String.valueOf(comment.getParentId()));
    }

    private void answerCommentWithId(Comment comment, Bundle data) {
        openCommentEditor(null, String.valueOf(comment.getCommentId()));
    }

    private void deleteComment(Comment comment, Bundle data) {
        showDeleteComment(comment.getCommentId(), StringUtils.getString(StringDecoder.decode(-434412416897766L)));
    }

    private void toggleCommentFavouriteOption(Comment comment, Bundle data) {
        toggleCommentFavouriteState(comment);
    }

    /**
     * Inverts the dialog answer, as described in onStoryRefresh.
     */
    private void subscribeToStory(String itemId, String categoryType, boolean subscribe) {
        repository.requestSubscribe(itemId, categoryType, !subscribe);
    }

    /**
     * The confirmation text is the localized template filled with the comment author's full name.
     */
    private void deleteCommentByOther(Comment comment, Bundle data) {
        String template = StringUtils.getString(StringDecoder.decode(-434283567878886L));
        showDeleteComment(comment.getCommentId(), AppUtils.format(template, comment.completeName()));
    }

    private void disableCommentOption(Comment comment, Bundle data) {
        showDisableComment(comment.getCommentId());
    }

    private void editCommentOption(Comment comment, Bundle data) {
        openCommentEditor(comment, String.valueOf(comment.getParentId()));
    }

    private void answerCommentOptionDefault(Comment comment, Bundle data) {
        openCommentEditor(null, String.valueOf(comment.getCommentId()));
    }

    /**
     * After silencing or blocking from a comment, the page is requested again so the list can
     * reflect it.
     */
    private void reloadAfterSilence(Bundle data) {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    private void reloadAfterBlock(Bundle data) {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    /**
     * Older comments are requested for the story's id and event flag at the current position;
     * loadNewerComments does the same through requestFollowers.
     */
    public void loadOlderComments() {
        repository.requestCommentList(storyId, getStory().isEvent(), position);
    }

    @Override
    public void showVoteResult(Vote vote) {
        repository.sendVote(vote, getStory().getId());
    }

    @Override
    public void setRefreshing(boolean state) {
        repository.requestReactions(page, position, state);
    }

    /**
     * Forwards the given answer value for the current post's event and event date.
     */
    public void onEventResponse(int response) {
        repository.requestRating(storyData.getPost().getEventId(), storyData.getPost().getIdEventDate(), response);
    }

    @Override
    public void showReloaded() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    /**
     * The arguments are ignored; the lookup always uses the current story's category id and type.
     */
    @Override
    public Category findCategory(String categoryId, int categoryType) {
        return lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());
    }

    @Override
    public void showSaveSuccess() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    public void openSilenceScreen() {
        view.onUserHidden();
    }

    public void onStoryChanged() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    public void shareStory(Story story) {
        view.showShareOptions();
    }

    @Override
    public boolean canComment() {
        return !getStory().isReviewed();
    }

    @Override
    public void showPosition(int index) {
        adapter.updateItem(index);
    }

    public void loadNewerComments() {
        repository.requestFollowers(storyId, getStory().isEvent(), position);
    }

    @Override
    public void showMessageText(String message) {
        view.showMessage(message);
    }

    /**
     * After this the repository no longer calls back into this presenter.
     */
    public void destroy() {
        repository.attachView(null);
    }

    @Override
    public void showDocument(Document document) {
        repository.openDocument(document);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public AppSettings getImageLoader() {
        return repository.getImageLoader();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public LinkPreview parseStoryMedia(String url) {
        return repository.loadUserProfile(url);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        return view.getLifecycle();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return area;
    }

    public void onStoryUnfavourite(Story story) {
        showFavouriteDialog(story);
    }

    @Override
    public void onUrlClicked(String url) {
        showLink(url);
    }

    public void onEventResponseSent() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    /**
     * Only the comment id reaches the repository; the description is not sent.
     */
    public void onDeleteCommentConfirmed(String commentId, String description) {
        repository.requestPostDetail(commentId);
    }

    @Override
    public void showLink(String link) {
        // handler is created in createSession, so this must not run before start.
        handler.resolve(target -> openUniversalLink(target), link);
    }

    @Override
    public void showDetailsPanel() {
        view.openStoryInfo(getStory());
    }

    public void onDisableCommentConfirmed(String commentId) {
        repository.requestLikeList(commentId);
    }

    @Override
    public void showEnd() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    /**
     * The id is ignored and the current area, possibly null, is returned.
     */
    @Override
    public CompanyArea findCompanyArea(String areaId) {
        return getCompanyArea();
    }

    @Override
    public void showEmptyList() {
        repository.getCachedPage(storyId, page, position, muted, groupFilter, searchText);
    }

    public void trackView() {
        repository.saveSessionId(StringDecoder.decode(-431569148547814L));
    }

    public void onReadersClicked() {
        view.openReaders(getStory());
    }

    /**
     * adapter must have been created by refreshList first.
     */
    @Override
    public void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTab(int index) {
        repository.requestWallPage(storyId, getStory().isEvent(), index);
    }

    /**
     * A link preview loaded its content: the value is kept under the key so the preview need not
     * be loaded again.
     */
    @Override
    public void onValueChanged(String value, String key) {
        repository.saveCachedValue(value, key);
    }

    @Override
    public void onStoryLike(Story story) {
        toggleStoryFavouriteState(story);
    }

    @Override
    public void scrollToTop() {
        view.scrollToTop();
    }

    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    @Override
    public void showNoData() {
        view.showEmptyState();
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void showMenu() {
        view.showMenu();
    }

    @Override
    public void showHint(String hint) {
        view.showLinkTip(hint);
    }

    @Override
    public void showCount(int total) {
        view.showCount(total);
    }

    // Results of the older, newer and indexed comment requests: as after the other requests, the
    // story is loaded again so the list shows the comments.
    @Override
    public void showNoMore() {
        reloadStory();
    }

    @Override
    public void showFooter() {
        reloadStory();
    }

    @Override
    public void showPagination() {
        reloadStory();
    }


}
