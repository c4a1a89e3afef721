/*
 * Data operations the presenter calls, with results reported to the listener it sets.
 */
package meetingroom;

public interface MeetingRoomModel {
    void setListener(MeetingRoomListener listener);
    void fetchRoom(String image);
    void exitRoom(String image);
}
