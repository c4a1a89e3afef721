package app.storage;

/**
 * Names of the rows in the local cache. A key is a fixed prefix for the kind of data plus the
 * ids it belongs to, joined by "_", so the same arguments always give the same row. Variants of
 * one name (storiesKey/stories, getDraftKey/draftKey/draft) give the same key.
 */
public class CacheKeys {

    private static final String SEPARATOR = "_";

    public static String activeUserKey() {
        return "active_user";
    }

    public static String appSettingsKey(String id) {
        return join("app_settings", id);
    }

    public static String areaDataKey(String id) {
        return join("area_data", id);
    }

    public static String areaGroups(String id) {
        return join("area_groups", id);
    }

    public static String areaGroupsKey(String id) {
        return join("area_groups", id);
    }

    public static String areaKey(String id) {
        return join("area", id);
    }

    public static String authKey(String id) {
        return join("auth", id);
    }

    public static String autoplay(String id) {
        return join("autoplay", id);
    }

    public static String autoplayKey(String id) {
        return join("autoplay", id);
    }

    public static String badgeCountKey() {
        return "badge_count";
    }

    public static String build(String part1, String part2) {
        return join(part1, part2);
    }

    public static String buildKey(String part1, String part2) {
        return join(part1, part2);
    }

    public static String buildKey(String part1, String part2, String part3) {
        return join(part1, part2, part3);
    }

    public static String buildKey(int part1, String part2) {
        return join(part1, part2);
    }

    public static String buildKey(int part1, String part2, String part3) {
        return join(part1, part2, part3);
    }

    public static String buildSurveyKey(String part1, String part2) {
        return join("build_survey", part1, part2);
    }

    public static String buildUserKey(String part1, String part2) {
        return join("build_user", part1, part2);
    }

    public static String cacheKey() {
        return "cache";
    }

    public static String cacheVersionKey() {
        return "cache_version";
    }

    public static String calendarKey(String part1, String part2, String part3) {
        return join("calendar", part1, part2, part3);
    }

    public static String calendarKey(String part1, String part2, String part3, String part4, String part5) {
        return join("calendar", part1, part2, part3, part4, part5);
    }

    public static String categoriesHash(String id) {
        return join("categories_hash", id);
    }

    public static String categoriesKey(String id) {
        return join("categories", id);
    }

    public static String categoryDocumentsKey(String part1, String part2, String part3) {
        return join("category_documents", part1, part2, part3);
    }

    public static String chatKey(String part1, String part2) {
        return join("chat", part1, part2);
    }

    public static String chatMessagesKey() {
        return "chat_messages";
    }

    public static String clearFlagKey() {
        return "clear_flag";
    }

    public static String clientId() {
        return "client_id";
    }

    public static String companyAreasKey(String id) {
        return join("company_areas", id);
    }

    public static String companyConfigKey(String id) {
        return join("company_config", id);
    }

    public static String configButtonKey(String id) {
        return join("config_button", id);
    }

    public static String configKey() {
        return "config";
    }

    public static String configKey(String id) {
        return join("config", id);
    }

    public static String conversationCacheKey(String id) {
        return join("conversation_cache", id);
    }

    public static String currentPushToken(String id) {
        return join("current_push_token", id);
    }

    public static String currentPushTokenKey(String id) {
        return join("current_push_token", id);
    }

    public static String currentUserKey() {
        return "current_user";
    }

    public static String destinationKey() {
        return "destination";
    }

    public static String detailKey(String part1, String part2) {
        return join("detail", part1, part2);
    }

    public static String detailKey(String part1, String part2, String part3) {
        return join("detail", part1, part2, part3);
    }

    public static String documentKey(String id) {
        return join("document", id);
    }

    public static String documentsKey(String part1, String part2) {
        return join("documents", part1, part2);
    }

    public static String draft(String part1, String part2, String part3) {
        return join("draft", part1, part2, part3);
    }

    public static String draftKey(String part1, String part2, String part3) {
        return join("draft", part1, part2, part3);
    }

    public static String draftMessage(String id) {
        return join("draft_message", id);
    }

    public static String elapsedTimeKey(String part1, String part2) {
        return join("elapsed_time", part1, part2);
    }

    public static String eventTypesKey(String part1, String part2) {
        return join("event_types", part1, part2);
    }

    public static String featureKey(String part1, String part2, String part3) {
        return join("feature", part1, part2, part3);
    }

    public static String filterOptionKey(String id) {
        return join("filter_option", id);
    }

    public static String filteredKey(String part1, String part2) {
        return join("filtered", part1, part2);
    }

    public static String flagKey(String id) {
        return join("flag", id);
    }

    public static String folderTreeKey(String id) {
        return join("folder_tree", id);
    }

    public static String forKey(String id) {
        return String.valueOf(id);
    }

    public static String forUser(String id) {
        return String.valueOf(id);
    }

    public static String forUser(int part1, String part2) {
        return join(part1, part2);
    }

    public static String fromUrl(String id) {
        return join("from_url", id);
    }

    public static String getDraftKey(String part1, String part2, String part3) {
        return join("draft", part1, part2, part3);
    }

    public static String getHomeDataKey(String id) {
        return join("home_data", id);
    }

    public static String getLastSyncKey(String id) {
        return join("last_sync", id);
    }

    public static String getLoginConfigKey(String id) {
        return join("login_config", id);
    }

    public static String getNotificationKey(String id) {
        return join("notification", id);
    }

    public static String getWorkingHoursConfigKey(String id) {
        return join("working_hours_config", id);
    }

    public static String groupInfoKey(String id) {
        return join("group_info", id);
    }

    public static String groupKey(String id) {
        return join("group", id);
    }

    public static String groupsKey(String id) {
        return join("groups", id);
    }

    public static String hashKey(String id) {
        return join("hash", id);
    }

    public static String homeData(String id) {
        return join("home_data", id);
    }

    public static String key(String part1, String part2) {
        return join(part1, part2);
    }

    public static String keyA(String id) {
        return join("key_a", id);
    }

    public static String keyB(String id) {
        return join("key_b", id);
    }

    public static String keyFor(String id) {
        return String.valueOf(id);
    }

    public static String keyForChatArea(String id) {
        return join("key_for_chat_area", id);
    }

    public static String keyForGroupArea(String id) {
        return join("key_for_group_area", id);
    }

    public static String languageKey() {
        return "language";
    }

    public static String lastIdKey(String id) {
        return join("last_id", id);
    }

    public static String lastLoginKey(String id) {
        return join("last_login", id);
    }

    public static String lastProfileRequestKey(String id) {
        return join("last_profile_request", id);
    }

    public static String lastRequest(String id) {
        return join("last_request", id);
    }

    public static String lastSeenKey(String part1, String part2) {
        return join("last_seen", part1, part2);
    }

    public static String lastUsedKey(String id) {
        return join("last_used", id);
    }

    public static String lastUserIdKey() {
        return "last_user_id";
    }

    public static String legalHistoryKey(String id) {
        return join("legal_history", id);
    }

    public static String levelTicketKey(String part1, String part2, int part3) {
        return join("level_ticket", part1, part2, part3);
    }

    public static String linkKey(String id) {
        return join("link", id);
    }

    public static String linkPreview(String id) {
        return join("link_preview", id);
    }

    public static String linkPreviewKey(String id) {
        return join("link_preview", id);
    }

    public static String linkedKey(String part1, String part2, String part3) {
        return join(part1, part2, part3);
    }

    public static String meetingRoomKey(String part1, String part2) {
        return join("meeting_room", part1, part2);
    }

    public static String messageKey(String part1, String part2) {
        return join("message", part1, part2);
    }

    public static String messengerIdKey(String id) {
        return join("messenger_id", id);
    }

    public static String noticeKey() {
        return "notice";
    }

    public static String notificationsKey(String id) {
        return join("notifications", id);
    }

    public static String notificationsKey(String part1, int part2) {
        return join("notifications", part1, part2);
    }

    public static String oldPushToken(String id) {
        return join("old_push_token", id);
    }

    public static String oldPushTokenKey(String id) {
        return join("old_push_token", id);
    }

    public static String pageHashKey(String part1, int part2) {
        return join("page_hash", part1, part2);
    }

    public static String pagedTypeKey(String part1, String part2, String part3) {
        return join("paged_type", part1, part2, part3);
    }

    public static String pagingSettings(String id) {
        return join("paging_settings", id);
    }

    public static String pairKey(String part1, String part2) {
        return join(part1, part2);
    }

    public static String postponeSurveysKey() {
        return "postpone_surveys";
    }

    public static String primaryKey(String part1, String part2) {
        return join(part1, part2);
    }

    public static String productsHash(String id) {
        return join("products_hash", id);
    }

    public static String profile(String id) {
        return join("profile", id);
    }

    public static String profileJsonKey(String id) {
        return join("profile_json", id);
    }

    public static String profileKey(String id) {
        return join("profile", id);
    }

    public static String questionsKey(String part1, String part2) {
        return join("questions", part1, part2);
    }

    public static String recordsKey(String part1, String part2) {
        return join("records", part1, part2);
    }

    public static String requestDataKey(String id) {
        return join("request_data", id);
    }

    public static String responseCacheKey(String part1, int part2) {
        return join("response_cache", part1, part2);
    }

    public static String reviewerPeriods(String id) {
        return join("reviewer_periods", id);
    }

    public static String roomCacheKey(String part1, String part2) {
        return join("room_cache", part1, part2);
    }

    public static String savedValueKey(String id) {
        return join("saved_value", id);
    }

    public static String searchKey(String part1, String part2) {
        return join("search", part1, part2);
    }

    public static String secondaryKey(String part1, String part2) {
        return join(part1, part2);
    }

    public static String senderKey(String id) {
        return join("sender", id);
    }

    public static String senderNameKey(String id) {
        return join("sender_name", id);
    }

    public static String sessionKey() {
        return "session";
    }

    public static String sessionKey(String id) {
        return join("session", id);
    }

    public static String settingKey(String id) {
        return join("setting", id);
    }

    public static String settingsKey() {
        return "settings";
    }

    public static String settingsKey(String id) {
        return join("settings", id);
    }

    public static String shareKey(String id) {
        return join("share", id);
    }

    public static String skillsKey(String part1, String part2) {
        return join("skills", part1, part2);
    }

    public static String startTimeKey(String part1, String part2) {
        return join("start_time", part1, part2);
    }

    public static String storedEmailKey(String id) {
        return join("stored_email", id);
    }

    public static String storedTokenKey(String id) {
        return join("stored_token", id);
    }

    public static String storedValueKey(String id) {
        return join("stored_value", id);
    }

    public static String stories(String id) {
        return join("stories", id);
    }

    public static String storiesCacheKey(String part1, String part2, String part3) {
        return join("stories_cache", part1, part2, part3);
    }

    public static String storiesKey(String id) {
        return join("stories", id);
    }

    public static String storiesKey(String part1, String part2) {
        return join("stories", part1, part2);
    }

    public static String storiesKey(String part1, String part2, String part3, String part4) {
        return join("stories", part1, part2, part3, part4);
    }

    public static String storiesPageKey(String part1, String part2, String part3) {
        return join("stories_page", part1, part2, part3);
    }

    public static String storyKey(String id) {
        return join("story", id);
    }

    public static String surveyKey(String part1, String part2) {
        return join("survey", part1, part2);
    }

    public static String surveyPageKey(String part1, int part2) {
        return join("survey_page", part1, part2);
    }

    public static String surveysKey(String id) {
        return join("surveys", id);
    }

    public static String syncKey() {
        return "sync";
    }

    public static String text(String id) {
        return join("text", id);
    }

    public static String ticketKey(String id) {
        return join("ticket", id);
    }

    public static String ticketTypesKey(int part1, String part2) {
        return join("ticket_types", part1, part2);
    }

    public static String tokenList() {
        return "token_list";
    }

    public static String tokenListKey() {
        return "token_list";
    }

    public static String tripleKey(String part1, String part2, String part3) {
        return join(part1, part2, part3);
    }

    public static String typeKey(String id) {
        return join("type", id);
    }

    public static String typeKey(String part1, String part2) {
        return join("type", part1, part2);
    }

    public static String updateKey() {
        return "update";
    }

    public static String userCacheKey(String id) {
        return join("user_cache", id);
    }

    public static String userCacheKey(String part1, String part2) {
        return join("user_cache", part1, part2);
    }

    public static String userIdsKey() {
        return "user_ids";
    }

    public static String userInfoSettingsKey(String id) {
        return join("user_info_settings", id);
    }

    public static String userKey(String id) {
        return join("user", id);
    }

    public static String userNameKey(String id) {
        return join("user_name", id);
    }

    public static String userNamesKey() {
        return "user_names";
    }

    public static String userProfile(String id) {
        return join("user_profile", id);
    }

    public static String userProfileKey(String id) {
        return join("user_profile", id);
    }

    public static String userScopedKey(String part1, String part2) {
        return join("user_scoped", part1, part2);
    }

    public static String userSecret(String id) {
        return join("user_secret", id);
    }

    public static String userSurveyKey(String id) {
        return join("user_survey", id);
    }

    public static String userTicketKey(String part1, String part2) {
        return join("user_ticket", part1, part2);
    }

    public static String userTimeKey(String id) {
        return join("user_time", id);
    }

    public static String userTokenKey(String id) {
        return join("user_token", id);
    }

    public static String users() {
        return "users";
    }

    public static String usersKey() {
        return "users";
    }

    public static String wallKey(String id) {
        return join("wall", id);
    }

    public static String workingHours(String id) {
        return join("working_hours", id);
    }

    public static String workingHoursConfigKey(String id) {
        return join("working_hours_config", id);
    }

    public static String workingHoursKey(String id) {
        return join("working_hours", id);
    }

    public static String yearsKey(String id) {
        return join("years", id);
    }

    public static String pinKey(String id) {
        return join("pin", id);
    }

    public static String selectedAreaKey() {
        return "selected_area";
    }

    private static String join(Object... parts) {
        StringBuilder key = new StringBuilder();
        for (Object part : parts) {
            if (key.length() > 0) {
                key.append(SEPARATOR);
            }
            key.append(part);
        }
        return key.toString();
    }
}
