package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the parameters of each request: every builder takes the values its request sends and
 * returns them as a JSON object text, named after the builder's parameters. The request layer
 * turns that text into the request body (ApiClientFactory.buildUrl and its kin).
 *
 * Strings, numbers and booleans go in as they are; lists and objects go in as their JSON form.
 */
public class UrlBuilder {

    private static final Gson GSON = new Gson();

    public static String META_GET_MEETING_ROOMS(Object sessionId, Object idCategory, Object deviceName, Object osVersion) {
        return params("sessionId", sessionId, "idCategory", idCategory, "deviceName", deviceName, "osVersion", osVersion);
    }

    public static String META_POST_JOIN_MEETING_ROOM(Object sessionId, Object id, Object param3, Object deviceName, Object osVersion) {
        return params("sessionId", sessionId, "id", id, "param3", param3, "deviceName", deviceName, "osVersion", osVersion);
    }

    public static String actionUrl(Object token, Object key, Object value, Object op, Object appVersion, Object language) {
        return params("token", token, "key", key, "value", value, "op", op, "appVersion", appVersion, "language", language);
    }

    public static String addFavouriteUrl(Object token, Object str, Object i, Object param4, Object deviceId, Object language) {
        return params("token", token, "str", str, "i", i, "param4", param4, "deviceId", deviceId, "language", language);
    }

    public static String addMembersUrl(Object token, Object param2, Object param3, Object param4, Object param5, Object param6, Object memberIds, Object appVersion, Object language) {
        return params("token", token, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "memberIds", memberIds, "appVersion", appVersion, "language", language);
    }

    public static String answerUrl(Object baseUrl, Object questionId, Object selectedAnswerId, Object surveyId, Object language, Object appVersion) {
        return params("baseUrl", baseUrl, "questionId", questionId, "selectedAnswerId", selectedAnswerId, "surveyId", surveyId, "language", language, "appVersion", appVersion);
    }

    public static String areaDetailUrl(Object token, Object data, Object appVersion, Object language) {
        return params("token", token, "data", data, "appVersion", appVersion, "language", language);
    }

    public static String areaListUrl(Object sessionId, Object areaId, Object areaType, Object page, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "areaId", areaId, "areaType", areaType, "page", page, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String areasUrl(Object baseUrl, Object deviceId, Object locale) {
        return params("baseUrl", baseUrl, "deviceId", deviceId, "locale", locale);
    }

    public static String awardsUrl(Object token, Object userId, Object language, Object appVersion) {
        return params("token", token, "userId", userId, "language", language, "appVersion", appVersion);
    }

    public static String biometricUrl(Object sessionId, Object userKey, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "userKey", userKey, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String build(Object token, Object url, Object param3, Object param4) {
        return params("token", token, "url", url, "param3", param3, "param4", param4);
    }

    public static String build(Object name, Object url, Object postContent, Object hasCoworkers, Object coworkers, Object idEventDate, Object deviceId, Object appVersion) {
        return params("name", name, "url", url, "postContent", postContent, "hasCoworkers", hasCoworkers, "coworkers", coworkers, "idEventDate", idEventDate, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildAcceptUrl(Object companyId, Object accepted, Object id, Object appVersion, Object deviceId) {
        return params("companyId", companyId, "accepted", accepted, "id", id, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildActionUrl(Object token, Object itemId, Object deviceId, Object versionName) {
        return params("token", token, "itemId", itemId, "deviceId", deviceId, "versionName", versionName);
    }

    public static String buildActionUrl(Object accessToken, Object processId, Object actionId, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "processId", processId, "actionId", actionId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildActionAnswerUrl(Object accessToken, Object processId, Object actionId, Object answers, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "processId", processId, "actionId", actionId, "answers", answers, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildActionUrl(Object token, Object i, Object str, Object str2, Object i2, Object deviceId, Object deviceName) {
        return params("token", token, "i", i, "str", str, "str2", str2, "i2", i2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildAddCoworkerUrl(Object token, Object id, Object id2, Object appVersion, Object deviceId) {
        return params("token", token, "id", id, "id2", id2, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildAddSkillUrl(Object sessionId, Object name, Object desc, Object login, Object deviceId, Object appVersion, Object type) {
        return params("sessionId", sessionId, "name", name, "desc", desc, "login", login, "deviceId", deviceId, "appVersion", appVersion, "type", type);
    }

    public static String buildAlternateList(Object sessionId, Object query, Object limit, Object deviceId, Object deviceType) {
        return params("sessionId", sessionId, "query", query, "limit", limit, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildAnswerUrl(Object image, Object questionId, Object answer, Object deviceId, Object deviceModel) {
        return params("image", image, "questionId", questionId, "answer", answer, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildAreaUpdateUrl(Object serverUrl, Object areaId, Object id, Object deviceParam, Object versionParam) {
        return params("serverUrl", serverUrl, "areaId", areaId, "id", id, "deviceParam", deviceParam, "versionParam", versionParam);
    }

    public static String buildAreaUrl(Object areaId, Object sessionId, Object deviceId, Object appVersion) {
        return params("areaId", areaId, "sessionId", sessionId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildAreasUrl(Object serverUrl, Object deviceParam, Object versionParam) {
        return params("serverUrl", serverUrl, "deviceParam", deviceParam, "versionParam", versionParam);
    }

    public static String buildAssistanceUrl(Object token, Object coworkerId, Object currentEventId, Object currentEventDate, Object assistance, Object appVersion, Object language) {
        return params("token", token, "coworkerId", coworkerId, "currentEventId", currentEventId, "currentEventDate", currentEventDate, "assistance", assistance, "appVersion", appVersion, "language", language);
    }

    public static String buildAttachUrl(Object token, Object str, Object param3, Object securityPin, Object param5, Object deviceId, Object deviceName) {
        return params("token", token, "str", str, "param3", param3, "securityPin", securityPin, "param5", param5, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildAttachmentUrl(Object baseUrl, Object wowKey, Object id, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "wowKey", wowKey, "id", id, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildBannerVisitUrl(Object sessionId, Object id, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "id", id, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildBannersUrl(Object sessionId, Object param2, Object param3, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "param2", param2, "param3", param3, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildCalendarRequestUrl(Object image, Object type, Object month, Object width, Object height) {
        return params("image", image, "type", type, "month", month, "width", width, "height", height);
    }

    public static String buildCalendarUrl(Object image, Object param2, Object width, Object height) {
        return params("image", image, "param2", param2, "width", width, "height", height);
    }

    public static String buildCategoriesUrl(Object id, Object language, Object appVersion) {
        return params("id", id, "language", language, "appVersion", appVersion);
    }

    public static String buildChangeCodeUrl(Object token, Object encode, Object repeatCode, Object encode2, Object deviceId, Object appVersion) {
        return params("token", token, "encode", encode, "repeatCode", repeatCode, "encode2", encode2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildChangePasswordUrl(Object id, Object email, Object pwd, Object token, Object locale, Object appVersion) {
        return params("id", id, "email", email, "pwd", pwd, "token", token, "locale", locale, "appVersion", appVersion);
    }

    public static String buildChangePasswordUrl(Object token, Object md5Hex, Object md5Hex2, Object storedPassword, Object newHash, Object deviceId, Object appVersion) {
        return params("token", token, "md5Hex", md5Hex, "md5Hex2", md5Hex2, "storedPassword", storedPassword, "newHash", newHash, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildChatConfigUrl(Object userKey, Object language, Object appVersion) {
        return params("userKey", userKey, "language", language, "appVersion", appVersion);
    }

    public static String buildCodeUrl(Object codeEnt, Object deviceId, Object deviceName) {
        return params("codeEnt", codeEnt, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildCommentListUrl(Object sessionId, Object id, Object update, Object offset, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "id", id, "update", update, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCommentPageUrl(Object accessToken, Object offset, Object url, Object param4, Object param5, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "offset", offset, "url", url, "param4", param4, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCommentSendUrl(Object sessionId, Object feedId, Object commentId, Object text, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "commentId", commentId, "text", text, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCommentUrl(Object token, Object itemId, Object comment, Object deviceId, Object versionName) {
        return params("token", token, "itemId", itemId, "comment", comment, "deviceId", deviceId, "versionName", versionName);
    }

    public static String buildCommentUrl(Object image, Object evaluationId, Object comment, Object isManager, Object deviceId, Object deviceModel) {
        return params("image", image, "evaluationId", evaluationId, "comment", comment, "isManager", isManager, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildCommentsUrl(Object sessionId, Object storyId, Object comment, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "storyId", storyId, "comment", comment, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildConfirmUrl(Object baseUrl, Object searchQuery, Object paginationKey, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "searchQuery", searchQuery, "paginationKey", paginationKey, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildContentUrl(Object domain, Object endpoint, Object language, Object appVersion) {
        return params("domain", domain, "endpoint", endpoint, "language", language, "appVersion", appVersion);
    }

    public static String buildCoworkersUrl(Object token, Object api, Object page, Object deviceId, Object appVersion) {
        return params("token", token, "api", api, "page", page, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCreateAreaUrl(Object sessionId, Object text, Object iconImageName, Object headerImageName, Object iconImageUrl, Object authorId, Object parentId, Object viewType, Object name, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "text", text, "iconImageName", iconImageName, "headerImageName", headerImageName, "iconImageUrl", iconImageUrl, "authorId", authorId, "parentId", parentId, "viewType", viewType, "name", name, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildCreateEvaluationUrl(Object image, Object evaluationId, Object period, Object year, Object month, Object draft, Object deviceId, Object deviceModel) {
        return params("image", image, "evaluationId", evaluationId, "period", period, "year", year, "month", month, "draft", draft, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildCreateStoryUrl(Object token, Object status, Object statusType, Object area, Object mcm, Object typePublication, Object category, Object devices, Object privacy, Object story, Object anonymous, Object commentsEnabled, Object mentions, Object poll, Object appVersion, Object language, Object sentLocation) {
        return params("token", token, "status", status, "statusType", statusType, "area", area, "mcm", mcm, "typePublication", typePublication, "category", category, "devices", devices, "privacy", privacy, "story", story, "anonymous", anonymous, "commentsEnabled", commentsEnabled, "mentions", mentions, "poll", poll, "appVersion", appVersion, "language", language, "sentLocation", sentLocation);
    }

    public static String buildCreateTicketUrl(Object authKey, Object id, Object typeId, Object statusId, Object answers, Object deviceId, Object appVersion) {
        return params("authKey", authKey, "id", id, "typeId", typeId, "statusId", statusId, "answers", answers, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDaysCounterUrl(Object image, Object secret, Object id, Object areaId, Object categoryId, Object deviceId, Object deviceType) {
        return params("image", image, "secret", secret, "id", id, "areaId", areaId, "categoryId", categoryId, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildDeclineUrl(Object companyId, Object selectedId, Object appVersion, Object deviceId) {
        return params("companyId", companyId, "selectedId", selectedId, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildDeleteDocumentUrl(Object token, Object id, Object deviceId, Object appVersion, Object appVersion2) {
        return params("token", token, "id", id, "deviceId", deviceId, "appVersion", appVersion, "appVersion2", appVersion2);
    }

    public static String buildDeleteMessageUrl(Object token, Object msg, Object appVersion, Object deviceId) {
        return params("token", token, "msg", msg, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildDeleteSkillUrl(Object sessionId, Object name, Object login, Object deviceId, Object appVersion, Object type) {
        return params("sessionId", sessionId, "name", name, "login", login, "deviceId", deviceId, "appVersion", appVersion, "type", type);
    }

    public static String buildDeleteUrl(Object baseUrl, Object searchQuery, Object paginationKey, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "searchQuery", searchQuery, "paginationKey", paginationKey, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDetailUrl(Object token, Object detailId, Object deviceId, Object appVersion) {
        return params("token", token, "detailId", detailId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDocumentUrl(Object token, Object guid, Object param3, Object securityPin, Object param5, Object deviceId, Object appVersion) {
        return params("token", token, "guid", guid, "param3", param3, "securityPin", securityPin, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDocumentViewUrl(Object token, Object id, Object deviceId, Object appVersion) {
        return params("token", token, "id", id, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildDownloadUrl(Object token, Object container, Object name, Object deviceId, Object deviceName) {
        return params("token", token, "container", container, "name", name, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildDownloadUrl(Object token, Object id, Object parent, Object externalId, Object sendTo, Object sendMessage, Object deviceId, Object deviceName) {
        return params("token", token, "id", id, "parent", parent, "externalId", externalId, "sendTo", sendTo, "sendMessage", sendMessage, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildCoworkerListUrl(Object sessionId, Object query, Object limit, Object positionIndex, Object deviceId, Object deviceType) {
        return params("sessionId", sessionId, "query", query, "limit", limit, "positionIndex", positionIndex, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildEvaluationsUrl(Object domain, Object url, Object param, Object idDispositivo, Object nombreDispositivo) {
        return params("domain", domain, "url", url, "param", param, "idDispositivo", idDispositivo, "nombreDispositivo", nombreDispositivo);
    }

    public static String buildExpensesUrl(Object baseUrl, Object typeId, Object reasonValue, Object param4, Object clientInfo, Object platformInfo) {
        return params("baseUrl", baseUrl, "typeId", typeId, "reasonValue", reasonValue, "param4", param4, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildFavouritesUrl(Object baseUrl, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFeedUrl(Object token, Object url, Object deviceId, Object appVersion) {
        return params("token", token, "url", url, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFeedUrlForAll(Object sessionId, Object password, Object id, Object page, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "password", password, "id", id, "page", page, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildFeedUrlForCategory(Object sessionId, Object password, Object filter, Object page, Object areaId, Object param6, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "password", password, "filter", filter, "page", page, "areaId", areaId, "param6", param6, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildFieldUrl(Object token, Object employeeId, Object action, Object deviceId, Object appVersion) {
        return params("token", token, "employeeId", employeeId, "action", action, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFieldsUrl(Object token, Object ticketId, Object deviceId, Object deviceName) {
        return params("token", token, "ticketId", ticketId, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFilesUrl(Object token, Object id, Object parent, Object view, Object deviceId, Object appVersion) {
        return params("token", token, "id", id, "parent", parent, "view", view, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildFilterUrl(Object sessionId, Object areaId, Object type, Object deviceId, Object deviceName) {
        return params("sessionId", sessionId, "areaId", areaId, "type", type, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFilteredList(Object sessionId, Object filterId2, Object positionIndex, Object limit, Object q, Object deviceId, Object deviceType) {
        return params("sessionId", sessionId, "filterId2", filterId2, "positionIndex", positionIndex, "limit", limit, "q", q, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildFilteredTicketsUrl(Object token, Object list, Object i, Object str, Object i2, Object str2, Object deviceId, Object deviceName) {
        return params("token", token, "list", list, "i", i, "str", str, "i2", i2, "str2", str2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFolderDocumentsUrl(Object token, Object container, Object securityPin, Object deviceId, Object deviceName) {
        return params("token", token, "container", container, "securityPin", securityPin, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFoldersUrl(Object token, Object deviceId, Object deviceName) {
        return params("token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildFollowUrl(Object sessionId, Object coworkerId, Object state, Object deviceId, Object deviceType) {
        return params("sessionId", sessionId, "coworkerId", coworkerId, "state", state, "deviceId", deviceId, "deviceType", deviceType);
    }

    public static String buildFollowersUrl(Object sessionId, Object userId, Object refresh, Object offset, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "userId", userId, "refresh", refresh, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildGroupsUrl(Object image, Object appVersion, Object deviceId) {
        return params("image", image, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildGuestPostUrl(Object category, Object feedType, Object param3, Object offset, Object deviceId, Object appVersion) {
        return params("category", category, "feedType", feedType, "param3", param3, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildHistoryUrl(Object token, Object historyId, Object param3, Object deviceId, Object appVersion) {
        return params("token", token, "historyId", historyId, "param3", param3, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildHomeUrl(Object image, Object savedTime, Object deviceId, Object deviceModel) {
        return params("image", image, "savedTime", savedTime, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildInvitationUrl(Object token, Object dateSelected, Object coworkers, Object appVersion, Object deviceId) {
        return params("token", token, "dateSelected", dateSelected, "coworkers", coworkers, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildInvitationsUrl(Object token, Object currentEventId, Object currentEventDate, Object offset, Object pageSize, Object filter, Object appVersion, Object language) {
        return params("token", token, "currentEventId", currentEventId, "currentEventDate", currentEventDate, "offset", offset, "pageSize", pageSize, "filter", filter, "appVersion", appVersion, "language", language);
    }

    public static String buildItemUrl(Object id, Object token, Object deviceId, Object appVersion) {
        return params("id", id, "token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildJoinUrl(Object authToken, Object id, Object param3, Object deviceId, Object deviceModel) {
        return params("authToken", authToken, "id", id, "param3", param3, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildLikeListUrl(Object sessionId, Object feedId, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildLikeUrl(Object sessionId, Object id, Object id2, Object param4, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "id", id, "id2", id2, "param4", param4, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildLinkPreviewUrl(Object authorization, Object url, Object param3, Object param4) {
        return params("authorization", authorization, "url", url, "param3", param3, "param4", param4);
    }

    public static String buildListUrl(Object token, Object id, Object appVersion, Object deviceId) {
        return params("token", token, "id", id, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildListUrl(Object sessionId, Object month, Object previousMonthOffset, Object nextMonthOffset, Object state, Object searchParam, Object deviceId, Object deviceModel) {
        return params("sessionId", sessionId, "month", month, "previousMonthOffset", previousMonthOffset, "nextMonthOffset", nextMonthOffset, "state", state, "searchParam", searchParam, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildLoadUrl(Object sessionId, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildLoginUrl(Object externalId, Object password, Object deviceId, Object appVersion) {
        return params("externalId", externalId, "password", password, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildLoginUrl(Object param1, Object email, Object password, Object sessionToken, Object param5, Object param6) {
        return params("param1", param1, "email", email, "password", password, "sessionToken", sessionToken, "param5", param5, "param6", param6);
    }

    public static String buildMarkReadUrl(Object token, Object param2, Object param3, Object param4, Object param5, Object param6, Object uids, Object deviceId, Object appVersion) {
        return params("token", token, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "uids", uids, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildMessageUrl(Object token, Object msgChat, Object deviceId, Object appVersion) {
        return params("token", token, "msgChat", msgChat, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildMessagesUrl(Object authToken, Object id, Object param3, Object param4, Object deviceWidth, Object deviceHeight) {
        return params("authToken", authToken, "id", id, "param3", param3, "param4", param4, "deviceWidth", deviceWidth, "deviceHeight", deviceHeight);
    }

    public static String buildMoodUrl(Object image, Object moodType, Object moodId, Object param4, Object locale, Object appVersion) {
        return params("image", image, "moodType", moodType, "moodId", moodId, "param4", param4, "locale", locale, "appVersion", appVersion);
    }

    public static String buildMultimediaUrl(Object token, Object areaId, Object page, Object pageSize, Object refresh, Object versionName, Object language) {
        return params("token", token, "areaId", areaId, "page", page, "pageSize", pageSize, "refresh", refresh, "versionName", versionName, "language", language);
    }

    public static String buildNewPostUrl(Object sessionId, Object category, Object feedType, Object sticky, Object groups, Object area, Object info, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "category", category, "feedType", feedType, "sticky", sticky, "groups", groups, "area", area, "info", info, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildNotificationSettingsUrl(Object token, Object param2, Object deviceId, Object appVersion) {
        return params("token", token, "param2", param2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildNotificationUrl(Object sessionId, Object documentId, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "documentId", documentId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildNotificationUrl(Object param1, Object username, Object md5Hex, Object param4, Object param5, Object param6) {
        return params("param1", param1, "username", username, "md5Hex", md5Hex, "param4", param4, "param5", param5, "param6", param6);
    }

    public static String buildNotificationUrl(Object sessionId, Object area, Object type, Object enabled, Object muted, Object expiration, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "area", area, "type", type, "enabled", enabled, "muted", muted, "expiration", expiration, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildOptionUrl(Object image, Object optionId, Object suffix, Object rating, Object deviceId, Object deviceModel) {
        return params("image", image, "optionId", optionId, "suffix", suffix, "rating", rating, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildOptionsUrl(Object requestKey, Object sessionToken, Object deviceId, Object deviceModel) {
        return params("requestKey", requestKey, "sessionToken", sessionToken, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildPageUrl(Object image, Object periodId, Object deviceId, Object deviceModel) {
        return params("image", image, "periodId", periodId, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildPagedListUrl(Object sessionId, Object id, Object parseInt, Object parseInt2, Object param5, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "id", id, "parseInt", parseInt, "parseInt2", parseInt2, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPlannedHoursRequest(Object token, Object dateStart, Object dateEns, Object type, Object message, Object deviceId, Object appVersion) {
        return params("token", token, "dateStart", dateStart, "dateEns", dateEns, "type", type, "message", message, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPostDetailUrl(Object sessionId, Object feedId, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPostUrl(Object sessionId, Object feedType, Object param3, Object offset, Object limit, Object refresh, Object filter, Object search, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedType", feedType, "param3", param3, "offset", offset, "limit", limit, "refresh", refresh, "filter", filter, "search", search, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPeriodUsersUrl(Object sessionId, Object periodId, Object evaluationType, Object deviceModel, Object appVersion) {
        return params("sessionId", sessionId, "periodId", periodId, "evaluationType", evaluationType, "deviceModel", deviceModel, "appVersion", appVersion);
    }

    public static String buildAddExpenseUrl(Object sessionId, Object expenseId, Object answers, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "expenseId", expenseId, "answers", answers, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildProcessesUrl(Object accessToken, Object categoryId, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "categoryId", categoryId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildProcessUrl(Object accessToken, Object processId, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "processId", processId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildProfileUrl(Object sessionId, Object param2, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "param2", param2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildPublishCommentUrl(Object role, Object commentId, Object storyId, Object reactionId, Object postText, Object mentions, Object parentCommentId, Object isEvent, Object eventId, Object fileIds, Object sourceLink, Object deviceId, Object appVersion) {
        return params("role", role, "commentId", commentId, "storyId", storyId, "reactionId", reactionId, "postText", postText, "mentions", mentions, "parentCommentId", parentCommentId, "isEvent", isEvent, "eventId", eventId, "fileIds", fileIds, "sourceLink", sourceLink, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildQuestionUrl(Object image, Object periodId, Object comment, Object deviceId, Object deviceModel) {
        return params("image", image, "periodId", periodId, "comment", comment, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildQuestionsUrl(Object sessionId, Object userPeriodId, Object blockId, Object questions, Object comment, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "userPeriodId", userPeriodId, "blockId", blockId, "questions", questions, "comment", comment, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRatingUrl(Object sessionId, Object feedId, Object commentId, Object rating, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "commentId", commentId, "rating", rating, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReactionUrl(Object sessionId, Object feedId, Object commentId, Object reactionType, Object userFeedId, Object type, Object comment, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "commentId", commentId, "reactionType", reactionType, "userFeedId", userFeedId, "type", type, "comment", comment, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReactionsUrl(Object role, Object deviceId, Object appVersion) {
        return params("role", role, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReactionsUrl(Object sessionId, Object param2, Object offset, Object update, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "param2", param2, "offset", offset, "update", update, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRegisterUserUrl(Object clientId, Object employeeNumber, Object name, Object lastname, Object hashPassword, Object deviceId, Object appVersion) {
        return params("clientId", clientId, "employeeNumber", employeeNumber, "name", name, "lastname", lastname, "hashPassword", hashPassword, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildReloadUrl(Object token, Object deviceId, Object deviceName) {
        return params("token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildRemoveFavouriteUrl(Object baseUrl, Object destinationId, Object type, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "destinationId", destinationId, "type", type, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRemoveFilesRequest(Object filesForRemove, Object authToken, Object param3, Object sessionId, Object userId) {
        return params("filesForRemove", filesForRemove, "authToken", authToken, "param3", param3, "sessionId", sessionId, "userId", userId);
    }

    public static String buildRemoveFilesUrl(Object removeFiles, Object sessionId, Object param3, Object deviceId, Object appVersion) {
        return params("removeFiles", removeFiles, "sessionId", sessionId, "param3", param3, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRemoveReactionUrl(Object sessionId, Object feedId, Object type, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "type", type, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRenameUrl(Object token, Object id, Object fileId, Object deviceId, Object deviceName) {
        return params("token", token, "id", id, "fileId", fileId, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildRequestUrl(Object token, Object method, Object type, Object deviceId, Object appVersion) {
        return params("token", token, "method", method, "type", type, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildRequestUrl(Object token, Object id, Object param3, Object fileId, Object deviceId, Object deviceName) {
        return params("token", token, "id", id, "param3", param3, "fileId", fileId, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildResendCodeUrl(Object token, Object deviceId, Object appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSaveNotificationSettingUrl(Object token, Object param2, Object type, Object isAllActive, Object notifyByBackgroundAction, Object disableCode, Object deviceId, Object appVersion) {
        return params("token", token, "param2", param2, "type", type, "isAllActive", isAllActive, "notifyByBackgroundAction", notifyByBackgroundAction, "disableCode", disableCode, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSaveRoomUrl(Object token, Object id, Object param3, Object appVersion, Object deviceId) {
        return params("token", token, "id", id, "param3", param3, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildSavedQuestionsUrl(Object sessionId, Object userPeriodId, Object blockId, Object questions, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "userPeriodId", userPeriodId, "blockId", blockId, "questions", questions, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSearchUrl(Object sessionId, Object searchText, Object deviceId, Object deviceModel) {
        return params("sessionId", sessionId, "searchText", searchText, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildSearchUrl(Object sessionId, Object areaId, Object queryData, Object buddyHash, Object tipo, Object deviceId, Object deviceName) {
        return params("sessionId", sessionId, "areaId", areaId, "queryData", queryData, "buddyHash", buddyHash, "tipo", tipo, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildSendChatUrl(Object userId, Object partialChat, Object language, Object appVersion) {
        return params("userId", userId, "partialChat", partialChat, "language", language, "appVersion", appVersion);
    }

    public static String buildSendCommentUrl(Object sessionId, Object param2, Object storyId, Object commentId, Object body, Object mentions, Object param7, Object isPrivate, Object offset, Object excludeIds, Object nextPage, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "param2", param2, "storyId", storyId, "commentId", commentId, "body", body, "mentions", mentions, "param7", param7, "isPrivate", isPrivate, "offset", offset, "excludeIds", excludeIds, "nextPage", nextPage, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendTicketUpdateUrl(Object accessToken, Object sender, Object comment, Object offset, Object limit, Object answers, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "sender", sender, "comment", comment, "offset", offset, "limit", limit, "answers", answers, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendTicketUrl(Object accessToken, Object title, Object text, Object urgent, Object typeValue, Object fields, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "title", title, "text", text, "urgent", urgent, "typeValue", typeValue, "fields", fields, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendUrl(Object sessionId, Object documentId, Object status, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "documentId", documentId, "status", status, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSendVoteUrl(Object sessionId, Object postId, Object value, Object ann, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "postId", postId, "value", value, "ann", ann, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSettingsUrl(Object token, Object appVersion, Object language) {
        return params("token", token, "appVersion", appVersion, "language", language);
    }

    public static String buildSettlementDataUrl(Object baseUrl, Object settlementId, Object teamId, Object clientInfo, Object platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "teamId", teamId, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildSettlementDetailUrl(Object baseUrl, Object settlementId, Object clientInfo, Object platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildSettlementRequestUrl(Object baseUrl, Object settlementId, Object shiftId, Object teamId, Object clientInfo, Object platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "shiftId", shiftId, "teamId", teamId, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildSettlementSaveUrl(Object baseUrl, Object settlementId, Object name, Object expenses, Object clientInfo, Object platformInfo) {
        return params("baseUrl", baseUrl, "settlementId", settlementId, "name", name, "expenses", expenses, "clientInfo", clientInfo, "platformInfo", platformInfo);
    }

    public static String buildShowResultUrl(Object token, Object messageId, Object selectedOptions, Object deviceId, Object appVersion) {
        return params("token", token, "messageId", messageId, "selectedOptions", selectedOptions, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignDocumentUrl(Object token, Object param2, Object param3, Object pin, Object deviceId, Object appVersion) {
        return params("token", token, "param2", param2, "param3", param3, "pin", pin, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignUrl(Object token, Object requestToken, Object deviceId, Object appVersion) {
        return params("token", token, "requestToken", requestToken, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignatureUrl(Object token, Object id, Object extra, Object deviceId, Object appVersion) {
        return params("token", token, "id", id, "extra", extra, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSignaturesUrl(Object token, Object deviceId, Object appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStatisticsUrl(Object sessionId, Object id, Object like, Object comment, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "id", id, "like", like, "comment", comment, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildStatusUrl(Object token, Object deviceId, Object appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStatusUrl(Object token, Object id, Object appVersion, Object deviceId) {
        return params("token", token, "id", id, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildStoriesListUrl(Object filter, Object clientId, Object areaId, Object page, Object param5, Object deviceId, Object osVersion) {
        return params("filter", filter, "clientId", clientId, "areaId", areaId, "page", page, "param5", param5, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildStoriesUrl(Object sessionId, Object areaId, Object page, Object deviceId, Object osVersion) {
        return params("sessionId", sessionId, "areaId", areaId, "page", page, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String buildStoriesUrl(Object baseUrl, Object current, Object limit, Object key, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "current", current, "limit", limit, "key", key, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStoryFlagUrl(Object baseUrl, Object id, Object param3, Object param4, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "id", id, "param3", param3, "param4", param4, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildStoryLikeUrl(Object sessionId, Object id, Object id2, Object param4, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "id", id, "id2", id2, "param4", param4, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSubmitUrl(Object sessionId, Object userId, Object doc, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "userId", userId, "doc", doc, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSubmitUrl(Object sessionId, Object categoryId, Object type, Object file, Object categoryExternalId, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "categoryId", categoryId, "type", type, "file", file, "categoryExternalId", categoryExternalId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSubmitUrl(Object sessionToken, Object guid, Object action, Object selectedIncidence, Object selectedCalendar, Object param6, Object coordinates, Object deviceId, Object deviceModel) {
        return params("sessionToken", sessionToken, "guid", guid, "action", action, "selectedIncidence", selectedIncidence, "selectedCalendar", selectedCalendar, "param6", param6, "coordinates", coordinates, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildSubscribeUrl(Object sessionId, Object feedId, Object userId, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedId", feedId, "userId", userId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSummaryUrl(Object sessionId, Object dateFrom, Object dateTo, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "dateFrom", dateFrom, "dateTo", dateTo, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildSurveyResponseUrl(Object user_token, Object anonymous, Object surveyId, Object answers, Object timeTaken, Object restaurantId, Object pollId, Object deviceId, Object appVersion) {
        return params("user_token", user_token, "anonymous", anonymous, "surveyId", surveyId, "answers", answers, "timeTaken", timeTaken, "restaurantId", restaurantId, "pollId", pollId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTaggedCoworkerListUrl(Object sessionId, Object query, Object limit, Object positionIndex, Object deviceId, Object searchText, Object deviceType) {
        return params("sessionId", sessionId, "query", query, "limit", limit, "positionIndex", positionIndex, "deviceId", deviceId, "searchText", searchText, "deviceType", deviceType);
    }

    public static String buildTicketActionUrl(Object authKey, Object tickets, Object actionId, Object actionName, Object typeAction, Object param6, Object deviceId, Object appVersion) {
        return params("authKey", authKey, "tickets", tickets, "actionId", actionId, "actionName", actionName, "typeAction", typeAction, "param6", param6, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketDetailUrl(Object accessToken, Object param2, Object label, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "param2", param2, "label", label, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketDetailUrl(Object token, Object str, Object str2, Object i, Object i2, Object z, Object deviceId, Object deviceName) {
        return params("token", token, "str", str, "str2", str2, "i", i, "i2", i2, "z", z, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketFormUrl(Object accessToken, Object typeId, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "typeId", typeId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketListUrl(Object accessToken, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketStatusUrl(Object token, Object str, Object i, Object deviceId, Object deviceName) {
        return params("token", token, "str", str, "i", i, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketTypeUrl(Object accessToken, Object typeId, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "typeId", typeId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketTypesUrl(Object token, Object param2, Object deviceId, Object deviceName) {
        return params("token", token, "param2", param2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketUrl(Object token, Object str, Object deviceId, Object deviceName) {
        return params("token", token, "str", str, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketsByUrl(Object accessToken, Object filter, Object deviceId, Object appVersion) {
        return params("accessToken", accessToken, "filter", filter, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildTicketsUrl(Object token, Object deviceId, Object deviceName) {
        return params("token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildTicketsUrl(Object token, Object params, Object deviceId, Object appVersion) {
        return params("token", token, "params", params, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildToggleGroupUrl(Object image, Object id, Object enabled, Object appVersion, Object deviceId) {
        return params("image", image, "id", id, "enabled", enabled, "appVersion", appVersion, "deviceId", deviceId);
    }

    public static String buildTokenUrl(Object token, Object serverToken, Object param3, Object param4) {
        return params("token", token, "serverToken", serverToken, "param3", param3, "param4", param4);
    }

    public static String buildUpdateAreaUrl(Object sessionId, Object areaId, Object id, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "areaId", areaId, "id", id, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateDocumentUrl(Object token, Object id, Object id2, Object externalId, Object name, Object description, Object deviceId, Object appVersion) {
        return params("token", token, "id", id, "id2", id2, "externalId", externalId, "name", name, "description", description, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateNotesUrl(Object image, Object evaluationId, Object notes, Object deviceId, Object deviceModel) {
        return params("image", image, "evaluationId", evaluationId, "notes", notes, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildUpdateStatusUrl(Object token, Object param2, Object str, Object deviceId, Object deviceName) {
        return params("token", token, "param2", param2, "str", str, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUpdateTicketUrl(Object authKey, Object ticketId, Object deviceId, Object appVersion) {
        return params("authKey", authKey, "ticketId", ticketId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateUrl(Object sessionId, Object documentId, Object status, Object message, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "documentId", documentId, "status", status, "message", message, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUpdateUrl(Object token, Object employeeId, Object param3, Object param4, Object action, Object param6, Object interactiveName, Object deviceId, Object appVersion) {
        return params("token", token, "employeeId", employeeId, "param3", param3, "param4", param4, "action", action, "param6", param6, "interactiveName", interactiveName, "deviceId", deviceId, "appVersion", appVersion);
    }

    /** The upload's form fields, each as a text part. */
    public static HashMap<String, RequestBody> buildUploadParams(Object userId, Object mediaType, Object companyId, Object deviceId) {
        return formParts("userId", userId, "mediaType", mediaType, "companyId", companyId, "deviceId", deviceId);
    }

    public static String buildUploadUrl(Object token, Object str, Object param3, Object str2, Object deviceId, Object deviceName) {
        return params("token", token, "str", str, "param3", param3, "str2", str2, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUrl(Object host, Object deviceId, Object appVersion) {
        return params("host", host, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUrl(Object token, Object companyAreaId, Object language, Object appVersion) {
        return params("token", token, "companyAreaId", companyAreaId, "language", language, "appVersion", appVersion);
    }

    public static String buildUrl(Object image, Object type, Object filter, Object deviceId, Object deviceModel) {
        return params("image", image, "type", type, "filter", filter, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildUrl(Object token, Object tabIndex, Object searchQuery, Object filter, Object deviceId, Object appVersion) {
        return params("token", token, "tabIndex", tabIndex, "searchQuery", searchQuery, "filter", filter, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildUserAreaUrl(Object serverUrl, Object userId, Object deviceParam, Object versionParam) {
        return params("serverUrl", serverUrl, "userId", userId, "deviceParam", deviceParam, "versionParam", versionParam);
    }

    public static String buildUserInfoUrl(Object param1, Object token, Object deviceId, Object deviceName) {
        return params("param1", param1, "token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUserProfileUrl(Object id, Object token, Object deviceId, Object deviceName) {
        return params("id", id, "token", token, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String buildUsersUrl(Object token, Object user, Object deviceId, Object appVersion) {
        return params("token", token, "user", user, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildVerifyUrl(Object id, Object email, Object code, Object locale, Object appVersion) {
        return params("id", id, "email", email, "code", code, "locale", locale, "appVersion", appVersion);
    }

    public static String buildVoteUrl(Object token, Object extraId, Object deviceId, Object versionName) {
        return params("token", token, "extraId", extraId, "deviceId", deviceId, "versionName", versionName);
    }

    public static String buildVoteUrl(Object baseUrl, Object id, Object value, Object key, Object deviceId, Object appVersion) {
        return params("baseUrl", baseUrl, "id", id, "value", value, "key", key, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildWallDetailUrl(Object wallId, Object id, Object deviceId, Object deviceModel) {
        return params("wallId", wallId, "id", id, "deviceId", deviceId, "deviceModel", deviceModel);
    }

    public static String buildWallPageUrl(Object sessionId, Object feedType, Object refresh, Object offset, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "feedType", feedType, "refresh", refresh, "offset", offset, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String buildWhatsupUrl(Object externalId, Object token, Object timeZone, Object locale) {
        return params("externalId", externalId, "token", token, "timeZone", timeZone, "locale", locale);
    }

    public static String categoryDocumentsUrl(Object domain, Object categoryId, Object categoryExternalId, Object clientVersion, Object clientLanguage) {
        return params("domain", domain, "categoryId", categoryId, "categoryExternalId", categoryExternalId, "clientVersion", clientVersion, "clientLanguage", clientLanguage);
    }

    public static String chatLinkUrl(Object token, Object areaId, Object id, Object language, Object appVersion) {
        return params("token", token, "areaId", areaId, "id", id, "language", language, "appVersion", appVersion);
    }

    public static String chatMessageUrl(Object token, Object message, Object language, Object appVersion) {
        return params("token", token, "message", message, "language", language, "appVersion", appVersion);
    }

    public static String clientCodeUrl(Object code, Object language, Object appVersion) {
        return params("code", code, "language", language, "appVersion", appVersion);
    }

    public static String commentUrl(Object baseUrl, Object storyId, Object text, Object deviceId, Object locale) {
        return params("baseUrl", baseUrl, "storyId", storyId, "text", text, "deviceId", deviceId, "locale", locale);
    }

    public static String companyConfigUrl(Object sessionId, Object param2, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "param2", param2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String comparativesUrl(Object token, Object language, Object appVersion) {
        return params("token", token, "language", language, "appVersion", appVersion);
    }

    public static String createGroupUrl(Object clientId, Object isPrivate, Object param3, Object name, Object imageId, Object desc, Object coworkers, Object deviceClient, Object deviceParams) {
        return params("clientId", clientId, "isPrivate", isPrivate, "param3", param3, "name", name, "imageId", imageId, "desc", desc, "coworkers", coworkers, "deviceClient", deviceClient, "deviceParams", deviceParams);
    }

    public static String createUsersUrl(Object token, Object areaId, Object selectedAreaId, Object users, Object deviceId, Object deviceVersion) {
        return params("token", token, "areaId", areaId, "selectedAreaId", selectedAreaId, "users", users, "deviceId", deviceId, "deviceVersion", deviceVersion);
    }

    public static String deleteItemUrl(Object token, Object param2, Object pos, Object appVersion, Object language) {
        return params("token", token, "param2", param2, "pos", pos, "appVersion", appVersion, "language", language);
    }

    public static String deleteTimeslotUrl(Object token, Object idTimeslot, Object language, Object appVersion) {
        return params("token", token, "idTimeslot", idTimeslot, "language", language, "appVersion", appVersion);
    }

    public static String deleteUrl(Object query, Object baseUrl, Object deviceId, Object locale) {
        return params("query", query, "baseUrl", baseUrl, "deviceId", deviceId, "locale", locale);
    }

    public static String deleteUserInfoUrl(Object token, Object userInfoId, Object deviceId, Object appVersion) {
        return params("token", token, "userInfoId", userInfoId, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String detailUrl(Object token, Object userId, Object language, Object appVersion) {
        return params("token", token, "userId", userId, "language", language, "appVersion", appVersion);
    }

    public static String documentOpenedUrl(Object token, Object id, Object deviceId, Object language) {
        return params("token", token, "id", id, "deviceId", deviceId, "language", language);
    }

    public static String downloadUrl(Object token, Object id, Object id2, Object externalId, Object str, Object str2, Object deviceId, Object language) {
        return params("token", token, "id", id, "id2", id2, "externalId", externalId, "str", str, "str2", str2, "deviceId", deviceId, "language", language);
    }

    public static String emailPreferenceUrl(Object token, Object isChecked, Object deviceId, Object deviceName) {
        return params("token", token, "isChecked", isChecked, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String eventReplyUrl(Object serverUrl, Object id, Object month, Object appVersion, Object language) {
        return params("serverUrl", serverUrl, "id", id, "month", month, "appVersion", appVersion, "language", language);
    }

    public static String eventTypesUrl(Object domain, Object companyId, Object locale, Object appVersion) {
        return params("domain", domain, "companyId", companyId, "locale", locale, "appVersion", appVersion);
    }

    public static String forgotPasswordUrl(Object clientBrand, Object email, Object deviceId, Object deviceLanguage) {
        return params("clientBrand", clientBrand, "email", email, "deviceId", deviceId, "deviceLanguage", deviceLanguage);
    }

    public static String getActionUrl(Object token, Object ids, Object deleted, Object language, Object appVersion) {
        return params("token", token, "ids", ids, "deleted", deleted, "language", language, "appVersion", appVersion);
    }

    public static String getCategoriesUrl(Object serverUrl, Object language, Object version) {
        return params("serverUrl", serverUrl, "language", language, "version", version);
    }

    public static String getCoworkersUrl(Object token, Object areaId, Object branchId, Object selectedContacts, Object language, Object appVersion) {
        return params("token", token, "areaId", areaId, "branchId", branchId, "selectedContacts", selectedContacts, "language", language, "appVersion", appVersion);
    }

    public static String getDeleteDocumentUrl(Object token, Object id, Object externalId, Object language, Object appVersion) {
        return params("token", token, "id", id, "externalId", externalId, "language", language, "appVersion", appVersion);
    }

    public static String getDeleteUrl(Object token, Object language, Object appVersion) {
        return params("token", token, "language", language, "appVersion", appVersion);
    }

    public static String getDocumentUrl(Object token, Object idSlave, Object language, Object appVersion) {
        return params("token", token, "idSlave", idSlave, "language", language, "appVersion", appVersion);
    }

    public static String getFilterUrl(Object token, Object id, Object marked, Object language, Object appVersion) {
        return params("token", token, "id", id, "marked", marked, "language", language, "appVersion", appVersion);
    }

    public static String getFilteredCoworkersUrl(Object token, Object type, Object filter, Object blocked, Object selectedList, Object param6, Object language, Object appVersion) {
        return params("token", token, "type", type, "filter", filter, "blocked", blocked, "selectedList", selectedList, "param6", param6, "language", language, "appVersion", appVersion);
    }

    public static String getMessageUrl(Object token, Object data, Object language, Object appVersion) {
        return params("token", token, "data", data, "language", language, "appVersion", appVersion);
    }

    public static String getNotificationsUrl(Object token, Object pageId, Object language, Object appVersion) {
        return params("token", token, "pageId", pageId, "language", language, "appVersion", appVersion);
    }

    public static String getPageUrl(Object token, Object areaId, Object branchId, Object language, Object appVersion) {
        return params("token", token, "areaId", areaId, "branchId", branchId, "language", language, "appVersion", appVersion);
    }

    public static String getProductsUrl(Object serverUrl, Object language, Object version) {
        return params("serverUrl", serverUrl, "language", language, "version", version);
    }

    public static String getProgressUrl(Object token, Object idSlave, Object idMessage, Object param4, Object language, Object appVersion) {
        return params("token", token, "idSlave", idSlave, "idMessage", idMessage, "param4", param4, "language", language, "appVersion", appVersion);
    }

    public static String getSearchUrl(Object token, Object areaId, Object search, Object language, Object appVersion) {
        return params("token", token, "areaId", areaId, "search", search, "language", language, "appVersion", appVersion);
    }

    public static String getStoryUrl(Object token, Object advisorId, Object areaId, Object branchId, Object messageType, Object language, Object appVersion) {
        return params("token", token, "advisorId", advisorId, "areaId", areaId, "branchId", branchId, "messageType", messageType, "language", language, "appVersion", appVersion);
    }

    public static String getUpdateDocumentUrl(Object token, Object id, Object param3, Object externalId, Object name, Object description, Object language, Object appVersion) {
        return params("token", token, "id", id, "param3", param3, "externalId", externalId, "name", name, "description", description, "language", language, "appVersion", appVersion);
    }

    public static String getUserUrl(Object param1, Object deviceId, Object appVersion) {
        return params("param1", param1, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String getWorkingHoursUrl(Object userId, Object lang, Object contType) {
        return params("userId", userId, "lang", lang, "contType", contType);
    }

    public static String groupsUrl(Object domain, Object query, Object limit, Object token, Object language) {
        return params("domain", domain, "query", query, "limit", limit, "token", token, "language", language);
    }

    public static String hideUrl(Object baseUrl, Object param2, Object param3, Object param4, Object param5, Object param6, Object mAreas, Object deviceId, Object locale) {
        return params("baseUrl", baseUrl, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "mAreas", mAreas, "deviceId", deviceId, "locale", locale);
    }

    public static String joinAreaUrl(Object token, Object id, Object appVersion, Object language) {
        return params("token", token, "id", id, "appVersion", appVersion, "language", language);
    }

    public static String joinGroupUrl(Object domain, Object companyId, Object id, Object token, Object language) {
        return params("domain", domain, "companyId", companyId, "id", id, "token", token, "language", language);
    }

    public static String legalHistoryUrl(Object companyId, Object deviceId, Object secretKey) {
        return params("companyId", companyId, "deviceId", deviceId, "secretKey", secretKey);
    }

    public static String likeUrl(Object baseUrl, Object id, Object id2, Object param4, Object deviceId, Object locale) {
        return params("baseUrl", baseUrl, "id", id, "id2", id2, "param4", param4, "deviceId", deviceId, "locale", locale);
    }

    public static String loginUrl(Object sessionId, Object username, Object password, Object param4, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "username", username, "password", password, "param4", param4, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String markAsViewedUrl(Object token, Object id, Object externalId, Object deviceId, Object language) {
        return params("token", token, "id", id, "externalId", externalId, "deviceId", deviceId, "language", language);
    }

    public static String meetingRoomUrl(Object image, Object image2, Object deviceId, Object appVersion) {
        return params("image", image, "image2", image2, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String notificationsUrl(Object token, Object param2, Object appVersion, Object language) {
        return params("token", token, "param2", param2, "appVersion", appVersion, "language", language);
    }

    public static String pageUrl(Object baseUrl, Object link, Object page, Object language, Object appVersion) {
        return params("baseUrl", baseUrl, "link", link, "page", page, "language", language, "appVersion", appVersion);
    }

    public static String profileCardsUrl(Object profileId, Object token, Object appVersion, Object language) {
        return params("profileId", profileId, "token", token, "appVersion", appVersion, "language", language);
    }

    public static String profileUrl(Object token, Object userToken, Object appVersion, Object language) {
        return params("token", token, "userToken", userToken, "appVersion", appVersion, "language", language);
    }

    public static String pushTokenUrl(Object sessionId, Object oldToken, Object currentToken, Object isButton, Object param5, Object deviceId, Object appVersion) {
        return params("sessionId", sessionId, "oldToken", oldToken, "currentToken", currentToken, "isButton", isButton, "param5", param5, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String recordsUrl(Object server, Object categoryId, Object page, Object resultsPerPage, Object deviceId, Object language) {
        return params("server", server, "categoryId", categoryId, "page", page, "resultsPerPage", resultsPerPage, "deviceId", deviceId, "language", language);
    }

    public static String redeemProductUrl(Object baseUrl, Object id, Object deviceId, Object osVersion) {
        return params("baseUrl", baseUrl, "id", id, "deviceId", deviceId, "osVersion", osVersion);
    }

    public static String registerUrl(Object accountId, Object token, Object language, Object appVersion) {
        return params("accountId", accountId, "token", token, "language", language, "appVersion", appVersion);
    }

    public static String reloadUrl(Object userId, Object param2, Object language, Object appVersion) {
        return params("userId", userId, "param2", param2, "language", language, "appVersion", appVersion);
    }

    public static String removeFavouriteUrl(Object token, Object str, Object i, Object deviceId, Object language) {
        return params("token", token, "str", str, "i", i, "deviceId", deviceId, "language", language);
    }

    public static String removeFilesUrl(Object body, Object clientId, Object param3, Object deviceClient, Object deviceParams) {
        return params("body", body, "clientId", clientId, "param3", param3, "deviceClient", deviceClient, "deviceParams", deviceParams);
    }

    public static String removeMemberUrl(Object param1, Object coworkerId, Object appVersion, Object language) {
        return params("param1", param1, "coworkerId", coworkerId, "appVersion", appVersion, "language", language);
    }

    public static String removeRequestUrl(Object token, Object userId, Object requestId, Object language, Object appVersion) {
        return params("token", token, "userId", userId, "requestId", requestId, "language", language, "appVersion", appVersion);
    }

    public static String reviewerPeriodsUrl(Object token, Object language, Object version) {
        return params("token", token, "language", language, "version", version);
    }

    public static String saveDayUrl(Object token, Object param2, Object param3, Object language, Object appVersion) {
        return params("token", token, "param2", param2, "param3", param3, "language", language, "appVersion", appVersion);
    }

    public static String saveTimeslotsUrl(Object token, Object timeslots, Object language, Object appVersion) {
        return params("token", token, "timeslots", timeslots, "language", language, "appVersion", appVersion);
    }

    public static String saveUserInfoUrl(Object token, Object id, Object type, Object idTypeUserInfo, Object text, Object isHidden, Object deviceId, Object appVersion) {
        return params("token", token, "id", id, "type", type, "idTypeUserInfo", idTypeUserInfo, "text", text, "isHidden", isHidden, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String sendRequestUrl(Object token, Object userId, Object requestId, Object startDate, Object endDate, Object language, Object appVersion) {
        return params("token", token, "userId", userId, "requestId", requestId, "startDate", startDate, "endDate", endDate, "language", language, "appVersion", appVersion);
    }

    public static String settingsUrl(Object token, Object language, Object appVersion) {
        return params("token", token, "language", language, "appVersion", appVersion);
    }

    public static String statusUpdateUrl(Object token, Object status, Object deviceId, Object deviceName) {
        return params("token", token, "status", status, "deviceId", deviceId, "deviceName", deviceName);
    }

    public static String storiesUrl(Object baseUrl, Object param2, Object categoryId, Object page, Object deviceId, Object locale) {
        return params("baseUrl", baseUrl, "param2", param2, "categoryId", categoryId, "page", page, "deviceId", deviceId, "locale", locale);
    }

    public static String storiesUrl(Object serverUrl, Object companyAreaId, Object month, Object year, Object doNotUpdate, Object appVersion, Object language) {
        return params("serverUrl", serverUrl, "companyAreaId", companyAreaId, "month", month, "year", year, "doNotUpdate", doNotUpdate, "appVersion", appVersion, "language", language);
    }

    public static String surveyActionUrl(Object baseUrl, Object code, Object id, Object language, Object appVersion) {
        return params("baseUrl", baseUrl, "code", code, "id", id, "language", language, "appVersion", appVersion);
    }

    public static String surveyAnswersUrl(Object baseUrl, Object postId, Object postType, Object actionType, Object objType, Object language, Object appVersion) {
        return params("baseUrl", baseUrl, "postId", postId, "postType", postType, "actionType", actionType, "objType", objType, "language", language, "appVersion", appVersion);
    }

    /** The object itself as JSON text. */
    public static String toJson(Object aux) {
        return GSON.toJson(aux);
    }

    public static String userInfoFormUrl(Object token, Object decode, Object text, Object deviceId, Object appVersion) {
        return params("token", token, "decode", decode, "text", text, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String userInfoSettingsUrl(Object token, Object deviceId, Object appVersion) {
        return params("token", token, "deviceId", deviceId, "appVersion", appVersion);
    }

    public static String verificationCodeUrl(Object clientBrand, Object email, Object validationCode, Object deviceId, Object deviceLanguage) {
        return params("clientBrand", clientBrand, "email", email, "validationCode", validationCode, "deviceId", deviceId, "deviceLanguage", deviceLanguage);
    }

    public static String voteUrl(Object baseUrl, Object storyId, Object value, Object pin, Object deviceId, Object locale) {
        return params("baseUrl", baseUrl, "storyId", storyId, "value", value, "pin", pin, "deviceId", deviceId, "locale", locale);
    }

    public static String workingHoursUrl(Object token, Object companyHash, Object instanceId, Object timeHash) {
        return params("token", token, "companyHash", companyHash, "instanceId", instanceId, "timeHash", timeHash);
    }

    /** The JSON object text of the given name/value pairs. */
    private static String params(Object... namesAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            json.add((String) namesAndValues[i], jsonValue(namesAndValues[i + 1]));
        }
        return json.toString();
    }

    private static JsonElement jsonValue(Object value) {
        return value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value);
    }

    /** Each non-null value as a text/plain part, under its name. */
    private static HashMap<String, RequestBody> formParts(Object... namesAndValues) {
        HashMap<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            if (value != null) {
                String content = value instanceof String ? (String) value : GSON.toJson(value);
                parts.put((String) namesAndValues[i], RequestBody.create(text, content));
            }
        }
        return parts;
    }
}
