/*
 * Drives a poll-editing form through the PollView interface: it reads the options and the date
 * from the view, checks them, and then either hands a built Poll back to the view or shows a
 * dialog. A saved Poll is held in the poll field, which only restoreState assigns. loadPoll,
 * hasPollChanged and canSave copy from it or compare against it, so restoreState must run before
 * loadPoll for a saved poll to appear. validate drops an empty option row and decides whether
 * adding another option is allowed. setDate only accepts an expiry between 59 minutes and 7 days
 * ahead.
 */
package app.poll;

import android.os.Bundle;
import android.text.TextUtils;

import app.widget.PollOptionView;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 * Presenter responsible for managing poll creation, validation, and rendering logic.
 */
public class PollPresenter implements PollActions {
    /**
     * Option bounds: submitPoll rejects fewer than minOptions, and validate and loadPoll offer
     * another option only while the count is below maxOptions.
     */
    private final int minOptions = 2;
    private final int maxOptions = 8;
    private final PollView view;
    /**
     * Poll restored from saved state; while it is null, canSave depends only on whether the form
     * holds any data.
     */
    private Poll poll;


    public PollPresenter(PollView view) {
        this.view = view;
    }

    /**
     * Builds an error message if validation fails.
     */
    private String buildValidationMessage(ArrayList<PollOptions> options, Date date) {
        StringBuilder message = new StringBuilder();

        if (options.size() < minOptions) {
            message.append(StringDecoder.decode(-423760898003686L))
                    .append(StringUtils.getText(StringDecoder.decode(-423773782905574L)))
                    .append(StringDecoder.decode(-423855387284198L));
        }

        if (date == null) {
            message.append(StringDecoder.decode(-423863977218790L))
                    .append(StringUtils.getText(StringDecoder.decode(-423876862120678L)))
                    .append(StringDecoder.decode(-423958466499302L));
        }

        return message.toString();
    }

    /**
     * Creates a {@link Poll} with the selected options and expiration date.
     */
    private Poll buildPoll(ArrayList<PollOptions> options, Date date) {
        Poll poll = new Poll();
        poll.setDate_to(DateUtils.formatDate(date));
        for (PollOptions option : options) {
            poll.getOptions().add(option);
        }
        return poll;
    }

    /**
     * Checks if the form differs from the loaded poll.
     */
    private boolean hasPollChanged() {
        ArrayList<PollOptions> options = view.getOptions();
        boolean hasChanged = false;

        if (poll != null) {
            if (poll.getOptions().size() != options.size()) {
                hasChanged = true;
            } else {
                for (int i = 0; i < options.size(); i++) {
                    if (!poll.getOptions().get(i).getText().equals(options.get(i).getText())) {
                        hasChanged = true;
                    }
                }
            }

            String oldDateString = poll.getDate_to();
            String newDateString = DateUtils.format(view.getDate(), StringDecoder.decode(-423967056433894L));
            if (!oldDateString.equals(newDateString)) {
                hasChanged = true;
            }
        }

        return hasChanged;
    }

    /**
     * True when at least one option or a date is present.
     */
    private boolean hasAnyData() {
        boolean hasData = view.getOptions().size() > 0;
        hasData = view.getDate() != null || hasData;
        return hasData;
    }

    @Override
    public void validate() {
        boolean allFilled = true;
        boolean emptyRemoved = false;

        ArrayList<PollOptionView> options = view.getOptionViews();

        // stops at the first empty option and removes it only while more than two remain
        for (int i = 0; i < options.size(); i++) {
            if (TextUtils.isEmpty(options.get(i).getText())) {
                allFilled = false;
                if (options.size() > 2) {
                    emptyRemoved = true;
                    view.removeOption(i);
                }
                break;
            }
        }

        if (allFilled && options.size() < maxOptions) {
            view.enableAddOption();
        } else if (emptyRemoved && options.size() > 2) {
            view.enableAddOption();
        } else {
            view.updateSubmitState();
        }
    }

    /**
     * Adds an empty poll option to the view and checks for validity.
     */
    public void addEmptyOption() {
        // Validation runs first, so an empty row may be removed before a new blank row is appended
        // at index getOptionCount().
        validate();
        view.setOption(view.getOptionCount(), null);
        view.updateSubmitState();
    }

    /**
     * Loads the poll into the view or shows an empty state if none exists.
     */
    public void loadPoll() {
        if (poll != null) {
            view.setDate(DateUtils.parseDate(poll.getDate_to()));

            // Stored options are placed at view positions starting at 1, not 0.
            for (int positionOption = 0; positionOption < poll.getOptions().size(); positionOption++) {
                view.setOption(positionOption + 1, poll.getOptions().get(positionOption));
            }

            if (poll.getOptions().size() < maxOptions) {
                view.enableAddOption();
            }

            this.showHints();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * Restores poll state from saved bundle if available.
     */
    public void restoreState(Bundle state) {
        // When the key is absent or the bundle is null, the field keeps its current value.
        if (state != null && state.containsKey(StringDecoder.decode(-423717948330726L))){
            poll = (Poll) state.getSerializable(StringDecoder.decode(-423739423167206L));
        }
    }

    /**
     * Hides hint text for all option fields in the view.
     */
    public void hideHints() {
        for (int i = 0; i < view.getOptionsContainer().getChildCount(); i++) {
            if (view.getOptionsContainer().getChildAt(i) instanceof PollOptionView) {
                ((PollOptionView) view.getOptionsContainer().getChildAt(i)).hideHint();
            }
        }
    }

    /**
     * Updates option titles with sequential numbers.
     */
    public void renumberOptions() {
        // A title follows the child index plus one, counting every child of the container, so the
        // third child gets title 3.
        for (int i = 0; i < view.getOptionsContainer().getChildCount(); i++) {
            if (view.getOptionsContainer().getChildAt(i) instanceof PollOptionView) {
                ((PollOptionView) view.getOptionsContainer().getChildAt(i)).setTitle(i + 1);
            }
        }
    }

    /**
     * Validates poll options and date, then passes the built poll to the view.
     */
    public void submitPoll() {
        ArrayList<PollOptions> options = view.getOptions();
        Date date = view.getDate();
        String message = buildValidationMessage(options, date);

        // An empty message means both the option count and the date checks passed.
        if (message.length() == 0) {
            view.showPoll(buildPoll(options, date));
        } else {
            view.showDialog(StringUtils.getText(StringDecoder.decode(-424267704144614L)) + StringDecoder.decode(-424332128654054L) + StringUtils.getText(StringDecoder.decode(-424345013555942L)), message);
        }
    }

    /**
     * Displays hint text for all poll option fields.
     */
    public void showHints() {
        for (int i = 0; i < view.getOptionsContainer().getChildCount(); i++) {
            if (view.getOptionsContainer().getChildAt(i) instanceof PollOptionView) {
                ((PollOptionView) view.getOptionsContainer().getChildAt(i)).showHint();
            }
        }
    }

    /**
     * Checks whether the form contains data that can be saved.
     */
    public boolean canSave() {
        // An untouched form gives false, and so does a loaded poll whose options and date are
        // unchanged.
        boolean isOk = false;

        if (hasAnyData()) {
            if (poll != null) {
                isOk = hasPollChanged();
            } else {
                isOk = true;
            }
        }

        return isOk;
    }

    /**
     * Validates and sets the poll expiration date.
     * Ensures it's at least 59 minutes ahead and within 7 days.
     */
    public void setDate(Date date) {
        Date dateFromValidation;
        Date dateLimit;

        // Earliest allowed moment: at 10:00, any expiry before 10:59 is refused.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MINUTE, 59);
        dateFromValidation = calendar.getTime();

        // Latest allowed moment: the same clock time 7 days ahead; each bound reads the current
        // time on its own.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        dateLimit = calendar.getTime();

        // The checks are strict, so a date exactly on either bound is accepted.
        if (date.before(dateFromValidation)) {
            view.showDialog(StringUtils.getText(StringDecoder.decode(-424052955779814L)), StringUtils.getText(StringDecoder.decode(-424078725583590L)));
        } else if (date.after(dateLimit)) {
            view.showDialog(StringUtils.getText(StringDecoder.decode(-424151740027622L)), StringUtils.getText(StringDecoder.decode(-424177509831398L)));
        } else {
            // Only a date inside the window reaches the view.
            view.setDate(date);
        }
    }

    public void openDatePicker() {
        view.onDateClick();
    }

    public boolean hasPoll() {
        return poll != null;
    }
}
