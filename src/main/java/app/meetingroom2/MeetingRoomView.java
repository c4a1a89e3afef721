/*
 * Declares the room actions screens call on their presenter: changing status, adding coworkers,
 * listing, deleting, saving and opening rooms, checking stored room detail, and sending
 * invitations.
 */
package app.meetingroom2;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

public interface MeetingRoomView {
    void updateStatus(String id, boolean status);
    void addCoworkerToRoom(Coworker coworker, MeetingRoom room);
    void loadMeetings(String id);
    void deleteItem(String parameters, int position);
    void openDetail(String id);
    void loadCoworkers(String query);
    void saveRoom(MeetingRoom room);
    void openRoom(String id);
    boolean isNotEmpty(String id);
    void sendInvitation(String dateSelected, String coworkers);
}
