/*
 * Declares HTTP endpoints that Retrofit turns into working requests through Retrofit.create. Three
 * GET methods take a full or relative address through @Url, and one GET reads a fixed JSON
 * resource path. Every other method POSTs a caller-built RequestBody to a fixed path under /api.
 * Each method returns an unexecuted Call that the caller runs with execute or enqueue; a Call runs
 * only once, so a retry needs clone. Replies come back either as String or as a raw ResponseBody.
 */
package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Methods returning Call<String> need a converter on the Retrofit instance that can produce
 * String. RequestBody parameters skip conversion and are written as built. Paths that start with a
 * slash resolve against the host of the base URL, which drops any path segment the base URL
 * carries.
 */
public interface ApiService {
    @GET
    Call<String> fetchRawUrl(@Url String url);

    /**
     * No converter touches the ResponseBody, so the bytes reach the caller unchanged. The caller
     * owns the body and must close it to release the connection.
     */
    @GET
    Call<ResponseBody> fetchUrlDocument(@Url String url);

    @GET
    Call<String> fetchUrlText(@Url String url);

    /**
     * This is a fixed path with no parameters. The JSON stays undecoded in a ResponseBody, so
     * parsing and closing fall to the caller.
     */
    @GET("/storage/resources/default_server_experiments.json")
    Call<ResponseBody> getDefaultServerExperiments();

    /**
     * From here on, each method POSTs the given RequestBody as the whole request body, and its
     * content type comes from that RequestBody. Passing null makes Retrofit throw
     * IllegalArgumentException when the call is built, rather than sending an empty body.
     */
    @POST("/api/add_admin_group")
    Call<String> addAdminGroup(@Body RequestBody params);

    @POST("/api/add_comment")
    Call<String> addComment(@Body RequestBody params);

    @POST("/api/add_group")
    Call<String> addGroup(@Body RequestBody params);

    /**
     * This posts to /api/add_mood, a separate path from addWorkingHoursMood in WorkingHoursApi,
     * which targets /api/working_hours/add_mood.
     */
    @POST("/api/add_mood")
    Call<String> addMood(@Body RequestBody params);

    @POST("/api/add_notification_range")
    Call<String> addNotificationRange(@Body RequestBody params);

    @POST("/api/add_notification_settings")
    Call<String> addNotificationSettings(@Body RequestBody params);

    @POST("/api/add_response")
    Call<String> addResponse(@Body RequestBody params);

    @POST("/api/add_skill")
    Call<String> addSkill(@Body RequestBody params);

    @POST("/api/add_wall_settings")
    Call<String> addWallSettings(@Body RequestBody params);

    /**
     * Methods named get, list or read are still POSTs, because only the annotation sets the HTTP
     * verb. Their parameters travel in the body, never in the query string.
     */
    @POST("/api/advanced_coworkers")
    Call<String> getAdvancedCoworkers(@Body RequestBody params);

    @POST("/api/advanced_wall")
    Call<String> getAdvancedWall(@Body RequestBody params);

    /**
     * This targets /api/all_read_notifications, a different path from readNotifications further
     * down, so the two are not aliases.
     */
    @POST("/api/all_read_notifications")
    Call<String> readAllNotifications(@Body RequestBody params);

    @POST("/api/app_texts")
    Call<String> getAppTexts(@Body RequestBody params);

    /**
     * The path has an extra segment under /api, but it still resolves from the host root like the
     * others.
     */
    @POST("/api/banner/log_visit")
    Call<String> logBannerVisit(@Body RequestBody params);

    @POST("/api/block_coworker")
    Call<String> blockCoworker(@Body RequestBody params);

    @POST("/api/blocked_coworkers")
    Call<String> getBlockedCoworkers(@Body RequestBody params);

    @POST("/api/change_password")
    Call<String> changePassword(@Body RequestBody params);

    @POST("/api/client_code")
    Call<String> getClientCode(@Body RequestBody params);

    @POST("/api/create_users")
    Call<String> createUsers(@Body RequestBody params);

    @POST("/api/delete_account")
    Call<String> deleteAccount(@Body RequestBody params);

    @POST("/api/disable_comment")
    Call<String> disableComment(@Body RequestBody params);

    @POST("/api/disable_post")
    Call<String> disablePost(@Body RequestBody params);

    @POST("/api/follow")
    Call<String> follow(@Body RequestBody params);

    @POST("/api/follow_coworkers")
    Call<String> followCoworkers(@Body RequestBody params);

    @POST("/api/follows")
    Call<String> getFollows(@Body RequestBody params);

    @POST("/api/forgot")
    Call<String> forgotPassword(@Body RequestBody params);

    @POST("/api/forgot_mail")
    Call<String> forgotMail(@Body RequestBody params);

    @POST("/api/forgot_verification")
    Call<String> forgotVerification(@Body RequestBody params);

    @POST("/api/func_value")
    Call<String> getFuncValue(@Body RequestBody params);

    @POST("/api/get_active_calendars")
    Call<String> getActiveCalendars(@Body RequestBody params);

    @POST("/api/get_group")
    Call<String> getGroup(@Body RequestBody params);

    @POST("/api/get_token_google")
    Call<String> getGoogleToken(@Body RequestBody params);

    @POST("/api/get_version")
    Call<String> getVersion(@Body RequestBody params);

    @POST("/api/hashtags")
    Call<String> getHashtags(@Body RequestBody params);

    @POST("/api/item_user_info")
    Call<String> getItemUserInfo(@Body RequestBody params);

    @POST("/api/join_member_group")
    Call<String> joinMemberGroup(@Body RequestBody params);

    @POST("/api/labor_user_comparative")
    Call<String> getLaborUserComparative(@Body RequestBody params);

    @POST("/api/list_counter")
    Call<String> listCounter(@Body RequestBody params);

    @POST("/api/list_groups")
    Call<String> listGroups(@Body RequestBody params);

    @POST("/api/list_notifications")
    Call<String> listNotifications(@Body RequestBody params);

    @POST("/api/list_personal_groups")
    Call<String> listPersonalGroups(@Body RequestBody params);

    /**
     * A non-2xx reply still completes without an exception. Response.body() is then null and the
     * text sits in errorBody(), so callers must check isSuccessful before reading. Only network or
     * conversion failures surface as errors.
     */
    @POST("/api/login")
    Call<String> login(@Body RequestBody params);

    @POST("/api/logout")
    Call<String> logout(@Body RequestBody params);

    @POST("/api/multimedia_sent")
    Call<String> sendMultimedia(@Body RequestBody params);

    @POST("/api/notification_settings")
    Call<String> getNotificationSettings(@Body RequestBody params);

    @POST("/api/post_like")
    Call<String> likePost(@Body RequestBody params);

    @POST("/api/profile")
    Call<String> getProfile(@Body RequestBody params);

    @POST("/api/profile_frames")
    Call<String> getProfileFrames(@Body RequestBody params);

    @POST("/api/profile_settings")
    Call<String> getProfileSettings(@Body RequestBody params);

    @POST("/api/public_detail_wall")
    Call<String> getPublicDetailWall(@Body RequestBody params);

    @POST("/api/public_login")
    Call<String> publicLogin(@Body RequestBody params);

    @POST("/api/public_wall")
    Call<String> getPublicWall(@Body RequestBody params);

    @POST("/api/push_settings")
    Call<String> getPushSettings(@Body RequestBody params);

    @POST("/api/reaction_list")
    Call<String> listReactions(@Body RequestBody params);

    @POST("/api/read_notifications")
    Call<String> readNotifications(@Body RequestBody params);

    @POST("/api/register")
    Call<String> register(@Body RequestBody params);

    @POST("/api/register_mail")
    Call<String> registerMail(@Body RequestBody params);

    @POST("/api/register_verification")
    Call<String> registerVerification(@Body RequestBody params);

    @POST("/api/remove_comment")
    Call<String> removeComment(@Body RequestBody params);

    @POST("/api/remove_member_group")
    Call<String> removeMemberGroup(@Body RequestBody params);

    @POST("/api/remove_post")
    Call<String> removePost(@Body RequestBody params);

    @POST("/api/remove_skill")
    Call<String> removeSkill(@Body RequestBody params);

    @POST("/api/remove_user_info")
    Call<String> removeUserInfo(@Body RequestBody params);

    @POST("/api/skills")
    Call<String> getSkills(@Body RequestBody params);

    @POST("/api/status_list")
    Call<String> listStatus(@Body RequestBody params);

    @POST("/api/subscribe_post")
    Call<String> subscribePost(@Body RequestBody params);

    @POST("/api/update_group")
    Call<String> updateGroup(@Body RequestBody params);

    @POST("/api/update_profile")
    Call<String> updateProfile(@Body RequestBody params);

    @POST("/api/user_availability")
    Call<String> getUserAvailability(@Body RequestBody params);

    @POST("/api/user_info")
    Call<String> getUserInfo(@Body RequestBody params);

    @POST("/api/user_legal_text")
    Call<String> getUserLegalText(@Body RequestBody params);

    @POST("/api/verify_item_user_info")
    Call<String> verifyItemUserInfo(@Body RequestBody params);

    @POST("/api/wall_item")
    Call<String> getWallItem(@Body RequestBody params);

    @POST("/api/wall_item_comments")
    Call<String> getWallItemComments(@Body RequestBody params);

    @POST("/api/wall_read")
    Call<String> readWall(@Body RequestBody params);

    @POST("/api/wall_search")
    Call<String> searchWall(@Body RequestBody params);

    @POST("/api/wall_settings")
    Call<String> getWallSettings(@Body RequestBody params);

    @POST("/api/whatsup")
    Call<String> getWhatsup(@Body RequestBody params);

    @POST("/api/add_legal_text")
    Call<String> addLegalText(@Body RequestBody params);

    @POST("/api/add_vote")
    Call<String> addVote(@Body RequestBody params);

    @POST("/api/add_item")
    Call<String> addItem(@Body RequestBody params);

    /**
     * Building the Call sends nothing. execute blocks the current thread, enqueue runs
     * asynchronously and reports to a Callback, and cancel aborts either one.
     */
    @POST("/api/request")
    Call<String> request(@Body RequestBody params);

    @POST("/api/submit_action")
    Call<String> submitAction(@Body RequestBody params);
}
