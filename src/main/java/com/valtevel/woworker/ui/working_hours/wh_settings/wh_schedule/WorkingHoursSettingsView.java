/*
 * Lists what the presenter needs from the schedule screen: the container for the day rows, the
 * options popup, the title, the info row, error display and the reset item's visibility.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.exceptions.HappyException;
import app.view.BaseView;
import popup.PopupItem;

import java.util.ArrayList;

interface WorkingHoursSettingsView extends BaseView {

    LinearLayout getTimeslotsContainer();

    void showOptions(View anchor, ArrayList<PopupItem> popupItems);

    void setTitle(String title);

    void addAdditionalInfo(String info);

    void errorService(HappyException he);

    void setMenuTypeVisible(boolean show);

}
