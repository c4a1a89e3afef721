/*
 * Runs the story feed screen as a view that a presenter drives. onCreateView inflates the binding,
 * creates the presenter with this fragment as its view, restores the presenter from the fragment
 * arguments and asks it to show progress. The presenter then calls back into the StoryFeedView
 * methods, which set up the list, adapter, category filter and floating button, or open dialogs
 * and other activities. Activity results come back through activityLauncher into
 * handleDetailResult, handleSurveyResult or onWallResult, and those pass them on to the presenter.
 * The binding, presenter, navigator and link handler are shared fields, so most methods need
 * onCreateView to have run, and the category handlers need setCategoryListener to have been called
 * first.
 */
package feed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.HomeLayoutBinding;
import feeditem.FeedItem;
import strings.StringDecoder;
import app.links.LinkTarget;
import app.dialog.DialogUtils2;
import app.events.ActionEvent;
import app.events.ResultListener;
import app.events.ResultListenerRegistry;
import app.feed.StoryFeedAdapter;
import app.links.LinkActionHandler;
import app.response.UserSession;
import settings.AppSettings;
import share.ShareListener;
import popup.OptionsPopup;
import app.ui.filter.CategoryFilterListener;
import app.ui.filter.CategoryFilterView;
import app.wall2.PostViewHolders;
import app.util.StringUtils;
import popup.PopupDialogView;
import popup.PopupItem;
import ui.tiles.MetricGridView;
import ui.widget.Direction;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.ActionItem;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * One instance fills several roles. The presenter gets it as its view, the category filter gets it
 * as its listener, the registry gets it as a result listener and OptionsPopup gets it as a share
 * listener.
 */
public class HomeFragment extends BaseFragment implements StoryFeedView, StoryActionListener,
        CategoryFilterListener, ResultListener, ShareListener {

    /**
     * Created in onCreateView. Every callback that uses it assumes the view has already been
     * created.
     */
    private StoryView presenter;
    /**
     * Set only through setCategoryListener. The floating button handlers and selectCategory use it
     * without a null check, so it must be set before any of them runs.
     */
    private CategoryListener navigator;
    /**
     * Null until showCategories runs. onBackPressed checks it for null before asking it to close
     * its menu.
     */
    private CategoryFilterView categoryAdapter;
    /**
     * Built in onCreateView from the current activity. handleLink uses it to resolve links.
     */
    private LinkActionHandler shareDialogHelper;
    /**
     * Holds the views inflated in onCreateView. onBackPressed is the only method that checks it
     * for null.
     */
    private HomeLayoutBinding binding;

    /**
     * Picks one of three behaviours from the category list. With selection mode on and two or more
     * categories, the fab menu is anchored to the button and opens upward with titles and an
     * overlay. With exactly one category, a tap on the button adds that category directly.
     * Otherwise, including an empty list, a tap calls the navigator's retry. For example, three
     * categories with selection mode off fall to the last branch, because the middle test needs a
     * size of exactly 1.
     */
    private void setupFab() {
        ArrayList<Category> items = presenter.getCategories();
        if (presenter.isSelectionMode() && items.size() > 1) {
            binding.fabMenu.setMenuItems(presenter.buildCategoryItems(items));
            binding.fabMenu.bindAnchorView(binding.fabButton);
            // The menu position is used as an index into this captured list, so the menu items
            // must be built from the same list in the same order.
            binding.fabMenu.setOnFABMenuSelectedListener((v, pos) -> onCategoryMenuItemSelected(items, v, pos));
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else if (items.size() == 1) {
            binding.fabButton.setOnClickListener(v -> onSingleCategoryClicked(items, v));
        } else {
            binding.fabButton.setOnClickListener(v -> onAddCategoryClicked(v));
        }

    }

    /**
     * Resolves a link target only when the presenter has user data; otherwise the link is ignored
     * without notice. The UniversalLink gets a fixed decoded first argument and the target's URL,
     * then redirects from the current activity.
     */
    private void openUniversalLink(LinkTarget action) {
        if (presenter.getUserData() != null) {
            UniversalLink universalLink = new UniversalLink(StringDecoder.decode(-404755667718886L), action.getUrl());
            universalLink.redirection(getActivity());
        }
    }

    /**
     * This handler and the three below all pass the story's event id and event-date id to
     * updateCounters, with a choice value of 1 or 2, and then close the dialog. The button id
     * argument is not used.
     */
    private void onEventDateOneClicked(Story story, DialogInterface d, int id) {
        presenter.updateCounters(story.getEventId(), story.getIdEventDate(), 1);
        d.dismiss();

    }

    private void onEventDateTwoClicked(Story story, DialogInterface d, int id) {
        presenter.updateCounters(story.getEventId(), story.getIdEventDate(), 2);
        d.dismiss();
    }

    /**
     * Same as the event-date pair, but wired to the dialog that removeStory opens.
     */
    private void onOtherDateOneClicked(Story story, DialogInterface d, int id) {
        presenter.updateCounters(story.getEventId(), story.getIdEventDate(), 1);
        d.dismiss();
    }

    private void onOtherDateTwoClicked(Story story, DialogInterface d, int id) {
        presenter.updateCounters(story.getEventId(), story.getIdEventDate(), 2);
        d.dismiss();
    }

    /**
     * Starts an activity from an intent built only from a decoded action string, with no data or
     * target class. The dialog arguments are unused. The confirm dialog in hideProgress calls it.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        startActivity(new Intent(StringDecoder.decode(-404523739484902L)));
    }

    /**
     * Stores both objects as serializable arguments under two decoded keys. onCreateView later
     * hands the whole bundle to presenter.restoreState.
     */
    public static HomeFragment newInstance(Category category, CompanyArea companyArea) {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-402204457145062L), companyArea);
        args.putSerializable(StringDecoder.decode(-402230226948838L), category);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * With result code 109, the story extra is read and passed to onStoryChanged. Any other code
     * reads a boolean extra that defaults to false, and shows the confirm dialog when it is true.
     * onDetailClosed runs last in every case, even when data is null.
     */
    private void handleDetailResult(ActivityResult result) {
        Intent data = result.getData();
        if(result.getResultCode() == 109) {
            if(data != null) {
                // The cast assumes the extra is a Story. A missing extra gives null, which
                // onStoryChanged receives unchanged.
                Story story = (Story) data.getSerializableExtra(StringDecoder.decode(-402582414267110L));
                presenter.onStoryChanged(story);
            }
        } else {
            if (data != null) {
                boolean confirmedStatus = data.getBooleanExtra(StringDecoder.decode(-402608184070886L), false);
                if (confirmedStatus) {
                    showConfirmAction();
                }
            }
        }
        presenter.onDetailClosed();
    }
    /**
     * Result 105 shows an alert whose title and message start as decoded defaults. Result 108
     * clears the stories. Every other code is ignored, and nothing happens for 105 when the intent
     * is null.
     */
    private void handleSurveyResult(ActivityResult result) {
        if(result.getResultCode() == 105) {
            Intent data = result.getData();
            if(data != null) {
                String title = StringDecoder.decode(-403385573151462L);
                String message = StringDecoder.decode(-403389868118758L);

                // When extras exist, both values are taken from them even if a key is absent, in
                // which case getString yields null.
                if(data.getExtras() != null) {
                    title = data.getExtras().getString(StringDecoder.decode(-403394163086054L));
                    message = data.getExtras().getString(StringDecoder.decode(-403428522824422L));
                }

                presenter.showAlert(title, message);
            }
        } else if(result.getResultCode() == 108) {
            presenter.clearStories();
        }
    }
    /**
     * When requestRefresh is true, the result is dropped and only the keyboard is hidden;
     * otherwise the result goes through handleDetailResult. The flag is the isWall value captured
     * when updateStory launched the detail screen.
     */
    private void handleResultOrRefresh(ActivityResult result, boolean requestRefresh) {
        if (requestRefresh) {
            presenter.hideKeyboard();
        } else {
            handleDetailResult(result);
        }
    }

    @Override
    public void showCategories(ArrayList<Category> categories) {
        // Creates a new filter view with this fragment as its listener and appends it to the
        // container. Each call adds another view, and the field keeps only the latest one.
        categoryAdapter = new CategoryFilterView(getContext(), categories, this);
        binding.categoriesContainer.addView(categoryAdapter);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing)
            binding.fabButton.show();
        else
            binding.fabButton.hide();
    }

    @Override
    public void showStoryReaction(Story story, String refresh, boolean refreshEmptyState) {
        final Intent intent = new Intent(getActivity(), AddReactionActivity.class);
        intent.putExtra(StringDecoder.decode(-402307536360166L), story);
        intent.putExtra(StringDecoder.decode(-402329011196646L), StringUtils.localize(StringDecoder.decode(-402354781000422L)));
        intent.putExtra(StringDecoder.decode(-402406320607974L), refreshEmptyState);

        // The intent is always built, but the launch is skipped when the fragment is detached,
        // because the fade animation options are made from the activity.
        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(
                    getActivity(),
                    android.R.anim.fade_in, android.R.anim.fade_out
            );
            activityLauncher.launchWithOptions(intent, this::handleDetailResult, optionsCompat);
        }
    }

    @Override
    public void openStory(Story story) {
        DialogUtils2.showEventOptionsDialog(
                (BaseActivity) getActivity(),
                story.getTitle(),
                StringUtils.localize(StringDecoder.decode(-402724148187878L)),
                StringUtils.localize(StringDecoder.decode(-402822932435686L)),
                StringUtils.localize(StringDecoder.decode(-402917421716198L)),
                (d, id) -> onEventDateOneClicked(story, d, id),
                (d, id) -> onEventDateTwoClicked(story, d, id),
                String.valueOf(0)
        );
    }

    @Override
    public void showEmptyState() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).checkForUpdate(false);
        }
    }

    @Override
    public void openGeneralSearch(String publicationGuid, String publicationForeignId) {
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        intent.putExtra(StringDecoder.decode(-402655428711142L), publicationGuid);
        intent.putExtra(StringDecoder.decode(-402676903547622L), publicationForeignId);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void updateStory(Story story, boolean reactionable, boolean isWall) {
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-403471472497382L), story.getId());
        intent.putExtra(StringDecoder.decode(-403501537268454L), AppUtils.resolveCategoryType(false, story.getCategoryType()));
        intent.putExtra(StringDecoder.decode(-403535897006822L), reactionable);
        intent.putExtra(StringDecoder.decode(-403600321516262L), story.getEventId());
        intent.putExtra(StringDecoder.decode(-403634681254630L), story.getIdEventDate());
        intent.putExtra(StringDecoder.decode(-403686220862182L), String.valueOf(story.getConfirmed()));
        intent.putExtra(StringDecoder.decode(-403742055437030L), story);
        activityLauncher.launch(intent, result -> onWallResult(isWall, result));
    }

    @Override
    public void showReactions(ArrayList<MetricGridView.TileItem> items, int position) {
        final RecyclerView.ViewHolder viewHolder = binding.feedList.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof PostViewHolders.EmptyStateHolder) {
            PostViewHolders.EmptyStateHolder holder = ((PostViewHolders.EmptyStateHolder) viewHolder);
            MetricGridView metricView = new MetricGridView(getContext());
            metricView.setData(items);
            holder.bindMetrics(metricView, v -> onFooterRefreshClicked(v));
            metricView.setOnClickListener(v -> onWallRefreshClicked(v));
        }
    }

    @Override
    public void onLoadFinished() {
        binding.fabButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        setupFab();
    }

    @Override
    public void openLink(String uri) {
        Intent intent = new Intent(getActivity(), SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-403342623478502L), uri);
        activityLauncher.launch(intent, result -> handleSurveyResult(result));
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showLoading() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.feedList.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::refreshStories);

        binding.feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (dy above zero) report, and only when the presenter has
                // categories. The three values go out in this order: visible child count, total
                // item count and first visible adapter position. For example, 8 rows on screen out
                // of 40, with row 12 at the top, gives (8, 40, 12).
                if (presenter.hasCategories() && dy > 0) {
                    int first = layoutManager.getChildCount();
                    int last = layoutManager.getItemCount();
                    int total = layoutManager.findFirstVisibleItemPosition();

                    presenter.onStatsUpdated(first, last, total);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        });
    }

    @Override
    public void errorService(HappyException ex) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void updateStoryStatus(Story story, String caption, boolean query) {
        Intent intent = new Intent(getActivity(), AddCommentActivity.class);
        intent.putExtra(StringDecoder.decode(-402444975313638L), story);
        intent.putExtra(StringDecoder.decode(-402466450150118L), StringUtils.localize(StringDecoder.decode(-402492219953894L)));
        intent.putExtra(StringDecoder.decode(-402543759561446L), query);

        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(
                    getActivity(),
                    android.R.anim.fade_in, android.R.anim.fade_out
            );
            activityLauncher.launchWithOptions(intent, this::handleDetailResult, optionsCompat);
        }
    }

    @Override
    public void setUnreadCount(int unreadCounter) {
        if (binding.feedList.getLayoutManager() != null) {
            binding.feedList.getLayoutManager().scrollToPosition(unreadCounter);
        }
    }

    @Override
    public boolean onBackPressed() {
        // True when the binding is null or the fab menu is not showing.
        boolean resultFromFoldedCategoriesView = !(binding != null && binding.fabMenu.isShowing());

        if( !resultFromFoldedCategoriesView ) {
            binding.fabMenu.closeMenu();
        }
        // When the category filter exists, its answer replaces the menu's
        boolean resultFromExpandedCategoriesView = resultFromFoldedCategoriesView;
        // The category filter is asked only when the fab menu was not just closed, so closing the
        // menu always consumes the back press.
        if (categoryAdapter != null && resultFromFoldedCategoriesView) {
            resultFromExpandedCategoriesView = categoryAdapter.closeMenu();
        }
        return resultFromExpandedCategoriesView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeLayoutBinding.inflate(inflater, container, false);
        presenter = new WallPresenter(this);
        if (getArguments() != null)
            presenter.restoreState(getArguments());

        presenter.showProgress();
        initShareDialogs();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The list's player is released before the view is torn down. onPause and onResume below
        // pause and resume that same player, each after the superclass call.
        binding.feedList.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.feedList.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.feedList.resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so feed-refresh events resume after a restart.
        ResultListenerRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ResultListenerRegistry.unregister(this);
    }

    @Override
    public void showCompanyArea(CompanyArea area) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra(StringDecoder.decode(-402698378384102L), area);
        startActivity(intent);
    }

    @Override
    public void showAttachmentDialog(String id, String firstname, String lastname) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        final Coworker coworker = new Coworker();
        coworker.setId(id);
        coworker.setName(firstname);
        coworker.setLastName(lastname);
        intent.putExtra(StringDecoder.decode(-402268881654502L), coworker);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showAttachments(ArrayList<PopupItem> items, View anchor) {
        if(!items.isEmpty()) {
            PopupDialogView popupGuide = new PopupDialogView(getActivity(), anchor);
            popupGuide.showList(items);
        }
    }

    @Override
    public boolean handleResult(ActionEvent action, Bundle payload) {
        final boolean result = (action == ActionEvent.FEED_REFRESH);
        if(result) {
            presenter.onFinishRefresh();
        }
        return result;
    }

    @Override
    public void showPopup(View anchor, String id, String guid, String title, String path) {
        OptionsPopup shareView = new OptionsPopup(getActivity(), anchor, id, guid, title, path, false);
        shareView.setOnShareListener(this);
    }

    private void onCategoryMenuItemSelected(ArrayList<Category> items, View v, int pos) {
        navigator.onCategoryAdded(items.get(pos));
    }

    private void onSingleCategoryClicked(ArrayList<Category> items, View v) {
        navigator.onCategoryAdded(items.get(0));
    }

    /**
     * Reached when there is no single category to add, so the navigator's retry is called instead.
     */
    private void onAddCategoryClicked(View v) {
        navigator.onRetry();
    }

    private void onWallResult(boolean requestRefresh, ActivityResult result) {
        handleResultOrRefresh(result, requestRefresh);
    }

    private void onRetryClicked(View v) {
        refreshStories();
    }

    /**
     * Passes the chosen action's id and the story to onStoryMoved. This handler, onPinOption and
     * onReportOption all return true to tell the action dialog the item was handled.
     */
    private boolean onCopyLinkOption(Story story, ActionItem item) {
        presenter.onStoryMoved(item.getId(), story);
        return true;
    }

    private void onDeleteStoryConfirmed(Story story, DialogInterface dialog, int which) {
        presenter.showStoryDetail(story);
    }

    /**
     * Confirmation handler for the dialog in showDocument; it passes the document back to the
     * presenter.
     */
    private void onDeleteDocumentConfirmed(Document document, DialogInterface dialog, int which) {
        presenter.showDocument(document);
    }

    private boolean onPinOption(Story story, ActionItem item) {
        presenter.updateStoryAt(item.getId(), story);
        return true;
    }


    private void onFooterRefreshClicked(View v) {
        presenter.hideLoading();
    }

    private void onWallRefreshClicked(View v){
        presenter.hideLoading();
    }

    /**
     * Casts the picked dialog item to Vote, so an item of another type throws ClassCastException.
     * The dialog argument is unused.
     */
    private void onVoteSelected(Story story, Object item, androidx.appcompat.app.AlertDialog dialog) {
        presenter.onVoted(story, (Vote) item);
    }

    private boolean onReportOption(Story story, ActionItem item) {
        presenter.onStoryItemUpdated(item.getId(), story);
        return true;
    }

    private void initShareDialogs() {
        shareDialogHelper = new LinkActionHandler(getActivity());
    }

    /**
     * Shown after a detail result carries the confirmed flag. Dismissing it tells the presenter
     * the data changed, and cancelling it reports the load as complete. The last argument is
     * false, where showHelpMessage passes true.
     */
    private void showConfirmAction() {
        DialogUtils2.showActionDialog(
                (BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-404446430073574L)),
                new DialogUtils2.DialogCallbacks() {
                    @Override
                    public void onDismissed() {
                        presenter.notifyDataChanged();
                    }

                    @Override
                    public void onCancelled() {
                        presenter.onLoadComplete();
                    }
                },
                false);
    }

    @Override
    public void onFilterVisibilityChanged(boolean isEnabled) {
        binding.fabButton.setEnabled(isEnabled);
    }

    @Override
    public void showDocument(Document document) {
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-404029818245862L))+StringDecoder.decode(-404068472951526L)+StringUtils.localize(StringDecoder.decode(-404077062886118L)).toLowerCase(),
                StringUtils.localize(StringDecoder.decode(-404102832689894L)),
                StringUtils.localize(StringDecoder.decode(-404162962232038L)),
                StringUtils.localize(StringDecoder.decode(-404193027003110L)),
                (d, id) -> onDeleteDocumentConfirmed(document, d, id));
    }

    @Override
    public void onStoryClicked(Story story) {
        presenter.onStoryLiked(story);
    }

    @Override
    public void showSurvey(AppSettings appSettings) {
        binding.feedList.setAutoplayStatus(appSettings);
    }

    @Override
    public void onCategorySelected(Category item) {
        presenter.onCategorySelected(item);
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils2.showInfoDialog(
                (BaseActivity)getActivity(),
                title,
                message,
                StringUtils.localize(StringDecoder.decode(-404399185433318L)),
                AppUtils.primaryColor,
                null);
    }

    @Override
    public void hideProgress() {
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-404223091774182L)),
                AppUtils.formatText(StringUtils.localize(StringDecoder.decode(-404287516283622L)), getString(R.string.app_name)),
                StringUtils.localize(StringDecoder.decode(-404351940793062L)),
                StringUtils.localize(StringDecoder.decode(-404369120662246L)),
                (dialog, which) -> openAppSettings(dialog, which));
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void removeStory(Story story) {
        DialogUtils2.showEventDialog(
                (BaseActivity) getActivity(),
                story.getTitle(),
                StringUtils.localize(StringDecoder.decode(-403007616029414L)),
                StringUtils.localize(StringDecoder.decode(-403106400277222L)),
                StringUtils.localize(StringDecoder.decode(-403200889557734L)),
                (d, id) -> onOtherDateOneClicked(story, d, id),
                (d, id) -> onOtherDateTwoClicked(story, d, id)
        );
    }

    @Override
    public void showHelpMessage(String message) {
        DialogUtils2.showActionDialog(
                (BaseActivity) getActivity(),
                message,
                new DialogUtils2.DialogCallbacks() {
                    @Override
                    public void onDismissed() {
                        presenter.hideEmptyState();
                    }

                    @Override
                    public void onCancelled() {
                        presenter.onLoadComplete();
                    }
                },
                true
        );
    }

    @Override
    public void selectCategory(Category item) {
        navigator.onCategoryRemoved(item);
    }

    @Override
    public void showUser(StoryFeedAdapter adapter) {
        binding.feedList.setAdapter(adapter);
    }

    @Override
    public void shareStory(Story story, String title, String publication) {
        DialogUtils2.showVoteDialog(
                (BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-403291083870950L)),
                (object, dialog) -> onVoteSelected(story, object, dialog),
                title,
                publication);
    }

    @Override
    public void setCategoryListener(CategoryListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public void refreshStories() {
        presenter.clearStories();
    }

    @Override
    public void handleLink(String link) {
        shareDialogHelper.handle(action -> openUniversalLink(action), link);
    }

    @Override
    public void setPresenter(UserSession user) {
        DialogUtils2.showRetryDialog(
                (BaseActivity) getActivity(),
                user,
                v -> onRetryClicked(v));
    }

    @Override
    public void onRefreshRequested() {
        refreshStories();
    }

    @Override
    public void showStoryComments(Story story, ArrayList<ActionItem> items) {
        DialogUtils2.showActionDialog(
                (BaseActivity) getActivity(),
                items,
                item -> onCopyLinkOption(story, item)
        );
    }

    @Override
    public void showStoryItems(Story story, ArrayList<ActionItem> items) {
        DialogUtils2.showActionDialog(
                (BaseActivity) getActivity(),
                items,
                item -> onReportOption(story, item));
    }

    @Override
    public void bookmarkStory(Story story) {
        DialogUtils2.showSingleActionDialog(
                (BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-403797890011878L)),
                StringUtils.localize(StringDecoder.decode(-403875199423206L)),
                StringUtils.localize(StringDecoder.decode(-403999753474790L)),
                (d, id) -> onDeleteStoryConfirmed(story, d, id)
        );
    }

    @Override
    public void showStoryLikes(Story story, ArrayList<ActionItem> items) {
        DialogUtils2.showActionDialog(
                (BaseActivity) getActivity(),
                items,
                item -> onPinOption(story, item)
        );
    }

    @Override
    public void showComments(ArrayList<FeedItem> comments) {
        binding.feedList.setMediaObjects(comments);
    }
}
