/*
 * Screen contract for the working-hours settings: show the selected notification type, show or
 * update four type levels, and report errors. The presenter also calls getContext, showToast and
 * finishLoading, which come through BaseView.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

interface SettingsView extends BaseView {

    void showNotificationType(NotificationType notificationType);

    void showTypes(NotificationType general, NotificationType company, NotificationType category, NotificationType type);

    void updateTypes(NotificationType general, NotificationType company, NotificationType category, NotificationType type);

    void errorService(HappyException exception);

}
