/*
 * Declares fourteen Retrofit POST calls for meeting rooms. They cover room info and lists,
 * joining, quitting, kicking, emptying the room, changing the door, chat and history, invitations
 * (sending, rejecting, reading) and attendance. Each call sends a caller-built RequestBody and
 * returns the raw String response.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingRoomApi {

    /**
     * This chat call posts under the meeting_room path and is separate from the chat call in
     * ChatApi.
     */
    @POST("/api/meeting_room/chat")
    Call<String> chat(@Body RequestBody params);

    @POST("/api/meeting_room/all_info_list")
    Call<String> allInfoList(@Body RequestBody params);

    @POST("/api/meeting_room/empty_room")
    Call<String> emptyRoom(@Body RequestBody params);

    @POST("/api/meeting_room/quit")
    Call<String> quit(@Body RequestBody params);

    @POST("/api/meeting_room/join")
    Call<String> join(@Body RequestBody params);

    @POST("/api/meeting_room/change_door")
    Call<String> changeDoor(@Body RequestBody params);

    @POST("/api/meeting_room/history")
    Call<String> history(@Body RequestBody params);

    @POST("/api/meeting_room/send_invitation")
    Call<String> sendInvitation(@Body RequestBody params);

    @POST("/api/meeting_room/reject_invitation")
    Call<String> rejectInvitation(@Body RequestBody params);

    @POST("/api/meeting_room/kick")
    Call<String> kick(@Body RequestBody params);

    @POST("/api/meeting_room/info")
    Call<String> info(@Body RequestBody params);

    @POST("/api/meeting_room/info_list")
    Call<String> infoList(@Body RequestBody params);

    @POST("/api/meeting_room/invitation")
    Call<String> invitation(@Body RequestBody params);

    /**
     * The Java name getAttendance differs from the endpoint name, attendance.
     */
    @POST("/api/meeting_room/attendance")
    Call<String> getAttendance(@Body RequestBody params);
}
