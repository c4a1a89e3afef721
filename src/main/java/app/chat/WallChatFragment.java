/*
 * Runs a chat screen: a RecyclerView of messages, a comment input and a strip for a quoted
 * message, all driven by a ChatAreaPresenter that calls back into the ChatFragmentView methods
 * here. onCreateView inflates the binding, builds the Merlin network monitor and attaches the
 * presenter with the fragment arguments. The lifecycle methods then bind connectivity, playback
 * and validation in matching start/stop and resume/pause pairs. Screens started through
 * resultLauncher report back to the on...Result handlers. Those handlers clear skipReload, so the
 * next onResume leaves the current input alone instead of restoring the saved draft.
 */
package app.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.NetworkStatus;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.record_sound.RecordSoundActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.attach.AttachmentListener;
import settings.AppSettings;
import app.base.ActionListener;
import app.base.BaseActivity;
import app.base.BaseFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import permission.PermissionCallback;
import app.binding.FragmentChatBinding;
import app.dialog.DialogUtils2;
import app.document.DocumentInfo;
import feed.CategoryListener;
import feed.StoryActionListener;
import header.RoomHeaderView;
import feeditem.FeedItem;
import app.chat2.MessageListener;
import app.chat2.OutgoingMessage;
import permission.PermissionHelper;
import popup.PopupDialogView;
import popup.PopupItem;
import quote.QuotedMessageView;
import strings.StringDecoder;
import app.util.AppConstants;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;
import app.validation2.Validator;
import app.validation2.ValidatorRegistry;

/**
 * Acts as the presenter's view and also receives Merlin bind, connect and disconnect callbacks,
 * comment-input and message callbacks. It also serves as the Validator that ValidatorRegistry
 * holds from onStart until onStop.
 */
public class WallChatFragment extends BaseFragment implements ChatFragmentView, Bindable, Connectable, Disconnectable, ActionListener, CommentView.CommentListener, MessageListener, StoryActionListener, Validator {

    /**
     * Decoded once, when the class is initialized.
     */
    public final static String TAG = StringDecoder.decode(-456428419257062L);

    /**
     * Assigned in onCreateView and not cleared here; the view methods below dereference it without
     * a null check, so they rely on the view existing.
     */
    protected FragmentChatBinding binding;
    /**
     * Created along with the fragment, so it already exists when onCreateView passes it this view
     * and the arguments through attachView.
     */
    protected ChatView presenter = new ChatAreaPresenter();

    /**
     * Built in onCreateView, bound in onStart and unbound in onStop; its three callback kinds are
     * registered in onResume.
     */
    private Merlin merlin;
    /**
     * Loaded in onCreateView to repeat without end; updateVideoIcon starts it for load state 2 and
     * clears it for load state 1.
     */
    private Animation videoAnim;
    /**
     * Progress dialog opened by showProgressBar; dismissLoading dismisses it and sets it to null
     * together with progress.
     */
    private AlertDialog dialog;
    /**
     * Stays null until onCreateOptionsMenu adds the item, which happens only when the presenter's
     * load state is not 0. refreshVideoButton checks this null to choose between rebuilding the
     * menu and updating the icon.
     */
    private MenuItem videoMenuItem;
    private LinearLayoutManager layoutManager;
    /**
     * Donut view inside the open progress dialog; setInputAlpha writes to it only while it is
     * non-null.
     */
    private DonutProgress progress;
    /**
     * Invisible view that addAnchor creates once and places over the video action. startVideoCall
     * uses it as the origin of the scene transition.
     */
    private View anchorView;

    /**
     * elapsedRealtime value of the last accepted video-call click; onVideoCallClicked uses it for
     * a one-second debounce.
     */
    private long lastClickTime;
    /**
     * Starts true, so the list counts as being at its end before any scroll event arrives.
     */
    private boolean atBottom = true;
    /**
     * When true, the next onResume restores the draft. Each result handler sets it to false, so
     * returning from a launched screen keeps what is in the input. onResume sets it back to true
     * after the check.
     */
    private boolean skipReload = true;

    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onReady. An int extra
     * equal to 1 leads to onDisconnect. Any other value leads to onConnect, and that includes a
     * missing extra, which reads as the default 0.
     */
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(StringDecoder.decode(-452339610391270L), 0) == 1) {
                onDisconnect();
            } else {
                onConnect();
            }
        }
    };

    /**
     * Logs, then re-subscribes the presenter's loader and only afterwards starts chat polling.
     */
    @Override
    public void onRefresh() {
        Logger.log(StringDecoder.decode(-452661732938470L), StringDecoder.decode(-452691797709542L));
        presenter.subscribeLoader();
        presenter.startChatPolling();
    }

    @Override
    public void showProgressBar() {
        // Building the dialog needs an activity, so without one nothing is shown and the dialog
        // and progress fields keep their earlier values.
        if (getActivity() == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);
        TextView textView = dialogView.findViewById(R.id.text);
        // Kept in a field so setUploadProgress can update it. dismissLoading clears it again.
        progress = dialogView.findViewById(R.id.progress);
        progress.setTextColor(AppUtils.primaryColor);
        progress.setFinishedStrokeColor(AppUtils.primaryColor);

        // Set default text
        String title = StringUtils.translate(StringDecoder.decode(-454207921165030L));
        // The text is the translated title, a decoded separator and a second translated line. The
        // span below covers only the first title.length() characters, so only the title is drawn
        // at 1.2 times the size of the rest.
        String text = title + StringDecoder.decode(-454280935609062L) + StringUtils.translate(StringDecoder.decode(-454293820510950L));

        progress.setTextSize(25f);

        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

        builder.setView(dialogView);
        // Not cancelable by back or outside taps; it closes only through dismissLoading.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showPickedUris(ArrayList<Uri> uris) {
        ArrayList<MultimediaFile> list = new ArrayList<>();

        list.add(new MultimediaFile(uris.get(0).toString(), AppUtils.getFileType(uris.get(0).getPath()), true));

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);

        intent.putExtra(StringDecoder.decode(-453357517640422L), list);
        intent.putExtra(StringDecoder.decode(-453404762280678L), 0);
        intent.putExtra(StringDecoder.decode(-453460596855526L), binding.commentView.getText());
        intent.putExtra(StringDecoder.decode(-453494956593894L), true);

        // The gallery reports back to onGalleryResult rather than onPickImageResult, which is the
        // handler openImage and showAttachments use.
        resultLauncher.launch(intent,  this::onGalleryResult);
    }

    /**
     * Passes the chat url, the recipient's id and the recipient's name as three extras.
     */
    @Override
    public void startVideoCall(String chatUrl, String toId, String toName) {
        Intent intent = new Intent(getActivity(), VideocallActivity.class);

        intent.putExtra(StringDecoder.decode(-454938065605350L), chatUrl);
        intent.putExtra(StringDecoder.decode(-454972425343718L), toId);
        intent.putExtra(StringDecoder.decode(-455006785082086L), toName);

        // anchorView must already exist and carry the transition name that startRevealAt gives it.
        // That is the case only after the video menu item has been created and addAnchor has
        // positioned the anchor.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), anchorView, anchorView.getTransitionName()).toBundle());
    }

    @Override
    public void showDialog(String title, String text) {
        // Only shown while the fragment has a host activity, which is cast to BaseActivity for
        // DialogUtils2.
        if (getActivity() != null) {
            DialogUtils2.showMessage((BaseActivity) getActivity(), title, text);
        }
    }

    @Override
    public void shareMessage(MsgChat msgChat) {
        Intent intent = new Intent(getActivity(), ShareActivity.class);

        // The message itself is passed as an extra together with a true flag. onShareResult
        // handles what the share screen returns.
        intent.putExtra(StringDecoder.decode(-454074777178854L), msgChat);
        intent.putExtra(StringDecoder.decode(-454109136917222L), true);

        resultLauncher.launch(intent, this::onShareResult);
    }

    @Override
    public void showQuotedMessage(MsgChat msgChat) {
        // Removes any earlier quote row first, so repeated calls replace the quote instead of
        // stacking rows.
        clearQuotedMessage();

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // clearQuotedMessage finds the row by this id, so both places must use the same value.
        relativeLayout.setId(9440568);

        QuotedMessageView quotedMessageView = new QuotedMessageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 50 dp margins on both sides keep the quoted text clear of the close icon, which is
        // pinned to the parent's end and top.
        layoutParams.setMargins(DeviceInfo.dpToPx(50), 0, DeviceInfo.dpToPx(50), 0);
        quotedMessageView.setLayoutParams(layoutParams);
        quotedMessageView.bind(msgChat, presenter.getSenderName(msgChat));


        // getDrawable can return null; the ImageView then stays empty but still gets the click
        // listener below.
        Drawable drawableIcon = ResourcesCompat.getDrawable(getResources(), 2131231513, null);

        ImageView imageView = new ImageView(getContext());
        if(drawableIcon != null){
            drawableIcon.setColorFilter(getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
            imageView.setImageDrawable(drawableIcon);
        }
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageView.setLayoutParams(iconLayoutParams);

        relativeLayout.addView(quotedMessageView);
        relativeLayout.addView(imageView);
        // The 8 here is raw pixels, unlike the margins above, which are converted from dp.
        relativeLayout.setPadding(0,8,0,0);

        // Index 0 places the quote row ahead of any other children of the container.
        binding.quoteContainer.addView(relativeLayout, 0);

        // Tapping the icon clears the presenter's quote as well as this row, through
        // removeThumbnail.
        imageView.setOnClickListener(this::removeThumbnail);
    }

    @Override
    public void showAlert(String name, String number) {
        // A placeholder in the translated message is replaced with the name and number joined by a
        // decoded separator. Confirming calls saveContact, which sends both values to the
        // presenter as a Contact.
        DialogUtils2.showConfirm((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-453649575416550L)), StringUtils.translate(StringDecoder.decode(-453709704958694L)).replace(StringDecoder.decode(-453804194239206L), name + StringDecoder.decode(-453821374108390L) + number), StringUtils.translate(StringDecoder.decode(-453838553977574L)), StringUtils.translate(StringDecoder.decode(-453941633192678L)), (dialog, which) -> saveContact(name, number, dialog, which));
    }

    public void openImage(Uri uri) {
        // Unlike showPickedUris and showAttachments, this path sets the app-wide
        // externalActivityState to 1 before opening the gallery.
        AndroidApplication.externalActivityState = 1;

        ArrayList<MultimediaFile> list = new ArrayList<>();

        list.add(new MultimediaFile(uri.toString(), AppUtils.getFileType(uri.getPath()), true));

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);

        intent.putExtra(StringDecoder.decode(-455917318148838L), list);
        intent.putExtra(StringDecoder.decode(-455964562789094L), 0);
        intent.putExtra(StringDecoder.decode(-456020397363942L), binding.commentView.getText());
        intent.putExtra(StringDecoder.decode(-456054757102310L), true);

        // Edits made in the gallery come back through onPickImageResult.
        resultLauncher.launch(intent, this::onPickImageResult);
    }

    @Override
    public void showCompanyDetails(CompanyArea companyArea) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra(StringDecoder.decode(-454353950053094L), companyArea);
        startActivity(intent);
    }

    @Override
    public void showAttachments(ArrayList<Uri> uris) {
        ArrayList<MultimediaFile> list = new ArrayList<>();

        // Builds one MultimediaFile per uri, with the file type worked out from the uri path. An
        // empty list still opens the gallery, with an empty list and index 0.
        for (int i = 0; uris.size() > i; i++) {
            Uri uri = uris.get(i);
            list.add(new MultimediaFile(uri.toString(), AppUtils.getFileType(uri.getPath()), true));
        }

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);

        intent.putExtra(StringDecoder.decode(-453065459864294L), list);
        intent.putExtra(StringDecoder.decode(-453112704504550L), 0);
        intent.putExtra(StringDecoder.decode(-453168539079398L), binding.commentView.getText());
        intent.putExtra(StringDecoder.decode(-453202898817766L), true);

        resultLauncher.launch(intent, this::onPickImageResult);
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void clearComment() {
        binding.commentView.clear();
    }

    @Override
    public void setComment(String comment) {
        binding.commentView.setText(comment);
    }

    @Override
    public void setAvailability(int currentState) {
        // Needs both an activity and an action bar. The cast assumes the action bar's custom view
        // is a RoomHeaderView.
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                RoomHeaderView roomHeaderView = (RoomHeaderView) actionBar.getCustomView();
                ImageView availabilityView = roomHeaderView.getUserAvailabilityView();
                Drawable availabilityDrawable = DeviceInfo.getAvailabilityIcon(getActivity(), currentState);
                // A null icon for the state leaves the availability view as it was, including its
                // visibility.
                if (availabilityDrawable != null) {
                    availabilityView.setVisibility(View.VISIBLE);
                    availabilityView.setImageDrawable(availabilityDrawable);
                }
            }
        }
    }

    @Override
    public ArrayList<Mention> getMentions() {
        return binding.commentView.getMentions();
    }

    @Override
    public void refreshStories() {
    }

    @Override
    public void setCategoryListener(CategoryListener listener) {
    }

    @Override
    public void bindAdapter(ChatAdapter adapter) {
        // Each call appends another sticky-header decoration bound to the given adapter.
        binding.recyclerView.addItemDecoration(new StickyHeaderDecoration(binding.recyclerView, adapter));
    }

    @Override
    public void openProfile(Coworker coworker) {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(-453026805158630L), coworker);
        startActivity(intent);
    }


    @Override
    public void updateItems(ArrayList<FeedItem> items) {
        binding.recyclerView.setMediaObjects(items);
    }

    @Override
    public void loadDraft() {
        // Sets up the input only while the fragment is attached. canInteract chooses between the
        // editable layout and the blocked layout in setupCommentInput.
        if (isAdded()) {
            setupCommentInput(presenter.canInteract());
        }
    }

    @Override
    public void openUrl(String url) {
        try {
            // Uses an implicit intent whose action is decoded at run time, with the url as its
            // data.
            final Intent intent = new Intent(StringDecoder.decode(-454628827960038L));
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser installed
        }
    }

    @Override
    public void showToast(String message) {
        // Returns early while the activity is missing, finishing or destroyed. Otherwise it passes
        // the message to hideProgressDialog, dismisses the progress dialog and stops the swipe
        // spinner.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;

        hideProgressDialog(message);
        dismissProgressDialog();

        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void errorService(HappyException e) {
        // Same activity guard as showToast; error handling itself is left to
        // BaseActivity.handleError.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        BaseActivity activity = ((BaseActivity) getActivity());
        activity.handleError(e);
    }

    @Override
    public void setupViews() {
        // Tints the scroll-down button's background with the primary color, drawn over the
        // original.
        binding.scrollDownButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        layoutManager = new LinearLayoutManager(getActivity());
        // stackFromEnd fills the list from the bottom, so the last items, at the highest
        // positions, are visible first.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor, AppUtils.secondaryColor, AppUtils.tertiaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::refreshOnSwipe);
        // Only detaching matters here: when an item leaves the window, any ChatVideoView inside it
        // stops playing.
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View v) {
                // Not used
            }

            @Override
            public void onChildViewDetachedFromWindow(View v) {
                // The video view is looked up by AppConstants.VIDEO_PLAYER_ID; items without one
                // are skipped.
                com.valtevel.woworker.customviews.ChatVideoView videoView = (com.valtevel.woworker.customviews.ChatVideoView) v.findViewById(AppConstants.VIDEO_PLAYER_ID);
                if (videoView != null) {
                    videoView.stopPlayback();
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ChatAdapter adapter = presenter.getAdapter();
                if (adapter != null) {
                    // Example: with 20 items, a last fully visible position of 19 counts as the
                    // end, so atBottom becomes true and the button hides. Any other position shows
                    // the button but leaves atBottom as it is. Only onScrollStateChanged sets it
                    // to false.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        atBottom = true;
                        binding.scrollDownButton.setVisibility(View.GONE);
                    } else {
                        binding.scrollDownButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ChatAdapter adapter = presenter.getAdapter();
                if (adapter != null) {
                    // On every scroll-state change, being at the end also hides the unread badge
                    // and resets the presenter's new-message count to 0. Any other position sets
                    // atBottom to false.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        atBottom = true;
                        binding.unreadCountText.setVisibility(View.GONE);
                        presenter.resetNewMessageCount(0);
                    } else {
                        atBottom = false;
                    }
                }
            }
        });

        // The button jumps to the last item and hides itself.
        binding.scrollDownButton.setOnClickListener(this::scrollToBottom);
    }

    @Override
    public void showMentions(ArrayList<PopupItem> popupItems, View anchor) {
        // The context is cast to Activity to host the popup next to the given anchor.
        PopupDialogView dialog = new PopupDialogView((Activity) getContext(), anchor);
        dialog.showList(popupItems);
    }

    @Override
    public void finishLoading() {
        // Stops the loading state, and also stops the pull-to-refresh spinner if it is still
        // running.
        stopLoading();

        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setEnabledState(boolean visible) {
        // true hides the loading overlay and false shows it.
        if (visible) {
            binding.loadingView.setVisibility(View.GONE);
        } else {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showList() {
        hideEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed() {
        Logger.log(StringDecoder.decode(-452734747382502L), StringDecoder.decode(-452764812153574L));
        // hideLoader runs through runOnUiThread, so callers on other threads can use this. It
        // shows the loading view through setEnabledState(false).
        if (getActivity() != null) getActivity().runOnUiThread(this::hideLoader);
    }

    public void openSearch(String text) {
        Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
        intent.putExtra(StringDecoder.decode(-452983855485670L), text);
        // The second extra is the text form of -7, not an int extra.
        intent.putExtra(StringDecoder.decode(-453005330322150L), String.valueOf(-7));
        startActivity(intent);
    }

    @Override
    public void applySettings(AppSettings appSettings) {
        // Passes the settings to the list, which applies them to its autoplay.
        binding.recyclerView.setAutoplayStatus(appSettings);
    }

    @Override
    public void onBind(NetworkStatus newState) {
        Logger.log(StringDecoder.decode(-452593013461734L), StringDecoder.decode(-452623078232806L));
        // Only a status that is not available counts as a load failure; an available status does
        // nothing.
        if (!newState.isAvailable()) {
            onLoadFailed();
        }
    }

    /**
     * Also reached from connectionReceiver when its extra is 1.
     */
    @Override
    public void onDisconnect() {
        presenter.sendAudioMessage();
    }

    /**
     * Also reached from connectionReceiver for any extra other than 1.
     */
    @Override
    public void onConnect() {
        presenter.sendCommentMessage();
    }

    @Override
    public void onCancel() {
        // Marks the next load to be skipped and then sets up the input. onCreateView calls this
        // right after attachView, so the presenter already holds the arguments by then.
        presenter.markSkipNextLoad();
        loadDraft();
    }

    @Override
    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Clearing progress means later setInputAlpha calls no longer write into a closed dialog.
        progress = null;
        dialog = null;
    }

    @Override
    public void setAdapter(ChatAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        // 0 hides the badge. Any other value, negatives included, shows it, and the number text is
        // updated either way.
        if (unreadCount == 0) {
            binding.unreadCountText.setVisibility(View.GONE);
        } else {
            binding.unreadCountText.setVisibility(View.VISIBLE);
        }

        binding.unreadCountText.setText(String.valueOf(unreadCount));
    }

    @Override
    public void refreshVideoButton() {
        if (getActivity() == null) return;

        // Before the item exists, invalidateOptionsMenu makes the system call onCreateOptionsMenu
        // again, which creates it. After that only the icon needs changing.
        if (videoMenuItem == null) {
            getActivity().invalidateOptionsMenu();
        } else {
            updateVideoIcon();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With load state 0 no item is added, so the menu has no video action and videoMenuItem
        // keeps its earlier value.
        if  (presenter.getLoadState() != 0) {
            videoMenuItem = menu.add(0, 166552, 1, StringDecoder.decode(-456123476579046L));
            ImageView imageView = new ImageView(getActivity());
            // Clicks go to the custom action view's listener, onVideoClick, rather than through
            // menu item selection.
            imageView.setOnClickListener(this::onVideoClick);

            videoMenuItem.setActionView(imageView);
            videoMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Creates the transition anchor only on the first menu build; later builds reuse it.
            addAnchor(imageView);
            updateVideoIcon();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    public void reloadPresenter() {
        // The null check covers calls made while the presenter field has no value.
        if (presenter != null) {
            presenter.reloadMessages();
        }
    }

    @Override
    public boolean validate(String number, String areaNumber, int areaId) {
        // Accepts the input unless the presenter reports the number and area number pair as an
        // area message.
        return !presenter.isAreaMessage(areaNumber, number);
    }

    @Override
    public ClipboardManager getClipboard() {
        if (getContext() != null) {
            // Looks up the system service under a decoded name and returns null while the fragment
            // is detached.
            return (ClipboardManager) getContext().getSystemService(StringDecoder.decode(-453971697963750L));
        }
        return null;
    }

    @Override
    public void setInputAlpha(float progress) {
        // this.progress is the dialog's donut field, not the parameter of the same name.
        if (this.progress != null) {
            this.progress.setProgress(progress);
        }
    }

    /**
     * Listener that does nothing, used by showConfirmDialog and by the first button of the
     * permission rationale.
     */
    private static void noOp(DialogInterface dialog, int which) {

    }

    @Override
    public boolean isAtBottom() {
        return atBottom;
    }

    @Override
    public void showKeyboard() {
        binding.commentView.showKeyboard(getActivity());
    }

    @Override
    public void showEmptyState() {
        // Reuses an EmptyView already in the root; otherwise it adds one at childCount - 2, ahead
        // of the last two children. With 5 children it goes in at index 3, so the root needs at
        // least two children.
        EmptyView view = findEmptyView(binding.getRoot());
        if (view == null) {
            view = new EmptyView(getActivity());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            binding.getRoot().addView(view, binding.getRoot().getChildCount() - 2);
        }

        // Shows translated text with the empty-messages drawable and hides the list, which
        // showList makes visible again.
        view.show(StringUtils.translate(StringDecoder.decode(-455062619656934L)), R.drawable.wow_icon_empty_state_msg);

        binding.recyclerView.setVisibility(View.GONE);
    }

    public void openAttachPicker() {
        ArrayList<Integer> buttons = new ArrayList<>(Arrays.asList(101,
            102,
            103,
            104,
            105,
            106
        ));

        // The six button codes, the numbers 3, 2 and 1 and both flags are passed to the picker as
        // given, along with the presenter's pending count. Each pick is routed through the
        // listener below.
        new AttachPicker.PickerBuilder(getActivity(), buttons, 3, 2, presenter.getPendingCount(), 1, true, true).withPresenter(new AttachmentListener() {
            @Override
            public void onLocationPicked(LocationEvent event) {
                presenter.sendLocation(event);
            }

            // A picked contact is opened in the gallery screen through showAttachments, as a
            // one-item list.
            @Override
            public void onContactPicked(Uri contact) {
                ArrayList<Uri> list = new ArrayList<>();
                list.add(contact);
                showAttachments(list);
            }

            @Override
            public void onVideoPicked(Uri uri) {
                ArrayList<Uri> list = new ArrayList<>();
                list.add(uri);
                // A picked video is previewed through showPickedUris, so its result reaches
                // onGalleryResult.
                showPickedUris(list);
            }

            @Override
            public void onDocumentPicked(final Uri documentUri) {
                if (getActivity() != null) {
                    DocumentInfo info = DocumentInfo.fromUri(getActivity(), documentUri);
                    // If no DocumentInfo can be built from the uri, the pick is dropped without a
                    // message.
                    if (info == null) return;

                    // The translated template gets the document name and the presenter's area name
                    // filled into its placeholders. Confirming hands the uri to sendDocument.
                    String data = AppUtils.replaceParams(StringUtils.translate(StringDecoder.decode(-456840736117478L)), info.getName(), presenter.getAreaName());
                    DialogUtils2.showConfirm((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-456776311608038L)), data, StringUtils.translate(StringDecoder.decode(-456918045528806L)), StringUtils.translate(StringDecoder.decode(-456939520365286L)), (dialog, which) -> sendDocument(documentUri, dialog, which));
                }
            }

            // Runs only after confirmation and passes the uri to presenter.openDeepLink.
            private void sendDocument(Uri uri, DialogInterface dialog, int which) {
                presenter.openDeepLink(uri);
            }

            @Override
            public void onImagesPicked(ArrayList<Uri> uris) {
                showPickedUris(uris);
            }

            @Override
            public void onTextPicked(String text) {
                // Picked text is shown in a message dialog under a translated title; it is not put
                // into the input.
                DialogUtils2.showMessage((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-456969585136358L)), text);
            }

            @Override
            public void onFilesPicked(ArrayList<Uri> uris) {
                showAttachments(uris);
            }

            @Override
            public void onPhotoPicked(Uri uri) {
                // A photo uri goes to the presenter's handleContactUri.
                presenter.handleContactUri(uri);
            }
        }).start();
    }

    @Override
    public void restoreDraft(Draft draft) {
        // The text is set before the selection, whose index is the text length, so the cursor ends
        // after the last character. getComment must not be null. The mentions are then handed to
        // the input's hash-mention helper.
        binding.commentView.setText(draft.getComment());
        binding.commentView.setSelection(draft.getComment().length());
        binding.commentView.showKeyboard(getActivity());
        binding.commentView.getHashMentions().setMentions(draft.getMentions());
    }

    @Override
    public void showDialogWithAction(String title, String text, DialogInterface.OnClickListener listener) {
        DialogUtils2.showAlert((BaseActivity) getActivity(), title, text, StringUtils.translate(StringDecoder.decode(-455127044166374L)), listener);
    }

    public void onVideoCallClicked() {
        if (getContext() != null) {
            // With the permission granted, a click less than 1000 ms after the last accepted one
            // is ignored. For example, with lastClickTime at 5000, a click at 5600 returns, while
            // a click at 6100 records 6100 and opens the recorder. Without the permission,
            // requestPermissions asks for it instead.
            if (ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode(-455157108937446L)) == PackageManager.PERMISSION_GRANTED) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                openRecorder();
            } else {
                requestPermissions();
            }
        }
    }

    @Override
    public void showChatMessage(MsgChat chat) {
        binding.messageView.showMessage(chat);
    }

    @Override
    public String getCommentText() {
        return binding.commentView.getText();
    }

    @Override
    public void showDeleteMessageDialog(String text, MsgChat msgChat, boolean share) {
        // Confirming calls deleteMessage, which passes the message and the share flag to
        // presenter.updateMessage.
        DialogUtils2.showAlert((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-454014647636710L)), text, StringUtils.translate(StringDecoder.decode(-454044712407782L)), (dialog, which) -> deleteMessage(msgChat, share, dialog, which));
    }

    @Override
    public void showDocumentPreview(Document document) {
        // The title joins two translated strings with a decoded separator, the second one
        // lowercased. Confirming calls deleteDocument.
        DialogUtils2.showConfirm((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-454744792077030L)) + StringDecoder.decode(-454783446782694L) + StringUtils.translate(StringDecoder.decode(-454792036717286L)).toLowerCase(), StringUtils.translate(StringDecoder.decode(-454817806521062L)), StringUtils.translate(StringDecoder.decode(-454877936063206L)), StringUtils.translate(StringDecoder.decode(-454908000834278L)), (dialog, which) -> deleteDocument(document, dialog, which));
    }

    public void confirmDiscardDraft(String content) {
        // The content replaces a placeholder in the translated message. Confirming clears the
        // input through the presenter.
        DialogUtils2.showConfirm((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-454379719856870L)), AppUtils.replaceParam(StringUtils.translate(StringDecoder.decode(-454465619202790L)), content), StringUtils.translate(StringDecoder.decode(-454568698417894L)), StringUtils.translate(StringDecoder.decode(-454598763188966L)), (dialog, which) -> discardDraft(dialog, which));
    }

    public void setupCommentInput(boolean canInteract) {
        // The editable path turns input on and hides the audio button. It registers this fragment
        // as the comment listener and as a validator at index 0, opens the keyboard and sets a
        // non-blocked state. Attaching is allowed only when the presenter is not read-only.
        if (canInteract) {
            binding.commentView.setInputEnabled(true);
            binding.commentView.setAudioButtonVisible(false);
            binding.commentView.setHint(StringUtils.translate(StringDecoder.decode(-452820646728422L)));
            binding.commentView.setICommentView(this);
            binding.commentView.getTextView().addValidator(this, 0);
            binding.commentView.showKeyboard(getActivity());
            binding.commentView.setBlockedState(StringUtils.translate(StringDecoder.decode(-452893661172454L)), false);
            binding.commentView.setAttachEnabled(!presenter.isReadOnly());
            binding.commentView.setGroup(presenter.getGroupId());
        } else {
            // The blocked path only shows the presenter's subtitle text in blocked mode and leaves
            // every other input setting as it was.
            String text = presenter.getSubtitleText();
            binding.commentView.setBlockedState(text, true);
        }
    }

    @Override
    public void clearQuotedMessage() {
        // Stops at the first row carrying the quote id; the break right after removeView keeps the
        // loop from reading shifted indices.
        for (int i = 0; i < binding.quoteContainer.getChildCount(); i++) {
            View child = binding.quoteContainer.getChildAt(i);
            if (child.getId() == 9440568) {
                binding.quoteContainer.removeView(child);
                break;
            }
        }
    }

    private void deleteDocument(final Document document, DialogInterface dialog, int which) {
        // Hands the document to presenter.saveDocument and then dismisses the dialog.
        presenter.saveDocument(document);
        dialog.dismiss();
    }

    private void scrollToBottom(final View v) {
        ChatAdapter adapter = presenter.getAdapter();
        if (adapter != null) {
            // Jumps to the last item without animation. The button is hidden even when there is no
            // adapter yet.
            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
        }

        binding.scrollDownButton.setVisibility(View.GONE);
    }

    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPosition(position);
    }

    private void positionAnchor(View anchor) {
        // Measuring with 0, 0 uses unspecified specs, so the measured size is the view's preferred
        // size. Together with the on-screen position, this gives startRevealAt the anchor's box.
        anchor.measure(0, 0);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        startRevealAt(anchorView, anchor.getMeasuredWidth(), anchor.getMeasuredHeight(), location[0], location[1]);
    }

    private void saveContact(final String name, final String number, DialogInterface dialog, int which) {
        // Builds the Contact from the name and number shown in the confirm dialog and sends it
        // through the presenter.
        Contact contact = new Contact();
        contact.setName(name);
        contact.setPhone(number);
        presenter.sendContact(contact);
    }

    private void openAppSettings(DialogInterface dialogInterface, int which) {
        final Intent intent = new Intent();
        // Uses a decoded action, and a uri built from a decoded scheme and this app's package
        // name, then starts the intent from the context cast to an Activity.
        intent.setAction(StringDecoder.decode(-456196491023078L));
        intent.setData(Uri.fromParts(StringDecoder.decode(-456394059518694L), getContext().getPackageName(), null));
        Activity activity = (Activity) getContext();
        activity.startActivity(intent);
    }

    private void removeThumbnail(View view) {
        // Clears the presenter's quote before removing the row, so the two stay in step.
        presenter.clearQuote();
        clearQuotedMessage();
    }

    private void openRecorder() {
        Intent intent = new Intent(getActivity(), RecordSoundActivity.class);
        // The recorder reports back to onRecordResult.
        resultLauncher.launch(intent, this::onRecordResult);
    }

    private void addAnchor(View imageView) {
        // Only the first call creates the anchor. If the drawable is missing, the view gets no
        // background and is not set invisible.
        if (anchorView == null) {
            anchorView = new View(getContext());
            Drawable imageDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_bg, null);

            if (imageDrawable != null) {
                imageDrawable.setTint(Color.BLACK);
                anchorView.setBackground(imageDrawable);
                anchorView.setVisibility(View.INVISIBLE);
            }

            // post defers positioning until the action view is attached and laid out, so its
            // measured size and screen location are available.
            imageView.post(() -> positionAnchor(imageView));
        }
    }

    private void requestPermissions() {
        PermissionHelper.PermissionBuilder builder = PermissionHelper.builder();
        // Granting opens the recorder. Any denial shows the rationale dialog, whatever the
        // permanently denied list holds.
        builder.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                openRecorder();
            }

            @Override
            public void onDenied(List<String> permanentlyDenied) {
                showPermissionRationale();
            }
        });
        builder.setPermission(StringDecoder.decode(-455294547890918L));
        builder.setRationaleMessage(StringUtils.translate(StringDecoder.decode(-455431986844390L)));
        builder.setDeniedMessage(StringUtils.translate(StringDecoder.decode(-455457756648166L)));
        builder.check();
    }

    private void showPermissionRationale() {
        // The first button does nothing. The second calls openAppSettings. The last argument is
        // passed as false.
        DialogUtils2.showChoice((BaseActivity) getContext(), StringUtils.translate(StringDecoder.decode(-455724044620518L)), StringUtils.translate(StringDecoder.decode(-455758404358886L)), StringUtils.translate(StringDecoder.decode(-455848598672102L)), StringUtils.translate(StringDecoder.decode(-455878663443174L)), (dialog, which) -> noOp(dialog, which), (dialog, which) -> openAppSettings(dialog, which), false);
    }

    private void onRecordResult(ActivityResult result) {
        // Clears skipReload first, for every result code. Only RESULT_OK with data goes further. A
        // non-empty path is sent with its duration, which defaults to 0, while a missing or empty
        // path shows a message dialog.
        skipReload = false;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra(StringDecoder.decode(-455496411353830L));
                int duration = data.getIntExtra(StringDecoder.decode(-455539361026790L), 0);
                if (path != null && path.length() != 0) {
                    presenter.sendVideoMessage(path, duration);
                } else {
                    DialogUtils2.showMessage((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-455603785536230L)), StringUtils.translate(StringDecoder.decode(-455629555340006L)));
                }
            }
        }
    }

    private void onShareResult(ActivityResult result) {
        skipReload = false;
        // Code 145 finishes the host activity unless it is a MainLeftActivity, which stays open.
        // Every other code does nothing beyond clearing skipReload.
        if (result.getResultCode() == 145 && getActivity() != null && !(getActivity() instanceof MainLeftActivity)) {
            getActivity().finish();
        }
    }

    private void onPickImageResult(ActivityResult result) {
        skipReload = false;
        Intent data = result.getData();
        if (data != null) {
            // Code 137 only copies the returned comment into the input. Code 138 also resets the
            // presenter's image list with the returned strings, or with an empty list when the
            // extra is missing. Other codes and null data are ignored.
            if (result.getResultCode() == 137) {
                setComment(data.getStringExtra(StringDecoder.decode(-453271618294502L)));
            } else if (result.getResultCode() == 138) {
                ArrayList<String> tmpList = data.getStringArrayListExtra(StringDecoder.decode(-453305978032870L));
                ArrayList<String> output = tmpList == null ? new ArrayList<>() : tmpList;
                setComment(data.getStringExtra(StringDecoder.decode(-453323157902054L)));
                presenter.resetImageList(output);
            }
        }
    }

    private void onGalleryResult(ActivityResult result) {
        skipReload = false;
        Intent data = result.getData();
        if (data != null) {
            // Same 137 and 138 split as onPickImageResult. For 138, only the first returned string
            // is parsed and passed to presenter.openLinkUri, so a non-null list must also be
            // non-empty.
            if (result.getResultCode() == 137) {
                setComment(data.getStringExtra(StringDecoder.decode(-453563676070630L)));
            } else if (result.getResultCode() == 138) {
                setComment(data.getStringExtra(StringDecoder.decode(-453598035808998L)));
                ArrayList<String> uris = data.getStringArrayListExtra(StringDecoder.decode(-453632395547366L));
                if (uris != null) {
                    Uri uri = Uri.parse(uris.get(0));
                    presenter.openLinkUri(uri);
                }
            }
        }
    }

    private void updateVideoIcon() {
        // Needs videoMenuItem to be set. onCreateOptionsMenu sets it before calling this, and
        // refreshVideoButton checks for null first. State 1 shows the off icon, tinted, with no
        // animation.
        if (presenter.getLoadState() == 1) {
            ((ImageView)videoMenuItem.getActionView()).setImageResource(R.drawable.chat_header_video_off);
            ((ImageView)videoMenuItem.getActionView()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            videoMenuItem.getActionView().clearAnimation();
        }

        // State 2 switches to the on icon and starts the endless animation. It does not remove a
        // tint left over from state 1. Any other state leaves the icon unchanged.
        if (presenter.getLoadState() == 2) {
            ((ImageView)videoMenuItem.getActionView()).setImageResource(R.drawable.chat_header_video_on);
            videoMenuItem.getActionView().startAnimation(videoAnim);
        }
    }

    public void startRevealAt(View show, int width, int height, int x, int y) {
        // Adds the view at 0x0 size to the activity's content root, a FrameLayout, so the casts
        // below work. Its center margins match the anchor's center: a 48x48 box at (1000, 60)
        // gives a left margin of 1024 and a top margin of 84.
        ViewGroup activityRoot = requireView().getRootView().findViewById(android.R.id.content);
        activityRoot.addView(show, new ViewGroup.LayoutParams(0, 0));
        show.setTransitionName(StringDecoder.decode(-456166426252006L));
        ((FrameLayout.LayoutParams) show.getLayoutParams()).leftMargin = x + width / 2;
        ((FrameLayout.LayoutParams) show.getLayoutParams()).topMargin = y + height / 2;
        show.requestLayout();
    }

    public WallChatFragment newInstance(CompanyArea activeAreaObject, boolean fromSplash) {
        // Builds a separate fragment whose arguments carry the area as a Serializable and the flag
        // as a boolean, under decoded keys.
        WallChatFragment fragment = new WallChatFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-452429804704486L), activeAreaObject);
        bundle.putBoolean(StringDecoder.decode(-452455574508262L), fromSplash);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding and validator registration here are undone in the same order in onStop.
        merlin.bind();
        ValidatorRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        merlin.unbind();
        ValidatorRegistry.unregister(this);
        // Cancels the presenter's keep-alive when the fragment stops.
        presenter.cancelKeepAlive();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Merlin callbacks are registered on every resume, and binding happens in onStart.
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);
        merlin.registerBindable(this);

        // Restores the draft only when no launched screen returned since the last resume; the flag
        // is then set back so the next ordinary resume restores again.
        if (skipReload) {
            presenter.restoreDraft();
        }
        skipReload = true;

        presenter.startIndividualSync();

        if (getContext() != null) {
            // The receiver is registered only with a context present, under a decoded action.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(connectionReceiver, new IntentFilter(StringDecoder.decode(-452515704050406L)));
        }

        // Resumes playback in the list, matching pausePlayer in onPause.
        binding.recyclerView.resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the draft before hiding the keyboard and pausing the player.
        presenter.sendDraftAndSave();

        if (getActivity() != null) ((BaseActivity) getActivity()).hideSoftKeyboard();

        binding.recyclerView.pausePlayer();
    }

    @Override
    public void onDestroyView() {
        // Releases the player while the binding's views still exist, before the superclass tears
        // the view down.
        binding.recyclerView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentChatBinding.inflate(inflater, container, false);

        // Without this, onCreateOptionsMenu would not be called and the video item could never
        // appear.
        setHasOptionsMenu(true);

        AppLifecycleListener.register(this);

        // Turns on exactly the three callback kinds this class implements and builds the monitor
        // with the host activity.
        merlin = new Merlin.Builder().withConnectableCallbacks().withDisconnectableCallbacks().withBindableCallbacks().build(getActivity());

        // Must come before onCancel, which reads presenter state through loadDraft and
        // setupCommentInput.
        presenter.attachView(this, getArguments());

        onCancel();

        videoAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.videocall_anim);
        // Infinite repeats keep the icon animating until updateVideoIcon calls clearAnimation.
        videoAnim.setRepeatCount(Animation.INFINITE);

        return binding.getRoot();
    }

    @Override
    public void onReady() {
        super.onReady();

        // Unsubscribes and reloads through the presenter, then unregisters the connection receiver
        // and the lifecycle listener added in onResume and onCreateView.
        presenter.unsubscribeAndReload();

        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(connectionReceiver);
        }

        AppLifecycleListener.unregister(this);
    }

    private void discardDraft(DialogInterface dialog, int which) {
        // Confirming the discard clears the input through the presenter.
        presenter.clearInput();
    }

    private void refreshOnSwipe() {
        // Pull-to-refresh goes straight to presenter.refresh; finishLoading and showToast stop the
        // spinner.
        presenter.refresh();
    }

    private void onVideoClick(View view) {
        // Clicking the video action view asks the presenter to share its encoded link.
        presenter.shareEncodedLink();
    }

    private void hideLoader() {
        setEnabledState(false);
    }

    private void deleteMessage(MsgChat msgChat, boolean share, DialogInterface dialog, int which) {
        // Passes the message and its share flag on to the presenter once the dialog is confirmed.
        presenter.updateMessage(msgChat, share);
    }

    @Override
    public void onActionClicked() {
        // The comment view's action button sends the composed message through the presenter.
        presenter.sendComposedMessage();
    }

    @Override
    public void onReactionAdded(Reaction reaction, String content) {
        // Only the content is forwarded; the presenter sends it when there is any text.
        presenter.sendTextIfPresent(content);
    }

    @Override
    public void onStoryClicked(Story story) {
    }

    @Override
    public void onMessageReady(OutgoingMessage message) {
        // Messages built by the input are passed unchanged to the presenter for sending.
        presenter.sendOutgoing(message);
    }

    @Override
    public void onSettingsChanged() {
    }

    @Override
    public void setHint(String input) {
        binding.commentView.setHint(input);
    }

    /**
     * Shows the screen as offline, the same as a lost connection.
     */
    @Override
    public void showSnackbar() {
        onLoadFailed();
    }

    @Override
    public void onMessageClick(MsgChat item) {
        showChatMessage(item);
    }

    @Override
    public void onMessageRemoved(MsgChat item) {
        // The adapter can still be null before setAdapter; the removal is then skipped.
        ChatAdapter adapter = presenter.getAdapter();
        if (adapter != null) {
            adapter.removeMessage(item);
        }
    }

    @Override
    public void onMessageLongClick(MsgChat item) {
        // Long clicks open the presenter's menu for that message, while plain clicks show it in
        // messageView.
        presenter.showMessageMenu(item);
    }

    @Override
    public void hideSearch() {
        if (getActivity() != null) {
            getActivity().closeOptionsMenu();
        }
    }

    /**
     * Once messages are loaded the input is set up again, since whether the user can write depends
     * on them.
     */
    @Override
    public void onLoadComplete() {
        loadDraft();
    }

    @Override
    public void showCounter(int count) {
        // showCounter, setBadge and showUnread all share the badge logic of setUnreadCount.
        setUnreadCount(count);
    }

    @Override
    public void closeKeyboard() {
        if (getActivity() != null) ((BaseActivity) getActivity()).hideSoftKeyboard();
    }

    @Override
    public void clearInputFocus() {
        binding.commentView.clearFocus();
    }

    @Override
    public void setBadge(int count) {
        setUnreadCount(count);
    }

    @Override
    public void showUnread(int unread) {
        setUnreadCount(unread);
    }

    @Override
    public void showConfirmDialog(String title, String content, String action) {
        if (getActivity() != null) {
            // The single button uses the no-op listener, so pressing it has no further effect
            // here.
            DialogUtils2.showAlert((BaseActivity) getActivity(), title, content, action, WallChatFragment::noOp);
        }
    }

    @Override
    public void scrollToEnd() {
        // Reuses the scroll-down handler, so the button is hidden as well.
        scrollToBottom(binding.scrollDownButton);
    }

    @Override
    public String getInputText() {
        // Returns the same text as getCommentText.
        return binding.commentView.getText();
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showTitleText(String title) {
        // Does nothing when there is no activity or action bar to hold the header.
        RoomHeaderView roomHeaderView = getRoomHeader();
        if (roomHeaderView != null) {
            roomHeaderView.setTitle(title);
        }
    }

    @Override
    public void reload() {
        reloadPresenter();
    }

    /**
     * Without an anchor the popup is placed on the message list.
     */
    @Override
    public void showPopup(ArrayList<PopupItem> items, View anchor) {
        showMentions(items, anchor != null ? anchor : binding.recyclerView);
    }

    @Override
    public void showGroupHeader(String groupLabel) {
        // The group label goes into the header's subtitle, under the same guard as showTitleText.
        RoomHeaderView roomHeaderView = getRoomHeader();
        if (roomHeaderView != null) {
            roomHeaderView.setSubtitle(groupLabel);
        }
    }

    @Override
    public void showCoworker(Coworker coworker) {
        openProfile(coworker);
    }

    @Override
    public boolean isInputEnabled() {
        // Reads the enabled state of the inner text view, which setupCommentInput turns on in its
        // editable path.
        return binding.commentView.getTextView().isEnabled();
    }

    /**
     * The header set as the action bar's custom view, as in setAvailability, or null when there is
     * no action bar.
     */
    private RoomHeaderView getRoomHeader() {
        if (getActivity() != null) {
            androidx.appcompat.app.ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                return (RoomHeaderView) actionBar.getCustomView();
            }
        }
        return null;
    }
}
