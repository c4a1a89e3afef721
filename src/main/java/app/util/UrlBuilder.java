package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Builds the parameters of each request: every builder takes the values its request sends and
 * returns them as a JSON object text, named after the builder's parameters. The request layer
 * turns that text into the request body (ApiClientFactory.buildUrl and its kin).
 *
 * Strings, numbers and booleans go in as they are; lists and objects go in as their JSON form.
 */
public class UrlBuilder {

    private static final Gson GSON = new Gson();

    public static String META_GET_MEETING_ROOMS(String sessionId, String idCategory, String deviceName, String osVersion) {
        return params("sessionId", sessionId, "idCategory", idCategory, "deviceName", deviceName, "osVersion", osVersion);
    }

    public static String META_POST_JOIN_MEETING_ROOM(String sessionId, String id, String param3, String deviceName, String osVersion) {
        return params("sessionId", sessionId, "id", id, "param3", param3, "deviceName", deviceName, "osVersion", osVersion);
    }

    public static String actionUrl(String token, String key, String value, int op, String appVersion, String language) {
        return params("token", token, "key", key, "value", value, "op", op, "appVersion", appVersion, "language", language);
    }

    public static String addFavouriteUrl(String token, String str, int i, String param4, String deviceId, String language) {
        return params("token", token, "str", str, "i", i, "param4", param4, "deviceId", deviceId, "language", language);
    }

    public static String addMembersUrl(String token, boolean param2, int param3, String param4, String param5, String param6, Object memberIds, String appVersion, String language) {
        return params("token", token, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "memberIds", memberIds, "appVersion", appVersion, "language", language);
    }

    public static String answerUrl(String baseUrl, String questionId, int selectedAnswerId, String surveyId, String language, String appVersion) {
        return params("baseUrl", baseUrl, "questionId", questionId, "selectedAnswerId", selectedAnswerId, "surveyId", surveyId, "language", language, "appVersion", appVersion);
    }

    public static String areaDetailUrl(String token, Object data, String appVersion, String language) {
        return params("token", token, "data", data, "appVersion", appVersion, "language", language);
    }

    public static String areaListUrl(String sessionId, String areaId, String areaType, int page, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "areaId", areaId, "areaType", areaType, "page", page, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String areasUrl(String baseUrl, String deviceId, String locale) {
        return params("baseUrl", baseUrl, "deviceId", deviceId, "locale", locale);
    }

    public static String biometricUrl(String sessionId, String userKey, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "userKey", userKey, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String build(String name, Object url, Object postContent, boolean hasCoworkers, Object coworkers, int idEventDate, String deviceId, String appVersion) {
        return params("name", name, "url", url, "postContent", postContent, "hasCoworkers", hasCoworkers, "coworkers", coworkers, "idEventDate", idEventDate, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String build(String token, String url, int param3, int param4) {
        return params("token", token, "url", url, "param3", param3, "param4", param4);
    }

    public static String buildAcceptUrl(String companyId, boolean accepted, String id, String appVersion, String deviceId) {
        return params("companyId", companyId, "accepted", accepted, "id", id, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildActionUrl(String accessToken, String processId, String actionId, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "processId", processId, "actionId", actionId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildActionUrl(String token, String itemId, String deviceId, String versionName) {
        return params("token", token, "itemId", itemId, "deviceId", deviceId, "versionName", versionName);
    }

    public static String buildActionUrl(String baseUrl, String id, int type, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "id", id, "type", type, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildActionUrl(String token, String i, String str, boolean str2, Object i2, String deviceId, String deviceName) {
        return params("token", token, "i", i, "str", str, "str2", str2, "i2", i2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildAddCoworkerUrl(String token, String id, String id2, String appVersion, String deviceId) {
        return params("token", token, "id", id, "id2", id2, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildAddSkillUrl(String sessionId, String name, String desc, String login, String deviceId, String appVersion, int type) {
        return params("sessionId", sessionId, "name", name, "desc", desc, "login", login, "deviceId", deviceId, "appVersion", appVersion, "type", type);
    }

    public static String buildAlternateList(String sessionId, String query, int limit, String deviceId, String deviceType) {
        return params("sessionId", sessionId, "query", query, "limit", limit, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildAnswerUrl(String image, int questionId, String answer, String deviceId, String deviceModel) {
        return params("image", image, "questionId", questionId, "answer", answer, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildAreaUpdateUrl(String serverUrl, String areaId, String id, String deviceParam, String versionParam) {
        return params("serverUrl", serverUrl, "areaId", areaId, "id", id, "deviceParam", deviceParam, "versionParam", versionParam);
    }

    public static String buildAreaUrl(String areaId, String sessionId, String deviceId, String appVersion) {
        return params("areaId", areaId, "sessionId", sessionId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildAreasUrl(String serverUrl, String deviceParam, String versionParam) {
        return params("serverUrl", serverUrl, "deviceParam", deviceParam, "versionParam", versionParam);
    }

    public static String buildAssistanceUrl(String token, String coworkerId, int currentEventId, int currentEventDate, int assistance, String appVersion, String language) {
        return params("token", token, "coworkerId", coworkerId, "currentEventId", currentEventId, "currentEventDate", currentEventDate, "assistance", assistance, "appVersion", appVersion, "language", language);
    }

    public static String buildAttachUrl(String token, String str, String param3, String securityPin, int param5, String deviceId, String deviceName) {
        return params("token", token, "str", str, "param3", param3, "securityPin", securityPin, "param5", param5, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildAttachmentUrl(String baseUrl, String wowKey, String id, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "wowKey", wowKey, "id", id, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildBannerVisitUrl(String sessionId, String id, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "id", id, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildBannersUrl(String sessionId, String param2, int param3, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "param2", param2, "param3", param3, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildCalendarRequestUrl(String image, int type, String month, int width, int height) {
        return params("image", image, "type", type, "month", month, "width", width, "height", height);
    }

    public static String buildCalendarUrl(String image, int param2, int width, int height) {
        return params("image", image, "param2", param2, "width", width, "height", height);
    }

    public static String buildCategoriesUrl(String id, String language, String appVersion) {
        return params("id", id, "language", language, "appVersion", appVersion);
    }

    public static String buildChangeCodeUrl(String token, String encode, String repeatCode, String encode2, String deviceId, String appVersion) {
        return params("token", token, "encode", encode, "repeatCode", repeatCode, "encode2", encode2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildChangePasswordUrl(String id, String email, String pwd, String token, String locale, String appVersion) {
        return params("id", id, "email", email, "pwd", pwd, "token", token, "locale", locale, "appVersion", appVersion);
    }

    public static String buildChangePasswordUrl(String token, String md5Hex, String md5Hex2, String storedPassword, String newHash, String deviceId, String appVersion) {
        return params("token", token, "md5Hex", md5Hex, "md5Hex2", md5Hex2, "storedPassword", storedPassword, "newHash", newHash, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildChatConfigUrl(String userKey, String language, String appVersion) {
        return params("userKey", userKey, "language", language, "appVersion", appVersion);
    }

    public static String buildCodeUrl(String codeEnt, String deviceId, String deviceName) {
        return params("codeEnt", codeEnt, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildCommentListUrl(String sessionId, String id, boolean update, int offset, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "id", id, "update", update, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCommentPageUrl(String accessToken, int offset, String url, String param4, int param5, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "offset", offset, "url", url, "param4", param4, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCommentSendUrl(String sessionId, String feedId, int commentId, String text, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "commentId", commentId, "text", text, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCommentUrl(String token, String itemId, String comment, String deviceId, String versionName) {
        return params("token", token, "itemId", itemId, "comment", comment, "deviceId", deviceId, "versionName", versionName);
    }

    public static String buildCommentUrl(String image, int evaluationId, String comment, boolean isManager, String deviceId, String deviceModel) {
        return params("image", image, "evaluationId", evaluationId, "comment", comment, "isManager", isManager, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildCommentsUrl(String sessionId, String storyId, String comment, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "storyId", storyId, "comment", comment, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildConfirmUrl(String baseUrl, String searchQuery, String paginationKey, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "searchQuery", searchQuery, "paginationKey", paginationKey, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildContentUrl(String domain, String endpoint, String language, String appVersion) {
        return params("domain", domain, "endpoint", endpoint, "language", language, "appVersion", appVersion);
    }

    public static String buildCoworkersUrl(String token, String api, int page, String deviceId, String appVersion) {
        return params("token", token, "api", api, "page", page, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCreateAreaUrl(String sessionId, String text, String iconImageName, String headerImageName, String iconImageUrl, int authorId, int parentId, int viewType, String name, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "text", text, "iconImageName", iconImageName, "headerImageName", headerImageName, "iconImageUrl", iconImageUrl, "authorId", authorId, "parentId", parentId, "viewType", viewType, "name", name, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCreateEvaluationUrl(String image, String evaluationId, String period, int year, int month, boolean draft, String deviceId, String deviceModel) {
        return params("image", image, "evaluationId", evaluationId, "period", period, "year", year, "month", month, "draft", draft, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildCreateStoryUrl(String token, String status, String statusType, String area, int mcm, String typePublication, String category, Object devices, String privacy, Object story, String anonymous, int commentsEnabled, Object mentions, Object poll, String appVersion, String language, String sentLocation) {
        return params("token", token, "status", status, "statusType", statusType, "area", area, "mcm", mcm, "typePublication", typePublication, "category", category, "devices", devices, "privacy", privacy, "story", story, "anonymous", anonymous, "commentsEnabled", commentsEnabled, "mentions", mentions, "poll", poll, "appVersion", appVersion, "language", language, "sentLocation", sentLocation);
    }

    public static String buildCreateTicketUrl(String authKey, String id, int typeId, int statusId, Object answers, String deviceId, String appVersion) {
        return params("authKey", authKey, "id", id, "typeId", typeId, "statusId", statusId, "answers", answers, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDaysCounterUrl(String image, String secret, String id, String areaId, String categoryId, String deviceId, String deviceType) {
        return params("image", image, "secret", secret, "id", id, "areaId", areaId, "categoryId", categoryId, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildDeclineUrl(String companyId, int selectedId, String appVersion, String deviceId) {
        return params("companyId", companyId, "selectedId", selectedId, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildDeleteDocumentUrl(String token, String id, String deviceId, String appVersion, String appVersion2) {
        return params("token", token, "id", id, "deviceId", deviceId, "appVersion", appVersion, "appVersion2", appVersion2);
    }

    public static String buildDeleteMessageUrl(String token, Object msg, String appVersion, String deviceId) {
        return params("token", token, "msg", msg, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildDeleteSkillUrl(String sessionId, String name, String login, String deviceId, String appVersion, int type) {
        return params("sessionId", sessionId, "name", name, "login", login, "deviceId", deviceId, "appVersion", appVersion, "type", type);
    }

    public static String buildDeleteUrl(String baseUrl, String searchQuery, String paginationKey, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "searchQuery", searchQuery, "paginationKey", paginationKey, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDeleteUrl(String token, String parameters, int positionToDelete, String appVersion, String deviceId) {
        return params("token", token, "parameters", parameters, "positionToDelete", positionToDelete, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildDetailUrl(String token, String detailId, String deviceId, String appVersion) {
        return params("token", token, "detailId", detailId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDocumentUrl(String token, String guid, String param3, String securityPin, int param5, String deviceId, String appVersion) {
        return params("token", token, "guid", guid, "param3", param3, "securityPin", securityPin, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDocumentViewUrl(String token, String id, String deviceId, String appVersion) {
        return params("token", token, "id", id, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDownloadUrl(String token, String container, String name, String deviceId, String deviceName) {
        return params("token", token, "container", container, "name", name, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildDownloadUrl(String token, String id, String parent, String externalId, String sendTo, String sendMessage, String deviceId, String deviceName) {
        return params("token", token, "id", id, "parent", parent, "externalId", externalId, "sendTo", sendTo, "sendMessage", sendMessage, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildDraviLio(String sessionId, String query, int limit, int positionIndex, String deviceId, String deviceType) {
        return params("sessionId", sessionId, "query", query, "limit", limit, "positionIndex", positionIndex, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildEvaluationsUrl(String domain, String url, String param, String idDispositivo, String nombreDispositivo) {
        return params("domain", domain, "url", url, "param", param, "idDispositivo", idDispositivo, "nombreDispositivo", nombreDispositivo);
    }

    public static String buildExpensesUrl(String baseUrl, int typeId, String reasonValue, String param4, String clientInfo, String platformInfo) {
        return params("baseUrl", baseUrl, "typeId", typeId, "reasonValue", reasonValue, "param4", param4, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildFavouritesUrl(String baseUrl, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFeedUrl(String token, String url, String deviceId, String appVersion) {
        return params("token", token, "url", url, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFeedUrlForAll(String sessionId, String password, String id, int page, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "password", password, "id", id, "page", page, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildFeedUrlForCategory(String sessionId, String password, String filter, int page, String areaId, int param6, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "password", password, "filter", filter, "page", page, "areaId", areaId, "param6", param6, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildFieldUrl(String token, String employeeId, int action, String deviceId, String appVersion) {
        return params("token", token, "employeeId", employeeId, "action", action, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFieldsUrl(String token, int ticketId, String deviceId, String deviceName) {
        return params("token", token, "ticketId", ticketId, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFilesUrl(String token, String id, int parent, String view, String deviceId, String appVersion) {
        return params("token", token, "id", id, "parent", parent, "view", view, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFilterUrl(String sessionId, String areaId, int type, String deviceId, String deviceName) {
        return params("sessionId", sessionId, "areaId", areaId, "type", type, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFilteredList(String sessionId, String filterId2, int positionIndex, int limit, String q, String deviceId, String deviceType) {
        return params("sessionId", sessionId, "filterId2", filterId2, "positionIndex", positionIndex, "limit", limit, "q", q, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildFilteredTicketsUrl(String token, Object list, int i, String str, int i2, String str2, String deviceId, String deviceName) {
        return params("token", token, "list", list, "i", i, "str", str, "i2", i2, "str2", str2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFoldersUrl(String token, String deviceId, String deviceName) {
        return params("token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFollowUrl(String sessionId, String coworkerId, int state, String deviceId, String deviceType) {
        return params("sessionId", sessionId, "coworkerId", coworkerId, "state", state, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildFollowersUrl(String sessionId, String userId, Object refresh, int offset, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "userId", userId, "refresh", refresh, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildGroupsUrl(String image, String appVersion, String deviceId) {
        return params("image", image, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildGuestPostUrl(String category, String feedType, String param3, int offset, String deviceId, String appVersion) {
        return params("category", category, "feedType", feedType, "param3", param3, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildHistoryUrl(String token, String historyId, String param3, String deviceId, String appVersion) {
        return params("token", token, "historyId", historyId, "param3", param3, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildHomeUrl(String image, String savedTime, String deviceId, String deviceModel) {
        return params("image", image, "savedTime", savedTime, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildInvitationUrl(String token, String dateSelected, String coworkers, String appVersion, String deviceId) {
        return params("token", token, "dateSelected", dateSelected, "coworkers", coworkers, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildInvitationsUrl(String token, int currentEventId, int currentEventDate, int offset, int pageSize, String filter, String appVersion, String language) {
        return params("token", token, "currentEventId", currentEventId, "currentEventDate", currentEventDate, "offset", offset, "pageSize", pageSize, "filter", filter, "appVersion", appVersion, "language", language);
    }

    public static String buildItemUrl(String id, String token, String deviceId, String appVersion) {
        return params("id", id, "token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildJoinUrl(String authToken, String id, String param3, String deviceId, String deviceModel) {
        return params("authToken", authToken, "id", id, "param3", param3, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildLikeListUrl(String sessionId, String feedId, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildLikeUrl(String sessionId, String id, String id2, int param4, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "id", id, "id2", id2, "param4", param4, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildLinkPreviewUrl(String authorization, String url, int param3, int param4) {
        return params("authorization", authorization, "url", url, "param3", param3, "param4", param4);
    }

    public static String buildListUrl(String token, String id, String appVersion, String deviceId) {
        return params("token", token, "id", id, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildListUrl(String sessionId, int month, int previousMonthOffset, int nextMonthOffset, String state, String searchParam, String deviceId, String deviceModel) {
        return params("sessionId", sessionId, "month", month, "previousMonthOffset", previousMonthOffset, "nextMonthOffset", nextMonthOffset, "state", state, "searchParam", searchParam, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildLoadUrl(String sessionId, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildLoginUrl(String externalId, String password, String deviceId, String appVersion) {
        return params("externalId", externalId, "password", password, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildLoginUrl(String param1, String email, String password, int sessionToken, String param5, String param6) {
        return params("param1", param1, "email", email, "password", password, "sessionToken", sessionToken, "param5", param5, "param6", param6);
    }

    public static String buildMarkReadUrl(String token, boolean param2, int param3, String param4, String param5, String param6, Object uids, String deviceId, String appVersion) {
        return params("token", token, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "uids", uids, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildMessageUrl(String token, Object msgChat, String deviceId, String appVersion) {
        return params("token", token, "msgChat", msgChat, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildMessageUrl(String token, String str, String deviceId, String deviceName) {
        return params("token", token, "str", str, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildMessagesUrl(String authToken, String id, int param3, int param4, int deviceWidth, int deviceHeight) {
        return params("authToken", authToken, "id", id, "param3", param3, "param4", param4, "deviceWidth", deviceWidth, "deviceHeight", deviceHeight);
    }

    public static String buildMoodUrl(String image, int moodType, String moodId, int param4, String locale, String appVersion) {
        return params("image", image, "moodType", moodType, "moodId", moodId, "param4", param4, "locale", locale, "appVersion", appVersion);
    }

    public static String buildMultimediaUrl(String token, String areaId, int page, int pageSize, boolean refresh, String versionName, String language) {
        return params("token", token, "areaId", areaId, "page", page, "pageSize", pageSize, "refresh", refresh, "versionName", versionName, "language", language);
    }

    public static String buildNewPostUrl(String sessionId, String category, int feedType, Object sticky, Object groups, String area, String info, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "category", category, "feedType", feedType, "sticky", sticky, "groups", groups, "area", area, "info", info, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildNotificationSettingsUrl(String token, String param2, String deviceId, String appVersion) {
        return params("token", token, "param2", param2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildNotificationUrl(String sessionId, String area, int type, boolean enabled, int muted, String expiration, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "area", area, "type", type, "enabled", enabled, "muted", muted, "expiration", expiration, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildNotificationUrl(String param1, String username, String md5Hex, String param4, String param5, String param6) {
        return params("param1", param1, "username", username, "md5Hex", md5Hex, "param4", param4, "param5", param5, "param6", param6);
    }

    public static String buildNotificationUrl(String sessionId, String documentId, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "documentId", documentId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildOptionUrl(String image, int optionId, String suffix, int rating, String deviceId, String deviceModel) {
        return params("image", image, "optionId", optionId, "suffix", suffix, "rating", rating, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildOptionsUrl(String requestKey, String sessionToken, String deviceId, String deviceModel) {
        return params("requestKey", requestKey, "sessionToken", sessionToken, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildPageUrl(String image, int periodId, String deviceId, String deviceModel) {
        return params("image", image, "periodId", periodId, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildPagedListUrl(String sessionId, String id, int parseInt, int parseInt2, int param5, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "id", id, "parseInt", parseInt, "parseInt2", parseInt2, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPlannedHoursRequest(String token, String dateStart, String dateEns, String type, String message, String deviceId, String appVersion) {
        return params("token", token, "dateStart", dateStart, "dateEns", dateEns, "type", type, "message", message, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPostDetailUrl(String sessionId, String feedId, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPostUrl(String sessionId, String feedType, String param3, int offset, int limit, boolean refresh, String filter, String search, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedType", feedType, "param3", param3, "offset", offset, "limit", limit, "refresh", refresh, "filter", filter, "search", search, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildProcessUrl(String accessToken, String processId, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "processId", processId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildProfileUrl(String sessionId, String param2, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "param2", param2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPublishCommentUrl(String role, String commentId, String storyId, String reactionId, String postText, Object mentions, String parentCommentId, Object isEvent, int eventId, Object fileIds, String sourceLink, String deviceId, String appVersion) {
        return params("role", role, "commentId", commentId, "storyId", storyId, "reactionId", reactionId, "postText", postText, "mentions", mentions, "parentCommentId", parentCommentId, "isEvent", isEvent, "eventId", eventId, "fileIds", fileIds, "sourceLink", sourceLink, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildQuestionUrl(String image, int periodId, String comment, String deviceId, String deviceModel) {
        return params("image", image, "periodId", periodId, "comment", comment, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildQuestionsUrl(String sessionId, int userPeriodId, int blockId, Object questions, String comment, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "userPeriodId", userPeriodId, "blockId", blockId, "questions", questions, "comment", comment, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRatingUrl(String sessionId, int feedId, int commentId, int rating, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "commentId", commentId, "rating", rating, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReactionUrl(String sessionId, String feedId, int commentId, int reactionType, int userFeedId, int type, boolean comment, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "commentId", commentId, "reactionType", reactionType, "userFeedId", userFeedId, "type", type, "comment", comment, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReactionsUrl(String sessionId, String param2, int offset, boolean update, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "param2", param2, "offset", offset, "update", update, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReactionsUrl(String role, String deviceId, String appVersion) {
        return params("role", role, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRegisterUserUrl(String clientId, String employeeNumber, String name, String lastname, String hashPassword, String deviceId, String appVersion) {
        return params("clientId", clientId, "employeeNumber", employeeNumber, "name", name, "lastname", lastname, "hashPassword", hashPassword, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReloadUrl(String token, String deviceId, String deviceName) {
        return params("token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildRemoveFavouriteUrl(String baseUrl, String destinationId, int type, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "destinationId", destinationId, "type", type, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRemoveFilesRequest(Object filesForRemove, String authToken, String param3, String sessionId, String userId) {
        return params("filesForRemove", filesForRemove, "authToken", authToken, "param3", param3, "sessionId", sessionId, "userId", userId);
    }

    public static String buildRemoveFilesUrl(Object removeFiles, String sessionId, String param3, String deviceId, String appVersion) {
        return params("removeFiles", removeFiles, "sessionId", sessionId, "param3", param3, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRemoveReactionUrl(String sessionId, String feedId, int type, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "type", type, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRenameUrl(String token, String id, String fileId, String deviceId, String deviceName) {
        return params("token", token, "id", id, "fileId", fileId, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildRequestUrl(String token, String id, String param3, String fileId, String deviceId, String deviceName) {
        return params("token", token, "id", id, "param3", param3, "fileId", fileId, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildRequestUrl(String token, String method, String type, String deviceId, String appVersion) {
        return params("token", token, "method", method, "type", type, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildResendCodeUrl(String token, String deviceId, String appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSaveNotificationSettingUrl(String token, String param2, int type, boolean isAllActive, int notifyByBackgroundAction, String disableCode, String deviceId, String appVersion) {
        return params("token", token, "param2", param2, "type", type, "isAllActive", isAllActive, "notifyByBackgroundAction", notifyByBackgroundAction, "disableCode", disableCode, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSaveRoomUrl(String token, String id, String param3, String appVersion, String deviceId) {
        return params("token", token, "id", id, "param3", param3, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildSavedQuestionsUrl(String sessionId, int userPeriodId, int blockId, Object questions, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "userPeriodId", userPeriodId, "blockId", blockId, "questions", questions, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSearchUrl(String sessionId, String searchText, String deviceId, String deviceModel) {
        return params("sessionId", sessionId, "searchText", searchText, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildSearchUrl(String sessionId, String areaId, String queryData, String buddyHash, int tipo, String deviceId, String deviceName) {
        return params("sessionId", sessionId, "areaId", areaId, "queryData", queryData, "buddyHash", buddyHash, "tipo", tipo, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildSendChatUrl(String userId, Object partialChat, String language, String appVersion) {
        return params("userId", userId, "partialChat", partialChat, "language", language, "appVersion", appVersion);
    }

    public static String buildSendCommentUrl(String sessionId, String param2, String storyId, int commentId, String body, Object mentions, String param7, Object isPrivate, int offset, Object excludeIds, String nextPage, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "param2", param2, "storyId", storyId, "commentId", commentId, "body", body, "mentions", mentions, "param7", param7, "isPrivate", isPrivate, "offset", offset, "excludeIds", excludeIds, "nextPage", nextPage, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendTicketUpdateUrl(String accessToken, int sender, String comment, int offset, int limit, Object answers, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "sender", sender, "comment", comment, "offset", offset, "limit", limit, "answers", answers, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendTicketUrl(String accessToken, String title, String text, boolean urgent, int typeValue, Object fields, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "title", title, "text", text, "urgent", urgent, "typeValue", typeValue, "fields", fields, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendUrl(String sessionId, String documentId, String status, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "documentId", documentId, "status", status, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendVoteUrl(String sessionId, String postId, String value, String ann, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "postId", postId, "value", value, "ann", ann, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSettingsUrl(String token, String appVersion, String language) {
        return params("token", token, "appVersion", appVersion, "language", language);
    }

    public static String buildSettlementDataUrl(String baseUrl, String settlementId, String teamId, String clientInfo, String platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "teamId", teamId, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildSettlementDetailUrl(String baseUrl, String settlementId, String clientInfo, String platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildSettlementRequestUrl(String baseUrl, String settlementId, String shiftId, String teamId, String clientInfo, String platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "shiftId", shiftId, "teamId", teamId, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildSettlementSaveUrl(String baseUrl, String settlementId, String name, Object expenses, String clientInfo, String platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "name", name, "expenses", expenses, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildShowResultUrl(String token, String messageId, Object selectedOptions, String deviceId, String appVersion) {
        return params("token", token, "messageId", messageId, "selectedOptions", selectedOptions, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignDocumentUrl(String token, String param2, String param3, String pin, String deviceId, String appVersion) {
        return params("token", token, "param2", param2, "param3", param3, "pin", pin, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignUrl(String token, String requestToken, String deviceId, String appVersion) {
        return params("token", token, "requestToken", requestToken, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignatureUrl(String token, String id, String extra, String deviceId, String appVersion) {
        return params("token", token, "id", id, "extra", extra, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignaturesUrl(String token, String deviceId, String appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStatisticsUrl(String sessionId, int id, int like, int comment, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "id", id, "like", like, "comment", comment, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildStatusUrl(String token, String id, String appVersion, String deviceId) {
        return params("token", token, "id", id, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildStatusUrl(String token, String deviceId, String appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStoriesListUrl(String filter, String clientId, String areaId, int page, int param5, String deviceId, String osVersion) {
        return params("filter", filter, "clientId", clientId, "areaId", areaId, "page", page, "param5", param5, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildStoriesUrl(String baseUrl, int current, int limit, String key, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "current", current, "limit", limit, "key", key, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStoriesUrl(String sessionId, String areaId, int page, String deviceId, String osVersion) {
        return params("sessionId", sessionId, "areaId", areaId, "page", page, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildStoryFlagUrl(String baseUrl, String id, String param3, int param4, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "id", id, "param3", param3, "param4", param4, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStoryLikeUrl(String sessionId, String id, String id2, int param4, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "id", id, "id2", id2, "param4", param4, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSubmitUrl(String sessionToken, String guid, int action, Object selectedIncidence, Object selectedCalendar, int param6, Object coordinates, String deviceId, String deviceModel) {
        return params("sessionToken", sessionToken, "guid", guid, "action", action, "selectedIncidence", selectedIncidence, "selectedCalendar", selectedCalendar, "param6", param6, "coordinates", coordinates, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildSubmitUrl(String sessionId, String categoryId, String type, String file, String categoryExternalId, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "categoryId", categoryId, "type", type, "file", file, "categoryExternalId", categoryExternalId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSubmitUrl(String sessionId, String userId, Object doc, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "userId", userId, "doc", doc, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSubscribeUrl(String sessionId, String feedId, String userId, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "userId", userId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSummaryUrl(String sessionId, String dateFrom, String dateTo, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "dateFrom", dateFrom, "dateTo", dateTo, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSurveyResponseUrl(String user_token, String anonymous, String surveyId, Object answers, long timeTaken, String restaurantId, String pollId, String deviceId, String appVersion) {
        return params("user_token", user_token, "anonymous", anonymous, "surveyId", surveyId, "answers", answers, "timeTaken", timeTaken, "restaurantId", restaurantId, "pollId", pollId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTaggedDraviLio(String sessionId, String query, int limit, int positionIndex, String deviceId, String searchText, String deviceType) {
        return params("sessionId", sessionId, "query", query, "limit", limit, "positionIndex", positionIndex, "deviceId", deviceId, "searchText", searchText, "deviceType", deviceType);
    }

    public static String buildTicketActionUrl(String authKey, Object tickets, int actionId, String actionName, int typeAction, String param6, String deviceId, String appVersion) {
        return params("authKey", authKey, "tickets", tickets, "actionId", actionId, "actionName", actionName, "typeAction", typeAction, "param6", param6, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketDetailUrl(String accessToken, String param2, String label, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "param2", param2, "label", label, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketDetailUrl(String token, String str, String str2, int i, int i2, boolean z, String deviceId, String deviceName) {
        return params("token", token, "str", str, "str2", str2, "i", i, "i2", i2, "z", z, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketFormUrl(String accessToken, int typeId, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "typeId", typeId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketListUrl(String accessToken, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketStatusUrl(String token, String str, int i, String deviceId, String deviceName) {
        return params("token", token, "str", str, "i", i, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketTypeUrl(String accessToken, int typeId, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "typeId", typeId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketTypesUrl(String token, int param2, String deviceId, String deviceName) {
        return params("token", token, "param2", param2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketUrl(String token, String str, String deviceId, String deviceName) {
        return params("token", token, "str", str, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketsByUrl(String accessToken, String filter, String deviceId, String appVersion) {
        return params("accessToken", accessToken, "filter", filter, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketsUrl(String token, Object params, String deviceId, String appVersion) {
        return params("token", token, "params", params, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketsUrl(String token, String deviceId, String deviceName) {
        return params("token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildToggleGroupUrl(String image, String id, boolean enabled, String appVersion, String deviceId) {
        return params("image", image, "id", id, "enabled", enabled, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildTokenUrl(String token, String serverToken, String param3, String param4) {
        return params("token", token, "serverToken", serverToken, "param3", param3, "param4", param4);
    }

    public static String buildUpdateAreaUrl(String sessionId, String areaId, String id, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "areaId", areaId, "id", id, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateDocumentUrl(String token, String id, String id2, String externalId, String name, String description, String deviceId, String appVersion) {
        return params("token", token, "id", id, "id2", id2, "externalId", externalId, "name", name, "description", description, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateNotesUrl(String image, String evaluationId, String notes, String deviceId, String deviceModel) {
        return params("image", image, "evaluationId", evaluationId, "notes", notes, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildUpdateStatusUrl(String token, String param2, String str, String deviceId, String deviceName) {
        return params("token", token, "param2", param2, "str", str, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUpdateTicketUrl(String authKey, String ticketId, String deviceId, String appVersion) {
        return params("authKey", authKey, "ticketId", ticketId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateUrl(String token, String employeeId, String param3, String param4, int action, String param6, String interactiveName, String deviceId, String appVersion) {
        return params("token", token, "employeeId", employeeId, "param3", param3, "param4", param4, "action", action, "param6", param6, "interactiveName", interactiveName, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateUrl(String sessionId, String documentId, String status, String message, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "documentId", documentId, "status", status, "message", message, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUploadParams(String userId, String mediaType, String companyId, String deviceId) {
        return params("userId", userId, "mediaType", mediaType, "companyId", companyId, "deviceId", deviceId);
    }

    public static String buildUploadUrl(String token, String str, String param3, String str2, String deviceId, String deviceName) {
        return params("token", token, "str", str, "param3", param3, "str2", str2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUrl(String token, int companyAreaId, String language, String appVersion) {
        return params("token", token, "companyAreaId", companyAreaId, "language", language, "appVersion", appVersion);
    }

    public static String buildUrl(String host, String deviceId, String appVersion) {
        return params("host", host, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUrl(String image, int type, Object filter, String deviceId, String deviceModel) {
        return params("image", image, "type", type, "filter", filter, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildUrl(String token, int tabIndex, String searchQuery, Object filter, String deviceId, String appVersion) {
        return params("token", token, "tabIndex", tabIndex, "searchQuery", searchQuery, "filter", filter, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUserAreaUrl(String serverUrl, String userId, String deviceParam, String versionParam) {
        return params("serverUrl", serverUrl, "userId", userId, "deviceParam", deviceParam, "versionParam", versionParam);
    }

    public static String buildUserInfoUrl(String param1, String token, String deviceId, String deviceName) {
        return params("param1", param1, "token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUserProfileUrl(String id, String token, String deviceId, String deviceName) {
        return params("id", id, "token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUsersUrl(String token, Object user, String deviceId, String appVersion) {
        return params("token", token, "user", user, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildVerifyUrl(String id, String email, String code, String locale, String appVersion) {
        return params("id", id, "email", email, "code", code, "locale", locale, "appVersion", appVersion);
    }

    public static String buildVoteUrl(String token, String extraId, String deviceId, String versionName) {
        return params("token", token, "extraId", extraId, "deviceId", deviceId, "versionName", versionName);
    }

    public static String buildVoteUrl(String baseUrl, String id, String value, String key, String deviceId, String appVersion) {
        return params("baseUrl", baseUrl, "id", id, "value", value, "key", key, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildWallDetailUrl(String wallId, String id, String deviceId, String deviceModel) {
        return params("wallId", wallId, "id", id, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildWallPageUrl(String sessionId, String feedType, Object refresh, int offset, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "feedType", feedType, "refresh", refresh, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildWhatsupUrl(String externalId, String token, String timeZone, String locale) {
        return params("externalId", externalId, "token", token, "timeZone", timeZone, "locale", locale);
    }

    public static String categoryDocumentsUrl(String domain, String categoryId, String categoryExternalId, String clientVersion, String clientLanguage) {
        return params("domain", domain, "categoryId", categoryId, "categoryExternalId", categoryExternalId, "clientVersion", clientVersion, "clientLanguage", clientLanguage);
    }

    public static String chatLinkUrl(String token, String areaId, String id, String language, String appVersion) {
        return params("token", token, "areaId", areaId, "id", id, "language", language, "appVersion", appVersion);
    }

    public static String chatMessageUrl(String token, Object message, String language, String appVersion) {
        return params("token", token, "message", message, "language", language, "appVersion", appVersion);
    }

    public static String clientCodeUrl(String code, String language, String appVersion) {
        return params("code", code, "language", language, "appVersion", appVersion);
    }

    public static String commentUrl(String baseUrl, String storyId, String text, String deviceId, String locale) {
        return params("baseUrl", baseUrl, "storyId", storyId, "text", text, "deviceId", deviceId, "locale", locale);
    }

    public static String companyConfigUrl(String sessionId, int param2, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "param2", param2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String comparativesUrl(String token, String language, String appVersion) {
        return params("token", token, "language", language, "appVersion", appVersion);
    }

    public static String createGroupUrl(String clientId, boolean isPrivate, int param3, String name, String imageId, String desc, Object coworkers, String deviceClient, String deviceParams) {
        return params("clientId", clientId, "isPrivate", isPrivate, "param3", param3, "name", name, "imageId", imageId, "desc", desc, "coworkers", coworkers, "deviceClient", deviceClient, "deviceParams", deviceParams);
    }

    public static String createUsersUrl(String token, String areaId, int selectedAreaId, String users, String deviceId, String deviceVersion) {
        return params("token", token, "areaId", areaId, "selectedAreaId", selectedAreaId, "users", users, "deviceId", deviceId, "deviceVersion", deviceVersion);
    }

    public static String deleteItemUrl(String token, String param2, int pos, String appVersion, String language) {
        return params("token", token, "param2", param2, "pos", pos, "appVersion", appVersion, "language", language);
    }

    public static String deleteTimeslotUrl(String token, int idTimeslot, String language, String appVersion) {
        return params("token", token, "idTimeslot", idTimeslot, "language", language, "appVersion", appVersion);
    }

    public static String deleteUrl(String query, String baseUrl, String deviceId, String locale) {
        return params("query", query, "baseUrl", baseUrl, "deviceId", deviceId, "locale", locale);
    }

    public static String deleteUserInfoUrl(String token, int userInfoId, String deviceId, String appVersion) {
        return params("token", token, "userInfoId", userInfoId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String detailUrl(String token, String userId, String language, String appVersion) {
        return params("token", token, "userId", userId, "language", language, "appVersion", appVersion);
    }

    public static String documentOpenedUrl(String token, String id, String deviceId, String language) {
        return params("token", token, "id", id, "deviceId", deviceId, "language", language);
    }

    public static String downloadUrl(String token, String id, String id2, String externalId, String str, String str2, String deviceId, String language) {
        return params("token", token, "id", id, "id2", id2, "externalId", externalId, "str", str, "str2", str2, "deviceId", deviceId, "language", language);
    }

    public static String emailPreferenceUrl(String token, boolean isChecked, String deviceId, String deviceName) {
        return params("token", token, "isChecked", isChecked, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String eventReplyUrl(String serverUrl, String id, int month, String appVersion, String language) {
        return params("serverUrl", serverUrl, "id", id, "month", month, "appVersion", appVersion, "language", language);
    }

    public static String eventTypesUrl(String domain, String companyId, String locale, String appVersion) {
        return params("domain", domain, "companyId", companyId, "locale", locale, "appVersion", appVersion);
    }

    public static String forgotPasswordUrl(String clientBrand, String email, String deviceId, String deviceLanguage) {
        return params("clientBrand", clientBrand, "email", email, "deviceId", deviceId, "deviceLanguage", deviceLanguage);
    }

    public static String getActionUrl(String token, Object ids, boolean deleted, String language, String appVersion) {
        return params("token", token, "ids", ids, "deleted", deleted, "language", language, "appVersion", appVersion);
    }

    public static String getCategoriesUrl(String serverUrl, String language, String version) {
        return params("serverUrl", serverUrl, "language", language, "version", version);
    }

    public static String getCoworkersUrl(String token, int areaId, int branchId, Object selectedContacts, String language, String appVersion) {
        return params("token", token, "areaId", areaId, "branchId", branchId, "selectedContacts", selectedContacts, "language", language, "appVersion", appVersion);
    }

    public static String getDeleteDocumentUrl(String token, String id, String externalId, String language, String appVersion) {
        return params("token", token, "id", id, "externalId", externalId, "language", language, "appVersion", appVersion);
    }

    public static String getDeleteUrl(String token, String language, String appVersion) {
        return params("token", token, "language", language, "appVersion", appVersion);
    }

    public static String getDocumentUrl(String token, String idSlave, String language, String appVersion) {
        return params("token", token, "idSlave", idSlave, "language", language, "appVersion", appVersion);
    }

    public static String getFilterUrl(String token, String id, boolean marked, String language, String appVersion) {
        return params("token", token, "id", id, "marked", marked, "language", language, "appVersion", appVersion);
    }

    public static String getFilteredCoworkersUrl(String token, String type, Object filter, boolean blocked, Object selectedList, int param6, String language, String appVersion) {
        return params("token", token, "type", type, "filter", filter, "blocked", blocked, "selectedList", selectedList, "param6", param6, "language", language, "appVersion", appVersion);
    }

    public static String getMessageUrl(String token, String data, String language, String appVersion) {
        return params("token", token, "data", data, "language", language, "appVersion", appVersion);
    }

    public static String getNotificationsUrl(String token, int pageId, String language, String appVersion) {
        return params("token", token, "pageId", pageId, "language", language, "appVersion", appVersion);
    }

    public static String getPageUrl(String token, int areaId, int branchId, String language, String appVersion) {
        return params("token", token, "areaId", areaId, "branchId", branchId, "language", language, "appVersion", appVersion);
    }

    public static String getPageUrl(String token, String idSlave, int idMessage, String language, String appVersion) {
        return params("token", token, "idSlave", idSlave, "idMessage", idMessage, "language", language, "appVersion", appVersion);
    }

    public static String getProductsUrl(String serverUrl, String language, String version) {
        return params("serverUrl", serverUrl, "language", language, "version", version);
    }

    public static String getProgressUrl(String token, String idSlave, int idMessage, String param4, String language, String appVersion) {
        return params("token", token, "idSlave", idSlave, "idMessage", idMessage, "param4", param4, "language", language, "appVersion", appVersion);
    }

    public static String getSearchUrl(String token, int areaId, String search, String language, String appVersion) {
        return params("token", token, "areaId", areaId, "search", search, "language", language, "appVersion", appVersion);
    }

    public static String getStoryUrl(String token, String advisorId, int areaId, int branchId, int messageType, String language, String appVersion) {
        return params("token", token, "advisorId", advisorId, "areaId", areaId, "branchId", branchId, "messageType", messageType, "language", language, "appVersion", appVersion);
    }

    public static String getUpdateDocumentUrl(String token, String id, String param3, String externalId, String name, String description, String language, String appVersion) {
        return params("token", token, "id", id, "param3", param3, "externalId", externalId, "name", name, "description", description, "language", language, "appVersion", appVersion);
    }

    public static String getUserUrl(String param1, String deviceId, String appVersion) {
        return params("param1", param1, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String getWorkingHoursUrl(String userId, String lang, String contType) {
        return params("userId", userId, "lang", lang, "contType", contType);
    }

    public static String groupsUrl(String domain, String query, int limit, String token, String language) {
        return params("domain", domain, "query", query, "limit", limit, "token", token, "language", language);
    }

    public static String hideUrl(String baseUrl, boolean param2, int param3, String param4, String param5, String param6, Object mAreas, String deviceId, String locale) {
        return params("baseUrl", baseUrl, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "mAreas", mAreas, "deviceId", deviceId, "locale", locale);
    }

    public static String joinAreaUrl(String token, String id, String appVersion, String language) {
        return params("token", token, "id", id, "appVersion", appVersion, "language", language);
    }

    public static String joinGroupUrl(String domain, String companyId, String id, String token, String language) {
        return params("domain", domain, "companyId", companyId, "id", id, "token", token, "language", language);
    }

    public static String legalHistoryUrl(String companyId, String deviceId, String secretKey) {
        return params("companyId", companyId, "deviceId", deviceId, "secretKey", secretKey);
    }

    public static String likeUrl(String baseUrl, String id, String id2, int param4, String deviceId, String locale) {
        return params("baseUrl", baseUrl, "id", id, "id2", id2, "param4", param4, "deviceId", deviceId, "locale", locale);
    }

    public static String loginUrl(String sessionId, String username, String password, String param4, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "username", username, "password", password, "param4", param4, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String markAsViewedUrl(String token, String id, String externalId, String deviceId, String language) {
        return params("token", token, "id", id, "externalId", externalId, "deviceId", deviceId, "language", language);
    }

    public static String meetingRoomUrl(String image, String image2, String deviceId, String appVersion) {
        return params("image", image, "image2", image2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String notificationsUrl(String token, int param2, String appVersion, String language) {
        return params("token", token, "param2", param2, "appVersion", appVersion, "language", language);
    }

    public static String pageUrl(String baseUrl, String link, int page, String language, String appVersion) {
        return params("baseUrl", baseUrl, "link", link, "page", page, "language", language, "appVersion", appVersion);
    }

    public static String profileCardsUrl(String profileId, String token, String appVersion, String language) {
        return params("profileId", profileId, "token", token, "appVersion", appVersion, "language", language);
    }

    public static String profileUrl(String token, String userToken, String appVersion, String language) {
        return params("token", token, "userToken", userToken, "appVersion", appVersion, "language", language);
    }

    public static String pushTokenUrl(String sessionId, String oldToken, String currentToken, boolean isButton, Object param5, String deviceId, String appVersion) {
        return params("sessionId", sessionId, "oldToken", oldToken, "currentToken", currentToken, "isButton", isButton, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String recordsUrl(String server, String categoryId, int page, int resultsPerPage, String deviceId, String language) {
        return params("server", server, "categoryId", categoryId, "page", page, "resultsPerPage", resultsPerPage, "deviceId", deviceId, "language", language);
    }

    public static String redeemProductUrl(String baseUrl, int id, String deviceId, String osVersion) {
        return params("baseUrl", baseUrl, "id", id, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String registerUrl(String accountId, String token, String language, String appVersion) {
        return params("accountId", accountId, "token", token, "language", language, "appVersion", appVersion);
    }

    public static String reloadUrl(String userId, String param2, String language, String appVersion) {
        return params("userId", userId, "param2", param2, "language", language, "appVersion", appVersion);
    }

    public static String removeFavouriteUrl(String token, String str, int i, String deviceId, String language) {
        return params("token", token, "str", str, "i", i, "deviceId", deviceId, "language", language);
    }

    public static String removeFilesUrl(Object body, String clientId, String param3, String deviceClient, String deviceParams) {
        return params("body", body, "clientId", clientId, "param3", param3, "deviceClient", deviceClient, "deviceParams", deviceParams);
    }

    public static String removeMemberUrl(String param1, String coworkerId, String appVersion, String language) {
        return params("param1", param1, "coworkerId", coworkerId, "appVersion", appVersion, "language", language);
    }

    public static String removeRequestUrl(String token, String userId, String requestId, String language, String appVersion) {
        return params("token", token, "userId", userId, "requestId", requestId, "language", language, "appVersion", appVersion);
    }

    public static String reviewerPeriodsUrl(String token, String language, String version) {
        return params("token", token, "language", language, "version", version);
    }

    public static String saveDayUrl(String token, String param2, int param3, String language, String appVersion) {
        return params("token", token, "param2", param2, "param3", param3, "language", language, "appVersion", appVersion);
    }

    public static String saveTimeslotsUrl(String token, Object timeslots, String language, String appVersion) {
        return params("token", token, "timeslots", timeslots, "language", language, "appVersion", appVersion);
    }

    public static String saveUserInfoUrl(String token, int id, int type, int idTypeUserInfo, String text, boolean isHidden, String deviceId, String appVersion) {
        return params("token", token, "id", id, "type", type, "idTypeUserInfo", idTypeUserInfo, "text", text, "isHidden", isHidden, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String sendRequestUrl(String token, String userId, String requestId, String startDate, String endDate, String language, String appVersion) {
        return params("token", token, "userId", userId, "requestId", requestId, "startDate", startDate, "endDate", endDate, "language", language, "appVersion", appVersion);
    }

    public static String settingsUrl(String token, String language, String appVersion) {
        return params("token", token, "language", language, "appVersion", appVersion);
    }

    public static String statusUpdateUrl(String token, int status, String deviceId, String deviceName) {
        return params("token", token, "status", status, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String storiesUrl(String serverUrl, String companyAreaId, int month, int year, boolean doNotUpdate, String appVersion, String language) {
        return params("serverUrl", serverUrl, "companyAreaId", companyAreaId, "month", month, "year", year, "doNotUpdate", doNotUpdate, "appVersion", appVersion, "language", language);
    }

    public static String storiesUrl(String baseUrl, String param2, String categoryId, int page, String deviceId, String locale) {
        return params("baseUrl", baseUrl, "param2", param2, "categoryId", categoryId, "page", page, "deviceId", deviceId, "locale", locale);
    }

    public static String surveyActionUrl(String baseUrl, String code, String id, String language, String appVersion) {
        return params("baseUrl", baseUrl, "code", code, "id", id, "language", language, "appVersion", appVersion);
    }

    public static String surveyAnswersUrl(String baseUrl, String postId, String postType, String actionType, String objType, String language, String appVersion) {
        return params("baseUrl", baseUrl, "postId", postId, "postType", postType, "actionType", actionType, "objType", objType, "language", language, "appVersion", appVersion);
    }

    public static String toJson(Object aux) {
        return params("aux", aux);
    }

    public static String userInfoFormUrl(String token, String decode, String text, String deviceId, String appVersion) {
        return params("token", token, "decode", decode, "text", text, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String userInfoSettingsUrl(String token, String deviceId, String appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String verificationCodeUrl(String clientBrand, String email, String validationCode, String deviceId, String deviceLanguage) {
        return params("clientBrand", clientBrand, "email", email, "validationCode", validationCode, "deviceId", deviceId, "deviceLanguage", deviceLanguage);
    }

    public static String voteUrl(String baseUrl, String storyId, String value, String pin, String deviceId, String locale) {
        return params("baseUrl", baseUrl, "storyId", storyId, "value", value, "pin", pin, "deviceId", deviceId, "locale", locale);
    }

    public static String workingHoursUrl(String token, String companyHash, String instanceId, String timeHash) {
        return params("token", token, "companyHash", companyHash, "instanceId", instanceId, "timeHash", timeHash);
    }

    /** The JSON object text of the given name/value pairs. */
    private static String params(Object... namesAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            String name = (String) namesAndValues[i];
            Object value = namesAndValues[i + 1];
            if (value == null) {
                json.add(name, JsonNull.INSTANCE);
            } else if (value instanceof String) {
                json.addProperty(name, (String) value);
            } else if (value instanceof Number) {
                json.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(name, (Boolean) value);
            } else {
                JsonElement element = GSON.toJsonTree(value);
                json.add(name, element);
            }
        }
        return json.toString();
    }
}
