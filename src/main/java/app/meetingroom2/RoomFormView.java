/*
 * Declares what a room form screen does for its presenter: fill and reset fields, open the date
 * and time pickers, show titles, messages, per-field errors and progress, list and add coworkers,
 * hide the keyboard and close.
 */
package app.meetingroom2;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

public interface RoomFormView {

    void setRoom(String dateToString, MeetingRoom room);
    void showDatePicker();
    void showTitle(String title);
    void showTimePicker();
    void clearErrors();
    void hideKeyboard();
    void showRoomCoworkers(ArrayList<Coworker> coworkers, boolean edit);
    void addCoworker(Coworker coworker);
    void showSubtitle(String message);
    void showMessage(String title, String message);
    void showFieldError(String key, String error);
    void fillRoom(MeetingRoom room);
    void showCoworkers();
    void resetForm();
    void showProgress();
    void hideProgress();
    void close();
}
