package app.storage;

/**
 * Names of the rows in the local cache. A key is a fixed prefix for the kind of data plus the
 * ids it belongs to, joined by "_", so the same arguments always give the same row. Variants of
 * one name (storiesKey/stories, getDraftKey/draftKey/draft) give the same key.
 */
public class CacheKeys {

    /**
     * Parts are not escaped: ("a_b", 1) and ("a", "b", 1) both give "a_b_1", so an id that holds
     * "_" can land on another key's row.
     */
    private static final String SEPARATOR = "_";

    /**
     * Keys without an id, like this one, name a single row for the whole cache, not one per user.
     */
    public static String activeUserKey() {
        return "active_user";
    }

    public static String appSettingsKey(Object id) {
        return join("app_settings", id);
    }

    public static String areaDataKey(Object id) {
        return join("area_data", id);
    }

    public static String areaGroups(Object id) {
        return join("area_groups", id);
    }

    public static String areaGroupsKey(Object id) {
        return join("area_groups", id);
    }

    /**
     * areaKey("1_2") gives "area_1_2", the same row as areaKey(1, 2).
     */
    public static String areaKey(Object id) {
        return join("area", id);
    }

    public static String areaKey(Object part1, Object part2) {
        return join("area", part1, part2);
    }

    public static String authKey(Object id) {
        return join("auth", id);
    }

    public static String autoplay(Object id) {
        return join("autoplay", id);
    }

    public static String autoplayKey(Object id) {
        return join("autoplay", id);
    }

    public static String awardsKey(Object part1, Object part2) {
        return join("awards", part1, part2);
    }

    public static String badgeCountKey() {
        return "badge_count";
    }

    /**
     * No prefix: build, buildKey, key, pairKey, primaryKey, secondaryKey and two-part forUser all
     * give part1 + "_" + part2. A prefix string as part1 gives a prefixed row: build("profile", 9)
     * is "profile_9", the same as profileKey(9).
     */
    public static String build(Object part1, Object part2) {
        return join(part1, part2);
    }

    public static String buildKey(Object part1, Object part2) {
        return join(part1, part2);
    }

    /**
     * The same row as tripleKey and linkedKey with the same three parts.
     */
    public static String buildKey(Object part1, Object part2, Object part3) {
        return join(part1, part2, part3);
    }

    public static String buildRoomKey(Object part1, Object part2) {
        return join("build_room", part1, part2);
    }

    public static String buildSurveyKey(Object part1, Object part2) {
        return join("build_survey", part1, part2);
    }

    public static String buildUserKey(Object part1, Object part2) {
        return join("build_user", part1, part2);
    }

    public static String cacheKey() {
        return "cache";
    }

    public static String cacheVersionKey() {
        return "cache_version";
    }

    /**
     * The three- and five-part forms share the prefix; only the number of parts keeps them apart,
     * unless a part contains "_".
     */
    public static String calendarKey(Object part1, Object part2, Object part3) {
        return join("calendar", part1, part2, part3);
    }

    public static String calendarKey(Object part1, Object part2, Object part3, Object part4, Object part5) {
        return join("calendar", part1, part2, part3, part4, part5);
    }

    public static String categoriesHash(Object id) {
        return join("categories_hash", id);
    }

    public static String categoriesKey(Object id) {
        return join("categories", id);
    }

    public static String categoryDocumentsKey(Object part1, Object part2, Object part3) {
        return join("category_documents", part1, part2, part3);
    }

    public static String chatKey(Object part1, Object part2) {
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

    /**
     * Shares the "company_areas" prefix with companyAreasKey(id), which takes one part fewer.
     */
    public static String companyAreas(Object part1, Object part2) {
        return join("company_areas", part1, part2);
    }

    public static String companyAreasKey(Object id) {
        return join("company_areas", id);
    }

    public static String companyConfigKey(Object id) {
        return join("company_config", id);
    }

    public static String configButtonKey(Object id) {
        return join("config_button", id);
    }

    public static String configKey() {
        return "config";
    }

    /**
     * The bare "config" row; configKey(7) is the separate row "config_7".
     */
    public static String configKey(Object id) {
        return join("config", id);
    }

    public static String conversationCacheKey(Object id) {
        return join("conversation_cache", id);
    }

    /**
     * The same row as currentPushTokenKey(id); oldPushToken and oldPushTokenKey pair up the same
     * way.
     */
    public static String currentPushToken(Object id) {
        return join("current_push_token", id);
    }

    public static String currentPushTokenKey(Object id) {
        return join("current_push_token", id);
    }

    public static String currentUserKey() {
        return "current_user";
    }

    public static String destinationKey() {
        return "destination";
    }

    public static String detailKey(Object part1, Object part2) {
        return join("detail", part1, part2);
    }

    public static String detailKey(Object part1, Object part2, Object part3) {
        return join("detail", part1, part2, part3);
    }

    public static String documentKey(Object id) {
        return join("document", id);
    }

    public static String documentsKey(Object part1, Object part2) {
        return join("documents", part1, part2);
    }

    public static String draft(Object part1, Object part2, Object part3) {
        return join("draft", part1, part2, part3);
    }

    public static String draftKey(Object part1, Object part2, Object part3) {
        return join("draft", part1, part2, part3);
    }

    /**
     * Its prefix extends "draft": draftMessage("a_b") and draft("message", "a", "b") both give
     * "draft_message_a_b".
     */
    public static String draftMessage(Object id) {
        return join("draft_message", id);
    }

    public static String elapsedTimeKey(Object part1, Object part2) {
        return join("elapsed_time", part1, part2);
    }

    public static String eventTypesKey(Object part1, Object part2) {
        return join("event_types", part1, part2);
    }

    public static String featureKey(Object part1, Object part2, Object part3) {
        return join("feature", part1, part2, part3);
    }

    public static String filterOptionKey(Object id) {
        return join("filter_option", id);
    }

    public static String filteredKey(Object part1, Object part2) {
        return join("filtered", part1, part2);
    }

    public static String flagKey(Object id) {
        return join("flag", id);
    }

    public static String folderTreeKey(Object id) {
        return join("folder_tree", id);
    }

    /**
     * Only the id's text, with no prefix: forKey(42) is "42", the same row as forUser(42) and
     * keyFor(42), and a null id gives "null".
     */
    public static String forKey(Object id) {
        return String.valueOf(id);
    }

    public static String forLevel(Object part1, Object part2, Object part3) {
        return join("for_level", part1, part2, part3);
    }

    public static String forUser(Object id) {
        return String.valueOf(id);
    }

    public static String forUser(Object part1, Object part2) {
        return join(part1, part2);
    }

    public static String fromUrl(Object id) {
        return join("from_url", id);
    }

    public static String getDraftKey(Object part1, Object part2, Object part3) {
        return join("draft", part1, part2, part3);
    }

    /**
     * The same row as homeData(id); getWorkingHoursConfigKey and workingHoursConfigKey pair up the
     * same way.
     */
    public static String getHomeDataKey(Object id) {
        return join("home_data", id);
    }

    public static String getLastSyncKey(Object id) {
        return join("last_sync", id);
    }

    public static String getLoginConfigKey(Object id) {
        return join("login_config", id);
    }

    public static String getNotificationKey(Object id) {
        return join("notification", id);
    }

    public static String getReactionsKey(Object part1, Object part2) {
        return join("reactions", part1, part2);
    }

    public static String getWorkingHoursConfigKey(Object id) {
        return join("working_hours_config", id);
    }

    public static String groupInfoKey(Object id) {
        return join("group_info", id);
    }

    public static String groupKey(Object id) {
        return join("group", id);
    }

    public static String groupsKey(Object id) {
        return join("groups", id);
    }

    public static String hashKey(Object id) {
        return join("hash", id);
    }

    public static String homeData(Object id) {
        return join("home_data", id);
    }

    public static String key(Object part1, Object part2) {
        return join(part1, part2);
    }

    public static String keyA(Object id) {
        return join("key_a", id);
    }

    public static String keyB(Object id) {
        return join("key_b", id);
    }

    public static String keyFor(Object id) {
        return String.valueOf(id);
    }

    public static String keyForChatArea(Object id) {
        return join("key_for_chat_area", id);
    }

    public static String keyForGroupArea(Object id) {
        return join("key_for_group_area", id);
    }

    public static String languageKey() {
        return "language";
    }

    public static String lastIdKey(Object id) {
        return join("last_id", id);
    }

    public static String lastLoginKey(Object id) {
        return join("last_login", id);
    }

    public static String lastProfileRequestKey(Object id) {
        return join("last_profile_request", id);
    }

    public static String lastRequest(Object id) {
        return join("last_request", id);
    }

    public static String lastSeenKey(Object part1, Object part2) {
        return join("last_seen", part1, part2);
    }

    public static String lastUsedKey(Object id) {
        return join("last_used", id);
    }

    public static String lastUserIdKey() {
        return "last_user_id";
    }

    public static String legalHistoryKey(Object id) {
        return join("legal_history", id);
    }

    public static String levelTicketKey(Object part1, Object part2, Object part3) {
        return join("level_ticket", part1, part2, part3);
    }

    public static String linkKey(Object id) {
        return join("link", id);
    }

    public static String linkPreview(Object id) {
        return join("link_preview", id);
    }

    public static String linkPreviewKey(Object id) {
        return join("link_preview", id);
    }

    public static String linkedKey(Object part1, Object part2, Object part3) {
        return join(part1, part2, part3);
    }

    public static String meetingRoomKey(Object part1, Object part2) {
        return join("meeting_room", part1, part2);
    }

    public static String messageKey(Object part1, Object part2) {
        return join("message", part1, part2);
    }

    public static String messengerIdKey(Object id) {
        return join("messenger_id", id);
    }

    public static String noticeKey() {
        return "notice";
    }

    public static String notificationsKey(Object id) {
        return join("notifications", id);
    }

    public static String notificationsKey(Object part1, Object part2) {
        return join("notifications", part1, part2);
    }

    public static String oldPushToken(Object id) {
        return join("old_push_token", id);
    }

    public static String oldPushTokenKey(Object id) {
        return join("old_push_token", id);
    }

    public static String pageHashKey(Object part1, Object part2) {
        return join("page_hash", part1, part2);
    }

    public static String pagedTypeKey(Object part1, Object part2, Object part3) {
        return join("paged_type", part1, part2, part3);
    }

    public static String pagingSettings(Object id) {
        return join("paging_settings", id);
    }

    public static String pairKey(Object part1, Object part2) {
        return join(part1, part2);
    }

    public static String pinKey(Object id) {
        return join("pin", id);
    }

    public static String postponeSurveysKey() {
        return "postpone_surveys";
    }

    public static String primaryKey(Object part1, Object part2) {
        return join(part1, part2);
    }

    public static String processTimeKey(Object part1, Object part2) {
        return join("process_time", part1, part2);
    }

    public static String productsHash(Object id) {
        return join("products_hash", id);
    }

    public static String profile(Object id) {
        return join("profile", id);
    }

    public static String profileJsonKey(Object id) {
        return join("profile_json", id);
    }

    public static String profileKey(Object id) {
        return join("profile", id);
    }

    public static String questionsKey(Object part1, Object part2) {
        return join("questions", part1, part2);
    }

    public static String recordsKey(Object part1, Object part2) {
        return join("records", part1, part2);
    }

    public static String requestDataKey(Object id) {
        return join("request_data", id);
    }

    public static String responseCacheKey(Object part1, Object part2) {
        return join("response_cache", part1, part2);
    }

    public static String reviewerPeriods(Object id) {
        return join("reviewer_periods", id);
    }

    public static String roomCacheKey(Object part1, Object part2) {
        return join("room_cache", part1, part2);
    }

    public static String savedValueKey(Object id) {
        return join("saved_value", id);
    }

    public static String searchKey(Object part1, Object part2) {
        return join("search", part1, part2);
    }

    public static String secondaryKey(Object part1, Object part2) {
        return join(part1, part2);
    }

    public static String selectedAreaKey() {
        return "selected_area";
    }

    public static String senderKey(Object id) {
        return join("sender", id);
    }

    public static String senderNameKey(Object id) {
        return join("sender_name", id);
    }

    /** The id of the signed-in user, which the login stores under the active-user key. */
    public static String sessionKey() {
        return activeUserKey();
    }

    /**
     * A different row from sessionKey(): sessionKey(3) is "session_3", not the active-user row.
     */
    public static String sessionKey(Object id) {
        return join("session", id);
    }

    public static String settingKey(Object id) {
        return join("setting", id);
    }

    public static String settings(Object part1, Object part2) {
        return join("settings", part1, part2);
    }

    /**
     * The bare "settings" row; settingsKey(id) and settings(a, b) add parts to it, as in
     * settings(1, 2), which gives "settings_1_2".
     */
    public static String settingsKey() {
        return "settings";
    }

    public static String settingsKey(Object id) {
        return join("settings", id);
    }

    public static String shareKey(Object id) {
        return join("share", id);
    }

    public static String skillsKey(Object part1, Object part2) {
        return join("skills", part1, part2);
    }

    public static String startTimeKey(Object part1, Object part2) {
        return join("start_time", part1, part2);
    }

    public static String storedEmailKey(Object id) {
        return join("stored_email", id);
    }

    public static String storedTokenKey(Object id) {
        return join("stored_token", id);
    }

    public static String storedValueKey(Object id) {
        return join("stored_value", id);
    }

    /**
     * The same row as storiesKey(id), for example "stories_8".
     */
    public static String stories(Object id) {
        return join("stories", id);
    }

    public static String storiesCacheKey(Object part1, Object part2, Object part3) {
        return join("stories_cache", part1, part2, part3);
    }

    public static String storiesKey(Object id) {
        return join("stories", id);
    }

    public static String storiesKey(Object part1, Object part2) {
        return join("stories", part1, part2);
    }

    /**
     * Prefixes nest: storiesKey("cache", a, b, c) gives the same row as storiesCacheKey(a, b, c).
     */
    public static String storiesKey(Object part1, Object part2, Object part3, Object part4) {
        return join("stories", part1, part2, part3, part4);
    }

    public static String storiesPageKey(Object part1, Object part2, Object part3) {
        return join("stories_page", part1, part2, part3);
    }

    public static String storyKey(Object id) {
        return join("story", id);
    }

    public static String storyTimeKey(Object part1, Object part2) {
        return join("story_time", part1, part2);
    }

    public static String surveyKey(Object part1, Object part2) {
        return join("survey", part1, part2);
    }

    public static String surveyPageKey(Object part1, Object part2) {
        return join("survey_page", part1, part2);
    }

    public static String surveysKey(Object id) {
        return join("surveys", id);
    }

    public static String syncKey() {
        return "sync";
    }

    public static String text(Object id) {
        return join("text", id);
    }

    public static String ticketKey(Object id) {
        return join("ticket", id);
    }

    public static String ticketTypesKey(Object part1, Object part2) {
        return join("ticket_types", part1, part2);
    }

    /**
     * The same row as tokenListKey(); users() and usersKey() likewise share "users".
     */
    public static String tokenList() {
        return "token_list";
    }

    public static String tokenListKey() {
        return "token_list";
    }

    public static String tripleKey(Object part1, Object part2, Object part3) {
        return join(part1, part2, part3);
    }

    public static String typeKey(Object id) {
        return join("type", id);
    }

    public static String typeKey(Object part1, Object part2) {
        return join("type", part1, part2);
    }

    public static String updateKey() {
        return "update";
    }

    public static String userCacheKey(Object id) {
        return join("user_cache", id);
    }

    public static String userCacheKey(Object part1, Object part2) {
        return join("user_cache", part1, part2);
    }

    public static String userIdsKey() {
        return "user_ids";
    }

    public static String userInfoSettingsKey(Object id) {
        return join("user_info_settings", id);
    }

    public static String userKey(Object id) {
        return join("user", id);
    }

    public static String userNameKey(Object id) {
        return join("user_name", id);
    }

    public static String userNamesKey() {
        return "user_names";
    }

    public static String userProfile(Object id) {
        return join("user_profile", id);
    }

    public static String userProfileKey(Object id) {
        return join("user_profile", id);
    }

    public static String userScopedKey(Object part1, Object part2) {
        return join("user_scoped", part1, part2);
    }

    public static String userSecret(Object id) {
        return join("user_secret", id);
    }

    public static String userSurveyKey(Object id) {
        return join("user_survey", id);
    }

    public static String userTicketKey(Object part1, Object part2) {
        return join("user_ticket", part1, part2);
    }

    public static String userTimeKey(Object id) {
        return join("user_time", id);
    }

    public static String userTokenKey(Object id) {
        return join("user_token", id);
    }

    public static String users() {
        return "users";
    }

    public static String usersKey() {
        return "users";
    }

    public static String wallKey(Object id) {
        return join("wall", id);
    }

    public static String workingHours(Object id) {
        return join("working_hours", id);
    }

    public static String workingHoursConfigKey(Object id) {
        return join("working_hours_config", id);
    }

    public static String workingHoursKey(Object id) {
        return join("working_hours", id);
    }

    public static String yearsKey(Object id) {
        return join("years", id);
    }

    /**
     * Each part is appended through String.valueOf, so null becomes "null" and a number its
     * decimal text: join("chat", 12, 7) gives "chat_12_7".
     */
    private static String join(Object... parts) {
        StringBuilder key = new StringBuilder();
        for (Object part : parts) {
            // The separator goes in only once the key is non-empty, so a leading empty part
            // vanishes: join("", 5) gives "5", while join("a", "", "b") gives "a__b".
            if (key.length() > 0) {
                key.append(SEPARATOR);
            }
            key.append(part);
        }
        return key.toString();
    }
}
