/*
 * Shows the detail screen for one ticket and serves as the view that a presenter drives. onCreate
 * builds the binding, a document cache and the presenter, passes it the launching intent's extras
 * and asks it to load. The presenter then calls the interface methods here to fill the list, the
 * comment area and the action bar, to open other screens and to show dialogs. Results from
 * launched screens and dialog choices go back to presenter methods. Menu item visibility comes
 * from presenter flags, read again each time invalidateOptionsMenu rebuilds the menu.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.DetailTicketBinding;
import app.dialog.DialogUtils;
import app.dialog.DialogUtils2;
import app.documents.DocumentOpener;
import events.RefreshNotifier;
import options.OptionItem;
import picker.PickerIntentBuilder;
import app.response.TicketResponse;
import strings.StringDecoder;
import app.upload.DocumentCache;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class DetailTicketActivity extends BaseActivity implements TicketDetailView {
    /**
     * Log tag, decoded once when the class loads.
     */
    private static final String tag = StringDecoder.decode(-376374523826918L);
    /**
     * Screen logic this activity delegates to. It is created in onCreate, so every callback
     * assumes onCreate has already run.
     */
    private app.ticket.TicketDetailView presenter;
    /**
     * Cache that resolves local document URIs for previews. Its current key is released when the
     * activity is destroyed.
     */
    private DocumentCache fileManager;
    /**
     * View binding inflated in onCreate. Every view this class touches is reached through it.
     */
    private DetailTicketBinding binding;

    /**
     * Confirm callback of the PIN dialog opened in showDocumentState. It reads the entered PIN
     * from the result bundle, falling back to a decoded default when the key is absent, and stores
     * it on the document. It then submits the inverted flag, so a dialog opened with pinRequired
     * true reports false to setDocumentSelected.
     */
    private void applyPinAndSubmit(AttachedDocument doc, boolean allowed, Bundle data) {
        String appliedPin = data.getString(StringDecoder.decode(-376327279186662L), StringDecoder.decode(-376370228859622L));
        doc.setSecurityPin(appliedPin);
        presenter.setDocumentSelected(doc, !allowed);
    }

    /**
     * Chooser callback from showAttachments. Any other type is ignored, and so is null, because
     * instanceof is false for null.
     */
    private void onUserSelected(Object selected) {
        if (selected instanceof UserInfo) {
            presenter.setUserInfo((UserInfo) selected);
        }
    }

    /**
     * Date picker callback set up in setDate. DatePicker delivers a zero-based month, which is
     * also what Calendar.set expects, so no adjustment is needed. The time-of-day fields keep the
     * current time from getInstance before the date is formatted with a decoded pattern.
     */
    private void onDatePicked(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        presenter.showTitle(DateUtils.format(calendar.getTime(), StringDecoder.decode(-376280034546406L)));
    }

    /**
     * Result of the notes screen launched by openNotes. Only result code 152 with a non-null
     * intent is acted on, so a cancelled screen changes nothing. Both extras are cast directly, so
     * a missing extra reaches setLevel as null.
     */
    private void onLevelResult(ActivityResult result) {
        if (result.getResultCode() == 152) {
            Intent data = result.getData();

            if (data != null) {
                TicketResponse ticket = (TicketResponse) data.getSerializableExtra(StringDecoder.decode(-375004429259494L));
                LevelTicket level = (LevelTicket) data.getSerializableExtra(StringDecoder.decode(-375094623572710L));
                presenter.setLevel(ticket, level);
            }
        }
    }

    /**
     * Result of AddTicketActivity launched from showActionTicket. Code 147 or RESULT_OK counts as
     * success. On success the presenter is reset when its selected index is 1001 and refreshed
     * otherwise. Any other code leaves the screen unchanged.
     */
    private void onAddTicketResult(ActivityResult result) {
        if (result.getResultCode() == 147 || result.getResultCode() == Activity.RESULT_OK) {
            if (presenter.getSelectedIndex() == 1001) {
                presenter.reset();
            } else {
                presenter.onRefresh();
            }
        }
    }

    /**
     * Result of the picker launched by showTicketStatus. The id is forwarded only when the
     * returned intent exists and carries the checked extra, so a picker closed without data does
     * nothing.
     */
    private void onAttachmentResult(ActivityResult result) {
        Intent data = result.getData();
        if (data != null && data.hasExtra(StringDecoder.decode(-375738868667110L))) {
            String id = data.getStringExtra(StringDecoder.decode(-375790408274662L));
            presenter.showHint(id);
        }
    }
    /**
     * Runs from onResume, so the tint is reapplied every time the screen comes back. SRC_ATOP
     * keeps the arrow's alpha shape and replaces its colour with white. Nothing happens if there
     * is no action bar or the drawable fails to load.
     */
    private void applyActionBarStyle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * Opened from the qrcode menu item. It records a screen view, then passes the current ticket's
     * response and the int from getCount, which this class uses as a colour throughout.
     */
    private void openQrCode() {
        DeviceInfo.trackScreen(this, StringDecoder.decode(-374385953968870L));
        Intent people = new Intent(DetailTicketActivity.this, TicketCodeActivity.class);
        people.putExtra(StringDecoder.decode(-374433198609126L), presenter.getCurrentTicket().getResponse());
        people.putExtra(StringDecoder.decode(-374463263380198L), presenter.getCount());
        startActivity(people);
        // The fade transition replaces the default animation for the startActivity call just
        // above, so it must come right after that call.
        overridePendingTransition(com.euromaster.myeuromaster.R.anim.fade_in_card, com.euromaster.myeuromaster.R.anim.fade_out_card
        );
    }

    @Override
    public void showApprovalButtons() {
        // Sets only the vertical layout manager. The adapter arrives separately through
        // showTicketHeader, and the list stays empty until both are set.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void showTicketDetails() {
        // Rebuilds the menu so that onPrepareOptionsMenu reads the presenter flags again after the
        // details change.
        invalidateOptionsMenu();
    }

    @Override
    public void showEmptyState() {
        // Connects the comment view to the presenter's listener, then leaves it collapsed, empty
        // and read-only, tinted with the presenter colour. Whether the view itself is visible is
        // decided in setActionsEnabled.
        binding.commentView.setICommentView(presenter.getCommentListener());
        binding.commentView.setCommentVisible(false);
        binding.commentView.reset();
        binding.commentView.setEditable(false);
        binding.commentView.setColor(presenter.getCount());
    }

    @Override
    public void showDocumentList() {
        // Closes the screen, and back navigation also ends here. RESULT_OK is set only when the
        // presenter allows editing; otherwise the caller receives the default result.
        if (presenter.canEdit()) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void setTicketType(TypeTicket typeTicket) {
        // Starts a new ticket of the given type with a localized text extra. It uses plain
        // startActivity, so no result comes back to this screen.
        Intent addTicket = new Intent(this, AddTicketActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-375313666904806L), typeTicket);
        args.putString(StringDecoder.decode(-375365206512358L), StringUtils.getText(StringDecoder.decode(-375433925989094L)));
        addTicket.putExtras(args);
        startActivity(addTicket);
    }

    @Override
    public void showActionTicket(ActionTicket action) {
        // Serves both presenter actions and the edit menu item, which passes null. Selected index
        // 1002 adds a boolean flag and the position. The action extra is added only when it is
        // non-null, and the result goes to onAddTicketResult.
        Intent addTicket = new Intent(DetailTicketActivity.this, AddTicketActivity.class);
        addTicket.putExtra(StringDecoder.decode(-374489033183974L), presenter.getCurrentTicket().getResponse());
        addTicket.putExtra(StringDecoder.decode(-374519097955046L), presenter.getLabel2());
        addTicket.putExtra(StringDecoder.decode(-374562047628006L), presenter.getAction());
        addTicket.putExtra(StringDecoder.decode(-374665126843110L), presenter.getCount());
        if (presenter.getSelectedIndex() == 1002) {
            addTicket.putExtra(StringDecoder.decode(-374690896646886L), true);
            addTicket.putExtra(StringDecoder.decode(-374738141287142L), presenter.getPosition());
        }
        if (action != null) {
            addTicket.putExtra(StringDecoder.decode(-374776795992806L), action);
        }
        activityLauncher.launch(addTicket, this::onAddTicketResult);
    }

    @Override
    public void updateTicketPosition(Ticket ticket, int position) {
        // Opens the comparison screen with the ticket and its position. No result is awaited.
        Intent change = new Intent(this, CompareVacationsActivity.class);
        change.putExtra(StringDecoder.decode(-375678739124966L), ticket);
        change.putExtra(StringDecoder.decode(-375708803896038L), position);
        startActivity(change);
    }

    @Override
    public void showDocumentPreview(AttachedDocument doc) {
        // Looks up the document by name in the local cache. Nothing opens when the cache has no
        // URI for it.
        Uri uri = fileManager.getUri(doc.getName());
        if (uri != null) {
            DocumentOpener opener = new DocumentOpener(this);
            opener.openDocument(uri.getPath(), uri);
        }
    }
    /**
     * Installs the binding's toolbar as the action bar before reading it, so getSupportActionBar
     * returns that toolbar. The title is HTML built from decoded fragments around a localized
     * string.
     */
    @Override
    public void showCommentsSection() {
        setSupportActionBar(binding.toolbar);

        ActionBar action = getSupportActionBar();
        if (action != null) {
            action.setTitle(Html.fromHtml(StringDecoder.decode(-374063831421670L) + StringUtils.getText(StringDecoder.decode(-374162615669478L))
                    + StringDecoder.decode(-374192680440550L)));
            action.setHomeButtonEnabled(true);
            action.setDisplayHomeAsUpEnabled(true);
            // Masking with 0xffffff drops the alpha byte, so 0xFF3366CC becomes 0x3366CC before it
            // is formatted with the decoded pattern and parsed. The status bar call below receives
            // the full unmasked int.
            String color = String.format(StringDecoder.decode(-374227040178918L), presenter.getCount() & 0xffffff);
            action.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            setStatusBarColor(presenter.getCount());
        }
    }

    /**
     * Opens the document from its remote URL rather than from the cache, passing the raw URL as
     * the path next to the parsed Uri.
     */
    @Override
    public void removeDocument(AttachedDocument doc) {
        DocumentOpener opener = new DocumentOpener(this);
        Uri uri = Uri.parse(doc.getUrl());
        opener.openDocument(doc.getUrl(), uri);
    }
    @Override
    public void showAssignDialog(int id, String ticket, ArrayList<AssignableTicket> items, int colorId, DialogUtils2.AssignListener listener) {
        DialogUtils2.showAssignList(this, id, ticket, items, colorId, listener);
    }

    @Override
    public void onBackPressed() {
        if (presenter.isReadOnly()) {
            RefreshNotifier.notifyRefresh();
        }
        showDocumentList();
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        // The binding and the cache are created before the presenter, so callbacks triggered by
        // load find them already set. restoreState runs before load so that load sees the launch
        // extras.
        binding = DetailTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fileManager = new DocumentCache(this);
        presenter = new TicketDetailScreenPresenter(this);

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.load();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates every item up front. Which ones actually show is decided in
        // onPrepareOptionsMenu.
        getMenuInflater().inflate(com.euromaster.myeuromaster.R.menu.menu_qrcode, menu);
        return true;
    }

    @Override
    public void showAssignedUsers() {
        // Tints the options view with the presenter colour and sends taps through onOptionsClick
        // to openNotes.
        binding.optionsView.setColorFilter(presenter.getCount(), PorterDuff.Mode.SRC_ATOP);
        binding.optionsView.setOnClickListener(this::onOptionsClick);
    }

    @Override
    public void openChangePin() {
        // Opens the PIN change screen with a single boolean flag. No result is awaited.
        Intent changePin = new Intent(this, ChangePinActivity.class);
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(-375537005204198L), true);
        changePin.putExtras(args);
        startActivity(changePin);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cache only after the superclass teardown has run.
        releaseFileManager();
    }

    @Override
    public void showTicketHeader(TicketDetailAdapter adapter) {
        // The layout manager set in showApprovalButtons must also be in place for rows to appear.
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDocumentState(AttachedDocument doc, boolean pinRequired) {
        // pinRequired configures the dialog, and its inverse becomes the flag passed to
        // setDocumentSelected on confirm. Cancelling calls the presenter's hideDialog.
        DialogUtils2.showPinDialog(
                this,
                pinRequired,
                data -> applyPinAndSubmit(doc, pinRequired, data),
                this::onPinCancelled
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item returns early. Every other id falls through independent checks and then
        // reaches super, and item ids are distinct, so at most one branch runs.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == com.euromaster.myeuromaster.R.id.qrcode) {
            openQrCode();
        }
        if (item.getItemId() == com.euromaster.myeuromaster.R.id.send) {
            presenter.onBack();
        }
        if (item.getItemId() == com.euromaster.myeuromaster.R.id.edit) {
            showActionTicket(null);
        }
        if (item.getItemId() == com.euromaster.myeuromaster.R.id.cancel) {
            presenter.hideProgress();
        }
        if(item.getItemId() == com.euromaster.myeuromaster.R.id.options_icon){
            // Finds the menu item's view by id in the activity hierarchy so the presenter receives
            // a View to act on.
            View view = getActivity().findViewById(com.euromaster.myeuromaster.R.id.options_icon);
            presenter.onViewClicked(view);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideActionButtons() {
        // The title is a raw decoded string, while the message and both labels are localized.
        // Confirming calls onCancelConfirmed, which asks the presenter to dismiss.
        DialogUtils2.showDialogWithButtons(
                this,
                StringDecoder.decode(-375150458147558L),
                StringUtils.getText(StringDecoder.decode(-375154753114854L)),
                StringUtils.getText(StringDecoder.decode(-375244947428070L)),
                StringUtils.getText(StringDecoder.decode(-375283602133734L)),
                this::onCancelConfirmed
        );
    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {
        presenter.dismiss();
    }

    private void onPinCancelled(Bundle data) {
        presenter.hideDialog();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each item's visibility mirrors one presenter flag, and shown icons are tinted white.
        // Every id must exist in the inflated menu, because setMenuItemVisible uses the item
        // directly.
        boolean show = super.onPrepareOptionsMenu(menu);
        setMenuItemVisible(menu.findItem(com.euromaster.myeuromaster.R.id.qrcode), presenter.isAllowed());
        setMenuItemVisible(menu.findItem(com.euromaster.myeuromaster.R.id.send), presenter.isSaving());
        setMenuItemVisible(menu.findItem(com.euromaster.myeuromaster.R.id.edit), presenter.isEditing());
        setMenuItemVisible(menu.findItem(com.euromaster.myeuromaster.R.id.cancel), presenter.isRefreshing());
        setMenuItemVisible(menu.findItem(com.euromaster.myeuromaster.R.id.options_icon), presenter.isCommentEnabled());

        return show;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyActionBarStyle();
    }

    @Override
    public void errorService(HappyException e) {
        // Error handling belongs to the base activity.
        handleError(e);
    }
    @Override
    public void setActionsEnabled(boolean state) {
        // Shows or removes the whole comment view. GONE also frees its layout space.
        if (state) {
            binding.commentView.setVisibility(View.VISIBLE);
        } else {
            binding.commentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTicketInfo(Ticket ticket) {
        // Opens the vacations screen for the given ticket. No result is awaited.
        Intent info = new Intent(DetailTicketActivity.this, VacationsActivity.class);
        info.putExtra(StringDecoder.decode(-375648674353894L), ticket);
        startActivity(info);
    }

    /**
     * A shown item must have an icon, since the icon is tinted directly. Hidden items never touch
     * their icon.
     */
    private void setMenuItemVisible(MenuItem item, boolean state) {
        if (state) {
            item.setVisible(true);
            item.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            item.setVisible(false);
        }
    }

    /**
     * Also reached by tapping the options view. It passes the current ticket, its level and the
     * colour. onLevelResult receives a ticket response and a level back.
     */
    public void openNotes() {
        Intent info = new Intent(this, AddNotesActivity.class);
        info.putExtra(StringDecoder.decode(-374832630567654L), presenter.getCurrentTicket());
        info.putExtra(StringDecoder.decode(-374922824880870L), presenter.getTicketLevel());
        info.putExtra(StringDecoder.decode(-374978659455718L), presenter.getCount());
        activityLauncher.launch(info, this::onLevelResult);
    }

    @Override
    public void setDate(Calendar calendar) {
        // A null calendar falls back to today. Selection is limited to the range from epoch 0 to
        // the current moment, so future dates cannot be picked.
        Calendar current = calendar != null ? calendar : Calendar.getInstance();
        DialogUtils.showDatePickerWithLimits(
                this,
                this::onDatePicked,
                current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH),
                0L,
                System.currentTimeMillis()
        );
    }

    @Override
    public void setEditable(boolean state) {
        // Shows or removes the options view that showAssignedUsers wires to openNotes.
        if (state) {
            binding.optionsView.setVisibility(View.VISIBLE);
        } else {
            binding.optionsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Opens the message in an in-app web view. Whatever result comes back, including cancel,
        // onWebContentResult calls showEmpty.
        Intent i = new Intent(DetailTicketActivity.this, ExternalContentWebviewActivity.class);
        i.putExtra(StringDecoder.decode(-376245674808038L), message);
        activityLauncher.launch(i, this::onWebContentResult);
    }

    @Override
    public void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // One localized button. The listener receives its click.
        DialogUtils2.showDialogWithButton(this, title, message, StringUtils.getText(StringDecoder.decode(-375614314615526L)), listener);
    }

    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Two localized labels share one listener, which tells them apart by the which argument.
        DialogUtils2.showDialogWithButtons(this, title, message, StringUtils.getText(StringDecoder.decode(-375584249844454L)),
            StringUtils.getText(StringDecoder.decode(-375601429713638L)), listener);
    }

    @Override
    public void showDialog(String title, String message) {
        // A dialog attached to a finishing or destroyed activity can raise a window error, so the
        // call is skipped in that state.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.showInfoDialog(this, title, message);
        }
    }

    @Override
    public void showTicketClosed() {
        // Clears the comment text and hides the keyboard. The cast holds because getActivity
        // returns this activity.
        binding.commentView.clear();
        ((BaseActivity) getActivity()).hideSoftKeyboard();
    }

    @Override
    public void showDocumentAdded(AttachedDocument document) {
        // onDeleteConfirmed ignores the dialog and the button index and reopens the PIN dialog
        // with pinRequired true. After a PIN is entered, the document is therefore submitted with
        // the flag false.
        DialogUtils2.showDialogWithButtons(this, StringUtils.getText(StringDecoder.decode(-375841947882214L)),
                StringUtils.getText(StringDecoder.decode(-375867717685990L)), StringUtils.getText(StringDecoder.decode(-375966501933798L)),
                StringUtils.getText(StringDecoder.decode(-375992271737574L)), (dialog, which) -> onDeleteConfirmed(document, dialog, which));
    }

    private void onDeleteConfirmed(AttachedDocument document, DialogInterface dialog, int which) {
        showDocumentState(document, true);
    }

    private void onWebContentResult(ActivityResult result) {
        // Runs for any result code, cancelled included.
        presenter.showEmpty();
    }

    private void releaseFileManager() {
        // Releases only the cache entry under its current key.
        fileManager.release(fileManager.getCurrentKey());
    }

    @Override
    public void showToast(String message) {
        // Shows the message in the blocking progress dialog, which stays up until finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void setRefreshing(boolean visible) {
        // Drives the loading indicator through visibility alone.
        if (visible) {
            binding.progressView.setVisibility(View.VISIBLE);
        } else {
            binding.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttachments(ArrayList<OptionItem> types) {
        // The third argument is a raw decoded string, while the other texts are localized. The
        // selection goes to onUserSelected, which accepts only UserInfo.
        DialogUtils2.showTypeChooserList(
            this,
            StringUtils.getText(StringDecoder.decode(-376022336508646L)),
            StringUtils.getText(StringDecoder.decode(-376082466050790L)),
            StringDecoder.decode(-376211315069670L),
            StringUtils.getText(StringDecoder.decode(-376215610036966L)),
            AppUtils.primaryColor,
            types,
            this::onUserSelected
        );
    }

    @Override
    public void showOptionsDialog(String title, String message, int selection, boolean ok, View.OnClickListener listener) {
        // Passes the selection index and the ok flag through unchanged, with one localized button
        // label.
        DialogUtils2.showOptionsList(this, title, message,
            StringUtils.getText(StringDecoder.decode(-375631494484710L)), selection, ok, listener);
    }

    private void onOptionsClick(View view) {
        openNotes();
    }

    @Override
    public void showTicketStatus() {
        // Builds the picker intent with a decoded option. The result is handled by
        // onAttachmentResult.
        PickerIntentBuilder intent = new PickerIntentBuilder(this);
        intent.setOption(StringDecoder.decode(-375734573699814L));
        Intent signing = intent.createIntent();
        activityLauncher.launch(signing, result -> onAttachmentResult(result));
    }

    @Override
    public void finishLoading() {
        // Closes the progress dialog opened by showToast.
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        // Gives presenter callers the activity itself, which dialogs and startActivity need.
        // getContext returns the application context, which cannot host dialogs.
        return this;
      }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showTicketTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Wraps the title in decoded HTML fragments before setting it. Does nothing when no
            // action bar is installed.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-374252809982694L) + title + StringDecoder.decode(-374351594230502L)));
        }
    }
}
