/*
 * Presents a paged story feed, using the StoryFragmentView for UI and a StoryRepository (built
 * here as WallDataSource) for data. The constructor attaches itself to the repository, shows any
 * cached stories at once and then requests a page. The repository answers through the
 * StoryListView methods, mainly onStoriesLoaded, which replaces the story list and rebuilds the
 * adapter. Paging keeps the same page number and asks for a larger size: loading more doubles
 * pageSize, while silence and block options reset it to 20. User actions on feed items arrive
 * through FeedCallbacks and open menus, dialogs, share sheets or repository requests.
 */
package story.feed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import ui.option.OptionType;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.ActionItem;
import com.valtevel.woworker.customviews.ActionDialog;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.selection.AreaSelectionListener;
import app.selection.AreaSelector;

import app.response.LinkPreview;
import app.response.UserSession;

import app.feed.FeedCallbacks;
import app.feed.StoryFeedAdapter;

import app.base.BaseActivity;

import app.dialog.DialogUtils2;
import app.upload.DocumentCache;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;

import feed.StoryHolder;

import feeditem.FeedItem;
import feeditem.FeedItemMeta;

import popup.PopupItem;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

class StoryFeedPresenter implements StoryListView, FeedCallbacks, AreaSelectionListener {

    private static final String TAG = StringDecoder.decode(-355818810348262L);

    private StoryRepository repository;
    private StoryFeedAdapter adapter;

    private UserSession userData;

    private StoryFragmentView view;
    /**
     * Read once from the bundle in the constructor and never changed here, so every request asks
     * for this same page.
     */
    private int page;
    /**
     * Number of stories asked for in one request; it grows when more is loaded and also decides
     * whether the load-more footer is clickable.
     */
    private int pageSize = 50;

    /**
     * Current stories, replaced as a whole by onStoriesLoaded and turned into adapter items by
     * buildItems.
     */
    private ArrayList<Story> stories;
    /**
     * Lookup tables fetched from the repository once in the constructor and only read afterwards
     * by findCompanyArea and findCategory.
     */
    private HashMap<String, CompanyArea> companyAreasByName;
    private HashMap<String, Category> categoriesByName;
    private HashMap<Integer, Category> categoriesById;

    /**
     * The bundle must be non-null because the page number is read from it. The view is attached
     * before any data call so that repository callbacks can reach this presenter.
     */
    public StoryFeedPresenter(StoryFragmentView view, Bundle bundle) {
        this.view = view;
        repository = new WallDataSource(view.getContext());
        repository.attachView(this);
        userData = repository.getUserData();

        // The page must be known before cached stories are fetched for it.
        readPageFromBundle(bundle);

        stories = repository.getStories(page);
        companyAreasByName = repository.getCompanyAreas();

        categoriesByName = repository.getCategoriesByName();
        categoriesById = repository.getCategoriesById();

        // With cached stories on hand they are shown right away, and the refresh request is sent
        // with shouldLoad false; with none, the request is sent with shouldLoad true.
        boolean shouldLoad = true;
        if(stories.size()>0) {
            shouldLoad = false;
            refreshAdapter();
        }
        repository.requestPage(page, pageSize, shouldLoad);
    }

    /**
     * A null list counts as empty, as does one with no stories.
     */
    private void updateEmptyState() {
        boolean empty = stories == null || stories.size() == 0;
        view.setEmptyVisible(empty);
    }

    /**
     * The company id and name start as fixed strings from StringDecoder and are replaced by the
     * session values when user data exists. The chosen vote is stored through onVoteSelected.
     */
    private void showShareDialog(Story item) {
        String companyId = StringDecoder.decode(-355277644468966L);
        String companyName = StringDecoder.decode(-355281939436262L);
        if (userData != null) {
            companyId = userData.getCompanyId();
            companyName = userData.getCompanyName();
        }

        DialogUtils2.showVoteDialog((BaseActivity) view.getActivity(), StringUtils.getText(StringDecoder.decode(-355286234403558L)), (o, c) -> onVoteSelected(item, o, c), companyName, companyId);
    }

    /**
     * Two-entry menu: id 0 opens the story and id 1 goes to showDeleteMenu.
     */
    private void showCommentMenu(Story item) {
        int reply = 0;
        int delete = 1;
        ArrayList<ActionItem> actionItems = new ArrayList();
        ActionItem replyItem = new ActionItem();
        replyItem.setId(reply);
        replyItem.setTitle(StringUtils.getText(StringDecoder.decode(-355458033095398L)));

        ActionItem deleteItem = new ActionItem();
        // The ints 0 and 1 double as substring bounds: the first character of one looked-up text
        // is upper-cased and followed by another looked-up text from its second character onward.
        deleteItem.setTitle(StringUtils.getText(StringDecoder.decode(-355518162637542L)).substring(reply, delete).toUpperCase()
                + StringUtils.getText(StringDecoder.decode(-355582587146982L)).substring(delete));
        deleteItem.setId(delete);

        actionItems.add(replyItem);
        actionItems.add(deleteItem);
        DialogUtils2.showActionDialog((BaseActivity) view.getActivity(), actionItems, new ActionDialog.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(ActionItem action) {
                int id = action.getId();
                switch (id) {
                    case 0:
                        openStory(item, false);
                        break;
                    case 1:
                        showDeleteMenu(item);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Stops at the first story whose anonymous type is not 0.
     */
    private boolean hasAnonymousStories() {
        boolean anonymous = false;
        for (int index = 0; index < stories.size() && !anonymous; index++) {
            if (stories.get(index).getAnonymousType() != 0) anonymous = true;
        }
        return anonymous;
    }

    /**
     * The footer click is enabled only when the list is non-empty and holds at least pageSize
     * stories. For example, with pageSize 50, 50 stories enable it, while 37 disable it because
     * fewer came back than were asked for. Nothing happens before the adapter exists.
     */
    private void updateLoadMore() {
        if (adapter != null) {
            boolean loadMoreAvailable = stories.size() < pageSize;
            boolean emptyList = stories.size() == 0;
            if ( loadMoreAvailable || emptyList) {
                adapter.setFooterClickListener(null);
            } else {
                adapter.setFooterClickListener(v -> onLoadMoreClick(v));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only StoryHolder rows open a story; clicks on other row objects are ignored.
     */
    private void onItemClick(View view, int position, Object object) {
        if (object instanceof StoryHolder) {
            Story item = ((StoryHolder) object).getStory();
            openStory(item, false);
        }
    }

    /**
     * The dialog passes an untyped object, which is cast to Vote here.
     */
    private void onVoteSelected(Story item, Object object, AlertDialog dialog) {
        Vote vote = (Vote) object;
        repository.saveVote(item.getId(), vote);
    }

    /**
     * Builds the adapter on the first call and only swaps its items afterwards, so the view
     * receives setAdapter once. The empty state and footer are updated last, and updateLoadMore
     * ends with notifyDataSetChanged.
     */
    private void refreshAdapter() {
        // Runs before the items are built so that a missing security code for anonymous stories is
        // requested or filled in on every refresh.
        checkSecurityCode();
        ArrayList<FeedItem> items = buildItems();
        if (adapter == null) {
            adapter = new StoryFeedAdapter(view.getActivity(), userData, items, (itemView, position, object) -> onItemClick(itemView, position, object), this);
            view.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }

        view.setFeedItems(items);
        view.setAppSettings(repository.getSettings());
        updateEmptyState();

        updateLoadMore();
    }

    /**
     * One FeedItem with first argument 12 for each story, in list order, followed by a single item
     * with argument 13 and no story. An empty list still yields that one trailing item.
     */
    private ArrayList<FeedItem> buildItems() {
        ArrayList<FeedItem> items = new ArrayList();
        for (Story story : stories) {
            items.add(new FeedItem(12, story, story.getVideo()));
        }
        items.add(new FeedItem(13, null, new FeedItemMeta(StringDecoder.decode(-354762248393446L), 0, 0)));
        return items;
    }

    @Override
    public void onStoryBound(Story story, int position) {

    }

    /**
     * Id 0 opens the story with the reactions flag set, and id 1 calls onStoryBound with position
     * -1.
     */
    private void showReactionMenu(Story item) {
        int reply = 0;
        int delete = 1;
        ArrayList<ActionItem> actionItems = new ArrayList();
        ActionItem replyItem = new ActionItem();
        replyItem.setId(reply);
        replyItem.setTitle(StringUtils.getText(StringDecoder.decode(-355337774011110L)));

        ActionItem deleteItem = new ActionItem();
        deleteItem.setTitle(StringUtils.getText(StringDecoder.decode(-355397903553254L)));
        deleteItem.setId(delete);

        actionItems.add(replyItem);
        actionItems.add(deleteItem);
        DialogUtils2.showActionDialog((BaseActivity) view.getActivity(), actionItems, new ActionDialog.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(ActionItem action) {
                int id = action.getId();
                switch (id) {
                    case 0:
                        openStory(item, true);
                        break;
                    case 1:
                        onStoryBound(item, -1);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The position comes from the adapter, so the adapter must already exist when this runs.
     */
    private void sendReaction(Story item) {
        String id = item.getId();
        int position = adapter.indexOfStory(item.getId());
        repository.sendReaction(id, 4, position);
    }

    /**
     * Acts only when some story is anonymous and the repository has no security code. In that case
     * the device share key for the user is stored if one exists, and otherwise the view is asked
     * to obtain a code. That branch needs userData to be non-null.
     */
    private void checkSecurityCode() {
        String code = repository.getSecurityCode();
        if (hasAnonymousStories() && TextUtils.isEmpty(code)) {
            String shareKey = DeviceInfo.getShareKey(view.getActivity(), userData.getId());
            if (TextUtils.isEmpty(shareKey)) {
                view.requestSecurityCode();
            } else {
                repository.saveShareKey(shareKey);
            }
        }
    }

    /**
     * Two-entry menu: id 0 opens the story and id 1 opens the vote dialog from showShareDialog.
     */
    @Override
    public void onStoryEdit(Story story) {
        int idCopy = 0;
        int idShare = 1;
        ArrayList<ActionItem> actionItems = new ArrayList();
        ActionItem copyItem = new ActionItem();
        copyItem.setId(idCopy);
        copyItem.setTitle(StringUtils.getText(StringDecoder.decode(-354938342052582L)));

        ActionItem shareItem = new ActionItem();
        shareItem.setTitle(StringUtils.getText(StringDecoder.decode(-354994176627430L)));
        shareItem.setId(idShare);

        actionItems.add(copyItem);
        actionItems.add(shareItem);

        DialogUtils2.showActionDialog((BaseActivity) view.getActivity(), actionItems, new ActionDialog.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(ActionItem action) {
                int id = action.getId();
                switch (id) {
                    case 0:
                        openStory(story, false);
                        break;
                    case 1:
                        showShareDialog(story);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onStoryFlag(boolean doDelete, Story story) {

    }

    public void onStoryHidden() {

    }

    /**
     * One fixed type string selects lookup by numeric id; any other type is looked up by name.
     * Null is returned when no category matches.
     */
    @Override
    public Category findCategory(String type, int categoryId) {
        if (StringDecoder.decode(-354929752117990L).equals(type)) {
            if (categoriesById.containsKey(categoryId)) {
                return categoriesById.get(categoryId);
            }
        } else {
            if (categoriesByName.containsKey(type)) {
                return categoriesByName.get(type);
            }
        }
        return null;
    }

    /**
     * One bundle with the author's name and id is shared by all three entries. Silence and block
     * both reset the page size, which re-requests the feed, while report has no callback.
     */
    @Override
    public void onStoryOptions(Story item, View anchor) {
        ArrayList<PopupItem> items = new ArrayList();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-355105845777126L), item.getUserName());
        bundle.putString(StringDecoder.decode(-355174565253862L), item.getUserId());
        items.add(new PopupItem(OptionType.OPTION_SILENCE, bundle, (o) -> onSilenceOption(o)));
        items.add(new PopupItem(OptionType.OPTION_BLOCK, bundle, (o) -> onBlockOption(o)));
        items.add(new PopupItem(OptionType.OPTION_REPORT, bundle, null));
        view.showPopupMenu(anchor, items);
    }

    /**
     * Reviewed stories are ignored. A story with comments opens directly when its commented flag
     * is 1 and shows the comment menu otherwise; a story without comments goes to showDeleteMenu.
     */
    @Override
    public void onStoryShare(Story item) {
        if (item.isReviewed()) return;
        if (item.getNumberComments() > 0) {
            if (item.getCommented() == 1) {
                openStoryFromAction(item, false);
            } else {
                showCommentMenu(item);
            }
        } else {
            showDeleteMenu(item);
        }
    }

    /**
     * Looks the area up silently and shows it only when one is found.
     */
    @Override
    public void onPageChanged(int companyAreaId) {
        AreaSelector presenter = new AreaSelector(view.getActivity(), userData, this);
        CompanyArea area = presenter.getAreaSilently(String.valueOf(companyAreaId), false, true, true, 1550);
        if (area != null) {
            view.showCompanyArea(area);
        }
    }

    /**
     * The option picks the share type: 4 and 10 have their own types, and 5, 6 and 7 share one.
     * Any other option keeps the default type with no URL.
     */
    @Override
    public void onItemAction(int option, Story item, View anchor) {
        String type = StringDecoder.decode(-355015651463910L);
        String title = item.getTitle();
        String url = null;
        String id = item.getId();

        switch (option) {
            case 4:
                type = StringDecoder.decode(-355041421267686L);
                break;
            case 10:
                type = StringDecoder.decode(-355071486038758L);
                // Adds a fixed separator and the event date to the title.
                title += StringDecoder.decode(-355097255842534L) + item.getIdEventDate();
                break;
            case 5:
            case 7:
            case 6:
                type = StringDecoder.decode(-355019946431206L);
                // A URL is attached only when the category is shareable and the story has a
                // non-empty share URL; otherwise url stays null.
                if (AppUtils.isShareableCategory(item.getCategoryType())) {
                    if (!TextUtils.isEmpty(item.getShareUrl())) {
                        url = item.getShareUrl();
                    }
                }
                break;
        }

        view.showShareMenu(anchor, type, title, url, id, false);
    }


    /**
     * Mirrors onStoryShare for reactions: reviewed stories are ignored, a reacted story opens with
     * reactions, and an unreacted one shows the reaction menu. With no reactions it calls
     * onStoryBound with position -1.
     */
    @Override
    public void onStoryHide(Story item) {
        if (item.isReviewed()) return;

        if (item.getNumberReactions() > 0) {
            if (item.getReacted() == 1) {
                openStoryFromAction(item, true);
            } else {
                showReactionMenu(item);
            }
        } else {
            onStoryBound(item, -1);
        }
    }

    /**
     * The id must be non-null because equals is called on it. One fixed id maps to the app's
     * default area, and other ids come from the table or return null.
     */
    @Override
    public CompanyArea findCompanyArea(String id) {
        if (id.equals(StringDecoder.decode(-354921162183398L))) {
            return AppUtils.getDefaultCompanyArea();
        } else {
            if (companyAreasByName.containsKey(id)) {
                return companyAreasByName.get(id);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onStoryToggle(Story story, boolean reacted) {
        if(repository != null) {
            repository.updateStoryFlag(story, reacted);
        }
    }


    @Override
    public void onStoryRefresh(String result, String u, boolean shareAbility, boolean cancelAbility) {

    }

    @Override
    public void onStoryReport(String userId, String firstName, String lastName) {

    }

    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    /**
     * A null area shows a dialog only when emptyFound is set; otherwise nothing happens.
     */
    @Override
    public void onAreaSelected(CompanyArea area, boolean editable, boolean selectFirstMember, boolean emptyFound) {
        if (area != null) {
            view.showCompanyArea(area);
        } else {
            if (emptyFound) {
                view.showDialog(StringUtils.getText(StringDecoder.decode(-355647011656422L)), StringUtils.getText(StringDecoder.decode(-355754385838822L)));
            }
        }
    }

    public void onRefreshDone() {

    }

    @Override
    public void onCoworkerSelected(CompanyArea area, boolean openChat, Coworker coworker) {

    }

    /**
     * A size of 0 makes the stored size 50; otherwise the stored size becomes the argument. The
     * request always goes out for the same page with no loading flag.
     */
    @Override
    public void loadPage(int pageSize) {
        if (pageSize == 0) {
            this.pageSize = 50;
        } else {
            this.pageSize = pageSize;
        }
        repository.requestPage(page, pageSize, false);
    }

    /**
     * Sets the size to 20, and loadPage sends the request.
     */
    public void resetPageSize() {
        loadPage(20);
        //automatically calls the requestPAge() of the repository
    }

    /**
     * Doubles the stored size before asking again, so 50 becomes 100 and then 200.
     */
    @Override
    public void loadNextPage(boolean shouldLoad) {
        pageSize *= 2;
        repository.requestPage(page, pageSize, shouldLoad);
    }

    private void openStoryFromAction(Story item, boolean openReactions) {
        openStory(item, openReactions);
    }

    public void showDeleteMenu(Story item) {
    }

    /**
     * The confirmation dialog's positive action ends in sendReaction for this story.
     */
    @Override
    public void onStoryLike(Story story) {
        view.showDeleteConfirmation((dialog, which) -> onDeleteConfirmed(story, dialog, which));
    }

    private void onDeleteConfirmed(Story story, DialogInterface dialog, int which) {
        sendReaction(story);
    }

    private void onSilenceOption(Bundle bundle) {
        resetPageSize();
    }

    private void onBlockOption(Bundle bundle) {
        resetPageSize();
    }

    /**
     * Passes double the current size to loadPage, which stores it and requests, so 50 becomes 100.
     */
    @Override
    public void loadMore() {
        int pageSize = this.pageSize * 2;
        loadPage(pageSize);
    }

    private void onLoadMoreClick(View view) {
        loadNextPage(true);
    }

    @Override
    public void saveDocument(Document doc) {
        repository.saveDocument(doc);
    }

    /**
     * The key is hashed together with the user id before it is stored, and the current page is
     * then re-requested without the loading flag. userData must be non-null.
     */
    @Override
    public void saveShareKey(String shareKey) {
        shareKey = AppUtils.hash(userData.getId() + shareKey);
        repository.saveShareKey(shareKey);
        repository.requestPage(page, pageSize, false);
    }

    @Override
    public void onFilterChanged(String chatId) {
        view.openChatScreen(chatId, repository.getChatToken());
    }

    /**
     * Needs an adapter, which exists only after the first refreshAdapter.
     */
    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    /**
     * Wraps the link in a Document with a fixed name and type. It is opened only when no cached
     * copy exists under its cache name; a cached link is left alone.
     */
    @Override
    public void onLinkClick(String link) {
        Document doc = new Document();
        String type = StringDecoder.decode(-355234694796006L);
        doc.setName(type);
        type = StringDecoder.decode(-355260464599782L);
        doc.setType(type);
        doc.setUrl(link);

        DocumentCache cache = new DocumentCache(view.getContext());
        boolean cached = cache.exists(doc.getNameCache());
        if (!cached) {
            view.openDocument(doc);
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        return view.getFragment().getLifecycle();
    }

    /**
     * Recomputes the empty state and footer once loading ends, without rebuilding the items.
     */
    @Override
    public void finishLoading() {
        updateEmptyState();
        view.finishLoading();
        updateLoadMore();
    }

    /**
     * The repository turns the web content into JSON for the parser. If parsing fails, the error
     * is logged and null is returned.
     */
    @Override
    public LinkPreview parseStoryMedia(String webContent) {
        String link = repository.getLinkPreviewJson(webContent);

        LinkPreview preview = null;

        try {
            preview = ResponseParser.parseLinkPreview(link);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-354766543360742L), StringDecoder.decode(-354873917543142L), e);
        }

        return preview;
    }

    /**
     * Returns the session user's id and needs userData to be non-null.
     */
    @Override
    public String getSelectedGroupId() {
        return userData.getId();
    }

    @Override
    public void onStoriesLoaded(ArrayList<Story> stories) {
        view.finishLoading();
        if(this.stories == null) {
            this.stories = new ArrayList<>();
        }
        // New results replace the list, because every request fetches the same page with a
        // larger size.
        this.stories = new ArrayList<>(stories);
        refreshAdapter();
    }

    /**
     * Defaults to page 0 when the bundle lacks the key.
     */
    private void readPageFromBundle(Bundle bundle) {
        page = bundle.getInt(StringDecoder.decode(-354740773556966L), 0);
    }

    @Override
    public void startLoading(String message, boolean blockScreen) {
        view.showToast(message);
    }

    /**
     * Uses the same size test as updateLoadMore: full means at least pageSize stories.
     */
    @Override
    public boolean isPageFull() {
        return stories.size() >= pageSize;
    }

    @Override
    public void onValueChanged(String id, String valores) {
        repository.sendVote(id, valores);
    }

    /**
     * Only the story is passed to the view; the reactions flag does not reach it.
     */
    private void openStory(Story item, boolean openReactions) {
        view.openStoryDetail(item);
    }

}
