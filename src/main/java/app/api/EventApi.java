/*
 * Declares eleven Retrofit POST calls for events. They cover listing events, their types and
 * locations, creating and editing events, invitations and their state, available users and
 * attendance. Each call sends a caller-built RequestBody and returns the response body as a
 * String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventApi {
    @POST("/api/event/edit_event")
    Call<String> editEvent(@Body RequestBody params);

    @POST("/api/event/available_users")
    Call<String> availableUsers(@Body RequestBody params);

    /**
     * This call and eventInvitations below post to separate endpoints, simple_event_invitations
     * and event_invitations, so the two are not interchangeable.
     */
    @POST("/api/event/simple_event_invitations")
    Call<String> simpleEventInvitations(@Body RequestBody params);

    @POST("/api/event/event_invitations")
    Call<String> eventInvitations(@Body RequestBody params);

    @POST("/api/event/events")
    Call<String> events(@Body RequestBody params);

    @POST("/api/event/event_types")
    Call<String> eventTypes(@Body RequestBody params);

    @POST("/api/event/event_locations")
    Call<String> eventLocations(@Body RequestBody params);

    @POST("/api/event/add_event")
    Call<String> addEvent(@Body RequestBody params);

    @POST("/api/event/add_event_invitation")
    Call<String> addEventInvitation(@Body RequestBody params);

    @POST("/api/event/add_assistance")
    Call<String> addAssistance(@Body RequestBody params);

    @POST("/api/event/event_invitation_state")
    Call<String> eventInvitationState(@Body RequestBody params);
}
