/*
 * Drives a form screen that creates or edits an event story. It collects title, description, start
 * and end dates, event type, location, photos or video, and the informative, can-join and
 * can-invite flags. A StoryEditPresenter built from the launching intent holds the story being
 * edited, the category and the company area, and calls back into the StoryCreateScreen methods
 * implemented here. Those callbacks store the chosen dates and run the submission paths. The
 * fields startDate, endDate, eventType, location and sendNotification are shared state: pickers,
 * selector results and dialogs write them, and the submit methods read them.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.story.create.StoryCreateScreen;
import app.story.create.StoryEditPresenter;

import app.binding.ActivityAddEventBinding;

import strings.StringDecoder;

import app.dialog.DialogUtils;
import app.dialog.DialogUtils2;

import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import posts.PostContent;

public class AddEventActivity extends BaseActivity implements StoryCreateScreen {

    /**
     * Inflated in onCreate; every method that touches a view needs onCreate to have run first.
     */
    private ActivityAddEventBinding binding;
    /**
     * Created in onCreate; a non-null getStory() means an existing story is being edited, and that
     * choice picks the edit branches throughout.
     */
    private StoryEditPresenter presenter;
    /**
     * Reset to the current moment by each showDatePicker call; onDateSet writes the date and
     * onTimeSet the hour and minute, so seconds and milliseconds keep the values from the moment
     * of reset.
     */
    Calendar selectedDateTime;
    /**
     * Written only through setEventType; the submit paths call getId() on it, so a type must have
     * been chosen or bound before submitting.
     */
    private EventType eventType;
    /**
     * Replaced only by a non-empty location in setLocation; also sent back to the selector so it
     * can show the current choice.
     */
    private LocationEvent location;
    /**
     * Start and end are written by showDateWarning and showEndDateError and cleared by the clear
     * methods; a null end date is sent as a decoded placeholder string.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Kept so replaceToast can cancel the previous toast before showing a new one.
     */
    private Toast toast;
    /**
     * Set by the confirmation dialog buttons right before submitEvent reads it; false unless the
     * user picks the notifying button.
     */
    private boolean sendNotification = false;

    /**
     * Opens the shared list selector in mode 1 (the event type selector uses mode 0), passing the
     * company area and the current location.
     */
    private void openLocationSelector() {
        // Only an edited story can block this; for a new event getStory() is null and the selector
        // always opens.
        if (this.presenter.getStory() != null && this.presenter.getStory().isAfterEventConfirmationLimitDate()) {
            replaceToast(StringUtils.getLocalized(StringDecoder.decode(-510119805424358L)));
            return;
        }
        Intent intent = new Intent(this, AddEventListSelectorActivity.class);
        intent.putExtra(StringDecoder.decode(-510201409802982L), 1);
        intent.putExtra(StringDecoder.decode(-510222884639462L), presenter.getCompanyArea());
        if (location != null) {
            intent.putExtra(StringDecoder.decode(-510244359475942L), location);
        }
        // The reply is handled by onLocationResult once the selector finishes.
        activityLauncher.launch(intent, result -> {
            onLocationResult(result);
        });
    }

    /**
     * Runs from onResume, so the tinted up arrow is set again each time the screen returns to the
     * front. Unlike showTitle it leaves the title and the home flags alone.
     */
    private void applyToolbarStyle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable arrowIcon = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (arrowIcon != null) {
                arrowIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrowIcon);
            }
        }
    }

    /**
     * Only RESULT_OK is acted on: the invitation data is forwarded to this screen's caller with
     * code 129 and the form closes. Any other code leaves the form open for further edits.
     */
    private void onInvitationResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(129, result.getData());
            finish();
        }
    }

    /**
     * The selector replies with code 134 for an event type; other codes, including a cancel, leave
     * the current type unchanged.
     */
    private void onEventTypeResult(ActivityResult result) {
        if (result.getResultCode() == 134) {
            if (result.getData() != null) {
                EventType selectedEventType = (EventType) result.getData().getSerializableExtra(StringDecoder.decode(-510411863200486L));
                if (selectedEventType != null) {
                    setEventType(selectedEventType);
                }
            }
        }
    }

    /**
     * Code 120 marks a location reply; a null or empty location is also ignored later by
     * setLocation.
     */
    private void onLocationResult(ActivityResult result) {
        if (result.getResultCode() == 120) {
            if (result.getData() != null) {
                LocationEvent selectedLocation = (LocationEvent) result.getData().getSerializableExtra(StringDecoder.decode(-510283014181606L));
                if (selectedLocation != null) {
                    setLocation(selectedLocation);
                }
            }
        }
    }

    /**
     * Sends the edits to an existing story. It reads sendNotification and eventType, so the
     * notification choice must be set and a type chosen before this is called.
     */
    private void submitEvent() {
        String endDateStr = StringDecoder.decode(-511790547702502L);
        // With no end date the decoded placeholder is sent instead of a formatted date.
        if (endDate != null) {
            endDateStr = DateUtils.formatForServer(endDate);
        }
        // The argument order differs from sendNewStory: the group id comes first, and the
        // notification and permission flags follow the location.
        presenter.sendEditedStory(
            presenter.getCompanyArea().getId(),
            DateUtils.formatForServer(startDate),
            endDateStr,
            binding.titleInput.getText().toString(),
            binding.descriptionInput.getText().toString(),
            eventType.getId(),
            location,
            sendNotification,
            presenter.getMentions(),
            binding.informativeCheck.isChecked(),
            binding.canJoinCheck.isChecked(),
            binding.canInviteCheck.isChecked()
        );
    }

    /**
     * Checking informative hides the join and invite options and swaps the publish label;
     * unchecking shows them again. Their checked state is kept either way.
     */
    private void onInformativeToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintButton(binding.informativeCheck, AppUtils.primaryColor);
            setOptionsVisible(false);
            binding.publishButton.setText(StringUtils.getLocalized(StringDecoder.decode(-512078310511334L)));
        } else {
            AppUtils.tintButton(binding.informativeCheck, Color.GRAY);
            setOptionsVisible(true);
            binding.publishButton.setText(StringUtils.getLocalized(StringDecoder.decode(-512134145086182L)));
        }
    }

    /**
     * Runs once at the end of onCreate, after bindStory, so the checkbox tints match whatever
     * state bindStory set.
     */
    private void applyFieldStyles() {
        AppUtils.styleInput(binding.titleInput);
        Drawable calendarIcon = ResourcesCompat.getDrawable(getContext().getResources(), com.euromaster.myeuromaster.R.drawable.wow_icon_calendar, null);
        if (calendarIcon != null) {
            calendarIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
        // Both date fields share one Drawable instance, so the single color filter above covers
        // both.
        binding.startDateText.setCompoundDrawablesWithIntrinsicBounds(calendarIcon, null, null, null);
        binding.endDateText.setCompoundDrawablesWithIntrinsicBounds(calendarIcon, null, null, null);
        binding.startDateText.setTextColor(AppUtils.primaryColor);
        binding.endDateText.setTextColor(AppUtils.primaryColor);
        binding.eventTypeText.setTextColor(AppUtils.primaryColor);

        Drawable locationIcon = ResourcesCompat.getDrawable(getContext().getResources(), com.euromaster.myeuromaster.R.drawable.wallcell_icon_event_location, null);
        if (locationIcon != null) {
            locationIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
        binding.locationText.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
        binding.locationText.setTextColor(AppUtils.primaryColor);

        AppUtils.styleInput(binding.descriptionInput);

        // bindStory calls setChecked before the change listeners are attached in onCreate, so the
        // toggle handlers never tinted those boxes; these lines set the starting tint.
        if (binding.informativeCheck.isChecked()) AppUtils.tintButton(binding.informativeCheck, AppUtils.primaryColor); else AppUtils.tintButton(binding.informativeCheck, Color.GRAY);
        if (binding.canJoinCheck.isChecked()) AppUtils.tintButton(binding.canJoinCheck, AppUtils.primaryColor); else AppUtils.tintButton(binding.canJoinCheck, Color.GRAY);
        if (binding.canInviteCheck.isChecked()) AppUtils.tintButton(binding.canInviteCheck, AppUtils.primaryColor); else AppUtils.tintButton(binding.canInviteCheck, Color.GRAY);

        binding.publishButton.setColorButton(AppUtils.primaryColor);
    }

    /**
     * A null or empty location is ignored, keeping the previous selection and its label.
     */
    private void setLocation(LocationEvent location) {
        if (location != null && !location.isEmpty()) {
            binding.locationText.setText(location.getTitle());
            this.location = location;
        }
    }


    @Override
    public void showDateWarning(Date startDate) {
        if (startDate != null) {
            binding.startDateText.setText(DateUtils.format(startDate, StringDecoder.decode(-511846382277350L)));
            this.startDate = startDate;
        } else {
            clearStartDate();
        }
    }
    @Override
    public void showEndDateError(Date endDate) {
        // Stores and shows the end date; null routes to showPublishConfirmed, which clears the end
        // date and resets its label.
        if (endDate != null) {
            binding.endDateText.setText(DateUtils.format(endDate, StringDecoder.decode(-511906511819494L)));
            this.endDate = endDate;
        } else {
            showPublishConfirmed();
        }
    }

    /**
     * Clears the start date and puts the localized default text back in the start field.
     */
    public void clearStartDate() {
        this.startDate = null;
        binding.startDateText.setText(StringUtils.getLocalized(StringDecoder.decode(-511966641361638L)));
    }

    /**
     * Asks before leaving. The message text depends on whether a story is being edited, and
     * confirming runs onDiscardConfirmed.
     */
    private void showDiscardDialog() {
        String message = StringUtils.getLocalized(StringDecoder.decode(-510914374374118L));
        if (presenter.getStory() != null) {
            message = StringUtils.getLocalized(StringDecoder.decode(-511017453589222L));
        }
        DialogUtils2.showConfirmDialog(this,
            StringUtils.getLocalized(StringDecoder.decode(-511111942869734L)),
            message,
            StringUtils.getLocalized(StringDecoder.decode(-511232201954022L)),
            StringUtils.getLocalized(StringDecoder.decode(-511253676790502L)),
            (dialog, which) -> onDiscardConfirmed(dialog, which)
        );
    }

    @Override
    public void showEmptyFieldsError() {
        if (this.presenter.getStory() != null) {
            if (presenter.getStory().isEventInformative()) submitEvent(); else showConfirmationDialog();
        } else {
            if (presenter.isMentionsEnabled() && !binding.informativeCheck.isChecked()) {
                // Called before the image and video lists are read from the photo view.
                binding.addPhotoView.sendFilesIfReady();
                String title = binding.titleInput.getText().toString();
                String startDate = DateUtils.formatForServer(this.startDate);
                String endDate = StringDecoder.decode(-511794842669798L);
                if (this.endDate != null) endDate = DateUtils.formatForServer(this.endDate);
                String type = eventType.getId();
                String description = binding.descriptionInput.getText().toString();
                ArrayList<String> images = binding.addPhotoView.getImages();
                String video = binding.addPhotoView.getVideo();
                boolean isInformative = binding.informativeCheck.isChecked();
                boolean canJoin = binding.canJoinCheck.isChecked();
                boolean canInvite = binding.canInviteCheck.isChecked();
                String groupId = presenter.getCompanyArea().getId();
                // PostContent takes the location before the description, which is not the order
                // sendNewStory uses; keep this order if fields are added.
                PostContent eventData = new PostContent(title, startDate, endDate, type, location, description, presenter.getMentions(), images, video, isInformative, canJoin, canInvite, groupId);
                openInvitation(eventData);
            } else {
                // The empty string is always overwritten: by the formatted end date or by the
                // decoded placeholder.
                String endDate = "";
                if (this.endDate != null) endDate = DateUtils.formatForServer(this.endDate);
                else endDate = StringDecoder.decode(-511799137637094L);
                presenter.sendNewStory(
                    binding.titleInput.getText().toString(),
                    DateUtils.formatForServer(this.startDate),
                    endDate,
                    eventType.getId(),
                    location,
                    binding.descriptionInput.getText().toString(),
                    binding.addPhotoView.getImages(),
                    binding.addPhotoView.getVideo(),
                    binding.informativeCheck.isChecked()
                );
            }
        }
    }

    /**
     * Cancelling the old toast stops long messages from queuing one after another.
     */
    public void replaceToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }


    @Override
    public void setUserName(String name) {
        this.binding.addPhotoView.setup(this, name);
        this.binding.addPhotoView.setAlwaysVisible(true);
        this.binding.addPhotoView.renderItems();
    }

    @Override
    public void showTitle(String titleText) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleText);
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (backIcon != null) {
                backIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backIcon);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showPublishConfirmed() {
        this.endDate = null;
        binding.endDateText.setText(StringUtils.getLocalized(StringDecoder.decode(-512009591034598L)));
    }

    /**
     * Offered when an end date already exists: the first button clears the end date, the second
     * reopens the picker for the same dateType.
     */
    public void showStartEndPicker(int dateType) {
        DialogUtils2.showOptionsDialog(this,
            StringUtils.getLocalized(StringDecoder.decode(-510686741107430L)),
            StringUtils.getLocalized(StringDecoder.decode(-510772640453350L)),
            StringUtils.getLocalized(StringDecoder.decode(-510854244831974L)),
            StringUtils.getLocalized(StringDecoder.decode(-510884309603046L)),
            (dialog, which) -> onClearEndDate(dialog, which),
            (dialog, which) -> onRetryDatePick(dateType, dialog, which)
        );
    }

    @Override
    public void goBack() {
        this.binding.addPhotoView.sendFilesIfReady();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The third argument comes from presenter.isMentionsEnabled(). The informative checkbox is
     * hidden when editing a story. A category with informative flag 1 forces informative mode and
     * hides the join and invite options.
     */
    public void bindStory(Category category, Story story, boolean isCreate) {
        String msg;
        if (story != null) {
            binding.titleInput.setText(story.getTitle());
            binding.descriptionInput.setText(story.getText());
            // Only non-empty date strings are parsed; a parse that yields null clears the start
            // date through showDateWarning.
            if (!TextUtils.isEmpty(story.getEventDateStart())) showDateWarning(DateUtils.parse(story.getEventDateStart()));
            if (!TextUtils.isEmpty(story.getEventDateFinish())) showEndDateError(DateUtils.parse(story.getEventDateFinish()));
            // The story must carry an event type, because setEventType reads its title.
            setEventType(story.getEventType());
            setLocation(story.getEventLocation());

            if (story.getImages().size() > 0) binding.addPhotoView.loadImagePaths(story.getImages());
            if (story.getVideos().size() > 0) binding.addPhotoView.setOnlineThumbnail(story.getVideos().get(0));
            if (story.getMentions().size() > 0) presenter.refreshMentions();

            // The informative box is hidden when editing, but still checked for informative
            // stories so submission reads the right flag.
            binding.informativeCheck.setVisibility(View.GONE);
            if (story.isEventInformative()) binding.informativeCheck.setChecked(true);

            // Here isCreate holds isMentionsEnabled(). Without mentions the options stay hidden,
            // but their checked states are still loaded, so submitEvent sends the story's stored
            // join and invite flags.
            if (!isCreate) {
                setOptionsVisible(false);
                setCanJoin(story.getCanJoin());
                setCanInvite(story.getCanInvite());
            } else {
                if (story.isEventInformative()) setOptionsVisible(false);
                else {
                    setOptionsVisible(true);
                    setCanJoin(story.getCanJoin());
                    setCanInvite(story.getCanInvite());
                }
            }
            msg = StringDecoder.decode(-510459107840742L);
            binding.publishButton.setText(StringUtils.getLocalized(msg));
        } else {
            msg = StringDecoder.decode(-510514942415590L);
            if (!isCreate) {
                binding.informativeCheck.setVisibility(View.GONE);
                setOptionsVisible(false);
                msg = StringDecoder.decode(-510575071957734L);
            }
            // Checked after the !isCreate branch, so a category that forces informative mode
            // overrides that branch's publish label.
            if (category.getCategoryInformative() == 1) {
                binding.informativeCheck.setChecked(true);
                binding.informativeCheck.setVisibility(View.GONE);
                setOptionsVisible(false);
                msg = StringDecoder.decode(-510630906532582L);
            }
            binding.publishButton.setText(StringUtils.getLocalized(msg));
        }
    }

    /**
     * dateType 0 picks the start and 1 the end. The chain is: date picker, then onDateSet, then
     * time picker, then onTimeSet, then presenter.onDateSelected. The date picker opens on today's
     * date with the earliest date from computeMinMillis.
     */
    public void showDatePicker(int dateType) {
        final Calendar c = Calendar.getInstance();
        selectedDateTime = Calendar.getInstance();
        // May also shift c by 30 minutes. For example, picking an end at 10:00 with a start
        // already set makes the time picker open at 10:30.
        long minDate = this.computeMinMillis(dateType, c);
        DialogUtils.showDatePickerWithLimits(this, (view, year, monthOfYear, dayOfMonth) -> {
            onDateSet(dateType, c, view, year, monthOfYear, dayOfMonth);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0L, minDate);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether anything was entered. If so, the discard dialog asks
        // first; if not, the screen closes at once.
        if (presenter.hasContent(binding.titleInput.getText().toString(), location, binding.descriptionInput.getText().toString(), binding.addPhotoView)) {
            showDiscardDialog();
        } else {
            hideSoftKeyboard();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set before the presenter is built and before bindStory loads any media into the photo
        // view.
        binding.addPhotoView.setDeliveryType(2);
        // The presenter must exist before bindStory, which reads its category and story. bindStory
        // also runs before the listeners below are attached, so its setChecked calls fire no
        // toggle handlers.
        presenter = new StoryEditPresenter(this, getIntent());
        bindStory(presenter.getCategory(), presenter.getStory(), presenter.isMentionsEnabled());

        // The hint joins a decoded prefix, a localized text and a decoded suffix.
        binding.titleInput.setHint(StringDecoder.decode(-509999546340070L).concat(StringUtils.getLocalized(StringDecoder.decode(-510008136274662L)).concat(StringDecoder.decode(-510051085947622L))));
        binding.startDateButton.setOnClickListener(view -> onDateFieldClick(view));
        // The end date button is routed through onStartDateClick, which picks with dateType 1.
        binding.endDateButton.setOnClickListener(view -> onStartDateClick(view));

        binding.descriptionInput.setHint(StringDecoder.decode(-510059675882214L).concat(StringUtils.getLocalized(StringDecoder.decode(-510068265816806L)).concat(StringDecoder.decode(-510111215489766L))));
        // Scopes the description's mention input to the company area's group id.
        binding.descriptionInput.setGroup(presenter.getCompanyArea().getId());

        binding.eventTypeButton.setOnClickListener(view -> onEventTypeClick(view));
        binding.locationButton.setOnClickListener(view -> onLocationClick(view));

        binding.informativeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onInformativeToggled(buttonView, isChecked));
        binding.canJoinCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onJoinToggled(buttonView, isChecked));
        binding.canInviteCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onInviteToggled(buttonView, isChecked));

        // Publishing goes through presenter.publishStory in onSaveClick.
        binding.publishButton.setOnButtonClickListener(view -> onSaveClick(view));
        applyFieldStyles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar up arrow with the same discard check as onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (presenter.hasContent(binding.titleInput.getText().toString(), location, binding.descriptionInput.getText().toString(), binding.addPhotoView)) {
                showDiscardDialog();
            } else {
                hideSoftKeyboard();
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyToolbarStyle();
    }

    /**
     * GONE removes the boxes from the layout; their checked state is untouched and is still read
     * at submission.
     */
    private void setOptionsVisible(boolean visible) {
        if (visible) {
            binding.canJoinCheck.setVisibility(View.VISIBLE);
            binding.canInviteCheck.setVisibility(View.VISIBLE);
        } else {
            binding.canJoinCheck.setVisibility(View.GONE);
            binding.canInviteCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 0 asks the shared selector for event types; the current type is passed so it can be
     * preselected.
     */
    private void openEventTypeSelector() {
        Intent intent = new Intent(this, AddEventListSelectorActivity.class);
        intent.putExtra(StringDecoder.decode(-510321668887270L), 0);
        intent.putExtra(StringDecoder.decode(-510343143723750L), presenter.getCompanyArea());
        if (eventType != null) {
            intent.putExtra(StringDecoder.decode(-510364618560230L), eventType);
        }
        activityLauncher.launch(intent, result -> {
            onEventTypeResult(result);
        });
    }

    /**
     * Hands the whole event to the invitation screen; onInvitationResult forwards its result and
     * closes this form.
     */
    private void openInvitation(PostContent eventData) {
        Intent intent = new Intent(this, InvitationCoworkerActivity.class);
        intent.putExtra(StringDecoder.decode(-511803432604390L), eventData);
        activityLauncher.launch(intent, result -> {
            onInvitationResult(result);
        });
    }

    /**
     * Only 1 checks the box; any other value unchecks it.
     */
    private void setCanInvite(int i) {
        binding.canInviteCheck.setChecked(i == 1);
    }

    private void setCanJoin(int i) {
        // Only the value 1 checks the box, as in setCanInvite.
        binding.canJoinCheck.setChecked(i == 1);
    }

    /**
     * Same effect as showPublishConfirmed, though the label uses a different decoded key.
     */
    private void onClearEndDate(DialogInterface dialog, int which) {
        this.endDate = null;
        binding.endDateText.setText(StringUtils.getLocalized(StringDecoder.decode(-512043950772966L)));
    }

    /**
     * Reopens the same picker so the user can choose a new date.
     */
    private void onRetryDatePick(int dateType, DialogInterface dialog, int which) {
        showDatePicker(dateType);
    }

    /**
     * The positive button submits without notification, the negative button submits with it, and
     * the neutral button closes without submitting. The negative button is drawn red.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringUtils.getLocalized(StringDecoder.decode(-511283741561574L)));
        builder.setMessage(StringUtils.getLocalized(StringDecoder.decode(-511330986201830L)));
        builder.setPositiveButton(StringUtils.getLocalized(StringDecoder.decode(-511481310057190L)), (dialog, which) -> onNotifyNo(dialog, which));
        builder.setNegativeButton(StringUtils.getLocalized(StringDecoder.decode(-511627338945254L)), (dialog, which) -> onNotifyYes(dialog, which));
        builder.setNeutralButton(StringUtils.getLocalized(StringDecoder.decode(-511760482931430L)), (dialog, which) -> onNotifyCancel(dialog, which));

        AlertDialog dialog = builder.create();
        dialog.show();
        // The button colours can be set only after show() creates the buttons.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(AppUtils.primaryColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppUtils.primaryColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
    }

    private void onEventTypeClick(View v) {
        openEventTypeSelector();
    }

    private void onLocationClick(View v) {
        openLocationSelector();
    }

    /**
     * Passes the start date, type and location, but not the end date, to the presenter.
     */
    private void onSaveClick(View v) {
        presenter.publishStory(binding.titleInput.getText().toString(), this.startDate, eventType, location, binding.descriptionInput.getText().toString());
    }

    /**
     * If an end date exists the user first chooses to clear it or pick again; otherwise the end
     * picker opens directly.
     */
    private void onStartDateClick(View v) {
        if (endDate != null) showStartEndPicker(1); else showDatePicker(1);
    }

    // Earliest selectable date: the start date when picking the end date, otherwise now.
    private long computeMinMillis(int dateType, Calendar c) {
        // When picking the end with a start set, the start's exact millis are returned; every
        // other case returns now minus 1000 ms, a one-second slack so the current moment stays
        // selectable.
        long minDate;
        if (dateType == 1) {
            if (this.startDate != null) {
                long millis = TimeUnit.MINUTES.toMillis(30L);
                c.setTimeInMillis(c.getTimeInMillis() + millis);
                return this.startDate.getTime();
            } else {
                minDate = System.currentTimeMillis();
            }
        } else {
            minDate = System.currentTimeMillis();
        }
        return minDate - 1000;
    }

    /**
     * Keeps the chosen day, then asks for the time, starting the time picker from c.
     */
    private void onDateSet(int dateType, Calendar c, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        selectedDateTime.set(year, monthOfYear, dayOfMonth);
        DialogUtils.showTimePicker(this, (timePicker, hourOfDay, minute) -> {
            onTimeSet(dateType, timePicker, hourOfDay, minute);
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * For dateType 0 the new start is paired with the current end, otherwise the current start
     * with the new end. Storing the dates is left to the presenter.
     */
    private void onTimeSet(int dateType, TimePicker view, int hourOfDay, int minute) {
        selectedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedDateTime.set(Calendar.MINUTE, minute);
        if (dateType == 0) presenter.onDateSelected(selectedDateTime.getTime(), this.endDate, dateType);
        else presenter.onDateSelected(this.startDate, selectedDateTime.getTime(), dateType);
    }

    /**
     * Tint follows the checked state: primary color when on, gray when off.
     */
    private void onJoinToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) AppUtils.tintButton(binding.canJoinCheck, AppUtils.primaryColor); else AppUtils.tintButton(binding.canJoinCheck, Color.GRAY);
    }

    private void onInviteToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) AppUtils.tintButton(binding.canInviteCheck, AppUtils.primaryColor); else AppUtils.tintButton(binding.canInviteCheck, Color.GRAY);
    }

    /**
     * When editing, the story's images, videos and document are passed to removeAndSync; a new
     * event's media goes through discardAndSync. super.onBackPressed then skips this class's own
     * content check, so the dialog does not open again.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        if (this.presenter.getStory() != null) {
            this.binding.addPhotoView.removeAndSync(this.presenter.getStory().getImages(), this.presenter.getStory().getVideos(), this.presenter.getStory().getDocumentUrl());
        } else {
            this.binding.addPhotoView.discardAndSync();
        }
        hideSoftKeyboard();
        super.onBackPressed();
    }

    /**
     * Submits the edit without a notification.
     */
    private void onNotifyNo(DialogInterface dialog, int which) {
        this.sendNotification = false;
        this.submitEvent();
    }

    /**
     * Submits the edit with a notification.
     */
    private void onNotifyYes(DialogInterface dialog, int which) {
        this.sendNotification = true;
        this.submitEvent();
    }

    /**
     * Submits nothing; only resets the flag and closes the dialog.
     */
    private void onNotifyCancel(DialogInterface dialog, int which) {
        this.sendNotification = false;
        dialog.cancel();
    }

    /**
     * Needs a non-null type, since its title is read before it is stored.
     */
    private void setEventType(EventType eventType) {
        binding.eventTypeText.setText(eventType.getTitle());
        this.eventType = eventType;
    }

    /**
     * Opens the start picker (dateType 0).
     */
    private void onDateFieldClick(View v) {
        showDatePicker(0);
    }

    @Override
    public AddPhotoView getAddPhotoView() {
        return this.binding.addPhotoView;
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public MultiAutoCompleteTextView getMentionsInput() {
        return this.binding.descriptionInput;
    }
}
