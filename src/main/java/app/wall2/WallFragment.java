/*
 * Shows a feed of stories in a recycler view and acts as the passive view of a StoryWallPresenter.
 * The presenter decides what to display and calls back into the view methods here, which update
 * the binding, open dialogs and popups, or start other screens. Screens whose outcome matters are
 * started through the base class's activityLauncher with a result callback. Each callback turns a
 * result code into a presenter call or a refresh of a NavigationHost activity. The binding,
 * presenter and loader are created in onCreateView. The recycler view's player is paused, resumed
 * and released with the fragment lifecycle, and the fragment is registered with ValidatorRegistry
 * only between onStart and onStop.
 */
package app.wall2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.WallBinding;
import app.chat2.OutgoingMessage;
import app.chat2.MessageListener;
import app.links.LinkActionHandler;
import app.links.LinkTarget;
import app.response.UserProfile;
import app.response.UserSession;
import app.navigation.NavigationHost;
import app.postedit.ProfileViewHolder;
import app.session2.RequestResultListener;
import app.session2.SessionManager;
import app.util.DeviceInfo;
import app.util.ShortcutHelper;
import app.util.StringUtils;
import app.validation2.Validator;
import app.validation2.ValidatorRegistry;
import app.dialog.DialogUtils2;
import popup.PopupDialogView;
import popup.PopupItem;
import feeditem.FeedItem;
import settings.AppSettings;
import popup.OptionsPopup;
import share.ShareListener;
import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Besides the presenter's view contract, the fragment receives incoming chat messages
 * (onMessageReady), profile navigation, share events and text validation through the other
 * interfaces.
 */
public class WallFragment extends BaseFragment implements StoryFeedView, Validator, MessageListener, ProfileViewHolder.ProfileNavigator, ShareListener {

    /**
     * Set only by onMessageReady; openAddStory reads it once during onCreateView, so a message
     * delivered later is stored but does not reopen the composer here.
     */
    private OutgoingMessage dataSource;
    /**
     * Typed as StoryRepository but assigned a StoryWallPresenter in onCreateView; nearly every
     * user action below is forwarded to it.
     */
    private StoryRepository presenter;
    /**
     * Created first in onCreateView; the view callbacks dereference it without a null check, so
     * they rely on arriving after onCreateView.
     */
    private WallBinding binding;
    /**
     * Progress indicator driven by showLoader and hideLoader; it stays null until onCreateView
     * reaches its creation.
     */
    private SessionManager loader;
    /**
     * Non-null only when onCreateOptionsMenu added the chat entry; onOptionsItemSelected matches
     * clicks against its id.
     */
    MenuItem chatItem;

    /**
     * The type is stored in the arguments bundle so it survives fragment re-creation; the
     * presenter reads it back in handleArguments.
     */
    public static WallFragment newInstance(String type) {
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-269043291099878L), type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the presenter starts, because loadWall() can call back into
        // methods that touch binding.recyclerView.
        binding = WallBinding.inflate(inflater, container, false);
        // The presenter gets this fragment as its view, so every callback below can be invoked
        // from inside the presenter.
        presenter = new StoryWallPresenter(this);
        presenter.handleArguments(getArguments());
        // Started before the loader is created, so presenter callbacks that run synchronously
        // inside loadWall() must not reach showLoader or hideLoader.
        presenter.loadWall();
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
        loader = new SessionManager(getActivity());
        // Does anything only if onMessageReady already delivered a message before the view was
        // created.
        openAddStory();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Released before super so the player is torn down while the binding still points at the
        // live recycler view.
        binding.recyclerView.releasePlayer();
        super.onDestroyView();
    }

    /**
     * Abre la creación del post con los datos recibidos, si los hay.
     * No implica enviar el post al servidor.
     */
    private void openAddStory() {
        if (dataSource != null) {
            // The composer receives the category name, the category itself, the current company
            // area and the whole message, and reports back through onAddStoryResult.
            Intent i = new Intent(getActivity(), AddStoryActivity.class);
            i.putExtra(StringDecoder.decode(-269202204889830L), dataSource.getDestination().getCategory().getName());
            i.putExtra(StringDecoder.decode(-269227974693606L), dataSource.getDestination().getCategory());
            CompanyArea area = AppUtils.getCurrentArea();
            i.putExtra(StringDecoder.decode(-269266629399270L), area);
            i.putExtra(StringDecoder.decode(-269288104235750L), dataSource);
            activityLauncher.launch(i,this::onAddStoryResult);
        }
    }

    @Override
    public void launchActivity(Intent i) {
        // Plain start with no result callback, unlike the activityLauncher launches elsewhere.
        startActivity(i);
    }

    @Override
    public void showDialog(String title, String message) {
        // The cast assumes the host activity extends BaseActivity; the same cast appears in every
        // dialog helper call below.
        DialogUtils2.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showLoader() {
        // Depends on loader having been created, which happens after presenter.loadWall() in
        // onCreateView.
        loader.show();
    }

    @Override
    public void hideLoader() {
        loader.hide();
    }

    @Override
    public void showToast(String message) {
        // The message is shown through the base class's progress dialog, which finishLoading later
        // dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    // ─── Recibir datos de intent chain ───────────────────────────────────────────────────────────

    private void onAddStoryResult(ActivityResult result) {
        // Only result code 129 counts as a posted story; if the result has no data,
        // presenter.onStoryPosted receives null.
        if (result.getResultCode() == 129) {
            Story story = result.getData() != null ? (Story) result.getData().getSerializableExtra(StringDecoder.decode(-269176435086054L)) : null;
            presenter.onStoryPosted(story);
        }
    }

    private void onRefreshResult(ActivityResult result) {
        // RESULT_OK and code 107 are both treated as a change: the presenter is flagged with
        // setAdded(true) and a NavigationHost host refreshes. Any other code, cancel included, is
        // ignored.
        if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 107) {
            presenter.setAdded(true);
            if (getActivity() instanceof NavigationHost) {
                ((NavigationHost) getActivity()).refreshView();
            }
        }
    }

    private void onCropResult(ActivityResult result) {
        // Acts only on code 144 with data present; the path handed to onDocumentReady is whatever
        // string extra the cropper returned, possibly null.
        if (result.getResultCode() == 144) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra(StringDecoder.decode(-271396933178086L));
                presenter.onDocumentReady(path);
            }
        }
    }

    private void onDetailResult(ActivityResult result) {
        // Code 109 carries an edited story for updateStory. Every other code falls through to
        // onRefreshResult, so RESULT_OK or 107 from the detail screen still trigger a refresh.
        if (result.getResultCode() == 109) {
            if (result.getData() != null) {
                Story edited = (Story) result.getData().getSerializableExtra(StringDecoder.decode(-270379025928934L));
                presenter.updateStory(edited);
            }
        } else {
            onRefreshResult(result);
        }
    }

    private void onLoginResult(ActivityResult result) {
        // The raw result code is passed to the host unchanged; when the host does not implement
        // RequestResultListener the result is dropped.
        if (getActivity() instanceof RequestResultListener) {
            RequestResultListener activity = (RequestResultListener) getActivity();
            activity.onRequestResult(result.getResultCode());
        }
    }

    private void onProfileOptionResult(ActivityResult result) {
        // Unlike onRefreshResult, only RESULT_OK refreshes here; code 107 is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.setAdded(true);
            if (getActivity() instanceof NavigationHost) {
                ((NavigationHost) getActivity()).refreshView();
            }
        }
    }

    private void onSettingsResult(ActivityResult result) {
        // Refreshes whatever the result code, so even backing out of the settings screen reloads
        // the host view.
        presenter.setAdded(true);
        if (getActivity() instanceof NavigationHost) {
            ((NavigationHost) getActivity()).refreshView();
        }
    }

    // ─── Opciones del Menu ───────────────────────────────────────────────────────────────────────

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Three cases: the own profile inflates menu_profile, another registered coworker gets an
        // optional chat item (id 1) and an options item (id 2), and a preregistered coworker gets
        // no items.
        if (presenter.isViewingSelf()) {
            inflater.inflate(R.menu.menu_profile, menu);
            // Assumes menu_profile's first item has an icon; getIcon() returning null would throw
            // here.
            menu.getItem(0).getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else if (!presenter.isCoworkerPreregistered()) {
            if (presenter.canStartChat()) {
                // The item is added with a localized title, then the title is replaced by a
                // span-coloured copy in the primary colour.
                chatItem = menu.add(0, 1, 1, StringUtils.localize(StringDecoder.decode(-270404795732710L)));
                SpannableString s = new SpannableString(StringUtils.localize(StringDecoder.decode(-270490695078630L)));
                s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
                chatItem.setIcon(R.drawable.profile_icon_chat);
                chatItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                chatItem.setTitle(s);
                chatItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            // This item uses a custom action view, so a tap reaches the ImageView's listener
            // (showActionsPopup) rather than onOptionsItemSelected.
            MenuItem item = menu.add(0, 2, 2, StringDecoder.decode(-270576594424550L));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wallcell_icon_options, null);
            // If the drawable cannot be loaded, no action view is set and the item is shown as a
            // plain menu entry.
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                ImageView iconView = new ImageView(this.getContext());
                iconView.setImageDrawable(drawable);
                iconView.setOnClickListener(this::showActionsPopup);
                item.setActionView(iconView);
            }
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // chatItem is null unless the chat entry was added, which prevents a false match on id 1
        // in the other menu variants.
        if (chatItem != null && item.getItemId() == chatItem.getItemId()) {
            presenter.openGroup();
            return true;
        } else if (item.getItemId() == R.id.options_icon && getActivity() != null) {
            showOptionsMenu(getActivity().findViewById(R.id.options_icon));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMessageReady(OutgoingMessage data) {
        dataSource = data;
    }

    private ActivityOptionsCompat makeTransitionOptions(RelativeLayout v) {
        // Both the row layout and its first child become shared elements; the target activity's
        // views must carry the same transition names for the animation to pair them.
        Pair<View, String> sharedElement1 =
                Pair.create(v, StringDecoder.decode(-271448472785638L));
        Pair<View, String> sharedElement2 =
                Pair.create(v.getChildAt(0), StringDecoder.decode(-271542962066150L));
        return ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedElement1, sharedElement2);
    }

    private void showOptionsMenu(View v) {
        // Uses the presenter's extra items and the animated list, unlike showActionsPopup and
        // showMenu.
        ArrayList<PopupItem> options = presenter.getExtraPopupItems();
        PopupDialogView popupDialogView = new PopupDialogView(getActivity(), v);
        popupDialogView.showListAnimated(options, true);
    }

    private void onDeleteConfirmed(Document post, DialogInterface dialogInterface, int i) {
        // The confirmed document goes to presenter.openDocument before the dialog is dismissed.
        presenter.openDocument(post);
        dialogInterface.dismiss();
    }

    @Override
    public void setStoryAdapter(PostViewHolders adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDeleteDialog(String action) {
        // The action text is formatted into the localized message. The only listener passed is
        // onDialogNegative, which calls presenter.hideStory.
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-270658198803174L)),
                AppUtils.format(StringUtils.localize(StringDecoder.decode(-270744098149094L)), action),
                StringUtils.localize(StringDecoder.decode(-270847177364198L)), StringUtils.localize(StringDecoder.decode(-270877242135270L)),
                this::onDialogNegative);
    }

    @Override
    public void confirmDeleteDocument(Document document) {
        // The title joins two localized strings with a separator and lowercases the second;
        // confirming runs onDeleteConfirmed with the captured document.
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-270001068806886L)) + StringDecoder.decode(-270039723512550L)
                        + StringUtils.localize(StringDecoder.decode(-270048313447142L)).toLowerCase(),
                StringUtils.localize(StringDecoder.decode(-270074083250918L)),
                StringUtils.localize(StringDecoder.decode(-270134212793062L)), StringUtils.localize(StringDecoder.decode(-270164277564134L)),
                (dialogInterface, i) -> onDeleteConfirmed(document, dialogInterface, i));
    }

    @Override
    public void showMedia(ArrayList<FeedItem> items) {
        // The media list is handed to the recycler view so its player knows which rows hold
        // playable items.
        binding.recyclerView.setMediaObjects(items);
    }

    @Override
    public void setAutoplay(AppSettings settings) {
        binding.recyclerView.setAutoplayStatus(settings);
    }

    @Override
    public void openCropper(Uri uri, int w, int h, boolean circularUI) {
        // Width, height and the circular flag pass through unchanged; the cropped file path
        // returns through onCropResult.
        CropperActivity.startFromFragment(this, uri, w, h,
                circularUI, this::onCropResult);
    }

    @Override
    public void showEmptyState(boolean show, String msg, int imageResource) {
        // Showing the empty state hides the list and tints the icon and text with text_hint.
        // Hiding it restores the list but leaves the old text and icon in emptyView.
        if (show) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), imageResource, null);
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
                binding.emptyView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            binding.emptyView.setText(msg);
            binding.emptyView.setTextColor(getResources().getColor(R.color.text_hint));
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishLoading() {
        // Closes the progress dialog opened by showToast.
        dismissProgressDialog();
    }

    @Override
    public void stopRefreshing() {
        // Clears the same flag that the result callbacks set with setAdded(true).
        presenter.setAdded(false);
    }

    @Override
    public void addShortcut(UserProfile profile) {
        if (getActivity() != null) {
            ShortcutHelper shortcutHelper = new ShortcutHelper(getActivity());
            // A profile with at least one card gets a shortcut to ProfileCardActivity carrying the
            // profile id; a profile with none has the shortcut removed, so the shortcut follows
            // the card list.
            if (!profile.getCards().isEmpty()) {
                Intent i = new Intent(StringDecoder.decode(-269343938810598L), Uri.EMPTY, getActivity(), ProfileCardActivity.class);
                // setFlags replaces all existing flags with FLAG_ACTIVITY_CLEAR_TASK rather than
                // adding to them.
                i.putExtra(StringDecoder.decode(-269459902927590L), profile.getId()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                shortcutHelper.addShortcut(StringDecoder.decode(-269507147567846L),
                        StringUtils.localize(StringDecoder.decode(-269515737502438L)),
                        StringUtils.localize(StringDecoder.decode(-269575867044582L)),
                        R.drawable.shortcut_card,
                        i);
            } else {
                shortcutHelper.removeShortcut(StringDecoder.decode(-269635996586726L));
            }
        }
    }

    @Override
    public void launchWithTransition(Intent i, RelativeLayout from) {
        // Shares the row and its first child with the started activity through
        // makeTransitionOptions.
        startActivity(i, makeTransitionOptions(from).toBundle());
    }

    @Override
    public void showStoredUsers(ArrayList<UserSession> items) {
        // The chosen entry comes back through onItemSelected, which passes it to
        // presenter.handleResponse.
        DialogUtils2.showListDialog((BaseActivity) getActivity(), items, presenter.getCurrentUserId(), this::onItemSelected);
    }

    @Override
    public void openSupport() {
        if (getActivity() != null) {
            // The event is tracked before the card screen opens, and the fade animations replace
            // the default activity transition.
            DeviceInfo.track(getActivity(), StringDecoder.decode(-271293853962982L));
            Intent intent = new Intent(getActivity(), ProfileCardActivity.class);
            intent.putExtra(StringDecoder.decode(-271341098603238L), presenter.getUserProfile());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
        }
    }

    @Override
    public void errorService(HappyException ex) {
        // Errors are delegated to the host's handleError and dropped when the fragment is
        // detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
    }

    @Override
    public void closeIfProfile() {
        // Finishes the host only when it is a ProfileActivity; on any other host this does
        // nothing.
        if (getActivity() instanceof ProfileActivity)
            getActivity().finish();
    }

    @Override
    public void openAddStoryWithCategory(Category category, CompanyArea area) {
        // A null category opens nothing; otherwise it mirrors openAddStory without the message
        // extra.
        if (category != null) {
            Intent i = new Intent(getActivity(), AddStoryActivity.class);
            i.putExtra(StringDecoder.decode(-269090535740134L), category.getName());
            i.putExtra(StringDecoder.decode(-269116305543910L), category);
            i.putExtra(StringDecoder.decode(-269154960249574L), area);
            activityLauncher.launch(i, this::onAddStoryResult);
        }
    }

    private void onDialogNegative(DialogInterface dialog, int i) {
        // Every listener result from the showDeleteDialog dialog ends in presenter.hideStory.
        presenter.hideStory();
    }

    @Override
    public boolean validate(String text, String type, int linkEnd) {
        // Returns false when the presenter handles the text as an image. hideRefreshing is posted
        // to the main looper, so it runs after this call returns and on the UI thread even if
        // validate runs elsewhere.
        if (presenter.showImage(text, type)) {
            new Handler(Looper.getMainLooper()).post(this::hideRefreshing);
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the fragment leaves the foreground; onResume restarts it.
        binding.recyclerView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the fragment is a registered validator only while
        // started.
        ValidatorRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ValidatorRegistry.unregister(this);
    }

    private void hideRefreshing() {
        // Same effect as stopRefreshing, kept private for the posted callback in validate.
        presenter.setAdded(false);
    }

    @Override
    public void openWall(CompanyArea area) {
        // Started without a result callback, so returning from the wall does not refresh this
        // fragment.
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra(StringDecoder.decode(-270632428999398L), area);
        startActivity(intent);
    }

    @Override
    public void openStoryDetail(Story story, String name, boolean isPopUp) {
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        // Both the id and the full story are sent; the name extra is added only when it is
        // non-empty, so the detail screen can tell a missing name apart.
        intent.putExtra(StringDecoder.decode(-270194342335206L), story.getId());
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(StringDecoder.decode(-270224407106278L), name);
        }
        intent.putExtra(StringDecoder.decode(-270258766844646L), isPopUp);
        intent.putExtra(StringDecoder.decode(-270323191354086L), story);
        // The result reaches onDetailResult, which handles edits and otherwise defers to
        // onRefreshResult.
        activityLauncher.launch(intent, this::onDetailResult);
    }

    @Override
    public void openComments(Story mStory, boolean isFromAdmin) {
        Intent intent = new Intent(getActivity(), AddCommentActivity.class);
        // Builds the intent even when detached, but only launches it, with fade animations, while
        // getActivity() is non-null.
        intent.putExtra(StringDecoder.decode(-269820680180454L), mStory);
        intent.putExtra(StringDecoder.decode(-269842155016934L), StringUtils.localize(StringDecoder.decode(-269867924820710L)));
        intent.putExtra(StringDecoder.decode(-269919464428262L), isFromAdmin);
        if (getActivity() != null) {
            ActivityOptionsCompat transitionOptions =
                    ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            activityLauncher.launchWithOptions(intent, this::onRefreshResult, transitionOptions);
        }
    }

    @Override
    public void openReactions(Story mStory, boolean isFromAdmin) {
        Intent intent = new Intent(getActivity(), AddReactionActivity.class);
        // Same pattern as openComments, targeting the reactions screen; results also go to
        // onRefreshResult.
        intent.putExtra(StringDecoder.decode(-269683241226982L), mStory);
        intent.putExtra(StringDecoder.decode(-269704716063462L), StringUtils.localize(StringDecoder.decode(-269730485867238L)));
        intent.putExtra(StringDecoder.decode(-269782025474790L), isFromAdmin);
        if (getActivity() != null) {
            ActivityOptionsCompat transitionOptions =
                    ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            activityLauncher.launchWithOptions(intent, this::onRefreshResult, transitionOptions);
        }
    }

    @Override
    public void openProfile(String userId, String name, String lastName) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // Only id, name and last name are set on the Coworker passed to the profile screen.
        Coworker coworker = new Coworker();
        coworker.setId(userId);
        coworker.setName(name);
        coworker.setLastName(lastName);
        intent.putExtra(StringDecoder.decode(-269644586521318L), coworker);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void openCalendarPage(RelativeLayout from) {
        Intent i = new Intent(getActivity(), SettingsActivity.class);
        // The result goes to onSettingsResult, which refreshes whatever code comes back.
        i.putExtra(StringDecoder.decode(-271122055271142L), true);
        ActivityOptionsCompat transitionOptions = makeTransitionOptions(from);
        activityLauncher.launchWithOptions(i, this::onSettingsResult, transitionOptions);
    }

    @Override
    public void openSettingsPage(RelativeLayout from) {
        // Opens ProfileOptionInfoActivity with the presenter's profile, the int 200 and a boolean
        // flag; only RESULT_OK from it triggers a refresh.
        Intent i = new Intent(getActivity(), ProfileOptionInfoActivity.class);
        i.putExtra(StringDecoder.decode(-270950256579302L), presenter.getUserProfile());
        i.putExtra(StringDecoder.decode(-271006091154150L), 200);
        i.putExtra(StringDecoder.decode(-271057630761702L), true);
        ActivityOptionsCompat transitionOptions = makeTransitionOptions(from);
        activityLauncher.launchWithOptions(i, this::onProfileOptionResult, transitionOptions);
    }

    @Override
    public void setButtonLoading(boolean isLoading) {
        // true shows the floating button, wires its click to presenter.onAddStoryClicked and tints
        // it primary; false only hides it and keeps the listener.
        if (isLoading) {
            binding.actionButton.show();
            binding.actionButton.setOnClickListener(this::onActionClick);
            binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        } else {
            binding.actionButton.hide();
        }
    }

    private void onActionClick(View v) {
        presenter.onAddStoryClicked();
    }

    @Override
    public void openSurvey(Story story) {
        Intent intent = new Intent(getActivity(), SurveyActivity.class);
        // Only the story id is sent, unlike openStoryDetail, which also sends the whole story.
        intent.putExtra(StringDecoder.decode(-270907306906342L), story.getId());
        startActivity(intent);
    }

    @Override
    public void openSearch(String type) {
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        // The search screen gets the requested type and the presenter's selected group id.
        intent.putExtra(StringDecoder.decode(-269958119133926L), type);
        intent.putExtra(StringDecoder.decode(-269979593970406L), presenter.getSelectedGroupId());
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void refreshProfile(String userId) {
        // The instanceof check already excludes a null activity; only a ProfileActivity host
        // rebuilds its action bar for the given user.
        if (getActivity() != null && getActivity() instanceof ProfileActivity) {
            ProfileActivity activity = (ProfileActivity) getActivity();
            activity.setupActionBar(userId);
        }
    }

    @Override
    public void addHeaderButton(UserProfile user) {
        if (getActivity() != null) {
            // The button is built from presenter.getCurrentUserId(); a null result adds nothing to
            // the root view.
            ButtonView buttonView = new ButtonFactory(getActivity(), true).create(presenter.getCurrentUserId());
            if (buttonView != null) {
                binding.getRoot().addView(buttonView);
            }
        }
    }

    @Override
    public void setupList() {
        // A default vertical LinearLayoutManager; it must be set before the recycler view can lay
        // out rows from setStoryAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void refreshOptionsMenu() {
        if (getActivity() != null) {
            // Invalidating makes the framework call onCreateOptionsMenu again, so the chat and
            // options items are rebuilt from the presenter's current state.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void setMode(int mode) {
        Intent intent = new Intent(getActivity(), ProfileOptionDetailActivity.class);
        // Opens the option detail screen for the given mode; RESULT_OK from it refreshes through
        // onProfileOptionResult.
        intent.putExtra(StringDecoder.decode(-271186479780582L), presenter.getUserProfile());
        intent.putExtra(StringDecoder.decode(-271242314355430L), mode);
        activityLauncher.launch(intent, this::onProfileOptionResult);
    }

    @Override
    public void openLogin() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The boolean extra is passed to the login screen; its result code is forwarded to the
            // host by onLoginResult.
            intent.putExtra(StringDecoder.decode(-270580889391846L), true);
            activityLauncher.launch(intent, this::onLoginResult);
        }
    }

    @Override
    public void showShareMenu(View anchor, String recName, String recLastName, String recId, String storyId, boolean isLike) {
        // The popup is only constructed and given this fragment as its share listener; no show
        // call follows here.
        OptionsPopup popup = new OptionsPopup(getContext(), anchor, recName, recLastName, recId, storyId, isLike);
        popup.setOnShareListener(this);
    }

    @Override
    public void showMenu(View anchor, ArrayList<PopupItem> options) {
        PopupDialogView popupDialogView = new PopupDialogView(getActivity(), anchor);
        // Unlike showOptionsMenu, this shows the list without animation.
        popupDialogView.showList(options);
    }

    private void showActionsPopup(View v) {
        ArrayList<PopupItem> popupItems = presenter.getPopupItems();
        // An empty item list shows nothing, so tapping the options icon can be a no-op.
        if (!popupItems.isEmpty()) {
            PopupDialogView popupDialog = new PopupDialogView(getActivity(), v);
            popupDialog.showList(popupItems);
        }
    }

    /**
     * Callback for returning a piece of text together with its type.
     */
    public interface TextCallback {
        void onResult(String mText, String mType);
    }

    @Override
    public void scrollToTop() {
        // Jumps to the first row without smooth scrolling.
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void handleLink(String link) {
        if (getActivity() != null) {
            // When detached the link is ignored; otherwise the handler resolves it and calls
            // openLinkTarget with the target.
            new LinkActionHandler(getActivity()).handle(this::openLinkTarget, link);
        }
    }

    private void openLinkTarget(LinkTarget target) {
        // Only the target's URL is used; UniversalLink performs the redirection from the host
        // activity.
        UniversalLink universalLink = new UniversalLink("", target.getUrl());
        universalLink.redirection(getActivity());
    }

    private void onItemSelected(Object option, androidx.appcompat.app.AlertDialog dialog) {
        // The dialog argument is ignored; the selected option goes to the presenter unchanged.
        presenter.handleResponse(option);
    }
}
