/*
 * Holds the current WorkingHoursConfig and keeps the screen, the cache and the server in step. The
 * constructor reads the cached config. Each config the model returns replaces the held one, is
 * written back to the cache, and triggers a full redraw of the seven day views. Actions from the
 * day views, the options popup and the timeslot dialog go to the model as requests. Results come
 * back through onConfigLoaded, onDayUpdated, errorService and the loading callbacks.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.dialog.DialogUtils2;
import listeners.TimeslotActionListener;
import ui.option.OptionType;
import popup.PopupItem;
import strings.StringDecoder;
import app.timeslot2.TimeslotDialog;
import app.util.StringUtils;
import workinghours.WorkingDayView;

import java.util.ArrayList;

class WorkingHoursSettingsSchedulePresenter implements WorkingHoursPresenterContract, TimeslotActionListener {

    private final WorkingHoursModelContract model;
    private final WorkingHoursSettingsView view;

    /**
     * Starts as the cached copy. The constructor dereferences it at once, so a cache entry must
     * exist before this screen opens.
     */
    private WorkingHoursConfig config;

    public WorkingHoursSettingsSchedulePresenter(WorkingHoursSettingsView view, Intent intent) {
        this.view = view;
        model = new com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule.WorkingHoursModel(view.getContext());
        model.setListener(this);

        config = model.getConfig();

        // The title is a translated label, then the week's total duration wrapped in two fixed
        // strings. onConfigLoaded and onDayUpdated rebuild the title the same way.
        view.setTitle(StringUtils.translate(StringDecoder.decode(-341379130299110L)) + StringDecoder.decode(-341443554808550L)
            + AppUtils.formatDuration(config.getTotalWeekDuration()) + StringDecoder.decode(-341456439710438L));
        drawTimeslots();
    }

    /**
     * Clears the container first, so each redraw replaces every row. Days are numbered 1 to 7, and
     * the additional-info row is added last, only when its text is non-empty.
     */
    private void drawTimeslots() {
        view.getTimeslotsContainer().removeAllViews();
        for (int x = 1; x <= 7; x++) {
            WorkingDayView wd = new WorkingDayView(view.getActivity(), config, x, this);
            view.getTimeslotsContainer().addView(wd);
        }

        if (!TextUtils.isEmpty(config.getAdditionalInfo())) {
            view.addAdditionalInfo(config.getAdditionalInfo());
        }
    }

    private void showTimeslotDialog(Timeslot ts, int day) {
        TimeslotDialog dialog = new TimeslotDialog(view.getActivity(), day, ts, this);
        dialog.show();
    }

    /**
     * Both popup items capture the timeslot: edit reopens the dialog for it, and delete asks for
     * confirmation first.
     */
    @Override
    public void showTimeslotOptions(View anchor, final Timeslot ts, final int day) {
        ArrayList<PopupItem> popupItems = new ArrayList<>();

        popupItems.add(new PopupItem(OptionType.OPTION_EDIT, null
            , data -> editTimeslot(ts, day, data)));
        popupItems.add(new PopupItem(OptionType.OPTION_DELETE, null
            , data -> deleteTimeslot(ts, data)));

        view.showOptions(anchor, popupItems);
    }

    @Override
    public void saveTimeslots(ArrayList<Timeslot> timeslots, Timeslot modifiedTs, AlertDialog alert) {
        // Send the new timeslots together with those already stored for the same weekdays,
        // leaving out the previous version of the edited timeslot
        ArrayList<Timeslot> totalTs = new ArrayList<>();
        for (Timeslot ts : timeslots) {
            totalTs.add(ts);
            ArrayList<Timeslot> tss = config.getTimeslotsByDay(ts.getWeekday());
            if (tss.size() > 0) {
                totalTs.addAll(tss);
            }
        }

        // The loop walks a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException. Example: new slots A on Monday and D on Tuesday, with
        // stored slots B on Monday and E on Tuesday, give A, B, D, E; if B is the edited slot,
        // every entry with B's id is removed.
        ArrayList<Timeslot> totalTsClone = new ArrayList<>();
        totalTsClone.addAll(totalTs);
        if (modifiedTs != null) {
            for (Timeslot tx : totalTsClone) {
                if (tx.getId() == modifiedTs.getId()) {
                    totalTs.remove(tx);
                }
            }
        }

        model.saveTimeslots(totalTs, alert);
    }

    /**
     * Replaces the config, caches it, refreshes the reset item and the title, and redraws. The
     * menu must already be prepared for setMenuTypeVisible to work.
     */
    @Override
    public void onConfigLoaded(WorkingHoursConfig config) {
        this.config = config;

        model.saveConfig(config);

        view.setMenuTypeVisible(isTimeslotModified());
        view.setTitle(StringUtils.translate(StringDecoder.decode(-341550928990950L)) + StringDecoder.decode(-341615353500390L)
            + AppUtils.formatDuration(config.getTotalWeekDuration()) + StringDecoder.decode(-341628238402278L));
        drawTimeslots();
    }

    @Override
    public void addTimeslot(int day) {
        TimeslotDialog dialog = new TimeslotDialog(view.getActivity(), day, null, this);
        dialog.show();
    }

    /**
     * day is the raw value passed to saveDay, so the lookup applies the same
     * previousValue(nextValue(day)) conversion used for the request. When the flag is set and that
     * day has no timeslots, the add dialog opens for the raw day.
     */
    @Override
    public void onDayUpdated(WorkingHoursConfig config, int day, boolean openDayDialogIfTypeOne) {
        this.config = config;

        model.saveConfig(config);

        view.setMenuTypeVisible(isTimeslotModified());
        view.setTitle(StringUtils.translate(StringDecoder.decode(-341465029645030L)) + StringDecoder.decode(-341529454154470L)
            + AppUtils.formatDuration(config.getTotalWeekDuration()) + StringDecoder.decode(-341542339056358L));

        if (openDayDialogIfTypeOne) {
            if (this.config.getTimeslotsByDay(AppUtils.previousValue(AppUtils.nextValue(day))).size() == 0) {
                TimeslotDialog dialog = new TimeslotDialog(view.getActivity(), day, null, this);
                dialog.show();
            }
        }
        drawTimeslots();
    }

    /**
     * The popup's Bundle is not used here; only the captured timeslot and day matter.
     */
    private void editTimeslot(Timeslot ts, int day, Bundle data) {
        showTimeslotDialog(ts, day);
    }

    private void deleteTimeslot(Timeslot ts, Bundle data) {
        confirmDeleteTimeslot(ts.getId());
    }

    private void confirmDeleteTimeslot(final int idTimeslot) {
        // The cast requires the view's activity to be a BaseActivity. The delete request is sent
        // only from the dialog's click listener.
        DialogUtils2.showConfirmDialog((BaseActivity) view.getActivity(), StringUtils.translate(StringDecoder.decode(-341636828336870L))
            , StringUtils.translate(StringDecoder.decode(-341666893107942L))
            , StringUtils.translate(StringDecoder.decode(-341735612584678L))
            , StringUtils.translate(StringDecoder.decode(-341765677355750L))
            , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    model.deleteTimeslot(idTimeslot);
                }
            });
    }

    @Override
    public void loadConfig() {
        model.loadConfig();
    }

    @Override
    public void saveDay(int day, boolean open) {
        model.saveDay(day, open);
    }

    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    @Override
    public boolean isTimeslotModified() {
        // Both fields must equal 1. The same result controls whether the reset menu item is shown.
        return this.config.getTimeslotModified() == 1 && this.config.getType() == 1;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean showLayout) {
        // showLayout is ignored, so every loading message goes to the view's progress dialog.
        view.showToast(msg);
    }
}
