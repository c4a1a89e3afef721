/*
 * Operations on the ticket tabs screen: rebuild tabs, fit their mode to the screen, style title
 * and accent color, and report errors.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import app.view.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface TicketsView extends BaseView {
    void clearTabs();
    void addTab(int index, String category, int categoryId);
    void adjustTabMode();
    void showTitle(String category);
    void showTabs(TypeTicket category);
    void errorService(HappyException t);
    void setAccentColor(int id);
}
