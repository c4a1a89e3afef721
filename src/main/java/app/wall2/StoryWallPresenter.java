/*
 * Drives a coworker's wall screen. handleArguments picks the wall owner's id, and loadWall shows
 * the cached profile and cached stories. It then asks the data manager for fresh data, which comes
 * back through showUserProfile and showStories. Stories are kept in a category-filtered list and
 * turned into feed items for an adapter that is created only once both the profile and the current
 * user are known. The forceReload, skipNextUpdate, loadedCount and totalStories fields link local
 * list edits and paging to the next server response. Menus, dialogs and the empty state come from
 * the profile's block type and the session config.
 */
package app.wall2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.base.BaseActivity;
import strings.StringDecoder;
import app.dialog.DialogUtils2;
import feed.StoryHolder;
import app.feed.FeedCallbacks;
import feeditem.FeedItem;
import feeditem.FeedItemMeta;
import app.fragments.CategoryIds;
import ui.option.OptionType;
import popup.PopupItem;
import app.response.LinkPreview;
import app.response.UserProfile;
import app.response.UserSession;
import app.upload.DocumentCache;
import app.upload.TempFileStore;
import app.util.DateUtils;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.ActionDialog;
import com.valtevel.woworker.customviews.ActionItem;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter del muro de un compañero.
 * <p>
 * Se encarga de la logica de negocio: carga del perfil, de sus stories y de los menus de opciones.
 */
public class StoryWallPresenter implements StoryRepository, StoryListView, FeedCallbacks {

    private static final String TAG = StringDecoder.decode(-310571329884902L);

    /**
     * Screen this presenter drives; it is also cast to WallFragment for the adapter and the
     * lifecycle.
     */
    private final StoryFeedView view;
    /**
     * Built in the constructor and attached to this presenter, so its results come back through
     * the callback methods below.
     */
    private final StoryPresenterApi dataManager;

    /**
     * Snapshot taken once in the constructor; several helpers instead re-read the session from
     * dataManager each time.
     */
    private UserSession currentUser;
    /**
     * Id of the wall's owner, set by handleArguments; every story load, cache read and group call
     * uses it.
     */
    private String userId;
    /**
     * Stays null until loadWall finds a cached profile or showUserProfile delivers one.
     */
    private UserProfile coworker;
    /**
     * Created lazily by refreshList; before that, the list-changing callbacks have no adapter to
     * update.
     */
    private PostViewHolders storyAdapter;
    /**
     * Stays null until the first load; isLoading reports that state, and loadStories requests a
     * full refresh while it lasts.
     */
    private ArrayList<Story> stories;
    /**
     * Filled once at construction and read only by findCompanyArea.
     */
    private final HashMap<String, CompanyArea> areasById;
    /**
     * Keyed by area id in findCategory, which falls back to this map for every area id except one
     * special value.
     */
    private final HashMap<String, Category> categoriesByName;
    /**
     * Keyed by numeric category id, for the single special area id checked in findCategory.
     */
    private final HashMap<Integer, Category> categoriesById;

    /**
     * Limit of the last page requested; allStoriesLoaded compares the list size with it.
     */
    public int totalStories = 0;
    private boolean viewingSelf;
    /**
     * Starts true and is cleared the first time the profile's primary info holds a valid date, so
     * the header button is offered at most once.
     */
    private boolean firstLoad;
    /**
     * Set by reloadStories so the next loadStories asks for a refresh even when a list already
     * exists; loadStories clears it.
     */
    private boolean forceReload = false;
    /**
     * List size after the last accepted showStories; reloadStories requests twice this many.
     */
    private int loadedCount = 0;
    /**
     * Set after a local insert or removal, so the next showStories keeps the edited list instead
     * of replacing it; the flag is used once.
     */
    private boolean skipNextUpdate = false;

    /**
     * Crea el presenter y carga el usuario actual, las areas y las categorias.
     *
     * @param view vista que muestra el muro.
     */
    public StoryWallPresenter(StoryFeedView view) {
        this.view = view;
        // The data manager needs the view's context, and attachView routes its responses back here
        // before any data is read.
        dataManager = new StoryListPresenter(view.getContext());
        dataManager.attachView(this);
        currentUser = dataManager.getUserData();
        areasById = dataManager.getAreasMap();
        categoriesByName = dataManager.getMergedCategories();
        categoriesById = dataManager.getCategoriesMap();
        firstLoad = true;
    }

    /**
     * Does nothing once firstLoad is false, and dereferences coworker, so it runs only after a
     * profile has arrived. The flag is cleared even when the button is not added, for example on
     * another user's wall.
     */
    private void openPersonalWallIfEnabled() {
        if (firstLoad) {
            UserInfo info = coworker.getPrimaryUserInfo();
            if (info != null && DateUtils.isValid(info.getValue())) {
                firstLoad = false;
                UserSession session = dataManager.getUserData();
                boolean enabled = session != null && session.getConfig().isInteractiveEnabled() &&
                        session.getConfig().isPersonalWallEnabled() && !session.isGuest();
                if (enabled && viewingSelf) {
                    view.addHeaderButton(coworker);
                }
            }
        }
    }

    /**
     * Resets the flag first, so a missing session or a null userId both leave viewingSelf false.
     */
    private void refreshSelfFlag() {
        viewingSelf = false;
        UserSession session = dataManager.getUserData();
        if (session != null && session.getId().equals(userId)) {
            viewingSelf = true;
        }
    }

    private void showSessions() {
        ArrayList<UserSession> users = dataManager.getStoredUsers();
        view.showStoredUsers(users);
    }

    /**
     * Forces a refresh and doubles the page; for example, 20 loaded stories lead to
     * loadStories(40).
     */
    private void reloadStories() {
        forceReload = true;
        loadStories(loadedCount * 2);
    }

    private void onStoryClicked(StoryHolder holder) {
        Story story = holder.getStory();
        view.openStoryDetail(story, StringDecoder.decode(-309334379303654L), false);
    }

    /**
     * Offers two choices: type 0 opens the story detail with the comments flag false, and type 1
     * opens the comments screen through showStoryDetail.
     */
    private void showCommentOptions(Story story) {
        ArrayList<ActionItem> items = new ArrayList<>();
        ActionItem write = new ActionItem();
        write.setType(0);
        write.setTitle(StringUtils.getString(StringDecoder.decode(-310369466421990L)));
        ActionItem reactions = new ActionItem();
        String reactionText = StringUtils.getString(StringDecoder.decode(-310429595964134L));
        // Takes the first character of one resource string, upper-cased, and joins it to a second
        // resource string from its index 1.
        reactions.setTitle(reactionText.substring(0, 1).toUpperCase() + StringUtils.getString(StringDecoder.decode(-310494020473574L)).substring(1));
        reactions.setType(1);
        items.add(write);
        items.add(reactions);
        DialogUtils2.showActionDialog((BaseActivity) view.getActivity(), items, new ActionDialog.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(ActionItem item) {
                switch (item.getType()) {
                    case 0:
                        openStoryDetail(story, false);
                        break;
                    case 1:
                        showStoryDetail(story);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Starts from decoded default values for name and email and replaces them with the current
     * user's when a snapshot exists. The chosen vote goes to sendVote.
     */
    private void showVoteDialog(Story story) {
        String name = StringDecoder.decode(-310189077795558L);
        String email = StringDecoder.decode(-310193372762854L);
        if (currentUser != null) {
            name = currentUser.getName();
            email = currentUser.getEmail();
        }
        DialogUtils2.showVoteDialog((BaseActivity) view.getActivity(), StringUtils.getString(StringDecoder.decode(-310197667730150L)),
                (object, dialog) -> sendVote(story, object, dialog), email, name);
    }

    /**
     * Returns an empty list for null input or when canPostStories is false, for example for a
     * guest or a blocked coworker. Otherwise it keeps input order and keeps only stories whose
     * category type is in CategoryIds. If those ids were 1 and 3, stories of types 1, 2 and 3
     * would keep the first and the third.
     */
    private ArrayList<Story> filterByCategory(ArrayList<Story> input) {
        ArrayList<Story> filtered = new ArrayList<>();
        if (input == null || !canPostStories()) {
            return filtered;
        }
        ArrayList<Integer> ids = new CategoryIds().getIds();
        for (int index = 0; index < input.size(); index++) {
            Story story = input.get(index);
            if (ids.contains(story.getCategoryType())) {
                filtered.add(story);
            }
        }
        return filtered;
    }

    private String buildTitle() {
        String name = coworker.getName();
        String last = coworker.getLastName();
        // First and last name joined by a decoded separator; this is replaced by a resource string
        // when the session user owns the wall.
        String fullName = name + StringDecoder.decode(-309338674270950L) + last;
        UserSession session = dataManager.getUserData();
        if (session != null && userId.equals(session.getId())) {
            fullName = StringUtils.getString(StringDecoder.decode(-309347264205542L));
        }
        return fullName;
    }

    /**
     * Devuelve true si ya se cargaron menos stories de las pedidas o la lista esta vacia.
     */
    private boolean allStoriesLoaded() {
        boolean total = false;
        // With totalStories 20, a list of 15 counts as fully loaded, while a list of 20 does not,
        // so the footer stays clickable.
        if (totalStories > 0 && stories != null && stories.size() < totalStories) {
            total = true;
        }
        // An empty list also counts as done, but a null list does not.
        boolean empty = stories != null && stories.size() == 0;
        return total || empty;
    }

    /**
     * Needs a non-guest session and a coworker whose block type is 0; this gates both filtering
     * and which stories are shown.
     */
    private boolean canPostStories() {
        UserSession session = dataManager.getUserData();
        return session != null && !session.isGuest() && coworker.getBlockType() == 0;
    }

    /**
     * Only StoryHolder payloads are handled; the view and the action code are ignored.
     */
    private void showStoryItemMenu(View view, int action, Object data) {
        if (data instanceof StoryHolder) {
            onStoryClicked((StoryHolder) data);
        }
    }

    private void sendVote(Story story, Object object, androidx.appcompat.app.AlertDialog dialog) {
        Vote vote = (Vote) object;
        dataManager.voteStory(story.getId(), vote);
    }

    /**
     * Rebuilds the feed items on every call. The adapter is built only when coworker and
     * currentUser are both set, the same test as isReady; later calls just swap items and the
     * loading flag.
     */
    private void refreshList(boolean loading) {
        ArrayList<FeedItem> items = buildItems();
        if (storyAdapter == null) {
            if (coworker != null && currentUser != null) {
                Context context = view.getContext();
                storyAdapter = new PostViewHolders(context, (WallFragment) view, view.getActivity(),
                        items, viewingSelf, currentUser, (adapter, action, data) -> showStoryItemMenu(adapter, action, data),
                        (listener) -> onLoadMoreClicked(listener), this, loading);
                view.setStoryAdapter(storyAdapter);
            }
        } else {
            storyAdapter.setItems(items);
            storyAdapter.setLoading(loading);
        }
        // The media and autoplay calls run even when no adapter could be built yet.
        view.showMedia(items);
        view.setAutoplay(dataManager.getCoworkerAvatar());
        if (storyAdapter != null) {
            // Removes the footer listener once allStoriesLoaded holds; otherwise a footer click
            // forces a doubled reload.
            if (allStoriesLoaded()) {
                storyAdapter.setFooterClickListener(null);
            } else {
                storyAdapter.setFooterClickListener((listener) -> onRetryClicked(listener));
            }
        }

    }

    /**
     * Uses viewingSelf, so refreshSelfFlag must run first, as loadWall does.
     */
    private void updatePersonalWallFlag() {
        UserSession session = dataManager.getUserData();
        boolean enabled = session != null && viewingSelf && session.getConfig().isInteractiveEnabled() &&
                session.getConfig().isPersonalWallEnabled() && !session.isGuest();
        view.setButtonLoading(enabled);
    }

    /**
     * Block type 0 hides the empty state. Type 1 shows the muted icon. Any other value shows the
     * blocked icon, with the message chosen by whether the coworker blocked the current user.
     */
    private void updateBlockedStatus() {
        boolean show = false;
        String message = StringDecoder.decode(-309102451069670L);
        int image = 0;
        if (coworker.getBlockType() != 0) {
            show = true;
            if (coworker.getBlockType() == 1) {
                image = R.drawable.profile_icon_muted;
                message = StringUtils.getString(StringDecoder.decode(-309106746036966L));
            } else {
                image = R.drawable.profile_icon_blocked;
                if (coworker.isBlockedMe()) {
                    message = StringUtils.getString(StringDecoder.decode(-309179760480998L));
                } else {
                    message = StringUtils.getString(StringDecoder.decode(-309252774925030L));
                }
            }
        }
        view.showEmptyState(show, message, image);
    }

    /**
     * Needs a non-null stories list. Item 15 is the profile header. An empty list adds one item
     * 16; otherwise there is one item 12 per story, then a footer item 13. For example, 3 stories
     * give 5 items.
     */
    private ArrayList<FeedItem> buildItems() {
        ArrayList<FeedItem> result = new ArrayList<>();
        result.add(new FeedItem(15, coworker, new FeedItemMeta(StringDecoder.decode(-309321494401766L), 0, 0)));
        if (stories.isEmpty()) {
            result.add(new FeedItem(16, null, new FeedItemMeta(StringDecoder.decode(-309325789369062L), 0, 0)));
        } else {
            for (Story story : stories) {
                result.add(new FeedItem(12, story, story.getVideo()));
            }
            result.add(new FeedItem(13, null, new FeedItemMeta(StringDecoder.decode(-309330084336358L), 0, 0)));
        }
        return result;
    }

    /**
     * Mirrors showCommentOptions for reactions: type 0 opens the detail with the flag true, and
     * type 1 opens the reactions screen through onStoryBound.
     */
    private void showReactDialog(Story story) {
        ArrayList<ActionItem> items = new ArrayList<>();
        ActionItem write = new ActionItem();
        write.setType(0);
        write.setTitle(StringUtils.getString(StringDecoder.decode(-310249207337702L)));
        ActionItem reactions = new ActionItem();
        reactions.setTitle(StringUtils.getString(StringDecoder.decode(-310309336879846L)));
        reactions.setType(1);
        items.add(write);
        items.add(reactions);
        DialogUtils2.showActionDialog((BaseActivity) view.getActivity(), items, new ActionDialog.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(ActionItem item) {
                switch (item.getType()) {
                    case 0:
                        openStoryDetail(story, true);
                        break;
                    case 1:
                        onStoryBound(story, -1);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Does nothing without a session. A guest gets an empty list drawn at once with no request.
     * Otherwise the limit is remembered, and a refresh is asked for when no list exists yet or a
     * reload was forced.
     */
    private void loadStories(int limit) {
        UserSession session = dataManager.getUserData();
        if (session != null) {
            if (!session.isGuest()) {
                totalStories = limit;
                boolean refresh = stories == null || forceReload;
                // Cleared before the request, so only one load consumes a forced reload.
                forceReload = false;
                dataManager.loadStoriesPage(limit, refresh, userId);
            } else {
                view.finishLoading();
                stories = new ArrayList<>();
                refreshList(false);
            }
        }
    }

    private void openStoryDetail(Story story, boolean comments) {
        // Category type 4 opens the survey screen; every other type opens the detail with an icon
        // type derived from the category.
        if (story.getCategoryType() == 4) {
            view.openSurvey(story);
        } else {
            String type = AppUtils.getTypeIcon(false, story.getCategoryType());
            view.openStoryDetail(story, type, comments);
        }
    }

    /**
     * Shows its menu only when the story's author differs from the current user; on one's own
     * story nothing happens. Choice 0 opens the detail and choice 1 opens the vote dialog.
     */
    @Override
    public void onStoryEdit(Story story) {
        if (!story.getUserId().equals(currentUser.getId())) {
            ArrayList<ActionItem> items = new ArrayList<>();
            ActionItem write = new ActionItem();
            write.setType(0);
            write.setTitle(StringUtils.getString(StringDecoder.decode(-309849775379174L)));
            ActionItem createVote = new ActionItem();
            createVote.setTitle(StringUtils.getString(StringDecoder.decode(-309905609954022L)));
            createVote.setType(1);
            items.add(write);
            items.add(createVote);
            DialogUtils2.showActionDialog((BaseActivity) view.getActivity(), items, new ActionDialog.OnActionSelectedListener() {
                @Override
                public boolean onActionSelected(ActionItem item) {
                    switch (item.getType()) {
                        case 0:
                            openStoryDetail(story, false);
                            break;
                        case 1:
                            showVoteDialog(story);
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * A public story is put first and drawn at once, and skipNextUpdate keeps the next showStories
     * from replacing this list. dataManager.deleteStory is called for the owner with false in
     * every case, even for a null or non-public story.
     */
    @Override
    public void onStoryPosted(Story story) {
        if (story != null && story.isPublic()) {
            stories.add(0, story);
            ArrayList<FeedItem> items = buildItems();
            storyAdapter.setItems(items);
            skipNextUpdate = true;
        }
        dataManager.deleteStory(userId, false);
    }

    /**
     * One special area id picks the category by numeric id; any other area id picks a category
     * keyed by that area id. An unknown key returns null.
     */
    @Override
    public Category findCategory(String areaId, int categoryId) {
        if (StringDecoder.decode(-309841185444582L).equals(areaId)) {
            if (categoriesById.containsKey(categoryId)) {
                return categoriesById.get(categoryId);
            }
        } else if (categoriesByName.containsKey(areaId)) {
            return categoriesByName.get(areaId);
        }
        return null;
    }

    @Override
    public void openGroup() {
        if (coworker != null) {
            dataManager.openGroup(userId);
        }
    }

    /**
     * Returns false when there is no session; otherwise it reads the flag from the loaded profile.
     */
    @Override
    public boolean isCoworkerPreregistered() {
        boolean result = false;
        if (dataManager.getUserData() != null) {
            result = coworker.isPreregistered();
        }
        return result;
    }

    /**
     * Removes only the first story that compare() matches, then redraws and sets skipNextUpdate
     * like onStoryPosted. A missing story leaves the list unchanged but still redraws.
     */
    @Override
    public void onStoryLike(Story story) {
        boolean done = false;
        for (int index = 0; index < stories.size() && !done; index++) {
            if (stories.get(index).compare(story)) {
                stories.remove(index);
                done = true;
            }
        }
        ArrayList<FeedItem> items = buildItems();
        storyAdapter.setItems(items);
        skipNextUpdate = true;
        dataManager.deleteStory(userId, false);
    }

    /**
     * All three entries share one Bundle holding the author's name and id. The report entry has no
     * callback. The parameter hides the view field, so the screen is reached through this.view.
     */
    @Override
    public void onStoryOptions(Story story, View view) {
        ArrayList<PopupItem> items = new ArrayList<>();
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(-310017279103718L), story.getUserName());
        data.putString(StringDecoder.decode(-310085998580454L), story.getUserId());
        items.add(new PopupItem(OptionType.OPTION_SILENCE, data, this::onSilenceOptionSelected));
        items.add(new PopupItem(OptionType.OPTION_BLOCK, data, this::onBlockOptionSelected));
        items.add(new PopupItem(OptionType.OPTION_REPORT, data, null));
        this.view.showMenu(view, items);
    }

    /**
     * When skipNextUpdate is set, this response is dropped once and the flag is cleared; otherwise
     * the list is replaced by the filtered result. loadedCount and the redraw follow only an
     * accepted list.
     */
    @Override
    public void showStories(ArrayList<Story> freshStories) {
        boolean reload = true;
        if (skipNextUpdate) {
            skipNextUpdate = false;
            reload = false;
        } else {
            stories = filterByCategory(freshStories);
        }
        if (reload) {
            loadedCount = stories.size();
            refreshList(false);
        }
    }

    /**
     * Only unreviewed stories react. With comments, a story the user already commented opens the
     * detail and any other story offers the two-option dialog. With no comments, the comments
     * screen opens directly.
     */
    @Override
    public void onStoryShare(Story story) {
        if (!story.isReviewed()) {
            if (story.getNumberComments() > 0) {
                if (story.getCommented() == 1) {
                    openStoryAfterAction(story, false);
                } else {
                    showCommentOptions(story);
                }
            } else {
                showStoryDetail(story);
            }
        }
    }

    /**
     * A null result opens the login screen. Otherwise the result must be a UserSession, whose id
     * is saved as cache key before the loader is hidden.
     */
    @Override
    public void handleResponse(Object session) {
        if (session == null) {
            showEmptyState();
        } else {
            UserSession userSession = (UserSession) session;
            dataManager.saveCacheKey(userSession.getId());
            view.hideLoader();
        }
    }

    /**
     * When ButtonFactory shows session options, "add" is always listed and "change" only with more
     * than one stored user; "close" is listed in every case. For example, two stored users and
     * visible options give three entries.
     */
    @Override
    public ArrayList<PopupItem> getExtraPopupItems() {
        ArrayList<PopupItem> items = new ArrayList<>();
        ButtonFactory factory = new ButtonFactory(view.getActivity(), viewingSelf);
        if (factory.isSessionOptionVisible()) {
            items.add(new PopupItem(OptionType.OPTION_ADD_SESSION, null, this::onAddSessionSelected));
            if (dataManager.getStoredUsers().size() > 1) {
                items.add(new PopupItem(OptionType.OPTION_CHANGE_SESSION, null, this::onChangeSessionSelected));
            }
        }
        items.add(new PopupItem(OptionType.OPTION_CLOSE_SESSION, null, this::onCloseSessionSelected));
        return items;
    }

    @Override
    public void onPageChanged(int groupId) {
        CompanyArea area = dataManager.getGroup(groupId);
        if (area != null) {
            view.openWall(area);
        }
    }

    /**
     * Order matters: the self flag must be set before the personal-wall flag. Cached stories are
     * fetched and then cleared, so a cached profile first draws the header, an empty item and the
     * loading state. deleteStory receives true only when no cached profile exists.
     */
    @Override
    public void loadWall() {
        view.setupList();
        dataManager.loadAreas();
        refreshSelfFlag();
        updatePersonalWallFlag();
        coworker = dataManager.loadCachedDocument(userId);
        if (coworker != null) {
            view.refreshProfile(buildTitle());
            stories = dataManager.getCachedStories(userId);
            stories.clear();
            stories = filterByCategory(stories);
            updateBlockedStatus();
            refreshList(true);
        }
        dataManager.deleteStory(userId, coworker == null);
    }

    /**
     * Creates a temp file with the given name and hands its file Uri to the adapter, which must
     * already exist.
     */
    @Override
    public void onDocumentReady(String name) {
        TempFileStore downloader = new TempFileStore(getActivity());
        storyAdapter.setFileUri(Uri.fromFile(downloader.createFile(name)));
    }

    /**
     * A null bundle leaves userId unchanged. A missing id falls back to the Coworker object's id,
     * then to the session user's id.
     */
    @Override
    public void handleArguments(Bundle state) {
        if (state != null) {
            userId = state.getString(StringDecoder.decode(-309016551723750L));
            Coworker cowokerParam = (Coworker) state.getSerializable(StringDecoder.decode(-309063796364006L));
            if (userId == null) {
                if (cowokerParam != null) {
                    userId = cowokerParam.getId();
                } else {
                    UserSession session = dataManager.getUserData();
                    if (session != null) {
                        userId = session.getId();
                    }
                }
            }
        }
    }

    @Override
    public void onAddStoryClicked() {
        Category defaultCategory = AppUtils.createNetworkCategory();
        CompanyArea defaultArea = AppUtils.createNetworkArea();
        view.openAddStoryWithCategory(defaultCategory, defaultArea);
    }

    /**
     * Types 5, 6 and 7 pick a share message and add a share URL only for type-two categories with
     * a non-empty URL. Type 4 and type 10 pick their own messages, and type 10 appends the event
     * date to the title. Any other type keeps the defaults.
     */
    @Override
    public void onItemAction(int type, Story story, View view) {
        String message = StringDecoder.decode(-309927084790502L);
        String name = story.getTitle();
        String id = story.getId();
        String url = null;
        if (type == 5 || type == 7 || type == 6) {
            message = StringDecoder.decode(-309931379757798L);
            if (AppUtils.isTypeTwo(story.getCategoryType())) {
                if (!TextUtils.isEmpty(story.getShareUrl())) {
                    url = story.getShareUrl();
                }
            }
        } else if (type == 4) {
            message = StringDecoder.decode(-309952854594278L);
        } else if (type == 10) {
            message = StringDecoder.decode(-309982919365350L);
            name = name + StringDecoder.decode(-310008689169126L) + story.getIdEventDate();
        }
        this.view.showShareMenu(view, message, name, url, id, false);
    }

    /**
     * Parses the cached string for the id; a HappyException is logged and null is returned.
     */
    @Override
    public LinkPreview parseStoryMedia(String id) {
        LinkPreview preview = null;
        String cache = dataManager.getCachedString(id);
        try {
            preview = ResponseParser.parseLinkPreview(cache);
        } catch (HappyException exception) {
            Logger.error(StringDecoder.decode(-309712336425702L), StringDecoder.decode(-309785350869734L), exception);
        }
        return preview;
    }

    /**
     * A null profile is stored but triggers nothing. Otherwise it requests the first 20 stories,
     * then updates block state, title, menu, shortcut and the one-time header button.
     */
    @Override
    public void showUserProfile(UserProfile profile) {
        coworker = profile;
        if (coworker != null) {
            loadStories(20);
            updateBlockedStatus();
            view.refreshProfile(buildTitle());
            view.refreshOptionsMenu();
            view.addShortcut(coworker);
            openPersonalWallIfEnabled();
        }
    }

    /**
     * Builds a document for the URL and passes it to the view only when its cache name is not yet
     * cached.
     */
    @Override
    public void onLinkClick(String url) {
        Document document = new Document();
        document.setName(StringDecoder.decode(-310146128122598L));
        document.setType(StringDecoder.decode(-310171897926374L));
        document.setUrl(url);
        DocumentCache cache = new DocumentCache(view.getContext());
        if (!cache.isCached(document.getNameCache())) {
            view.confirmDeleteDocument(document);
        }
    }

    @Override
    public ArrayList<PopupItem> getPopupItems() {
        ArrayList<PopupItem> items = new ArrayList<>();
        if (coworker != null) {
            boolean unblock = false;
            boolean sil = true;
            boolean block;
            Bundle params = new Bundle();
            String userName = coworker.getName() + StringDecoder.decode(-309463228322534L) + coworker.getLastName();
            params.putString(StringDecoder.decode(-309394508845798L), userName);
            params.putString(StringDecoder.decode(-309471818257126L), coworker.getId());
            // Estado de bloqueo: 0 ninguno, 1 silenciado, 2 bloqueado
            if (coworker.getBlockType() == 0) {
                block = true;
            } else if (coworker.getBlockType() == 1) {
                block = true;
                unblock = true;
                sil = false;
            } else if (coworker.getBlockType() == 2) {
                block = false;
                unblock = true;
            } else {
                block = false;
                sil = false;
            }
            if (unblock) {
                items.add(new PopupItem(OptionType.OPTION_UNBLOCK, params, this::onUnblockOptionSelected));
            }
            if (sil) {
                items.add(new PopupItem(OptionType.OPTION_SILENCE, params, this::onSilenceUserSelected));
            }
            if (block) {
                items.add(new PopupItem(OptionType.OPTION_BLOCK, params, this::onBlockUserSelected));
            }
            items.add(new PopupItem(OptionType.OPTION_REPORT_USER, params, null));
        }
        return items;
    }

    /**
     * Checks in order: an area opens its wall, a finished selection shows the dialog with the
     * coworker's full name, and a new allowed area shows an info dialog. Otherwise nothing
     * happens.
     */
    @Override
    public void showArea(CompanyArea area, boolean newArea, boolean selectionDone, boolean allowed) {
        if (area != null) {
            view.openWall(area);
        } else if (selectionDone) {
            view.showDeleteDialog(coworker.getName() + StringDecoder.decode(-309531947799270L) + coworker.getLastName());
        } else if (newArea && allowed) {
            view.showDialog(StringUtils.getString(StringDecoder.decode(-309540537733862L)), StringUtils.getString(StringDecoder.decode(-309647911916262L)));

        }
    }

    /**
     * Mirrors onStoryShare with reaction counts: an already reacted story opens the detail with
     * the flag true, others get the dialog, and stories with no reactions open the reactions
     * screen.
     */
    @Override
    public void onStoryHide(Story story) {
        if (!story.isReviewed()) {
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() == 1) {
                    openStoryAfterAction(story, true);
                } else {
                    showReactDialog(story);
                }
            } else {
                onStoryBound(story, -1);
            }
        }
    }

    /**
     * Needs chat and interaction enabled in the session config, plus a loaded coworker with
     * private chat allowed and no block.
     */
    @Override
    public boolean canStartChat() {
        boolean permission = false;
        UserSession session = dataManager.getUserData();
        if (session != null && session.getConfig().isInteractiveEnabled() && session.getConfig().isChatEnabled()) {
            if (coworker != null && coworker.getDisablePrivateChat() == 0 && coworker.getBlockType() == 0) {
                permission = true;
            }
        }
        return permission;
    }

    /**
     * Needs profiles enabled for the current user; tapping the wall owner's own name opens
     * nothing.
     */
    @Override
    public void onStoryReport(String userId, String name, String avatar) {
        if (currentUser.getConfig().isProfileEnabled()) {
            if (!coworker.getId().equals(userId)) {
                view.openProfile(userId, name, avatar);
            }
        }
    }

    /**
     * The special id returns a newly created network area; any other id is looked up in the map,
     * and null is returned when absent.
     */
    @Override
    public CompanyArea findCompanyArea(String id) {
        CompanyArea result;
        if (!id.equals(StringDecoder.decode(-309832595509990L))) {
            if (areasById.containsKey(id)) {
                result = areasById.get(id);
            } else {
                result = null;
            }
        } else {
            result = AppUtils.createNetworkArea();
        }
        return result;
    }

    @Override
    public void onStoryToggle(Story story, boolean like) {
        if (dataManager != null) {
            dataManager.likeStory(story, like);
        }
    }

    @Override
    public void onActionDone() {

    }

    /**
     * The reaction flag is passed on as the detail's comments flag.
     */
    private void openStoryAfterAction(Story story, boolean reaction) {
        openStoryDetail(story, reaction);
    }

    /**
     * Opens the login screen; it serves both a null session response and the add-session option.
     */
    private void showEmptyState() {
        view.openLogin();
    }

    private void dismissOptions() {
        view.showLoader();
    }

    private void onAddSessionSelected(Bundle data) {
        showEmptyState();
    }

    private void onChangeSessionSelected(Bundle data) {
        showSessions();
    }

    private void onCloseSessionSelected(Bundle data) {
        dismissOptions();
    }

    private void onLoadMoreClicked(View view) {
        reloadStories();
    }

    private void onRetryClicked(View view) {
        reloadStories();
    }

    private boolean isStoryPublic(Story story) {
        return story.isPublic();
    }

    private void onBlockOptionSelected(Bundle bundle) {
        onActionFinished();
    }

    private void onSilenceOptionSelected(Bundle bundle) {
        onActionFinished();
    }

    /**
     * Unblock, silence and block on the owner all call deleteStory for the owner with true.
     */
    private void onUnblockOptionSelected(Bundle bundle) {
        dataManager.deleteStory(userId, true);
    }

    private void onSilenceUserSelected(Bundle bundle) {
        dataManager.deleteStory(userId, true);
    }

    private void onBlockUserSelected(Bundle bundle) {
        dataManager.deleteStory(userId, true);
    }

    @Override
    public void showStory(Story story) {

    }

    @Override
    public boolean isViewingSelf() {
        return viewingSelf;
    }

    /**
     * Passes the story's public flag to the comments screen.
     */
    public void showStoryDetail(Story story) {
        view.openComments(story, isStoryPublic(story));
    }

    /**
     * The data goes first and the channel id second, the reverse of this method's parameter order.
     */
    @Override
    public void onValueChanged(String channelId, String channelData) {
        dataManager.saveValue(channelData, channelId);
    }

    /**
     * Only the id and the text are forwarded; the two flags are ignored.
     */
    @Override
    public void onStoryRefresh(String storyId, String text, boolean hidden, boolean hourNews) {
        dataManager.commentStory(storyId, text);
    }

    @Override
    public void refresh() {
        storyAdapter.notifyDataSetChanged();
    }

    /**
     * The type is ignored; the reactions screen opens with the story's public flag.
     */
    @Override
    public void onStoryBound(Story story, int type) {
        view.openReactions(story, isStoryPublic(story));
    }

    public void onActionFinished() {

    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void onStoryFlag(boolean highlight, Story story) {

    }

    @Override
    public String getCurrentUserId() {
        return currentUser.getId();
    }

    @Override
    public Lifecycle getLifecycle() {
        // Works only while the view is a WallFragment, as the adapter construction also assumes.
        return ((WallFragment) view).getLifecycle();
    }

    @Override
    public String getSelectedGroupId() {
        // Derives a home area from the current company's home icon and returns its id.
        return AppUtils.createHomeArea(currentUser.getCompany().getHomeIcon()).getId();
    }

    @Override
    public void hideStory() {
        dataManager.hideStory(userId);
    }

    @Override
    public void onFilterChanged(String text) {
        view.openSearch(text);
    }

    @Override
    public void reload() {
        loadStories(20);
    }

    @Override
    public void showCompanyArea(CompanyArea area) {
        view.openWall(area);
    }

    /**
     * True only for visibility "3" and a story written by the wall owner; for example, the owner's
     * story with visibility "2" gives false.
     */
    @Override
    public boolean showImage(String authorId, String visibility) {
        boolean own = false;
        if (String.valueOf(3).equals(visibility)) {
            if (authorId.equals(userId)) {
                own = true;
            }
        }
        return own;
    }

    @Override
    public void showError(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void setAdded(boolean reload) {
        dataManager.deleteStory(userId, reload);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public UserProfile getUserProfile() {
        return coworker;
    }

    @Override
    public void onItemNotFound() {
        view.closeIfProfile();
    }

    @Override
    public void openDocument(Document document) {
        dataManager.openDocument(document);
    }

    /**
     * The type is ignored; it always calls deleteStory for the owner with false.
     */
    @Override
    public void loadPage(int type) {
        dataManager.deleteStory(userId, false);
    }

    public String getScreenTag() {
        return StringDecoder.decode(-310558444983014L);
    }

    @Override
    public boolean isReady() {
        // Same condition the adapter is built under in refreshList.
        return coworker != null && currentUser != null;
    }

    @Override
    public String getCategoryId() {
        // The wall's stories are requested and cached under the wall owner's id.
        return userId;
    }

    @Override
    public String getAreaId() {
        return getSelectedGroupId();
    }

    /**
     * loadStories clears this flag for a non-guest session, so it reads true only when that branch
     * was skipped after a forced reload.
     */
    @Override
    public boolean isRefreshing() {
        return forceReload;
    }

    @Override
    public boolean isLoading() {
        // No story list has arrived yet.
        return stories == null;
    }

    @Override
    public void scrollToTop() {
        view.scrollToTop();
    }

    @Override
    public void showLoading(String message) {
        view.showToast(message);
    }

    @Override
    public void clearSelection() {
        // The wall keeps no selection.
    }

    @Override
    public void updateStory(Story story) {
        // Replaces the first story with the same id and redraws the list; nothing is requested.
        if (story != null && stories != null) {
            for (int index = 0; index < stories.size(); index++) {
                if (stories.get(index).compare(story)) {
                    stories.set(index, story);
                    break;
                }
            }
            // The list can change before the first adapter exists; it is then drawn by the next
            // refreshList.
            if (storyAdapter != null) {
                storyAdapter.setItems(buildItems());
            }
        }
    }
}
