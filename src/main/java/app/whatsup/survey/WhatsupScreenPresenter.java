/*
 * Turns a HomeData snapshot into a list of sections on a LegalView: legal texts, password expiry,
 * stories, surveys, a working-hours reminder, processes and an organisation disconnection notice.
 * WhatsupLauncher decides whether anything is shown at all. loadItems first recomputes
 * hasMandatoryItems and needsSync, and the later sections read these flags to dim their cells. The
 * same flags gate item taps and the close button. Survey postponement records live in the storage
 * model and are read or updated while blocking messages are built. state must be set through
 * setData or restoreState before loadItems, onItemSelected, onCloseClicked or onWorkingHoursStatus
 * run, since most of these read it without a null check.
 */
package app.whatsup.survey;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.HomeData;
import app.response.WorkingHoursStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import notifications.NotificationScheduler;

import app.cells.CellModels;

import app.util.DateUtils;
import app.util.StringUtils;

import strings.StringDecoder;

/**
 * Acts as the WhatsupView callback for the storage model and drives the LegalView, which supplies
 * the context, activity and all display calls.
 */
public class WhatsupScreenPresenter implements WhatsupView {
    /**
     * Created in the constructor with this object attached. It holds user data, survey
     * postponement records and reminder timestamps.
     */
    private final WhatsupModel storage;
    private final LegalView view;
    /**
     * Set only by loadFooter. setData passes it to showTitle before calling loadFooter, so the
     * title gets whatever the previous loadFooter call left here.
     */
    private String subtitle;
    private HomeData state;
    /**
     * Both flags are recomputed from state on every loadItems through updateLegalFlags.
     * getItemAlpha and the tap guard in onItemSelected read them.
     */
    private boolean hasMandatoryItems = false, needsSync = false;

    /**
     * Attaches this object to the storage model before anything else uses it, then records the
     * current time in storage.
     */
    public WhatsupScreenPresenter(LegalView view) {
        this.view = view;
        storage = new WhatsupPresenter(view.getContext());
        storage.attachView(this);
        storage.saveTime(System.currentTimeMillis());
    }

    /**
     * Returns a decoded default text unless needsSync is set, in which case it returns a
     * translated message with the app name filled in. Callers treat a non-empty result as a reason
     * to show an error instead of opening an item.
     */
    private String buildSharedTitle() {
        String sharedError = StringDecoder.decode(-528231682511590L);
        if (needsSync) {
            sharedError = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-528235977478886L)),
                    view.getContext().getResources().getString(R.string.app_name));
        }
        return sharedError;
    }

    /**
     * Resets both flags first, so values from an earlier state cannot leak into this one.
     * hasMandatoryItems becomes true on the first mandatory legal item, and the loop stops there.
     * needsSync depends only on state's password-expired value being exactly 1.
     */
    private void updateLegalFlags(final ArrayList<Legal> items) {
        hasMandatoryItems = false;
        needsSync = false;
        for (Legal item : items) {
            if (item.isMandatory()) {
                hasMandatoryItems = true;
                break;
            }
        }
        if (state.getPasswordExpired() == 1) {
            needsSync = true;
        }
    }

    /**
     * Builds the text from a decoded start, then the survey text, then the legal text, joining
     * each pair with joinWithSeparator. An empty part therefore affects which separator is used.
     */
    private String buildNotificationText() {
        String content = StringDecoder.decode(-527415638725350L);
        content = joinWithSeparator(content, buildSurveyText());
        return joinWithSeparator(content, buildLegalText());
    }

    /**
     * The message depends only on whether state has any posts, not on the legal texts.
     */
    private String buildLegalText() {
        String notification = StringDecoder.decode(-527437113561830L);
        if (!state.getPosts().isEmpty()) {
            notification = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-527441408529126L)),
                    view.getContext().getResources().getString(R.string.app_name));
        }
        return notification;
    }

    /**
     * Returns the translated message as soon as one mandatory survey is found; otherwise the
     * decoded default is kept.
     */
    private String buildSurveyText() {
        String notification = StringDecoder.decode(-527591732384486L);
        if (!state.getSurveys().isEmpty()) {
            for (WhatsupSurvey item : state.getSurveys()) {
                if (item.isMandatory()) {
                    notification = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-527596027351782L)), view.getContext().getResources().getString(R.string.app_name));
                    break;
                }
            }
        }
        return notification;
    }

    /**
     * Priority runs first legal text, then needsSync, then postponed surveys. Only the first legal
     * item is checked, and its mandatory flag picks between two templates filled with its title
     * and the app name. The last branch passes true, so computing the header on close also updates
     * postponement records.
     */
    private String buildHeaderText() {
        String title;
        if (!state.getLegalTexts().isEmpty()) {
            Legal legal = state.getLegalTexts().get(0);
            if (legal.isMandatory()) {
                title = AppUtils.replaceTwoPlaceholders(StringUtils.translate(StringDecoder.decode(-527754941141734L)), legal.getTitle(),
                        view.getContext().getResources().getString(R.string.app_name));
            } else {
                title = AppUtils.replaceTwoPlaceholders(StringUtils.translate(StringDecoder.decode(-527913854931686L)), legal.getTitle(),
                        view.getContext().getResources().getString(R.string.app_name));
            }
        } else if (needsSync) {
            title = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-528029819048678L)),
                    view.getContext().getResources().getString(R.string.app_name));
        } else {
            title = buildPostponedSurveyText(true);
        }
        return title;
    }

    /**
     * For each mandatory survey with a record: if the record's postpone window is still running
     * (timePostponeFinish(now) is false) or its count is at least 3, only a count of 3 or more
     * produces a message, and the loop stops there. Otherwise, when updateState is true, a missing
     * record is created with count 1. An existing record gets its count raised and its time reset
     * only if more than 600000 ms have passed since its stored time. Example: the count goes 1, 2,
     * 3 across closes spaced over ten minutes apart, and the next call returns the blocking
     * message. Non-mandatory surveys get a count-1 record whenever none exists, even when
     * updateState is false. Integer.parseInt throws NumberFormatException for a non-numeric survey
     * id.
     */
    private String buildPostponedSurveyText(boolean updateState) {
        String response = StringDecoder.decode(-528132898263782L);
        if (!state.getSurveys().isEmpty()) {
            PostponeSurvey postponeSurvey = this.storage.getSurvey();
            for (WhatsupSurvey item : state.getSurveys()) {
                if (item.isMandatory()) {
                    PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(item.getId());
                    if (info != null && (!info.timePostponeFinish(System.currentTimeMillis()) || info.getCountPostpone() >= 3)) {
                        if (info.getCountPostpone() >= 3) {
                            response = AppUtils.replaceTwoPlaceholders(StringUtils.translate(StringDecoder.decode(-528137193231078L)),
                                    item.getTitle(), view.getContext().getResources().getString(R.string.app_name));
                            break;
                        }
                    } else if (updateState) {
                        if (info == null) {
                            postponeSurvey.addItem(new PostponeSurveyInfo(Integer.parseInt(item.getId()),
                                    System.currentTimeMillis(), 1));
                        } else {
                            // 600000 ms is ten minutes; closes within that span of the last
                            // recorded one do not raise the count.
                            if (System.currentTimeMillis() - info.getTime() > 600000) {
                                info.setCountPostpone(info.getCountPostpone() + 1);
                                info.setTime(System.currentTimeMillis());
                            }
                        }
                        // Persists the whole list after each change, so storage always holds the
                        // latest records.
                        this.storage.setSurveyInfos(postponeSurvey.getList());
                    }
                } else {
                    PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(item.getId());
                    if (info == null) {
                        postponeSurvey.addItem(new PostponeSurveyInfo(Integer.parseInt(item.getId()), System.currentTimeMillis(), 1));
                        this.storage.setSurveyInfos(postponeSurvey.getList());
                    }
                }
            }
        }
        return response;
    }

    /**
     * title, separator and text are always concatenated; only the choice between the two decoded
     * separators depends on both sides being non-empty.
     */
    private String joinWithSeparator(String title, String text) {
        String separator = StringDecoder.decode(-527419933692646L);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
            separator = StringDecoder.decode(-527424228659942L);
        }
        return title + separator + text;
    }

    /**
     * needsSync is true whenever this item shows, so getItemAlpha would always return 0.3f here.
     * Checking hasMandatoryItems directly keeps the password cell at full opacity unless a
     * mandatory legal text exists.
     */
    private void addPasswordItem(final HomeData state) {
        if (state.getPasswordExpired() == 1) {
            float alpha = 1;
            if (hasMandatoryItems) {
                alpha = getItemAlpha();
            }
            view.showRating(R.drawable.whatsup_icon_password, StringUtils.translate(StringDecoder.decode(-526135738471142L)), alpha);
            CellModels.CellItem datasource = new CellModels.CellItem(StringDecoder.decode(-526204457947878L),
                    state.getPasswordExpiredMsg(), StringDecoder.decode(-526208752915174L), StringDecoder.decode(-526213047882470L),
                    StringDecoder.decode(-526217342849766L), -1, StringDecoder.decode(-526221637817062L), null);
            view.showChoice(datasource, StringDecoder.decode(-526225932784358L), alpha);
            view.showContent();
        }
    }

    /**
     * Legal cells always use alpha 1, since these are the items the other sections are dimmed for.
     * Each cell carries its Legal object so onItemSelected can cast it back.
     */
    private void addLegalItems(final ArrayList<Legal> items) {
        if (!items.isEmpty()) {
            view.showRating(R.drawable.whatsup_icon_legal, StringUtils.translate(StringDecoder.decode(-525959644812006L)), 1);
            for (Legal item : items) {
                // Replaced by a translated label only for mandatory items.
                String mandatoryTitle = StringDecoder.decode(-526011184419558L);

                if (item.isMandatory()) {
                    mandatoryTitle = StringUtils.translate(StringDecoder.decode(-526015479386854L));
                }

                CellModels.CellItem datasource = new CellModels.CellItem(StringDecoder.decode(-526058429059814L),
                        item.getTitle(), StringDecoder.decode(-526062724027110L), StringDecoder.decode(-526067018994406L), mandatoryTitle, -1,
                        StringDecoder.decode(-526071313961702L), item);
                view.showChoice(datasource, StringDecoder.decode(-526075608928998L), 1);
            }
            view.showContent();
        }
    }

    /**
     * Keeps the decoded default when there are no legal texts; otherwise uses the final message
     * that state supplies for the legal texts.
     */
    private void loadFooter() {
        subtitle = StringDecoder.decode(-525117831221990L);
        if (!state.getLegalTexts().isEmpty()) {
            subtitle = state.getLegalTextsFinalMsg();
        }
    }

    /**
     * Shown only when the organisation is flagged as disconnected, and dimmed like the other
     * non-legal sections.
     */
    private void addDisconnectionItem(final boolean show, final String message) {
        if (show) {
            float alpha = getItemAlpha();
            view.showRating(R.drawable.whatsup_icon_disconnection, StringUtils.translate(StringDecoder.decode(-525611752461030L)), alpha);
            CellModels.CellItem datasource = new CellModels.CellItem(StringDecoder.decode(-525706241741542L), message,
                    StringDecoder.decode(-525710536708838L), StringDecoder.decode(-525714831676134L), StringDecoder.decode(-525719126643430L), -1,
                    StringDecoder.decode(-525723421610726L), null);
            view.showChoice(datasource, StringDecoder.decode(-525727716578022L), alpha);
            view.showContent();
        }
    }

    /**
     * Each story cell carries its WhatsupStory so the tap handler can cast the object back and
     * open its link.
     */
    private void addStoryItems(final ArrayList<WhatsupStory> items) {
        if (!items.isEmpty()) {
            float alpha = getItemAlpha();
            view.showRating(R.drawable.whatsup_icon_posts, StringUtils.translate(StringDecoder.decode(-526462155985638L)), alpha);
            for (WhatsupStory item : items) {
                CellModels.CellItem datasource = new CellModels.CellItem(item.getImage(),
                        item.getTitle(), item.getGroupImage(), item.getGroupName(),
                        StringUtils.translate(StringDecoder.decode(-526530875462374L)), -1, StringDecoder.decode(-526608184873702L), item);
                view.showChoice(datasource, StringDecoder.decode(-526612479840998L), alpha);
            }
            view.showContent();
        }

    }

    /**
     * Unlike the other sections, process cells pass the item's percent and finish date into the
     * cell model.
     */
    private void addProcessItems(final ArrayList<com.valtevel.woworker.beans.Process> items) {
        if (!items.isEmpty()) {
            float alpha = getItemAlpha();
            view.showRating(R.drawable.whatsup_icon_process, StringUtils.translate(StringDecoder.decode(-525843680695014L)), alpha);
            for (com.valtevel.woworker.beans.Process item : items) {
                CellModels.CellItem datasource = new CellModels.CellItem(item.getImage(),
                        item.getName(), item.getGroupImage(), item.getGroupName(),
                        StringDecoder.decode(-525886630367974L), item.getPercent(), item.getFinishDate(), item);
                view.showChoice(datasource, StringDecoder.decode(-525890925335270L), alpha);
            }
            view.showContent();
        }
    }

    /**
     * Survey cells carry their WhatsupSurvey for the tap handler and get a translated label when
     * mandatory.
     */
    private void addSurveyItems(final ArrayList<WhatsupSurvey> items) {
        if (!items.isEmpty()) {
            float alpha = getItemAlpha();
            view.showRating(R.drawable.grouppickercell_icon_surveys, StringUtils.translate(StringDecoder.decode(-526311832130278L)), alpha);
            for (WhatsupSurvey item : items) {
                String mandatoryTitle = StringDecoder.decode(-526346191868646L);
                if (item.isMandatory()) {
                    mandatoryTitle = StringUtils.translate(StringDecoder.decode(-526350486835942L));
                }
                CellModels.CellItem datasource = new CellModels.CellItem(item.getImage(),
                        item.getTitle(), item.getGroupImage(), item.getGroupName(), mandatoryTitle,
                        -1, StringDecoder.decode(-526393436508902L), item);
                view.showChoice(datasource, StringDecoder.decode(-526397731476198L), alpha);
            }
            view.showContent();
        }
    }

    /**
     * Shows at most one reminder cell. This needs a non-null status, stored user data with working
     * hours enabled in its settings, a status that is enabled and not suspended,
     * hasNoPendingAlarm(0, 0) returning true, more than 300000 ms since the last reminder, and
     * isReminderShown returning false.
     */
    private void addWorkingHoursItem(final WorkingHoursStatus status) {
        if (status != null) {
            float alpha = getItemAlpha();
            UserSession current = storage.getUserData();
            if (current != null && current.getSettings().isWorkingHoursEnabled()
                    && status.isEnabled() && !status.isSuspended()) {
                // With no current day, or a day that has not started, today's date is formatted. A
                // started day uses its own recorded day string, so the timeslots come from the day
                // the shift began.
                String day = status.getCurrentDay() == null
                        ? DateUtils.format(Calendar.getInstance().getTime(), StringDecoder.decode(-526668314415846L))
                        : status.isStarted() ? status.getCurrentDay().getDay()
                        : DateUtils.format(Calendar.getInstance().getTime(), StringDecoder.decode(-526715559056102L));
                NotificationScheduler scheduler = new NotificationScheduler(view.getContext());
                boolean canNotify = scheduler.hasNoPendingAlarm(0, 0);
                if (canNotify) {
                    String time = storage.getLastReminderTime();
                    // An unparsable or missing stored time leaves 0, which makes the five-minute
                    // check pass. Example: a reminder stored 240000 ms ago fails the check and
                    // nothing is shown.
                    long _time = 0;
                    try {
                        _time = Long.parseLong(time);
                    } catch (Exception ignored) {
                    }
                    boolean showWorkingHoursTemp = System.currentTimeMillis() - _time > 300000;
                    if (showWorkingHoursTemp && !storage.isReminderShown()) {
                        // The weekday comes from parsing the chosen day string; the timeslots are
                        // then looked up for AppUtils.previousValue of it.
                        int weekDayStarts = DateUtils.getDayOfWeek(DateUtils.parse(day, StringDecoder.decode(-526762803696358L)));
                        for(Timeslot ts : status.getSchedule().getTimeslotsByDay(AppUtils.previousValue(weekDayStarts))){
                            if(status.isStarted()) { // finish day theoretical
                                Date finishDate =  ts.hourOutToCurrentDate();
                                long secondsDiff = status.getAccumulatedSeconds() + status.getCurrentDay().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());
                                // Prompts to finish if the slot's end time is within or past the
                                // margin of 5, or if accumulated plus current elapsed seconds
                                // exceed the schedule's total for that day.
                                if(DateUtils.isWithinMargin(5, finishDate) || DateUtils.isPastMargin(5, finishDate) || secondsDiff > status.getSchedule().getTotalDayDuration(AppUtils.previousValue(weekDayStarts))) {
                                    view.showRating(R.drawable.menu_icon_wh, StringUtils.translate(StringDecoder.decode(-526810048336614L)), alpha);
                                    CellModels.CellItem datasource = new CellModels.CellItem(StringDecoder.decode(-526887357747942L),
                                            StringUtils.translate(StringDecoder.decode(-526891652715238L)), StringDecoder.decode(-527003321864934L), StringDecoder.decode(-527007616832230L),
                                            StringDecoder.decode(-527011911799526L), -1, StringDecoder.decode(-527016206766822L), null);
                                    view.showChoice(datasource, StringDecoder.decode(-527020501734118L), alpha);
                                    view.showContent();
                                    // Stops after the first matching slot so only one reminder
                                    // cell is added.
                                    break;
                                }
                            } else { // start day theoretical
                                Date initDate =  ts.hourInToCurrentDate();
                                // Before the day has started, only the slot's start time against
                                // the same margin decides.
                                if(DateUtils.isWithinMargin(5, initDate) || DateUtils.isPastMargin(5, initDate)) {
                                    view.showRating(R.drawable.menu_icon_wh, StringUtils.translate(StringDecoder.decode(-527114991014630L)), alpha);
                                    CellModels.CellItem datasource = new CellModels.CellItem(StringDecoder.decode(-527192300425958L),
                                            StringUtils.translate(StringDecoder.decode(-527196595393254L)), StringDecoder.decode(-527303969575654L), StringDecoder.decode(-527308264542950L),
                                            StringDecoder.decode(-527312559510246L), -1, StringDecoder.decode(-527316854477542L), null);
                                    view.showChoice(datasource, StringDecoder.decode(-527321149444838L), alpha);
                                    view.showContent();
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing while state is null. loadFooter and updateLegalFlags must run before the add
     * methods, because those read the flags through getItemAlpha. The order of the add calls is
     * the order of the sections on screen.
     */
    @Override
    public void loadItems() {
        if (state != null) {
            view.hideLoadingDialog();
            loadFooter();
            updateLegalFlags(state.getLegalTexts());
            addLegalItems(state.getLegalTexts());
            addPasswordItem(state);
            addStoryItems(state.getPosts());
            addSurveyItems(state.getSurveys());
            addWorkingHoursItem(state.getWorkingHoursStatus());
            addProcessItems(state.getProcesses());
            addDisconnectionItem(state.isOrganizationDisconnected(), state.getOrganizationDisconnectionMsg());
        }
    }

    /**
     * Stores the new status in state, which must already be non-null, then repeats the launcher
     * check that setData does. The screen is rebuilt or replaced by the empty state.
     */
    @Override
    public void onWorkingHoursStatus(final WorkingHoursStatus status) {
        state.setWorkingHoursStatus(status);
        WhatsupLauncher launcher = new WhatsupLauncher(view.getContext());
        if (launcher.shouldShow(state)) {
            loadItems();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * Only hides the screen; it never reloads items when the launcher says to show.
     */
    @Override
    public void checkVisibility() {
        WhatsupLauncher launcher = new WhatsupLauncher(view.getContext());
        if (!launcher.shouldShow(state)) {
            view.showEmptyState();
        }
    }

    /**
     * While hasMandatoryItems is set, every class name except the one in the first comparison only
     * shows the loading dialog. The branches are separate ifs, each matched against its own
     * decoded class name. Each casts object to the bean type that its add method stored in the
     * cell, so the name and object must match.
     */
    @Override
    public void onItemSelected(final String className, final Object object) {
        if (!StringDecoder.decode(-525122126189286L).equals(className) && hasMandatoryItems) {
            view.showLoadingDialog();
        } else {
            if (StringDecoder.decode(-525182255731430L).equals(className)) {
                String error = buildSharedTitle();
                // Passes false so that checking a tap never changes postponement records, unlike
                // closing the screen.
                String header = buildPostponedSurveyText(false);
                // needsSync outranks postponed surveys: the shared message is shown before the
                // survey one.
                if (error.isEmpty() && header.isEmpty()) {
                    WhatsupStory item = (WhatsupStory) object;
                    view.showLink(item.getId());
                } else if (!error.isEmpty()) {
                    view.showError(error);
                } else {
                    view.showError(header);
                }
            }

            // Survey taps are blocked only by needsSync, not by postponed mandatory surveys.
            if (StringDecoder.decode(-525238090306278L).equals(className)) {
                String error = buildSharedTitle();
                if (TextUtils.isEmpty(error)) {
                    WhatsupSurvey item = (WhatsupSurvey) object;
                    view.showAcceptance(item.getId());
                } else {
                    view.showError(error);
                }
            }

            if (StringDecoder.decode(-525302514815718L).equals(className)) {
                String error = buildSharedTitle();
                if (TextUtils.isEmpty(error)) {
                    UserSession current = storage.getUserData();
                    view.showSurveyLegal(state.getWorkingHoursStatus(), current);
                } else {
                    view.showError(error);
                }
            }

            // Wraps the single tapped Legal in a new list because showLegals takes a list.
            if (StringDecoder.decode(-525397004096230L).equals(className)) {
                Legal item = (Legal) object;
                ArrayList<Legal> legals = new ArrayList<>();
                legals.add(item);
                view.showLegals(legals);
            }

            if (StringDecoder.decode(-525457133638374L).equals(className)) {
                view.onLoaded();
            }

            // Process taps follow the same rules as story taps but open the item's id through
            // showUrl.
            if (StringDecoder.decode(-525543032984294L).equals(className)) {
                String error = buildSharedTitle();
                String header = buildPostponedSurveyText(false);
                if (error.isEmpty() && header.isEmpty()) {
                    com.valtevel.woworker.beans.Process item = (com.valtevel.woworker.beans.Process) object;
                    view.showUrl(item.getId());
                } else if (!error.isEmpty()) {
                    view.showError(error);
                } else {
                    view.showError(header);
                }
            }
        }
    }

    /**
     * A non-empty header blocks closing and is shown as an error. Computing it can add or advance
     * postponement records, so each close attempt counts. Otherwise an optional warning is shown
     * and the content is cleared.
     */
    @Override
    public void onCloseClicked() {
        String notification = buildHeaderText();

        if (notification.isEmpty()) {
            notification = buildNotificationText();
            if (!notification.isEmpty()) {
                view.showWarning(notification);
            }
            view.clearContent();
        } else {
            view.showError(notification);
        }
    }

    /**
     * Replaces state before the launcher check, so later callbacks see the new data even when the
     * empty state is shown. loadItems calls loadFooter again, so the footer is recomputed either
     * way.
     */
    @Override
    public void setData(HomeData state) {
        this.state = state;
        WhatsupLauncher launcher = new WhatsupLauncher(view.getContext());
        if (launcher.shouldShow(state)) {
            if (this.state.getLegalTexts().isEmpty()) {
                view.showTitle(subtitle);
                loadFooter();
            }
            loadItems();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * Example: with no mandatory legal text but an expired password, needsSync is true, so the
     * result is 0.3f.
     */
    private float getItemAlpha() {
        return !hasMandatoryItems && !needsSync ? 1 : 0.3f;
    }

    /**
     * A null bundle leaves state unchanged. The HomeData is read as a Serializable under a decoded
     * key.
     */
    @Override
    public void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            state = (HomeData) savedInstanceState.getSerializable(StringDecoder.decode(-525049111745254L));
        }
    }

    /**
     * Only starts the fetch on the storage model, which this object was attached to in the
     * constructor.
     */
    @Override
    public void loadData() {
        storage.fetchWhatsup();
    }

    /**
     * Passes the service error straight to the view.
     */
    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    /**
     * Delegates to the storage model's openDialog.
     */
    @Override
    public void onDialogRequested() {
        storage.openDialog();
    }
}
