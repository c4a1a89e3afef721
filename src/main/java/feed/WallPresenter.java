/*
 * Presents a story wall. It holds the selected area, the wall's starting category, the current
 * category and the loaded stories, asks the repository for stories, and turns the results into a
 * flat list of typed rows for a feed adapter. Results arrive either as a direct return value
 * (reloadAllStories, loadStoriesFromNetwork) or through callbacks such as showStoryList and
 * showStories. Each path ends in buildFeedItems and refreshAdapter. restoreState must run before
 * showProgress, because showProgress and the loaders read companyArea, category and
 * initialCategory. showProgress also fills the lookup maps used by findCategory and
 * findCompanyArea.
 */
package feed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.base.BaseFragment;
import app.feed.StoryFeedAdapter;
import app.feed.FeedCallbacks;
import app.response.HomeResponse;
import app.response.LinkPreview;
import app.response.UserSession;
import app.story.binders.BinderRegistry;
import app.util.StringUtils;
import app.prefs.EncryptedPrefs;
import popup.PopupItem;
import ui.option.OptionType;
import ui.tiles.MetricGridView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.ActionItem;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import fabmenu.FabMenuItem;

import feeditem.FeedItem;
import feeditem.FeedItemMeta;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallPresenter implements StoryView, FeedCallbacks
{
	/**
	 * The view receives every UI effect and supplies the context and activity.
	 */
	private final StoryFeedView view;
	/**
	 * Built in the constructor from the view's context; the constructor registers this presenter
	 * as its view, so the model reports results back through the interface methods below.
	 */
	private final StoryRepository model;

	/**
	 * Created lazily on the first refreshAdapter call and reused after that; several callbacks use
	 * it without a null check, so they assume a first refresh has happened.
	 */
	private StoryFeedAdapter storyAdapter;
	private ArrayList<Story> stories;
	/**
	 * Set only by restoreState.
	 */
	private CompanyArea companyArea;
	/**
	 * The category whose stories are shown; it starts equal to initialCategory and changes through
	 * onCategorySelected or resolveCategoryWall.
	 */
	private Category category;
	/**
	 * The category the wall was opened with; resolveCategoryWall may replace it with its parent,
	 * and onCategorySelected(null) falls back to it.
	 */
	private Category initialCategory;

	// Lookup maps loaded from model in showProgress()
	private HashMap<String, CompanyArea> companyAreas;
	private HashMap<String, Category> categories;

	/**
	 * Rebuilt by updateBanners and re-filtered by onDetailClosed; each entry becomes one type-10
	 * row.
	 */
	private final ArrayList<Banner> banners = new ArrayList<>();

	/**
	 * When false, the next showStoryList only updates the footer listener instead of rebuilding
	 * rows; showStoryList sets it back to true.
	 */
	private boolean autoLoadEnabled;
	/**
	 * Guards infinite scrolling: cleared when a page request starts, set again by onRequestFailed.
	 */
	private boolean canLoadMore;
	/**
	 * Passed to every load; it turns true on the first load-more click and nothing here sets it
	 * back.
	 */
	private boolean pendingRefresh = false;

	/**
	 * Snapshot of the story list size taken in hideDialog; load-more requests twice this many
	 * stories.
	 */
	private int storyCount = 0;

	private Mood mood;
	private Summary summary;
	private ArrayList<PromotionalContent> promotionalContents;

	private String helpMsg;
	private int emptyIconRes;

	public WallPresenter(StoryFeedView view)
	{
		this.view = view;
		this.stories = new ArrayList<>();
		this.canLoadMore = true;
		this.autoLoadEnabled = true;
		this.model = new StoryPresenter(view.getContext());
		this.model.setView(this);
	}


	/**
	 * Builds rows in a fixed order: category header (8), mood (9), one row per banner (10),
	 * summary (11), then either a single empty row (16) or the merged stories followed by a footer
	 * (13). Example: no header, no mood, one banner, two stories gives types 10, 12, 12, 13.
	 */
	private ArrayList<FeedItem> buildFeedItems()
	{
		ArrayList<FeedItem> items = new ArrayList<>();
		// The header row appears only for a non-alone category of type 1.
		if (!category.isAlone() && category.getType() == 1)
			items.add(new FeedItem(8, category, new FeedItemMeta(StringDecoder.decode(-394825703330534L), 0, 0)));
		if (mood != null)
			items.add(new FeedItem(9, mood, new FeedItemMeta(StringDecoder.decode(-394829998297830L), 0, 0)));
		for (Banner banner : banners)
			items.add(new FeedItem(10, banner, new FeedItemMeta(StringDecoder.decode(-394834293265126L), 0, 0)));
		if (hasSummaryContent() && summary != null)
			items.add(new FeedItem(11, summary, new FeedItemMeta(StringDecoder.decode(-394838588232422L), 0, 0)));
		List<Object> filtered = mergePromotions(stories, promotionalContents);
		if (filtered.isEmpty())
		{
			// View type 16 is the empty-state row. When the category id is -2, an empty feed also
			// triggers a banner request, and its result later arrives through onDetailClosed.
			items.add(new FeedItem(16, null, new FeedItemMeta(StringDecoder.decode(-394842883199718L), 0, 0)));
			if (category.getId().equals(String.valueOf(-2)))
				model.requestBanners();
		}
		else
		{
			for (Object story : filtered)
			{
				// DaysCounter entries get type 14; stories and promotional content get 12.
				int type = (story instanceof DaysCounter) ? 14 : 12;
				items.add(new FeedItem(type, story, getStoryVideo(story)));
			}
			items.add(new FeedItem(13, null, new FeedItemMeta(StringDecoder.decode(-394847178167014L), 0, 0)));
		}
		return items;
	}

	/**
	 * Clicks on anything other than a Banner are ignored. Type -2 stores a flag under the banner
	 * id and hides progress. Type -1 asks the view for the empty state. Any other type opens the
	 * banner and shows its URL, but only when the URL is non-empty.
	 */
	private void handleBannerClick(Object item)
	{
		if (!(item instanceof Banner)) return;
		Banner banner = (Banner) item;
		if (banner.getType() == -2)
		{
			EncryptedPrefs.setFlag(getActivity(), banner.getId());
			view.hideProgress();
		}
		else if (banner.getType() == -1)
		{
			view.showEmptyState();
		}
		else
		{
			String url = banner.getUrl();
			if (!TextUtils.isEmpty(url))
			{
				model.openBanner(banner);
				view.showMessage(url);
			}
		}
	}

	/**
	 * Asks for twice the stored count, for example 40 when storyCount is 20. Admin sessions (user
	 * type 1) go through loadStories, others through loadMoreStories. Without a session nothing is
	 * requested.
	 */
	private void onLoadMoreClick(View v)
	{
		pendingRefresh = true;
		UserSession userData = model.getUserData();
		if (userData != null)
		{
			if (userData.getUserType() == 1)
				fetchStories(storyCount * 2);
			else
				loadPage(storyCount * 2);
		}
	}

	/**
	 * Dispatches on row type: 8 is the category header, 12 a story, 10 a banner; other types such
	 * as 14 or 13 do nothing here.
	 */
	private void onItemClick(View v, int viewType, Object data)
	{
		if (viewType == 8)
			openParentCategory();
		else if (viewType == 12)
			openStoryFromHolder(data);
		else if (viewType == 10)
			handleBannerClick(data);
	}

	private void openParentCategory()
	{
		// Uses the starting category's parent, not the current one; if the area has no such
		// category the click does nothing.
		Category parentCategory = companyArea.findCategoryById(initialCategory.getParentId());
		if (parentCategory != null)
		{
			view.selectCategory(parentCategory);
		}
	}

	private void openStoryFromHolder(Object item)
	{
		// Only StoryHolder payloads are handled; a note marked informative in category type 10 is
		// not opened.
		if (item instanceof StoryHolder)
		{
			Story story = ((StoryHolder) item).getStory();
			if (story.getCategoryType() != 10 || !story.isInformativeNote())
			{
				openStory(story, true);
			}
		}
	}


	/**
	 * Admin path: replaces the list with the filtered wall of a 20-story load. Mood, summary,
	 * promotions and banners are not refreshed here.
	 */
	private void reloadAllStories()
	{
		ArrayList<Story> newStories = model.loadStories(currentAreaId(), category.getId(), 20, isGlobalArea(), pendingRefresh).getFilteredWall();
		stories = newStories;
		refreshAdapter();
	}

	/**
	 * The help message is computed first so refreshAdapter can set the empty state. The response
	 * is appended to stories, so callers must clear the list first when they want a fresh wall.
	 */
	private void loadStoriesFromNetwork()
	{
		updateHelpMessage();
		if (!category.getId().equals(String.valueOf(-2)) && model.hasPendingSync(category.getId()))
		{
			view.showHelpMessage(category.getHelpMsg());
		}
		HomeResponse homeResponse = model.loadMoreStories(currentAreaId(), category.getId(), 20, isGlobalArea(), pendingRefresh);
		applyFeedResponse(homeResponse);
		refreshAdapter();
	}

	/**
	 * Stories are appended, while mood, summary and promotions are replaced outright, even with
	 * null.
	 */
	private void applyFeedResponse(HomeResponse homeResponse)
	{
		stories.addAll(homeResponse.getFilteredWall());
		mood = homeResponse.getMood();
		summary = homeResponse.getSummary();
		promotionalContents = homeResponse.getPromotionalContent();
		updateBanners(homeResponse.getBanners());
	}

	/**
	 * Picks the empty-state text and icon. Category -2 joins four text pieces and uses no icon.
	 * Types 6 and 7 choose the text by anonymity type; anonymity 1 switches the icon to the ideas
	 * drawable. Any other category uses its own help text and no icon.
	 */
	private void updateHelpMessage()
	{
		if (category.getId().equals(String.valueOf(-2)))
		{
			helpMsg = StringUtils.getText(StringDecoder.decode(-395255200060134L));
			helpMsg += StringDecoder.decode(-395341099406054L) + StringUtils.getText(StringDecoder.decode(-395353984307942L)) + StringDecoder.decode(-395435588686566L);
			emptyIconRes = 0;
		}
		else if (category.getType() == 6 || category.getType() == 7)
		{
			emptyIconRes = R.drawable.privategroups_icon_empty;
			if (category.getAnonymityType() == 0)
				helpMsg = StringUtils.getText(StringDecoder.decode(-395448473588454L));
			else if (category.getAnonymityType() == 1)
			{
				helpMsg = StringUtils.getText(StringDecoder.decode(-395534372934374L));
				emptyIconRes = R.drawable.ideas_icon_empty;
			}
			else
				helpMsg = StringUtils.getText(StringDecoder.decode(-395615977312998L));
		}
		else
		{
			emptyIconRes = 0;
			helpMsg = category.getHelpMsg();
		}
	}

	private void refreshAdapter()
	{
		ArrayList<FeedItem> items = buildFeedItems();
		// The first call creates the adapter with the item-click router and this presenter as
		// callbacks, then hands it to the view; later calls only swap the rows.
		if (storyAdapter == null)
		{
			final WallPresenter presenter = this;
			storyAdapter = new StoryFeedAdapter(
					view.getActivity(), model.getUserData(), items,
					(v, type, data) -> presenter.onItemClick(v, type, data), this
			);
			view.showUser(storyAdapter);
		}
		else
			storyAdapter.setItems(items);
		// An empty message leaves any earlier empty state in place.
		if (!TextUtils.isEmpty(helpMsg))
			storyAdapter.setEmptyState(helpMsg, emptyIconRes);
		updateScrollListener();
		storyAdapter.setCategory(category);
		view.showComments(items);
		view.showSurvey(model.getSettings());
	}

	/**
	 * Keeps the footer click listener in step with paging. With a page size of 20 and 12 loaded
	 * stories the list is incomplete and the listener is removed; with 20 stories it is attached
	 * if it is missing.
	 */
	private void updateScrollListener()
	{
		if (isListIncomplete() && storyAdapter.hasFooterClickListener())
		{
			storyAdapter.setFooterClickListener(null);
		}
		else if (!isListIncomplete() && !storyAdapter.hasFooterClickListener())
		{
			final WallPresenter presenter = this;
			storyAdapter.setFooterClickListener(v -> presenter.onLoadMoreClick(v));
		}
	}

	private void updateBanners(ArrayList<Banner> receivedBanners)
	{
		banners.clear();
		// The tutorial banner goes straight into banners ahead of the rest and skips
		// filterBanners.
		if (model.shouldShowTutorial())
			banners.add(AppUtils.createDefaultBanner());
		if (model.needsBatteryExemption())
			receivedBanners.add(0, AppUtils.createDismissableBanner());
		receivedBanners = model.filterBanners(receivedBanners);
		banners.addAll(receivedBanners);
	}

	/**
	 * Admins reload synchronously and the refresh indicator is turned off. Other users load from
	 * the network and the indicator follows canCreatePost. Without a session nothing loads.
	 */
	private void loadForUserType()
	{
		UserSession userData = model.getUserData();
		if (userData != null)
		{
			if (userData.getUserType() == 1)
			{
				reloadAllStories();
				view.setRefreshing(false);
			}
			else
			{
				loadStoriesFromNetwork();
				view.setRefreshing(canCreatePost());
			}
		}
	}


	// Inserts promotional content at its index; a story already listed further down is moved there
	private List<Object> mergePromotions(ArrayList<Story> baseStories, ArrayList<PromotionalContent> promotions)
	{
		// Works on a copy, so stories keeps its server order.
		List<Object> result = new ArrayList<>(baseStories);

		if (promotions != null)
		{
			for (PromotionalContent promo : promotions)
			{
				// Unsupported promotion types are skipped entirely.
				if (!BinderRegistry.isSupportedType(promo.getType())) continue;

				int index = promo.getIndex();
				// Example with stories A, B, C: promo B at index 0 finds B at 1, which is past 0,
				// so B is removed and reinserted, giving B, A, C. Promo B at index 2 finds it at
				// 1, so the index becomes -1 and nothing is added.
				if (promo.getContent() instanceof Story && result.contains(promo.getContent()))
				{
					int existingIndex = result.indexOf(promo.getContent());
					if (existingIndex > index)
						result.remove(existingIndex);
					else
						index = -1;
				}
				if (index != -1)
				{
					try
					{
						// Each insert shifts the later positions for the promotions that follow.
						// An index past the end, or a negative one other than -1, throws and the
						// content is appended instead.
						result.add(index, promo.getContent());
					}
					catch (IndexOutOfBoundsException e)
					{
						result.add(promo.getContent());
					}
				}
			}
		}
		return result;
	}

	/**
	 * The list counts as incomplete when a positive page size was requested and fewer stories came
	 * back (15 of 20), or when it is empty. A null list counts as complete.
	 */
	private boolean isListIncomplete()
	{
		boolean loadedLessThanRequested = model.getPage() > 0 &&
				this.stories != null && this.stories.size() < model.getPage();
		boolean isEmptyList = this.stories != null && this.stories.size() == 0;
		return loadedLessThanRequested || isEmptyList;
	}


	private boolean hasSummaryContent()
	{
		// True when either the starting or the current category is of type 6 or 7.
		return initialCategory.getType() == 7 || initialCategory.getType() == 6
				|| category.getType() == 7 || category.getType() == 6;
	}

	private boolean canCreatePost()
	{
		// Requires both the model and the area to be interactive. Then either the area has a wall
		// with a writable category, or the current category qualifies. Type-two, type 4 and area
		// type -7 never qualify; type 3 defers to the area's writable check; other types need the
		// category to be interactive and create-enabled. A non-numeric area type makes parseInt
		// throw.
		return model.isInteractiveEnabled() && companyArea.isInteractiveEnabled() && (
				(companyArea.hasWall() && companyArea.containsCategoryWrite())
						|| ((AppUtils.isTypeTwo(category.getType()) || 4 == category.getType() || Integer.parseInt(companyArea.getType()) == -7) ?
						false :
						3 == category.getType() ? companyArea.containsCategoryWrite() : category.isInteractiveEnabled() && category.isCreateEnabled())
		);
	}

	/**
	 * Stories carry their own video metadata; other objects get a default meta with zero values.
	 */
	private FeedItemMeta getStoryVideo(Object object)
	{
		String nameCache = StringDecoder.decode(-394851473134310L);
		FeedItemMeta videoCache = new FeedItemMeta(nameCache, 0, 0);
		if (object instanceof Story)
			videoCache = ((Story) object).getVideo();
		return videoCache;
	}

	/**
	 * Area "-7" is swapped for the model's first area id when one exists, otherwise "-7" is sent
	 * as is. isGlobalArea still reports true, so loads carry both.
	 */
	private String currentAreaId()
	{
		String areaId = companyArea.getId();
		if (areaId.equals(String.valueOf(-7)))
		{
			CompanyArea first = model.getFirstArea();
			if (first != null) areaId = first.getId();
		}
		return areaId;
	}

	private boolean isGlobalArea()
	{
		return companyArea.getId().equals(String.valueOf(-7));
	}


	/**
	 * For a non-global area whose starting category is type 13, the first wall category becomes
	 * current, if any, and the list is shown. Otherwise, when the starting category's parent is
	 * type 13, that parent becomes the starting category and the list is shown, leaving the
	 * current category unchanged.
	 */
	private void resolveCategoryWall()
	{
		if (!String.valueOf(-7).equals(companyArea.getId())
				&& 13 == initialCategory.getType())
		{
			ArrayList<Category> cats = companyArea.getCategoriesWall();
			if (cats.size() > 0)
				category = cats.get(0);
			view.showCategories(cats);
		}
		else
		{
			Category parent = companyArea.findCategoryById(initialCategory.getParentId());
			if (parent != null && 13 == parent.getType())
			{
				this.initialCategory = parent;
				ArrayList<Category> cats = companyArea.getCategoriesWall();
				view.showCategories(cats);
			}
		}
	}

	private void openStory(Story story, boolean forceOpen)
	{
		// Type-4 stories open as a link keyed by story id; all others go to the detail view with
		// an admin flag taken from the session.
		if (story.getCategoryType() == 4)
		{
			view.openLink(story.getId());
		}
		else
		{
			UserSession userData = model.getUserData();
			boolean isAdmin = (userData != null && userData.getUserType() == 1);
			view.updateStory(story, forceOpen, isAdmin);
		}
	}


	private void showCommentOptions(Story story)
	{
		ArrayList<ActionItem> items = new ArrayList<>();
		ActionItem dataAction = new ActionItem();
		dataAction.setType(0);
		dataAction.setTitle(StringUtils.getText(StringDecoder.decode(-396006819336934L)));
		ActionItem creationAction = new ActionItem();
		String creationWord = StringUtils.getText(StringDecoder.decode(-396066948879078L));
		// The title is the first letter of one text, upper-cased, followed by another text from
		// its second character on. An empty text here makes substring throw.
		String capitalized = creationWord.substring(0, 1).toUpperCase() + StringUtils.getText(StringDecoder.decode(-396131373388518L)).substring(1);
		creationAction.setTitle(capitalized);
		creationAction.setType(4);
		items.add(dataAction);
		items.add(creationAction);
		view.showStoryComments(story, items);
	}

	private void showReactionOptions(Story story)
	{
		ArrayList<ActionItem> items = new ArrayList<>();
		ActionItem dataAction = new ActionItem();
		dataAction.setType(0);
		dataAction.setTitle(StringUtils.getText(StringDecoder.decode(-395886560252646L)));
		ActionItem creationAction = new ActionItem();
		creationAction.setTitle(StringUtils.getText(StringDecoder.decode(-395946689794790L)));
		creationAction.setType(3);
		items.add(dataAction);
		items.add(creationAction);
		view.showStoryLikes(story, items);
	}

	@Override
	public void onDetailClosed()
	{
		// Filtering reads this.banners, so it runs before the clear.
		ArrayList<Banner> banners = model.filterBanners(this.banners);
		this.banners.clear();
		this.banners.addAll(banners);
		refreshAdapter();
	}

	@Override
	public void onStoryEdit(Story story)
	{
		ArrayList<ActionItem> items = new ArrayList<>();
		ActionItem dataAction = new ActionItem();
		dataAction.setType(0);
		dataAction.setTitle(StringUtils.getText(StringDecoder.decode(-395809250841318L)));
		ActionItem creationAction = new ActionItem();
		creationAction.setTitle(StringUtils.getText(StringDecoder.decode(-395865085416166L)));
		creationAction.setType(1);
		items.add(dataAction);
		items.add(creationAction);
		view.showStoryItems(story, items);
	}

	@Override
	public void hideLoading()
	{
		UserSession userData = model.getUserData();
		if (userData != null)
		{
			view.setPresenter(userData);
		}
	}


	@Override
	public Category findCategory(String id, int type)
	{
		if (categories.containsKey(id))
		{
			return categories.get(id);
		}
		return null;
	}

	@Override
	public void onStoryLiked(Story story)
	{
		// Inserts the story at the top only when it belongs to this wall. The area id must match
		// the story's group or be -2, and the category must match by id or type, or one of the
		// categories must be type 3. parseInt requires a numeric area id.
		if ((Integer.parseInt(companyArea.getId()) == story.getGroupId() || companyArea.getId().equals(String.valueOf(-2)))
				&& (category.getId().equals(story.getCategoryId()) || category.getType() == story.getCategoryType() || initialCategory.getType() == 3 || category.getType() == 3)
		)
		{
			stories.add(0, story);
			ArrayList<FeedItem> items = buildFeedItems();
			// Rows are swapped directly rather than through refreshAdapter, so the footer listener
			// and empty state are left as they were.
			storyAdapter.setItems(items);
			view.setUnreadCount(0);
			// Makes the next showStoryList skip rebuilding rows, so the inserted story is not
			// immediately overwritten.
			autoLoadEnabled = false;
		}
	}

	@Override
	public void onStatsUpdated(int firstVisibleItem, int totalItemCount, int visibleItemCount)
	{
		// Example: first visible 10 plus 10 visible reaches a total of 20, so the bottom is
		// reached. The request is locked until onRequestFailed re-arms it, which showStoryList
		// also calls.
		if (canLoadMore && firstVisibleItem + visibleItemCount >= totalItemCount)
		{
			if (!isListIncomplete())
			{
				canLoadMore = false;
				loadPage(storyCount * 2);
				storyAdapter.setLoading(true);
			}
		}
	}

	@Override
	public void onStoryOptions(Story data, View v)
	{
		ArrayList<PopupItem> optionItems = new ArrayList<>();
		UserSession userData = model.getUserData();
		// Silence, block and report are offered only for another user's non-admin story outside
		// category type 1. Otherwise the view still receives an empty list.
		if (userData != null && !data.getUserId().equals(userData.getId()) && data.getCategoryType() != 1 && !data.isAdmin())
		{
			Bundle bundle = new Bundle();
			bundle.putString(StringDecoder.decode(-396281697243878L), data.getUserName());
			bundle.putString(StringDecoder.decode(-396350416720614L), data.getUserId());
			final WallPresenter presenter = this;
			optionItems.add(new PopupItem(OptionType.OPTION_SILENCE, bundle, (b) -> presenter.handleSilence(b)));
			optionItems.add(new PopupItem(OptionType.OPTION_BLOCK, bundle, (b) -> presenter.handleBlock(b)));
			optionItems.add(new PopupItem(OptionType.OPTION_REPORT, bundle, null));
		}
		view.showAttachments(optionItems, v);
	}

	private void handleSilence(Bundle b)
	{
		refreshFeed();
	}

	private void handleBlock(Bundle b)
	{
		refreshFeed();
	}

	/**
	 * Requests a fresh 20-story page through clearStories; the local list is left untouched here.
	 */
	public void refreshFeed()
	{
		clearStories();
	}

	@Override
	public ArrayList<Category> getCategories()
	{
		ArrayList<Category> categories = new ArrayList<>();
		boolean interactiveEnabled = model.isInteractiveEnabled();
		// Only categories of types 5, 6, 7 and 10 that are interactive and create-enabled qualify,
		// and only while the model is interactive.
		for (Category category : companyArea.getCategories())
		{
			if (category.getType() == 5 || category.getType() == 7 || category.getType() == 6)
			{
				if (category.isInteractiveEnabled() && interactiveEnabled && category.isCreateEnabled())
					categories.add(category);
			}
			else if (category.getType() == 10 && category.isInteractiveEnabled() && interactiveEnabled && category.isCreateEnabled())
			{
				categories.add(category);
			}
		}
		return categories;
	}

	@Override
	public void onStoryShare(Story data)
	{
		// Reviewed stories are ignored. A story with comments opens directly if the user has
		// already commented, otherwise the comment options are shown. A story without comments
		// gets the status dialog.
		if (!data.isReviewed())
		{
			if (data.getNumberComments() > 0)
			{
				if (data.getCommented() == 1)
				{
					openStory(data, false);
				}
				else
					showCommentOptions(data);
			}
			else
				showStoryDialog(data);
		}
	}

	@Override
	public void onStoryHide(Story data)
	{
		// Same pattern for reactions: an already reacted story opens forced, otherwise reaction
		// options are shown; with no reactions it goes to onStoryBound.
		if (!data.isReviewed())
		{
			if (data.getNumberReactions() > 0)
			{
				if (data.getReacted() == 1)
				{
					openStory(data, true);
				}
				else
					showReactionOptions(data);
			}
			else
				onStoryBound(data, -1);
		}
	}

	@Override
	public void onCategorySelected(Category category)
	{
		// The filter's "not selected" entry gives null: the wall goes back to its own category.
		this.category = category != null ? category : initialCategory;
		// Cleared because the network path appends to the existing list.
		stories.clear();
		loadForUserType();
	}

	@Override
	public void onStoryReport(String userId, String id, String name)
	{
		UserSession userData = model.getUserData();
		// Requires a session with profile permission and a user other than the current one.
		if (userData != null && userData.getPermissions().isProfileEnabled()
				&& !userId.equals(userData.getId())) view.showAttachmentDialog(userId, id, name);
	}

	@Override
	public CompanyArea findCompanyArea(String id)
	{
		// One special id returns a newly created network area; any other id is looked up in the
		// map filled by showProgress.
		if (!id.equals(StringDecoder.decode(-395800660906726L)))
		{
			if (this.companyAreas.containsKey(id))
				return this.companyAreas.get(id);
			else
				return null;
		}
		else
		{
			return AppUtils.createNetworkArea();
		}
	}

	@Override
	public void showCoworkers(ArrayList<Coworker> coworkers)
	{
		ArrayList<MetricGridView.TileItem> all = new ArrayList<>();
		for (Coworker d : coworkers)
			all.add(new MetricGridView.TileItem(d.getImage(), d.getNumberPublications(), false));
		// The tiles are placed at the adapter's empty-row position.
		int index = storyAdapter.indexOfEmptyRow();
		view.showReactions(all, index);
	}

	@Override
	public void showStories(ArrayList<Story> data)
	{
		this.stories.clear();
		this.stories.addAll(data);
		refreshAdapter();
	}

	@Override
	public void showStoryList(HomeResponse data)
	{
		// The list is replaced, not appended to, because it is cleared before the response is
		// applied.
		stories.clear();
		applyFeedResponse(data);
		// The rows are rebuilt only if the first story matches the current category, the list is
		// empty, or the current category is one of the broad walls (type 3, a special id, -2 or
		// -7).
		boolean areSameCategory = stories.size() == 0 || stories.get(0).getCategoryId().equals(category.getId()) || category.getType() == 3
				|| category.getId().equals(StringDecoder.decode(-394855768101606L)) || category.getId().equals(String.valueOf(-2))
				|| category.getId().equals(String.valueOf(-7));
		if (!areSameCategory || !autoLoadEnabled) {
			updateScrollListener();
		} else {
			refreshAdapter();
		}
		// Re-arms paging and stops the loading row whatever branch ran.
		onRequestFailed();
		if(storyAdapter != null) {
			storyAdapter.setLoading(false);
		}
		autoLoadEnabled = true;
	}

	@Override
	public void updateArea(CompanyArea area, boolean wasSelected)
	{
		// With no area, a dialog appears only when the user made the selection.
		if (area != null)
		{
			view.showCompanyArea(area);
		}
		else if (wasSelected)
		{
			view.showDialog(StringUtils.getText(StringDecoder.decode(-394907307709158L)), StringUtils.getText(StringDecoder.decode(-395014681891558L)));
		}
	}

	@Override
	public void onStoryToggle(Story data, boolean read)
	{
		if (model != null)
			model.likeStory(data, read);
	}

	@Override
	public void showStoryDetail(Story data)
	{
		int storyTypeLink;
		String id = data.getId();
		// Events use their event id and link type 1; type-4 stories use 4, everything else 0. The
		// adapter position is still looked up by story id.
		if (data.isEvent())
		{
			id = String.valueOf(data.getEventId());
			storyTypeLink = 1;
		}
		else
		{
			storyTypeLink = data.getCategoryType() == 4 ? 4 : 0;
		}
		int currentPosition = storyAdapter.indexOfStory(data.getId());
		model.requestStoriesPage(id, storyTypeLink, currentPosition);
	}

	@Override
	public void updateStoryAt(int option, Story story)
	{
		if (option == 0)
		{
			openStory(story, true);
		}
		else
		{
			onStoryBound(story, -1);
		}
	}

	@Override
	public void onStoryFlag(boolean assisted, Story event)
	{
		// Acts only on events that are not cancelled and whose confirmation deadline has not
		// passed.
		if (event.getCancelled() == 0)
		{
			if (!event.isAfterEventConfirmationLimitDate())
			{
				if (assisted)
					view.openStory(event);
				else
					view.removeStory(event);
			}
		}
	}

	@Override
	public void onItemAction(int option, Story data, View v)
	{
		String popupType = null;
		String shareUrl = null;
		String message = data.getTitle();
		final String id = data.getId();
		// Options 5, 6 and 7 share one popup type and get a share URL only for type-two categories
		// with a non-empty URL. Option 10 appends the event date to the title. Any other option
		// shows nothing.
		if (option == 5 || option == 7 || option == 6)
		{
			popupType = StringDecoder.decode(-396195797897958L);
			if (AppUtils.isTypeTwo(data.getCategoryType()) && !TextUtils.isEmpty(data.getShareUrl()))
			{
				shareUrl = data.getShareUrl();
			}
		}
		else if (option == 4)
		{
			popupType = StringDecoder.decode(-396217272734438L);
		}
		else if (option == 10)
		{
			popupType = StringDecoder.decode(-396247337505510L);
			message += StringDecoder.decode(-396273107309286L) + data.getIdEventDate();
		}
		if (popupType != null)
			view.showPopup(v, popupType, message, shareUrl, id);
	}

	@Override
	public void onStoryChanged(Story data)
	{
		storyAdapter.removeStory(data);
		// Also disables the next showStoryList rebuild.
		autoLoadEnabled = false;
	}

	@Override
	public void onStoryBound(Story data, int option)
	{
		// The option argument is not used.
		view.showStoryReaction(data, StringUtils.getText(StringDecoder.decode(-395697581691622L)), data.isPublic());
	}

	@Override
	public ArrayList<FabMenuItem> buildCategoryItems(ArrayList<Category> categories)
	{
		ArrayList<FabMenuItem> items = new ArrayList<>();
		// The first entry has id -1 and the primary colour; each category's id is its list
		// position, so [A, B] gives ids -1, 0, 1.
		items.add(new FabMenuItem(-1, StringUtils.getText(StringDecoder.decode(-394864358036198L)), 0, AppUtils.primaryColor));
		for (int index = 0; index < categories.size(); index++)
		{
			Category c = categories.get(index);
			items.add(new FabMenuItem(index, c.getName(), 0, 0));
		}
		return items;
	}

	@Override
	public void onFilterChanged(String url)
	{
		Document item = new Document();
		item.setName(StringDecoder.decode(-396410546262758L));
		item.setType(StringDecoder.decode(-396436316066534L));
		item.setUrl(url);
		// The document is shown only when the model reports its cached name as not supported.
		if (!model.isDocumentSupported(item.getNameCache()))
		{
			view.showDocument(item);
		}
	}

	@Override
	public boolean isSelectionMode()
	{
		return 3 == initialCategory.getType() || 13 == initialCategory.getType();
	}

	@Override
	public void onStoryMoved(int option, Story data)
	{
		if (option == 0)
		{
			openStory(data, false);
		}
		else
			showStoryDialog(data);
	}

	@Override
	public void onStoryItemUpdated(int option, Story story)
	{
		if (option == 0)
		{
			openStory(story, false);
		}
		else
		{
			UserSession userData = model.getUserData();
			if (userData != null)
			{
				String fullName = userData.getFullName();
				String image = userData.getImage();
				view.shareStory(story, image, fullName);
			}
		}
	}

	@Override
	public void setLikeCount(int likeCount)
	{
		storyAdapter.toggleFavourite(likeCount);
	}

	@Override
	public void showEmptyState()
	{
		// Requests the current count, not the doubled one used by load-more.
		loadPage(storyCount);
	}

	@Override
	public void onPageChanged(int id)
	{
		CompanyArea area = model.selectArea(id);
		if (area != null)
		{
			view.showCompanyArea(area);
		}
	}

	@Override
	public void showMessage(String text)
	{
		view.showToast(text);
	}

	@Override
	public void onFinishRefresh()
	{
		UserSession userData = model.getUserData();
		if (userData != null)
		{
			if (userData.getUserType() == 1)
				fetchStories(20);
			else
				loadPage(20);
		}
	}

	@Override
	public void hideKeyboard()
	{
		// Uses the admin load path whatever the user type.
		fetchStories(20);
	}

	public void showStoryDialog(Story story)
	{
		view.updateStoryStatus(story, StringUtils.getText(StringDecoder.decode(-395749121299174L)), story.isPublic());
	}

	@Override
	public void clearStories()
	{
		loadPage(20);
	}

	@Override
	public void restoreState(Bundle bundle)
	{
		if (bundle != null)
		{
			// A null bundle leaves these fields null, and later calls that read them will throw.
			initialCategory = (Category) bundle.getSerializable(StringDecoder.decode(-394761278821094L));
			companyArea = (CompanyArea) bundle.getSerializable(StringDecoder.decode(-394799933526758L));
			category = initialCategory;
		}
	}

	@Override
	public void showProgress()
	{
		// Order matters: the maps and resolveCategoryWall must be in place, and the category
		// possibly changed, before the first load.
		companyAreas = model.getAreasMap();
		categories = model.getCategoriesMap();
		resolveCategoryWall();
		view.showLoading();
		view.onLoadFinished();
		loadForUserType();
	}

	@Override
	public void clearCache()
	{
		// Removes the cached entry for the effective area and current category, and drops the mood
		// row.
		model.removeCachedField(currentAreaId(), category.getId());
		storyAdapter.removeMood();
	}

	@Override
	public void showDocument(Document item)
	{
		model.downloadDocument(item);
	}

	@Override
	public void showAlert(String title, String message)
	{
		// Empty title or message fall back to default texts; the view takes the message first. The
		// wall then reloads.
		if (TextUtils.isEmpty(title))
			title = StringUtils.getText(StringDecoder.decode(-395079106400998L));
		if (TextUtils.isEmpty(message))
			message = StringUtils.getText(StringDecoder.decode(-395134940975846L));
		view.showAlert(message, title);
		clearStories();
	}

	@Override
	public void notifyDataChanged()
	{
		model.saveSelectedArea(StringDecoder.decode(-395203660452582L));
	}

	@Override
	public void onRequestFailed()
	{
		canLoadMore = true;
		storyAdapter.setLoading(false);
	}

	@Override
	public void onLinkClick(String url)
	{
		view.openGeneralSearch(url, model.getUserName());
	}

	@Override
	public void errorService(HappyException e)
	{
		view.errorService(e);
	}

	@Override
	public void loadPage(int newStoryCount)
	{
		// The returned response is not used here; the list changes only through the model's
		// callbacks.
		model.loadMoreStories(currentAreaId(), category.getId(),
				newStoryCount, isGlobalArea(), pendingRefresh);
	}

	@Override
	public void finishLoading()
	{
		view.finishLoading();
	}

	@Override
	public LinkPreview parseStoryMedia(String storyId)
	{
		return model.getCachedStory(storyId);
	}

	@Override
	public Activity getActivity()
	{
		return view.getActivity();
	}

	@Override
	public Lifecycle getLifecycle()
	{
		// The view must be a BaseFragment, or this cast throws.
		return ((BaseFragment) this.view).getLifecycle();
	}

	@Override
	public UserSession getUserData()
	{
		return model.getUserData();
	}

	@Override
	public String getSelectedGroupId()
	{
		// Returns the raw id, without the -7 substitution that currentAreaId does.
		return companyArea.getId();
	}

	@Override
	public void updateCounters(int page, int numStoriesTotal, int numMyStories)
	{
		model.requestStatistics(page, numStoriesTotal, numMyStories);
	}

	@Override
	public boolean hasCategories()
	{
		// Reports whether any stories are loaded.
		return stories != null && !stories.isEmpty();
	}

	@Override
	public void onStoryLike(Story data)
	{
		this.view.bookmarkStory(data);
	}

	@Override
	public void hideEmptyState()
	{
		model.saveSelectedArea(category.getId());
	}

	@Override
	public void onVoted(Story story, Vote vote)
	{
		model.sendVote(story.getId(), vote);
	}

	@Override
	public void onLoadComplete()
	{
		model.clearCache();
	}

	@Override
	public void onValueChanged(String name, String value)
	{
		model.cacheValue(name, value);
	}

	@Override
	public void hideDialog()
	{
		// Sets the base for later load-more sizes: 20 stories here leads to a request for 40.
		this.storyCount = stories.size();
	}

	@Override
	public void onStoryRefresh(String destination, String affectedMember, boolean requestStatistics, boolean silence)
	{
		model.requestComments(destination, affectedMember, requestStatistics, silence);
	}

	/**
	 * The admin load path; it returns nothing to the caller and the list is updated only through
	 * callbacks.
	 */
	private void fetchStories(int newStoryCount)
	{
		model.loadStories(currentAreaId(), category.getId(), newStoryCount,
				isGlobalArea(), pendingRefresh);
	}
}
