/*
 * Declares Retrofit POST calls for chat: listing, reading, configuring and removing chats,
 * fetching history, resetting comments and reporting that a video chat participant left. Every
 * method takes a prebuilt RequestBody, so the caller chooses the encoding. Each returns a Call
 * that does nothing until it is executed or enqueued, and its String body must be parsed by the
 * caller.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChatApi {
    @POST("/api/chat/chat")
    Call<String> chat(@Body RequestBody params);

    @POST("/api/chat/videochat_participant_left")
    Call<String> videochatParticipantLeft(@Body RequestBody params);

    @POST("/api/chat/list_chats")
    Call<String> listChats(@Body RequestBody params);

    @POST("/api/chat/remove_chat")
    Call<String> removeChat(@Body RequestBody params);

    @POST("/api/chat/reset_comments")
    Call<String> resetComments(@Body RequestBody params);

    @POST("/api/chat/chat_config")
    Call<String> chatConfig(@Body RequestBody params);

    @POST("/api/chat/read_chat_notification")
    Call<String> readChatNotification(@Body RequestBody params);

    @POST("/api/chat/info")
    Call<String> info(@Body RequestBody params);

    @POST("/api/chat/chat_read")
    Call<String> chatRead(@Body RequestBody params);

    @POST("/api/chat/advanced_chat_history")
    Call<String> advancedChatHistory(@Body RequestBody params);
}
