/*
 * Turns reply text from the server into app model objects and lists. Most public methods follow
 * the same path: toJsonObject parses the text, checkResponse reads the status and either accepts
 * the reply or throws one of three exceptions, a field is pulled out as JSON text, Gson maps it to
 * the target type, and applyStatus copies the envelope's status and message onto the result. When
 * mapping fails, the error is logged through Logger and the method returns a default instead: an
 * empty instance, an empty list or null, depending on the method. Apart from the exceptions
 * checkResponse throws, the main source of exceptions for callers is parseAs, plus the few methods
 * that call Gson or JSONArray outside a try. The methods after the separator comment are aliases
 * that forward to earlier parsers unchanged.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import records.PushMessage;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import app.prefs.ApiResponse;
import app.response.AreaList;
import app.response.AttachmentResponse;
import app.response.AwardsResponse;
import app.response.CalendarYearsResponse;
import app.response.CategoryDocuments;
import app.response.ChatMessagesResponse;
import app.response.ChatServerConfig;
import app.response.ClientBranding;
import app.response.ClientConfig;
import app.response.CoinBalanceResponse;
import app.response.CommentsPage;
import app.response.Attachment;
import app.response.CompanyAreaGroups;
import app.response.ContentItem;
import app.response.CostCenterResponse;
import app.response.CoworkersResponse;
import app.response.DaysCounterList;
import app.response.EvaluationsResponse;
import app.response.ExpenseResponse;
import app.response.ExpensesResponse;
import app.response.ExpensesStatus;
import app.response.ExternalLinkResponse;
import app.response.FavouritesResponse;
import app.response.FieldsForm;
import app.response.FunctionValue;
import app.response.GroupContentHomeList;
import app.response.HashtagList;
import app.response.HomeData;
import app.response.HomeResponse;
import app.response.InvitationsResponse;
import app.response.LaborCalendarPermissions;
import app.response.LaborCalendarResponse;
import app.response.LinkPreview;
import app.response.LoginConfig;
import app.response.MeetingRoomInfo;
import app.response.MeetingRoomListResponse;
import app.response.ModeInfo;
import app.response.MultimediaPage;
import app.response.NotificationSettings;
import app.response.NotificationsResponse;
import app.response.PostComments;
import app.response.ProcessResponse;
import app.response.ProcessesResponse;
import app.response.RecordGroup;
import app.response.ReviewerPeriodsResponse;
import app.response.SearchResults;
import app.response.SettlementResponse;
import app.response.SettlementsResponse;
import app.response.SignStatusResponse;
import app.response.SignaturesResponse;
import app.response.StatusResult;
import app.response.Survey;
import app.response.TextTemplates;
import app.response.TicketResponse;
import app.response.TicketTypeList;
import app.response.TicketsPageResponse;
import app.response.TicketsResponse;
import app.response.UserInfoResponse;
import app.response.TicketUserInfoResponse;
import app.response.UserPeriodsResponse;
import app.response.UserProfile;
import app.response.UserSession;
import app.response.UsersResponse;
import app.response.VacationCalendarResponse;
import app.response.VideoCallResponse;
import app.response.WikiListResponse;
import app.response.WorkingHourCardsResponse;
import app.response.WorkingHoursStatus;
import app.storage.ChatMessageHolder;
import strings.StringDecoder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the only field is the constant log tag. Each call builds its own Gson
 * or GsonBuilder, so no mapping state carries over from one call to the next.
 */
public class ResponseParser {

    /**
     * Log tag read through StringDecoder. Only parseUploadedFile and parseSurvey pass it to
     * Logger; every other log call passes its own tag value from StringDecoder.
     */
    private static final String TAG = StringDecoder.decode(-147220838716134L);

    /**
     * Reads a Document nested two objects deep. getJSONObject throws when either level is missing
     * or is not an object; that error is logged and the method falls through to null. Null is also
     * returned when the reply is not a JSON object or has no status field. Any other status makes
     * checkResponse throw before anything is read.
     */
    public static Document parseDocument(String response) throws AuthorizationException, ServiceBadResponseException,
            VersionRequirementException {
        JSONObject json = toJsonObject(response);
        if (checkResponse(json)) {
            Type type = new TypeToken<Document>() {}.getType();
            try {
                return (Document) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-141160639861478L))
                        .getJSONObject(StringDecoder.decode(-141199294567142L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-141237949272806L), StringDecoder.decode(-141293783847654L), e);
            }
        }
        return null;
    }

    /**
     * Maps the data field into a SignStatusResponse and never returns null. A reply that
     * checkResponse rejects without throwing keeps the empty instance built first. A Gson error
     * returns that instance early. A null mapping is replaced by a fresh instance. The envelope's
     * status and message are not copied onto the result.
     */
    public static SignStatusResponse parseSignStatus(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        SignStatusResponse result = new SignStatusResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-146525054014182L));
            Type type = new TypeToken<SignStatusResponse>() {}.getType();
            SignStatusResponse parsed;
            try {
                parsed = (SignStatusResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-146563708719846L), StringDecoder.decode(-146619543294694L), e);
                // Returning here hands back the untouched empty instance and skips the null test
                // below.
                return result;
            }
            // Example: the data field is absent, so readString gives null, fromJson(null) gives
            // null, and a new empty SignStatusResponse is returned.
            result = parsed == null ? new SignStatusResponse() : parsed;
        }
        return result;
    }

    /**
     * Has three outcomes. It returns a mapped preview carrying the envelope status and message. It
     * returns an empty LinkPreview with no status copied when Gson throws. It returns null when
     * checkResponse returns false because the text is not a JSON object or has no status field.
     */
    public static LinkPreview parseLinkPreview(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        LinkPreview result;
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-134439016043238L));
            try {
                Type type = new TypeToken<LinkPreview>() {}.getType();
                result = (LinkPreview) new Gson().fromJson(data, type);
                // applyStatus skips a null result, so an absent data field makes the success
                // branch return null rather than an empty preview.
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-134477670748902L), StringDecoder.decode(-134533505323750L), e);
                result = new LinkPreview();
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Uses the same null-free shape as parseSignStatus to map the data field into a
     * CostCenterResponse. Callers always get an instance, but its status and message are never
     * taken from the envelope here.
     */
    public static CostCenterResponse parseCostCenters(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CostCenterResponse result = new CostCenterResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-145146369512166L));
            Type type = new TypeToken<CostCenterResponse>() {}.getType();
            CostCenterResponse parsed;
            try {
                parsed = (CostCenterResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-145185024217830L), StringDecoder.decode(-145240858792678L), e);
                return result;
            }
            result = parsed == null ? new CostCenterResponse() : parsed;
        }
        return result;
    }

    /**
     * The empty EvaluationsResponse is only a fallback for a rejected reply or a throwing mapping.
     * Once fromJson returns, its value replaces the fallback, so an absent data field yields null.
     * parseBonusPoints forwards here unchanged.
     */
    public static EvaluationsResponse parseEvaluations(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        EvaluationsResponse result = new EvaluationsResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-139640221438694L));
            Type type = new TypeToken<EvaluationsResponse>() {}.getType();
            try {
                result = (EvaluationsResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-139678876144358L), StringDecoder.decode(-139734710719206L), e);
            }
        }
        return result;
    }

    /**
     * Maps the array under a top-level key into Skill objects. Only JSONException is caught, which
     * covers a missing field or a non-array value and leaves the empty list. A runtime exception
     * raised by Gson while mapping the elements is outside that catch and reaches the caller.
     * parseSkillList forwards here.
     */
    public static ArrayList<Skill> parseSkills(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Skill> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Skill>>() {}.getType();
            try {
                list = (ArrayList<Skill>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-133086101344998L)).toString(), type);
            } catch (JSONException e) {
                Logger.error(StringDecoder.decode(-133124756050662L), StringDecoder.decode(-133180590625510L), e);
            }
        }
        return list;
    }

    /**
     * Maps the data field into InvitationsResponse and then copies the envelope status. An error
     * leaves the preset empty instance without status. An absent data field returns null, because
     * the Gson result replaces the preset.
     */
    public static InvitationsResponse parseInvitations(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        InvitationsResponse result = new InvitationsResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-136895737336550L));
            Type type = new TypeToken<InvitationsResponse>() {}.getType();
            try {
                result = (InvitationsResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-136934392042214L), StringDecoder.decode(-136990226617062L), e);
            }
        }
        return result;
    }

    /**
     * Same array read as parseSkills, but this method catches every Exception. A Gson mapping
     * error therefore also ends in the empty list instead of propagating. parseStatusList forwards
     * here.
     */
    public static ArrayList<Status> parseStatuses(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Status> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Status>>() {}.getType();
            try {
                list = (ArrayList<Status>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-132944367424230L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-132983022129894L), StringDecoder.decode(-133038856704742L), e);
            }
        }
        return list;
    }

    /**
     * Walks one object and then an array inside it, mapping the array to strings. Any failure at
     * either level, or during mapping, is logged and leaves the empty list. The list is non-null
     * on every path that does not throw from checkResponse.
     */
    public static ArrayList<String> parseStringList(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<String> list = new ArrayList<>();
        if (checkResponse(json)) {
            try {
                Type type = new TypeToken<ArrayList<String>>() {}.getType();
                list = (ArrayList<String>) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-139124825363174L))
                        .getJSONArray(StringDecoder.decode(-139163480068838L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-139215019676390L), StringDecoder.decode(-139270854251238L), e);
            }
        }
        return list;
    }

    /**
     * Maps the whole text as a flat object of string pairs. There is no envelope check and no try
     * block, so malformed JSON surfaces as a Gson exception, and null text gives a null map.
     */
    public static HashMap<String, String> parseStringMap(String response) {
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        return (HashMap<String, String>) new Gson().fromJson(response, type);
    }

    /**
     * Maps a top-level array into EventType objects. The list stays empty when the envelope is
     * rejected without an exception or when any step throws. parseEventTypeList forwards here.
     */
    public static ArrayList<EventType> parseEventTypes(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<EventType> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<EventType>>() {}.getType();
            try {
                list = (ArrayList<EventType>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-135998089171686L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-136036743877350L), StringDecoder.decode(-136092578452198L), e);
            }
        }
        return list;
    }

    /**
     * The envelope is checked through the parsed JSONObject, but Gson receives the raw reply text.
     * TicketResponse is therefore mapped from the top-level fields, not from a data field.
     * applyStatus then sets status and message from readInt and readString. parseCustomResult
     * forwards here.
     */
    public static TicketResponse parseTicket(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        TicketResponse result = new TicketResponse();
        if (checkResponse(json)) {
            Type type = new TypeToken<TicketResponse>() {}.getType();
            try {
                result = (TicketResponse) new Gson().fromJson(response, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137604406940390L), StringDecoder.decode(-137660241515238L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into SignaturesResponse with the null-free pattern. Errors return the
     * preset empty instance early, and no envelope status is copied.
     */
    public static SignaturesResponse parseSignatures(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        SignaturesResponse result = new SignaturesResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-146383320093414L));
            Type type = new TypeToken<SignaturesResponse>() {}.getType();
            SignaturesResponse parsed;
            try {
                parsed = (SignaturesResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-146421974799078L), StringDecoder.decode(-146477809373926L), e);
                return result;
            }
            result = parsed == null ? new SignaturesResponse() : parsed;
        }
        return result;
    }

    /**
     * Returns a top-level string field. Android's getString also turns a number or boolean into
     * text. The starting value comes from StringDecoder and is kept when the envelope is rejected
     * or the field is missing. parseText forwards here.
     */
    public static String parseStringValue(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        String value = StringDecoder.decode(-137707486155494L);
        if (checkResponse(json)) {
            try {
                value = json.getString(StringDecoder.decode(-137711781122790L));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137750435828454L), StringDecoder.decode(-137806270403302L), e);
            }
        }
        return value;
    }

    /**
     * Like parseTicket, this maps the whole reply text rather than a data field, but it uses the
     * null-free pattern and never copies status. parseExpenseResponse forwards here.
     */
    public static ExpenseResponse parseExpense(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ExpenseResponse result = new ExpenseResponse();
        if (checkResponse(json)) {
            Type type = new TypeToken<ExpenseResponse>() {}.getType();
            ExpenseResponse parsed;
            try {
                parsed = (ExpenseResponse) new Gson().fromJson(response, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-146280240878310L), StringDecoder.decode(-146336075453158L), e);
                return result;
            }
            result = parsed == null ? new ExpenseResponse() : parsed;
        }
        return result;
    }

    /**
     * Always wraps the list in a TicketTypeList when checkResponse passes. After a failed read the
     * list is empty. The envelope status is copied either way, so callers can read the status of a
     * non-null result. When checkResponse returns false, the bare instance comes back and
     * setTicketTypes is never called.
     */
    public static TicketTypeList parseTicketTypes(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        TicketTypeList result = new TicketTypeList();
        ArrayList<TypeTicket> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<TypeTicket>>() {}.getType();
            try {
                list = (ArrayList<TypeTicket>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-137179205178086L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137217859883750L), StringDecoder.decode(-137273694458598L), e);
            }
            // Sits after the catch so that a missing or non-array field still produces a
            // TicketTypeList with an empty list and a status.
            result.setTicketTypes(list);
            applyStatus(json, result);
        }
        return result;
    }

    /**
     * Maps the data field into ExpensesStatus with the null-free pattern. Any Gson error returns
     * the empty preset instance.
     */
    public static ExpensesStatus parseExpensesStatus(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ExpensesStatus result = new ExpensesStatus();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-145996773036774L));
            Type type = new TypeToken<ExpensesStatus>() {}.getType();
            ExpensesStatus parsed;
            try {
                parsed = (ExpensesStatus) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-146035427742438L), StringDecoder.decode(-146091262317286L), e);
                return result;
            }
            result = parsed == null ? new ExpensesStatus() : parsed;
        }
        return result;
    }

    /**
     * Maps the data field into StatusResult. The result is never null, and the envelope status and
     * message are not copied onto it.
     */
    public static StatusResult parseStatusResult(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        StatusResult result = new StatusResult();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-147079104795366L));
            Type type = new TypeToken<StatusResult>() {}.getType();
            StatusResult parsed;
            try {
                parsed = (StatusResult) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-147117759501030L), StringDecoder.decode(-147173594075878L), e);
                return result;
            }
            result = parsed == null ? new StatusResult() : parsed;
        }
        return result;
    }

    /**
     * Maps the data field into ExpensesResponse. A rejected reply, a mapping error and a null
     * mapping each end in an empty instance.
     */
    public static ExpensesResponse parseExpenses(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ExpensesResponse result = new ExpensesResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-146138506957542L));
            Type type = new TypeToken<ExpensesResponse>() {}.getType();
            ExpensesResponse parsed;
            try {
                parsed = (ExpensesResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-146177161663206L), StringDecoder.decode(-146232996238054L), e);
                return result;
            }
            result = parsed == null ? new ExpensesResponse() : parsed;
        }
        return result;
    }

    /**
     * Reads a holder straight from text, with no envelope or status check, so it throws none of
     * the three service exceptions. Null or empty text keeps the new empty holder. The JSON
     * literal null maps to null and replaces it.
     */
    public static ChatMessageHolder parseChatMessageHolder(String response) {
        ChatMessageHolder result = new ChatMessageHolder();
        if (!TextUtils.isEmpty(response)) {
            Type type = new TypeToken<ChatMessageHolder>() {}.getType();
            try {
                result = (ChatMessageHolder) new Gson().fromJson(response, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-143106260046566L), StringDecoder.decode(-143162094621414L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into SettlementsResponse with the null-free pattern. parseDataWrapper
     * forwards here.
     */
    public static SettlementsResponse parseSettlements(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        SettlementsResponse result = new SettlementsResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-146769867150054L));
            Type type = new TypeToken<SettlementsResponse>() {}.getType();
            SettlementsResponse parsed;
            try {
                parsed = (SettlementsResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-146808521855718L), StringDecoder.decode(-146864356430566L), e);
                return result;
            }
            result = parsed == null ? new SettlementsResponse() : parsed;
        }
        return result;
    }

    /**
     * On a non-null mapping, copies the envelope status and clears the from-cache flag with
     * setFromCache(false). Both steps are skipped when the data field is absent, and in that case
     * null is returned. parseMessagesResponse forwards here.
     */
    public static ChatMessagesResponse parseChatMessages(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ChatMessagesResponse result = new ChatMessagesResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-142964526125798L));
            Type type = new TypeToken<ChatMessagesResponse>() {}.getType();
            try {
                result = (ChatMessagesResponse) new Gson().fromJson(data, type);
                if (result != null) {
                    applyStatus(json, result);
                    result.setFromCache(false);
                }
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-143003180831462L), StringDecoder.decode(-143059015406310L), e);
            }
        }
        return result;
    }

    /**
     * When mapping throws, the caller still gets a ClientBranding carrying status 0 and a message
     * looked up through StringUtils. That case differs from the null returned when the reply is
     * not a JSON object or has no status field.
     */
    public static ClientBranding parseClientBranding(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ClientBranding result;
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-132209928016614L));
            Type type = new TypeToken<ClientBranding>() {}.getType();
            try {
                result = (ClientBranding) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-132248582722278L), StringDecoder.decode(-132304417297126L), e);
                result = new ClientBranding();
                // Status 0 is the value that checkResponse treats as a service error, so callers
                // testing the status see this result as failed.
                result.setStatus(0);
                result.setMsg(StringUtils.getString(StringDecoder.decode(-132351661937382L)));
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns null unless checkResponse passes and the data field maps to an object. applyStatus
     * then adds the envelope status. A Gson error is logged and keeps the null.
     */
    public static FieldsForm parseFieldsForm(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        FieldsForm result = null;
        if (success) {
            try {
                String data = readString(json, StringDecoder.decode(-140207157121766L));
                Type type = new TypeToken<FieldsForm>() {}.getType();
                result = (FieldsForm) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-140245811827430L), StringDecoder.decode(-140301646402278L), e);
            }
        }
        return result;
    }

    /**
     * Generic mapper for callers that pass the target class. It parses with Gson first, then
     * builds a JSONObject only to check the text. A failure in either step becomes a
     * ServiceBadResponseException with a fixed message. No status field is read, so the version
     * and authorization exceptions never come from here.
     */
    public static <T> Object parseAs(String response, Class<T> cls) throws ServiceBadResponseException {
        // getParameterized with no type arguments gives the plain class type, so Gson builds an
        // instance of cls, returned as Object.
        Type type = TypeToken.getParameterized(cls).getType();
        Object parsed;
        try {
            parsed = new Gson().fromJson(response, type);
            // Rejects responses that are not a JSON object
            if (response != null) {
                new JSONObject(response);
            }
        } catch (Exception e) {
            throw new ServiceBadResponseException(StringDecoder.decode(-147053334991590L));
        }
        // Any non-null text that Gson maps to null, such as empty text or the literal null, fails
        // the JSONObject check above. So this branch runs only for a null response.
        // cls.newInstance then needs an accessible no-argument constructor; otherwise null is
        // returned.
        if (parsed == null) {
            try {
                return cls.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return parsed;
    }

    /**
     * Maps the data field into UsersResponse. The result is non-null on every path that does not
     * throw, and its status is left as Gson mapped it from the data.
     */
    public static UsersResponse parseUsers(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        UsersResponse result = new UsersResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-143454152397542L));
            Type type = new TypeToken<UsersResponse>() {}.getType();
            UsersResponse parsed;
            try {
                parsed = (UsersResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-143492807103206L), StringDecoder.decode(-143548641678054L), e);
                return result;
            }
            result = parsed == null ? new UsersResponse() : parsed;
        }
        return result;
    }

    /**
     * Maps the data field into FunctionValue with the same early-return and null-replacement steps
     * as parseSignStatus.
     */
    public static FunctionValue parseFunctionValue(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        FunctionValue result = new FunctionValue();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-144794182193894L));
            Type type = new TypeToken<FunctionValue>() {}.getType();
            FunctionValue parsed;
            try {
                parsed = (FunctionValue) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-144832836899558L), StringDecoder.decode(-144888671474406L), e);
                return result;
            }
            result = parsed == null ? new FunctionValue() : parsed;
        }
        return result;
    }

    /**
     * Maps a top-level array into UserInfo objects. Every exception is caught, so the result is an
     * empty list whenever the field is missing, holds a non-array or fails to map.
     */
    public static ArrayList<UserInfo> parseUserInfoList(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<UserInfo> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<UserInfo>>() {}.getType();
            try {
                list = (ArrayList<UserInfo>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-135147685647078L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-135186340352742L), StringDecoder.decode(-135242174927590L), e);
            }
        }
        return list;
    }

    /**
     * Maps the data field into FavouritesResponse and copies the envelope status. The preset empty
     * instance survives only a rejected reply or a Gson error.
     */
    public static FavouritesResponse parseFavourites(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        FavouritesResponse result = new FavouritesResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-137320939098854L));
            Type type = new TypeToken<FavouritesResponse>() {}.getType();
            try {
                result = (FavouritesResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137359593804518L), StringDecoder.decode(-137415428379366L), e);
            }
        }
        return result;
    }

    /**
     * Serialises a nested object with getJSONObject(...).toString() before mapping it.
     * getJSONObject throws when the field is missing or is not an object, which leaves the empty
     * UserInfoResponse. No envelope status is copied. parseUserInfoResponse forwards here.
     */
    public static UserInfoResponse parseUserInfo(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        UserInfoResponse result = new UserInfoResponse();
        if (checkResponse(json)) {
            try {
                Type type = new TypeToken<UserInfoResponse>() {}.getType();
                result = (UserInfoResponse) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-141341028487910L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-141379683193574L), StringDecoder.decode(-141435517768422L), e);
            }
        }
        return result;
    }

    /**
     * Follows the same wrapper flow as parseTicketTypes. The Hashtag list, empty after a failed
     * read, is set on the HashtagList and the envelope status is copied whenever checkResponse
     * passes.
     */
    public static HashtagList parseHashtags(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        HashtagList result = new HashtagList();
        ArrayList<Hashtag> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Hashtag>>() {}.getType();
            try {
                list = (ArrayList<Hashtag>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-135431153488614L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-135469808194278L), StringDecoder.decode(-135525642769126L), e);
            }
            result.setHashtags(list);
            applyStatus(json, result);
        }
        return result;
    }

    /**
     * Maps the data field into UserPeriodComplete and copies the status. An absent data field
     * replaces the preset with null.
     */
    public static UserPeriodComplete parseUserPeriodComplete(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        UserPeriodComplete result = new UserPeriodComplete();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-140065423200998L));
            Type type = new TypeToken<UserPeriodComplete>() {}.getType();
            try {
                result = (UserPeriodComplete) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-140104077906662L), StringDecoder.decode(-140159912481510L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into ExternalLinkResponse. A Gson error or a null mapping each end in an
     * empty instance without envelope status.
     */
    public static ExternalLinkResponse parseExternalLink(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ExternalLinkResponse result = new ExternalLinkResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-145571571274470L));
            Type type = new TypeToken<ExternalLinkResponse>() {}.getType();
            ExternalLinkResponse parsed;
            try {
                parsed = (ExternalLinkResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-145610225980134L), StringDecoder.decode(-145666060554982L), e);
                return result;
            }
            result = parsed == null ? new ExternalLinkResponse() : parsed;
        }
        return result;
    }

    /**
     * Maps the data field into UserPeriodsResponse, then calls applyStatus. A mapping error
     * returns the preset empty instance without status.
     */
    public static UserPeriodsResponse parseUserPeriods(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        UserPeriodsResponse result = new UserPeriodsResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-139923689280230L));
            Type type = new TypeToken<UserPeriodsResponse>() {}.getType();
            try {
                result = (UserPeriodsResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-139962343985894L), StringDecoder.decode(-140018178560742L), e);
            }
        }
        return result;
    }

    /**
     * Reads an array held inside a top-level object and maps it to Interval objects. The result is
     * an empty list when either level is missing or mapping throws.
     */
    public static ArrayList<Interval> parseIntervals(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Interval> list = new ArrayList<>();
        if (checkResponse(json)) {
            try {
                Type type = new TypeToken<ArrayList<Interval>>() {}.getType();
                list = (ArrayList<Interval>) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-140804157575910L))
                        .getJSONArray(StringDecoder.decode(-140842812281574L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-140885761954534L), StringDecoder.decode(-140941596529382L), e);
            }
        }
        return list;
    }

    /**
     * Like parseTicket, this maps the full reply text instead of a data field, then copies status
     * and message through applyStatus.
     */
    public static TicketsResponse parseTickets(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        TicketsResponse result = new TicketsResponse();
        if (checkResponse(json)) {
            Type type = new TypeToken<TicketsResponse>() {}.getType();
            try {
                result = (TicketsResponse) new Gson().fromJson(response, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137853515043558L), StringDecoder.decode(-137909349618406L), e);
            }
        }
        return result;
    }

    /**
     * Single point where reply text becomes a JSONObject. Null text, and text that is not a JSON
     * object, both give null after logging. checkResponse treats that null as not successful, so
     * most parsers return their default for unreadable input rather than throwing.
     */
    private static JSONObject toJsonObject(String response) {
        if (response != null) {
            try {
                return new JSONObject(response);
            } catch (JSONException e) {
                Logger.error(StringDecoder.decode(-131316574819046L), StringDecoder.decode(-131372409393894L), e);
            }
        }
        return null;
    }

    /**
     * Maps the data field into VacationCalendarResponse and copies the status. parseCalendarResult
     * forwards here.
     */
    public static VacationCalendarResponse parseVacationCalendar(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        VacationCalendarResponse result = new VacationCalendarResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-138841357521638L));
            Type type = new TypeToken<VacationCalendarResponse>() {}.getType();
            try {
                result = (VacationCalendarResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-138880012227302L), StringDecoder.decode(-138935846802150L), e);
            }
        }
        return result;
    }

    /**
     * Serialises a nested object and maps it to Legal. The result is null when the reply is
     * rejected without an exception, the field is missing or not an object, or Gson throws.
     */
    public static Legal parseLegal(String response) throws AuthorizationException, ServiceBadResponseException,
            VersionRequirementException {
        JSONObject json = toJsonObject(response);
        if (checkResponse(json)) {
            Type type = new TypeToken<Legal>() {}.getType();
            try {
                return (Legal) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-136565024854758L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-136603679560422L), StringDecoder.decode(-136659514135270L), e);
            }
        }
        return null;
    }

    /**
     * Maps a top-level array into GenericFieldAnswer objects, falling back to an empty list on any
     * exception. parseGenericFieldAnswerList forwards here.
     */
    public static ArrayList<GenericFieldAnswer> parseGenericFieldAnswers(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<GenericFieldAnswer> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<GenericFieldAnswer>>() {}.getType();
            try {
                list = (ArrayList<GenericFieldAnswer>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-137462673019622L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137501327725286L), StringDecoder.decode(-137557162300134L), e);
            }
        }
        return list;
    }

    /**
     * Maps a top-level array into LegalHistory entries. All failures end in the empty list, and no
     * status is attached.
     */
    public static ArrayList<LegalHistory> parseLegalHistory(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<LegalHistory> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<LegalHistory>>() {}.getType();
            try {
                list = (ArrayList<LegalHistory>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-136423290933990L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-136461945639654L), StringDecoder.decode(-136517780214502L), e);
            }
        }
        return list;
    }

    /**
     * Maps the data field into TicketUserInfoResponse. The result is never null, and its status is
     * not taken from the envelope.
     */
    public static TicketUserInfoResponse parseTicketUserInfoResponse(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        TicketUserInfoResponse result = new TicketUserInfoResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-145288103432934L));
            Type type = new TypeToken<TicketUserInfoResponse>() {}.getType();
            TicketUserInfoResponse parsed;
            try {
                parsed = (TicketUserInfoResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-145326758138598L), StringDecoder.decode(-145382592713446L), e);
                return result;
            }
            result = parsed == null ? new TicketUserInfoResponse() : parsed;
        }
        return result;
    }

    /**
     * Builds the groups by hand instead of mapping the whole wrapper. The data field, read as JSON
     * text, is mapped to a CompanyArea list and set on a CompanyAreaGroups together with the
     * envelope status. If mapping throws, the list keeps its empty starting value. If the data
     * field is absent, Gson returns null and setGroups receives null.
     */
    public static CompanyAreaGroups parseCompanyAreaGroupList(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CompanyAreaGroups result = new CompanyAreaGroups();
        ArrayList<CompanyArea> list = new ArrayList<>();
        if (checkResponse(json)) {
            result = new CompanyAreaGroups();
            String data = readString(json, StringDecoder.decode(-135714621330150L));
            try {
                Type type = new TypeToken<ArrayList<CompanyArea>>() {}.getType();
                list = (ArrayList<CompanyArea>) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-135753276035814L), StringDecoder.decode(-135809110610662L), e);
                result = new CompanyAreaGroups();
            }
            result.setGroups(list);
            applyStatus(json, result);
        }
        return result;
    }

    /**
     * Expects a bare JSON array rather than the envelope, and returns one string field of its
     * first element. An empty array or a JSONException keeps the StringDecoder default. The cast
     * of the first element is not covered by that catch, so a first item that is not an object
     * throws ClassCastException to the caller.
     */
    public static String parseFirstStatus(String response) {
        String value = StringDecoder.decode(-142685353251558L);
        try {
            JSONArray array = new JSONArray(response);
            if (array.length() > 0) {
                value = ((JSONObject) array.get(0)).getString(StringDecoder.decode(-142689648218854L));
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(-142758367695590L), StringDecoder.decode(-142814202270438L), e);
        }
        return value;
    }

    /**
     * Maps the data field straight into CompanyAreaGroups and copies the status. parseAreaGroups,
     * parseCompanyAreaResult, parseGroupAreaResult and parseRequestResult all forward here, not to
     * parseCompanyAreaGroupList.
     */
    public static CompanyAreaGroups parseCompanyAreaGroups(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CompanyAreaGroups result = new CompanyAreaGroups();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-134864217805542L));
            Type type = new TypeToken<CompanyAreaGroups>() {}.getType();
            try {
                result = (CompanyAreaGroups) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-134902872511206L), StringDecoder.decode(-134958707086054L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into ProcessesResponse. Errors return the empty preset early, and a null
     * mapping becomes a new instance.
     */
    public static ProcessesResponse parseProcesses(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ProcessesResponse result = new ProcessesResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-144549369058022L));
            Type type = new TypeToken<ProcessesResponse>() {}.getType();
            ProcessesResponse parsed;
            try {
                parsed = (ProcessesResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-144588023763686L), StringDecoder.decode(-144643858338534L), e);
                return result;
            }
            result = parsed == null ? new ProcessesResponse() : parsed;
        }
        return result;
    }

    /**
     * Maps a top-level array into LocationEvent objects. The result is an empty list on any
     * failure. parseLocationEventList forwards here.
     */
    public static ArrayList<LocationEvent> parseLocationEvents(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<LocationEvent> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<LocationEvent>>() {}.getType();
            try {
                list = (ArrayList<LocationEvent>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-135856355250918L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-135895009956582L), StringDecoder.decode(-135950844531430L), e);
            }
        }
        return list;
    }

    /**
     * Maps a top-level array into Story objects. The array is serialised by JSONArray.toString, so
     * Gson never sees null text here, and a successful read always gives a non-null list.
     * parseStoryList forwards here.
     */
    public static ArrayList<Story> parseStories(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Story> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Story>>() {}.getType();
            try {
                list = (ArrayList<Story>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-136139823092454L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-136178477798118L), StringDecoder.decode(-136234312372966L), e);
            }
        }
        return list;
    }

    /**
     * Calls prepare() on the mapped session before copying status, and only when mapping produced
     * an object. A rejected reply, an absent data field and a mapping error all yield null.
     */
    public static UserSession parseUserSession(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        UserSession result = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-131750366515942L));
            Type type = new TypeToken<UserSession>() {}.getType();
            try {
                result = (UserSession) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-131789021221606L), StringDecoder.decode(-131844855796454L), e);
            }
            if (result != null) {
                result.prepare();
                applyStatus(json, result);
            }
        }
        return result;
    }

    /**
     * Sets status and message with direct readInt and readString calls, each using its own
     * StringDecoder key, rather than through applyStatus. readInt gives -1 when the status key is
     * absent. The list is attached even when it stayed empty after a failed read.
     */
    public static GroupContentHomeList parseGroupContentHome(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        GroupContentHomeList result = new GroupContentHomeList();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<GroupContentHome>>() {}.getType();
            ArrayList<GroupContentHome> list = new ArrayList<>();
            try {
                list = (ArrayList<GroupContentHome>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-136706758775526L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-136745413481190L), StringDecoder.decode(-136801248056038L), e);
            }
            result.setGroupContents(list);
            result.setStatus(readInt(json, StringDecoder.decode(-136848492696294L)));
            result.setMsg(readString(json, StringDecoder.decode(-136878557467366L)));
        }
        return result;
    }

    /**
     * Maps raw text into ModeInfo with no envelope check, so none of the service exceptions arise.
     * Gson errors and null mappings both end in an empty ModeInfo.
     */
    public static ModeInfo parseModeInfo(String response) {
        ModeInfo result = new ModeInfo();
        Type type = new TypeToken<ModeInfo>() {}.getType();
        ModeInfo parsed;
        try {
            parsed = (ModeInfo) new Gson().fromJson(response, type);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(-144021088080614L), StringDecoder.decode(-144076922655462L), e);
            return result;
        }
        result = parsed == null ? new ModeInfo() : parsed;
        return result;
    }

    /**
     * Copies status on both branches. After a mapping error, the catch applies the status to the
     * untouched empty HomeData, so callers can still read the envelope status. An absent data
     * field maps to null, which is returned as it is.
     */
    public static HomeData parseHomeData(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        HomeData result = new HomeData();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-143312418476774L));
            Type type = new TypeToken<HomeData>() {}.getType();
            try {
                result = (HomeData) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-143351073182438L), StringDecoder.decode(-143406907757286L), e);
                // result still holds the preset instance here, because the failed fromJson never
                // assigned it.
                applyStatus(json, result);
            }
        }
        return result;
    }

    /**
     * Returns null unless checkResponse passes and the data field maps. Status and message are
     * then copied onto the token. A Gson error is logged and the method returns null.
     */
    public static AccessToken parseAccessToken(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        AccessToken token = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-141482762408678L));
            Type type = new TypeToken<AccessToken>() {}.getType();
            try {
                token = (AccessToken) new Gson().fromJson(data, type);
                applyStatus(json, token);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-141521417114342L), StringDecoder.decode(-141577251689190L), e);
            }
        }
        return token;
    }

    /**
     * Maps the data field into TicketsPageResponse and copies the status. The empty preset
     * survives only a rejected reply or a mapping error.
     */
    public static TicketsPageResponse parseTicketsPage(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        TicketsPageResponse result = new TicketsPageResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-137956594258662L));
            Type type = new TypeToken<TicketsPageResponse>() {}.getType();
            try {
                result = (TicketsPageResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137995248964326L), StringDecoder.decode(-138051083539174L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into TextTemplates with the null-free pattern. Status is not taken from
     * the envelope.
     */
    public static TextTemplates parseTextTemplates(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        TextTemplates result = new TextTemplates();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-144124167295718L));
            Type type = new TypeToken<TextTemplates>() {}.getType();
            TextTemplates parsed;
            try {
                parsed = (TextTemplates) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-144162822001382L), StringDecoder.decode(-144218656576230L), e);
                return result;
            }
            result = parsed == null ? new TextTemplates() : parsed;
        }
        return result;
    }

    /**
     * Maps the data field into CategoryDocuments and copies the status. parseSubmitResult forwards
     * here.
     */
    public static CategoryDocuments parseCategoryDocuments(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CategoryDocuments result = new CategoryDocuments();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-138416155759334L));
            Type type = new TypeToken<CategoryDocuments>() {}.getType();
            try {
                result = (CategoryDocuments) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-138454810464998L), StringDecoder.decode(-138510645039846L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into MeetingRoomInfo. A Gson failure returns the empty preset early, and
     * a null result is replaced.
     */
    public static MeetingRoomInfo parseMeetingRoomInfo(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        MeetingRoomInfo result = new MeetingRoomInfo();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-143879354159846L));
            Type type = new TypeToken<MeetingRoomInfo>() {}.getType();
            MeetingRoomInfo parsed;
            try {
                parsed = (MeetingRoomInfo) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-143918008865510L), StringDecoder.decode(-143973843440358L), e);
                return result;
            }
            result = parsed == null ? new MeetingRoomInfo() : parsed;
        }
        return result;
    }

    /**
     * Reads a WorkingHoursConfig nested two objects deep. It returns null when either level is
     * missing or not an object, when Gson throws, or when checkResponse returns false.
     */
    public static WorkingHoursConfig parseWorkingHoursConfig(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        if (checkResponse(json)) {
            Type type = new TypeToken<WorkingHoursConfig>() {}.getType();
            try {
                return (WorkingHoursConfig) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-140632358884070L))
                        .getJSONObject(StringDecoder.decode(-140671013589734L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-140701078360806L), StringDecoder.decode(-140756912935654L), e);
            }
        }
        return null;
    }

    /**
     * applyStatus runs after the try, so status is added to any non-null comment. A mapping error
     * and an absent data field both leave the comment null, and applyStatus then does nothing.
     */
    public static Comment parseComment(String response) throws AuthorizationException, ServiceBadResponseException,
            VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        Comment comment = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-133794770948838L));
            Type type = new TypeToken<Comment>() {}.getType();
            try {
                comment = (Comment) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-133833425654502L), StringDecoder.decode(-133889260229350L), e);
            }
            applyStatus(json, comment);
        }
        return comment;
    }

    /**
     * Maps the data field into MeetingRoom. The result is never null: errors return the preset,
     * and a null mapping is replaced.
     */
    public static MeetingRoom parseMeetingRoom(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        MeetingRoom room = new MeetingRoom();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-143737620239078L));
            Type type = new TypeToken<MeetingRoom>() {}.getType();
            MeetingRoom parsed;
            try {
                parsed = (MeetingRoom) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-143776274944742L), StringDecoder.decode(-143832109519590L), e);
                return room;
            }
            room = parsed == null ? new MeetingRoom() : parsed;
        }
        return room;
    }

    /**
     * Serialises a nested object and maps it into WorkingHourCardsResponse, adding status
     * afterwards. The result is null on a rejected reply, a missing field or a Gson error.
     */
    public static WorkingHourCardsResponse parseWorkingHourCards(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        WorkingHourCardsResponse result = null;
        if (success) {
            Type type = new TypeToken<WorkingHourCardsResponse>() {}.getType();
            try {
                result = (WorkingHourCardsResponse) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-140348891042534L)).toString(), type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-140387545748198L), StringDecoder.decode(-140443380323046L), e);
            }
        }
        return result;
    }

    /**
     * Unlike parseUserProfile, starts from null. The caller gets null when the reply is not JSON
     * or has no status field, when the data field is absent, or when mapping throws. applyStatus
     * outside the try handles the null.
     */
    public static UserProfile parseOptionalUserProfile(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        UserProfile result = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-133227835265766L));
            Type type = new TypeToken<UserProfile>() {}.getType();
            try {
                result = (UserProfile) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-133266489971430L), StringDecoder.decode(-133322324546278L), e);
            }
            applyStatus(json, result);
        }
        return result;
    }

    /**
     * Maps the data field into MeetingRoomListResponse with the null-free pattern.
     * parseMeetingRoomList forwards here.
     */
    public static MeetingRoomListResponse parseMeetingRooms(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        MeetingRoomListResponse result = new MeetingRoomListResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-143595886318310L));
            Type type = new TypeToken<MeetingRoomListResponse>() {}.getType();
            MeetingRoomListResponse parsed;
            try {
                parsed = (MeetingRoomListResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-143634541023974L), StringDecoder.decode(-143690375598822L), e);
                return result;
            }
            result = parsed == null ? new MeetingRoomListResponse() : parsed;
        }
        return result;
    }

    /**
     * Serialises a nested object into WorkingHoursStatus and adds status. getJSONObject throws on
     * a missing or non-object field, and the result then stays null.
     */
    public static WorkingHoursStatus parseWorkingHoursStatus(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        WorkingHoursStatus result = null;
        if (success) {
            Type type = new TypeToken<WorkingHoursStatus>() {}.getType();
            try {
                result = (WorkingHoursStatus) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-140490624963302L)).toString(), type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-140529279668966L), StringDecoder.decode(-140585114243814L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into a Story without copying status. It returns null when the envelope
     * is rejected without an exception, the field is absent, or Gson throws.
     */
    public static Story parseStory(String response) throws AuthorizationException, ServiceBadResponseException,
            VersionRequirementException {
        JSONObject json = toJsonObject(response);
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-134125483430630L));
            try {
                Type type = new TypeToken<Story>() {}.getType();
                return (Story) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-134164138136294L), StringDecoder.decode(-134219972711142L), e);
            }
        }
        return null;
    }

    /**
     * Maps raw text into MsgChat with no envelope check. Gson errors are logged and give null, as
     * does null text.
     */
    public static MsgChat parseMsgChat(String response) {
        Type type = new TypeToken<MsgChat>() {}.getType();
        MsgChat chat;
        try {
            chat = (MsgChat) new Gson().fromJson(response, type);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(-142861446910694L), StringDecoder.decode(-142917281485542L), e);
            chat = null;
        }
        return chat;
    }

    /**
     * Maps the data field into WikiListResponse. The result is non-null on every path that returns
     * normally.
     */
    public static WikiListResponse parseWikiList(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        WikiListResponse result = new WikiListResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-144407635137254L));
            Type type = new TypeToken<WikiListResponse>() {}.getType();
            WikiListResponse parsed;
            try {
                parsed = (WikiListResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-144446289842918L), StringDecoder.decode(-144502124417766L), e);
                return result;
            }
            result = parsed == null ? new WikiListResponse() : parsed;
        }
        return result;
    }

    /**
     * Uses JSONObject.get, which throws JSONException when the key is missing. toString then gives
     * JSON text for an object or array value. No status is copied, and failures leave the empty
     * RecordGroup.
     */
    public static RecordGroup parseRecordGroup(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        RecordGroup result = new RecordGroup();
        if (checkResponse(json)) {
            Type type = new TypeToken<RecordGroup>() {}.getType();
            try {
                result = (RecordGroup) new Gson()
                        .fromJson(json.get(StringDecoder.decode(-134722483884774L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-134761138590438L), StringDecoder.decode(-134816973165286L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into MultimediaPage and copies the status. An absent data field makes
     * the method return null.
     */
    public static MultimediaPage parseMultimediaPage(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        MultimediaPage result = new MultimediaPage();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-139498487517926L));
            Type type = new TypeToken<MultimediaPage>() {}.getType();
            try {
                result = (MultimediaPage) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-139537142223590L), StringDecoder.decode(-139592976798438L), e);
            }
        }
        return result;
    }

    /**
     * Returns the int under key, or -1 when the key is absent or its value cannot be read as an
     * int. A readable status of -1 and an unreadable one therefore look the same to checkResponse.
     * A null json throws NullPointerException, which the JSONException catch does not cover.
     */
    private static int readInt(JSONObject json, String key) {
        try {
            if (json.has(key)) {
                return json.getInt(key);
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(-131110416388838L), StringDecoder.decode(-131166250963686L), e);
        }
        return -1;
    }

    /**
     * Maps the data field into VideoCallResponse. Errors and null mappings give an empty instance,
     * and envelope status is never copied.
     */
    public static VideoCallResponse parseVideoCall(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        VideoCallResponse result = new VideoCallResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-132660899582694L));
            Type type = new TypeToken<VideoCallResponse>() {}.getType();
            VideoCallResponse parsed;
            try {
                parsed = (VideoCallResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-132699554288358L), StringDecoder.decode(-132755388863206L), e);
                return result;
            }
            result = parsed == null ? new VideoCallResponse() : parsed;
        }
        return result;
    }

    /**
     * Unlike parseStories, returns the preset list early on error and replaces a null mapping with
     * a new empty list. Both methods read a top-level array with their own StringDecoder key.
     */
    public static ArrayList<Story> parseStoryArray(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Story> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Story>>() {}.getType();
            ArrayList<Story> parsed;
            try {
                parsed = (ArrayList<Story>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-142543619330790L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-142582274036454L), StringDecoder.decode(-142638108611302L), e);
                return list;
            }
            list = parsed == null ? new ArrayList<>() : parsed;
        }
        return list;
    }

    /**
     * Returns null when the key is absent. On Android, getString turns a nested object or array
     * into its JSON text, which is why parsers pass this value straight to Gson. A null json
     * throws NullPointerException, which escapes this catch.
     */
    private static String readString(JSONObject json, String key) {
        try {
            if (json.has(key)) {
                return json.getString(key);
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(-131213495603942L), StringDecoder.decode(-131269330178790L), e);
        }
        return null;
    }

    /**
     * The only parser that registers a custom deserializer. PromotionalContent values inside the
     * nested object go through PromotionalContent.ContentDeserializer, and every other type uses
     * Gson's defaults. The result is null on a rejected reply or any error. parseHomeResponse
     * forwards here.
     */
    public static HomeResponse parseHome(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        HomeResponse result = null;
        if (success) {
            Type type = new TypeToken<HomeResponse>() {}.getType();
            try {
                result = (HomeResponse) new GsonBuilder()
                        .registerTypeAdapter(PromotionalContent.class, new PromotionalContent.ContentDeserializer())
                        .create()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-132519165661926L)).toString(), type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-132557820367590L), StringDecoder.decode(-132613654942438L), e);
            }
        }
        return result;
    }

    /**
     * Maps a bare JSON array of PushMessage with no envelope check and no try, so malformed text
     * throws a Gson exception to the caller. Null text gives null.
     */
    public static ArrayList<PushMessage> parseEntries(String response) {
        Type type = new TypeToken<ArrayList<PushMessage>>() {}.getType();
        return (ArrayList<PushMessage>) new Gson().fromJson(response, type);
    }

    public static ArrayList<PushMessage> parseEntryMap(String response) {
        // Forwards to parseEntries unchanged, so it expects the same array text despite its name.
        return parseEntries(response);
    }

    // Copies the status and message fields of the response into the parsed object
    private static void applyStatus(JSONObject json, ApiResponse result) {
        // A null result is skipped, so callers can pass Gson output without checking it. Status
        // becomes -1 when the status key is absent, and the message becomes null.
        if (result != null) {
            result.setStatus(readInt(json, StringDecoder.decode(-131419654034150L)));
            result.setMsg(readString(json, StringDecoder.decode(-131449718805222L)));
        }
    }

    /**
     * After mapping a nested object, sets status and message with direct readInt and readString
     * calls. A missing or non-object field makes getJSONObject throw, which leaves the empty
     * NotificationsResponse without status.
     */
    public static NotificationsResponse parseNotifications(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        NotificationsResponse result = new NotificationsResponse();
        if (checkResponse(json)) {
            Type type = new TypeToken<NotificationsResponse>() {}.getType();
            try {
                result = (NotificationsResponse) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-133936504869606L)).toString(), type);
                result.setStatus(readInt(json, StringDecoder.decode(-133975159575270L)));
                result.setMsg(readString(json, StringDecoder.decode(-134005224346342L)));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-134022404215526L), StringDecoder.decode(-134078238790374L), e);
            }
        }
        return result;
    }

    /**
     * Wraps the mapped list in NotificationSettings but copies no envelope status. Only
     * JSONException is caught, so a runtime error raised by Gson while mapping the elements
     * reaches the caller.
     */
    public static NotificationSettings parseNotificationSettings(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        NotificationSettings result = new NotificationSettings();
        ArrayList<NotificationSetting> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<NotificationSetting>>() {}.getType();
            try {
                list = (ArrayList<NotificationSetting>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-135289419567846L)).toString(), type);
            } catch (JSONException e) {
                Logger.error(StringDecoder.decode(-135328074273510L), StringDecoder.decode(-135383908848358L), e);
            }
            result.setSettings(list);
        }
        return result;
    }

    /**
     * Never throws. It returns true only when the text parses as an object and one string field
     * begins with a fixed prefix from StringDecoder. A missing field or unparseable text gives
     * false.
     */
    public static boolean isSuccess(String response) {
        JSONObject json = toJsonObject(response);
        boolean success = false;
        if (json != null) {
            String value = readString(json, StringDecoder.decode(-130861308285670L));
            if (value != null && value.startsWith(StringDecoder.decode(-130899962991334L))) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Maps the data field into AreaList. The result is never null, and status is not copied.
     * parseAreaList forwards here.
     */
    public static AreaList parseAreas(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        AreaList result = new AreaList();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-145855039116006L));
            Type type = new TypeToken<AreaList>() {}.getType();
            AreaList parsed;
            try {
                parsed = (AreaList) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-145893693821670L), StringDecoder.decode(-145949528396518L), e);
                return result;
            }
            result = parsed == null ? new AreaList() : parsed;
        }
        return result;
    }

    /**
     * Takes a bare JSON array with no envelope. The text goes through JSONArray first, so
     * non-array text and null text both throw inside the try and leave the empty list.
     * parsePostponeSurveyList forwards here.
     */
    public static ArrayList<PostponeSurveyInfo> parsePostponeSurveyInfo(String response) {
        ArrayList<PostponeSurveyInfo> list = new ArrayList<>();
        Type type = new TypeToken<ArrayList<PostponeSurveyInfo>>() {}.getType();
        try {
            list = (ArrayList<PostponeSurveyInfo>) new Gson().fromJson(new JSONArray(response).toString(), type);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(-143209339261670L), StringDecoder.decode(-143265173836518L), e);
        }
        return list;
    }

    // True when the status is 1; other status codes raise the matching exception.
    // False when the response is missing or has no status field.
    private static boolean checkResponse(JSONObject json) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        // Example: status 1 returns true. Status -2 throws VersionRequirementException. Status 0
        // throws ServiceBadResponseException carrying the message field. Status -1, which is also
        // what readInt gives for a non-numeric status, throws AuthorizationException. Any other
        // value, such as 3, throws ServiceBadResponseException. Each test calls readInt again
        // rather than reusing one value.
        if (json != null && json.has(StringDecoder.decode(-130908552925926L))) {
            if (readInt(json, StringDecoder.decode(-130938617696998L)) == 1) {
                return true;
            }
            if (readInt(json, StringDecoder.decode(-130968682468070L)) == -2) {
                throw new VersionRequirementException();
            }
            if (readInt(json, StringDecoder.decode(-130998747239142L)) == 0) {
                throw new ServiceBadResponseException(readString(json, StringDecoder.decode(-131028812010214L)));
            }
            if (readInt(json, StringDecoder.decode(-131045991879398L)) == -1) {
                throw new AuthorizationException(readString(json, StringDecoder.decode(-131076056650470L)));
            }
            throw new ServiceBadResponseException(readString(json, StringDecoder.decode(-131093236519654L)));
        }
        return false;
    }

    /**
     * Walks two nested objects and then an array, mapping it to Coworker objects. A failure at any
     * of the three levels leaves the empty list.
     */
    public static ArrayList<Coworker> parseNestedCoworkerList(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Coworker> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Coworker>>() {}.getType();
            try {
                JSONObject inner = json.getJSONObject(StringDecoder.decode(-144935916114662L))
                        .getJSONObject(StringDecoder.decode(-144974570820326L));
                list = (ArrayList<Coworker>) new Gson()
                        .fromJson(inner.getJSONArray(StringDecoder.decode(-145000340624102L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-145043290297062L), StringDecoder.decode(-145099124871910L), e);
            }
        }
        return list;
    }

    /**
     * Returns a string field inside one nested object. The StringDecoder default is kept when the
     * envelope is rejected without an exception or either lookup fails. parseStringField forwards
     * here.
     */
    public static String parseInnerString(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        String value = StringDecoder.decode(-142350345802470L);
        if (checkResponse(json)) {
            try {
                value = json.getJSONObject(StringDecoder.decode(-142354640769766L))
                        .getString(StringDecoder.decode(-142393295475430L));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-142440540115686L), StringDecoder.decode(-142496374690534L), e);
            }
        }
        return value;
    }

    /**
     * Maps the data field into CommentsPage and copies the status. An absent data field makes the
     * method return null.
     */
    public static CommentsPage parseCommentsPage(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CommentsPage result = new CommentsPage();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-141860719530726L));
            Type type = new TypeToken<CommentsPage>() {}.getType();
            try {
                result = (CommentsPage) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-141899374236390L), StringDecoder.decode(-141955208811238L), e);
            }
        }
        return result;
    }

    /**
     * Maps a top-level array into DocumentProfile objects. The result is an empty list on any
     * exception. parseDocumentProfileList forwards here.
     */
    public static ArrayList<DocumentProfile> parseDocumentProfiles(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<DocumentProfile> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<DocumentProfile>>() {}.getType();
            try {
                list = (ArrayList<DocumentProfile>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-138699623600870L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-138738278306534L), StringDecoder.decode(-138794112881382L), e);
            }
        }
        return list;
    }

    /**
     * Maps the whole envelope into an ApiResponse, then sets status and message explicitly from
     * readInt and readString. When mapping throws, the preset instance gets status 0 and a message
     * from StringUtils. parseApiResponse forwards here.
     */
    public static ApiResponse parseStatusMessage(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ApiResponse result = new ApiResponse();
        if (checkResponse(json)) {
            Type type = new TypeToken<ApiResponse>() {}.getType();
            try {
                result = (ApiResponse) new Gson().fromJson(json.toString(), type);
                result.setStatus(readInt(json, StringDecoder.decode(-132033834357478L)));
                result.setMsg(readString(json, StringDecoder.decode(-132063899128550L)));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-132081078997734L), StringDecoder.decode(-132136913572582L), e);
                result.setStatus(0);
                result.setMsg(StringUtils.getString(StringDecoder.decode(-132184158212838L)));
            }
        }
        return result;
    }

    /**
     * Reads an array inside one nested object and maps it to ProfileFrame objects. Errors return
     * the preset empty list early, and a null mapping is replaced with a new list.
     */
    public static ArrayList<ProfileFrame> parseProfileFrames(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<ProfileFrame> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<ProfileFrame>>() {}.getType();
            ArrayList<ProfileFrame> parsed;
            try {
                parsed = (ArrayList<ProfileFrame>) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-140988841169638L))
                        .getJSONArray(StringDecoder.decode(-141027495875302L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-141057560646374L), StringDecoder.decode(-141113395221222L), e);
                return list;
            }
            list = parsed == null ? new ArrayList<>() : parsed;
        }
        return list;
    }

    /**
     * Status and message end up copied onto the result on every path that passes checkResponse. In
     * the catch they are set on the preset, then set again below with the same values. A null
     * mapping is replaced by a new AttachmentResponse before that final copy.
     */
    public static AttachmentResponse parseAttachment(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        AttachmentResponse result = new AttachmentResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-141624496329446L));
            Type type = new TypeToken<AttachmentResponse>() {}.getType();
            try {
                result = (AttachmentResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-141663151035110L), StringDecoder.decode(-141718985609958L), e);
                result.setStatus(readInt(json, StringDecoder.decode(-141766230250214L)));
                result.setMsg(readString(json, StringDecoder.decode(-141796295021286L)));
            }
            if (result == null) {
                result = new AttachmentResponse();
            }
            result.setStatus(readInt(json, StringDecoder.decode(-141813474890470L)));
            result.setMsg(readString(json, StringDecoder.decode(-141843539661542L)));
        }
        return result;
    }

    /**
     * Reads the data field as JSON text, reparses it, and returns one int inside it. Example: a
     * rejected reply, an absent data field or non-object data gives 0. An object without the inner
     * key gives -1 through readInt. Otherwise the stored int is returned.
     */
    public static int parseNestedInt(String response) throws AuthorizationException, ServiceBadResponseException,
            VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        int value = 0;
        if (success) {
            try {
                String data = readString(json, StringDecoder.decode(-142144187372262L));
                if (data != null) {
                    value = readInt(new JSONObject(data), StringDecoder.decode(-142182842077926L));
                }
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-142247266587366L), StringDecoder.decode(-142303101162214L), e);
            }
        }
        return value;
    }

    /**
     * Maps the data field into CoinBalanceResponse and copies the status. A Gson error keeps the
     * empty preset without status.
     */
    public static CoinBalanceResponse parseCoinBalance(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CoinBalanceResponse result = new CoinBalanceResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-142002453451494L));
            Type type = new TypeToken<CoinBalanceResponse>() {}.getType();
            try {
                result = (CoinBalanceResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-142041108157158L), StringDecoder.decode(-142096942732006L), e);
            }
        }
        return result;
    }

    /**
     * Starts from an empty UserProfile, but a successful fromJson replaces it, so an absent data
     * field returns null. parseProfile and parseUserConfig forward here.
     */
    public static UserProfile parseUserProfile(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        UserProfile result = new UserProfile();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-132377431741158L));
            Type type = new TypeToken<UserProfile>() {}.getType();
            try {
                result = (UserProfile) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-132416086446822L), StringDecoder.decode(-132471921021670L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into AwardsResponse. Errors and null mappings give an empty instance,
     * and status is not copied.
     */
    public static AwardsResponse parseAwards(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        AwardsResponse result = new AwardsResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-145429837353702L));
            Type type = new TypeToken<AwardsResponse>() {}.getType();
            AwardsResponse parsed;
            try {
                parsed = (AwardsResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-145468492059366L), StringDecoder.decode(-145524326634214L), e);
                return result;
            }
            result = parsed == null ? new AwardsResponse() : parsed;
        }
        return result;
    }

    /**
     * Returns a string two nested objects deep. Any missing level keeps the StringDecoder default.
     * parseNestedString forwards here.
     */
    public static String parseNestedValue(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        String value = StringDecoder.decode(-139318098891494L);
        if (checkResponse(json)) {
            try {
                value = json.getJSONObject(StringDecoder.decode(-139322393858790L))
                        .getJSONObject(StringDecoder.decode(-139361048564454L))
                        .getString(StringDecoder.decode(-139382523400934L));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-139395408302822L), StringDecoder.decode(-139451242877670L), e);
            }
        }
        return value;
    }

    /**
     * Maps the data field into LaborCalendarPermissions with the null-free pattern. The envelope
     * status is not copied.
     */
    public static LaborCalendarPermissions parseLaborCalendarPermissions(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        LaborCalendarPermissions result = new LaborCalendarPermissions();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-145713305195238L));
            Type type = new TypeToken<LaborCalendarPermissions>() {}.getType();
            LaborCalendarPermissions parsed;
            try {
                parsed = (LaborCalendarPermissions) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-145751959900902L), StringDecoder.decode(-145807794475750L), e);
                return result;
            }
            result = parsed == null ? new LaborCalendarPermissions() : parsed;
        }
        return result;
    }

    /**
     * Maps a top-level array into Reaction objects. The result is an empty list on any failure.
     * parseReactionList forwards here.
     */
    public static ArrayList<Reaction> parseReactions(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Reaction> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Reaction>>() {}.getType();
            try {
                list = (ArrayList<Reaction>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-133511303107302L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-133549957812966L), StringDecoder.decode(-133605792387814L), e);
            }
        }
        return list;
    }

    /**
     * Parses the data field as a second JSONObject and maps one field of it into LoginConfig,
     * adding the outer envelope's status. If the data field is absent, inner is null and
     * readString(inner, …) throws NullPointerException inside the try, so the result stays null.
     */
    public static LoginConfig parseLoginConfig(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        LoginConfig result = null;
        if (success) {
            JSONObject inner = toJsonObject(readString(json, StringDecoder.decode(-134267217351398L)));
            try {
                String data = readString(inner, StringDecoder.decode(-134305872057062L));
                Type type = new TypeToken<LoginConfig>() {}.getType();
                result = (LoginConfig) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-134335936828134L), StringDecoder.decode(-134391771402982L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into CalendarYearsResponse. A Gson error returns the preset, and a null
     * mapping becomes a new instance.
     */
    public static CalendarYearsResponse parseCalendarYears(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CalendarYearsResponse result = new CalendarYearsResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-144265901216486L));
            Type type = new TypeToken<CalendarYearsResponse>() {}.getType();
            CalendarYearsResponse parsed;
            try {
                parsed = (CalendarYearsResponse) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-144304555922150L), StringDecoder.decode(-144360390496998L), e);
                return result;
            }
            result = parsed == null ? new CalendarYearsResponse() : parsed;
        }
        return result;
    }

    /**
     * Unlike the other list parsers, returns null rather than an empty list when the reply is
     * rejected, either nested level is missing, or Gson throws. parseActionTicketList forwards
     * here.
     */
    public static ArrayList<ActionTicket> parseActionTickets(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<ActionTicket>>() {}.getType();
            try {
                return (ArrayList<ActionTicket>) new Gson()
                        .fromJson(json.getJSONObject(StringDecoder.decode(-138098328179430L))
                        .getJSONArray(StringDecoder.decode(-138136982885094L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-138171342623462L), StringDecoder.decode(-138227177198310L), e);
            }
        }
        return null;
    }

    /**
     * Maps the data field into ClientConfig and copies the status. The result is null unless
     * checkResponse passes and mapping yields an object. parseSessionConfig forwards here.
     */
    public static ClientConfig parseClientConfig(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        ClientConfig result = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-131608632595174L));
            Type type = new TypeToken<ClientConfig>() {}.getType();
            try {
                result = (ClientConfig) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-131647287300838L), StringDecoder.decode(-131703121875686L), e);
            }
        }
        return result;
    }

    /**
     * Elements are mapped as CompanyArea and then returned in a list typed ArrayList<Object>.
     * Callers must cast each element back. The result is an empty list on any failure.
     * parseCompanyAreaList forwards here.
     */
    public static ArrayList<Object> parseCompanyAreas(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Object> list = new ArrayList<>();
        if (checkResponse(json)) {
            try {
                Type type = new TypeToken<ArrayList<CompanyArea>>() {}.getType();
                list = (ArrayList<Object>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-138557889680102L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-138596544385766L), StringDecoder.decode(-138652378960614L), e);
            }
        }
        return list;
    }

    /**
     * Follows the same steps as parseClientConfig but reads the data through a different
     * StringDecoder key.
     */
    public static ClientConfig parseSecondaryClientConfig(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        ClientConfig result = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-131892100436710L));
            Type type = new TypeToken<ClientConfig>() {}.getType();
            try {
                result = (ClientConfig) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-131930755142374L), StringDecoder.decode(-131986589717222L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into LaborCalendarResponse and copies the status. parseCalendar forwards
     * here.
     */
    public static LaborCalendarResponse parseLaborCalendar(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        LaborCalendarResponse result = new LaborCalendarResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-138274421838566L));
            Type type = new TypeToken<LaborCalendarResponse>() {}.getType();
            try {
                result = (LaborCalendarResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-138313076544230L), StringDecoder.decode(-138368911119078L), e);
            }
        }
        return result;
    }

    /**
     * checkResponse returns false only for a null json or one without a status field, since every
     * other status throws. So the else branch runs only for an object lacking a status field.
     * There, applyStatus gives the empty ContentItem status -1 and whatever message field is
     * present.
     */
    public static ContentItem parseContentItem(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ContentItem result = new ContentItem();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-133369569186534L));
            Type type = new TypeToken<ContentItem>() {}.getType();
            try {
                result = (ContentItem) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-133408223892198L), StringDecoder.decode(-133464058467046L), e);
            }
        } else if (json != null) {
            applyStatus(json, result);
        }
        return result;
    }

    /**
     * Maps the data field into ChatServerConfig and copies the status. The result stays null after
     * a rejected reply, an absent field or a Gson error.
     */
    public static ChatServerConfig parseChatServerConfig(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        ChatServerConfig result = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-131466898674406L));
            try {
                Type type = new TypeToken<ChatServerConfig>() {}.getType();
                result = (ChatServerConfig) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-131505553380070L), StringDecoder.decode(-131561387954918L), e);
            }
        }
        return result;
    }

    /**
     * Maps the data field into CoworkersResponse and copies the status. An absent data field
     * returns null. parseCoworkers forwards here.
     */
    public static CoworkersResponse parseCoworkersResponse(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        CoworkersResponse result = new CoworkersResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-137037471257318L));
            try {
                Type type = new TypeToken<CoworkersResponse>() {}.getType();
                result = (CoworkersResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-137076125962982L), StringDecoder.decode(-137131960537830L), e);
            }
        }
        return result;
    }

    /**
     * Maps a top-level array into Coworker objects. The result is an empty list on any exception.
     * parseCoworkerArray forwards here.
     */
    public static ArrayList<Coworker> parseCoworkerList(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ArrayList<Coworker> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<Coworker>>() {}.getType();
            try {
                list = (ArrayList<Coworker>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-132802633503462L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-132841288209126L), StringDecoder.decode(-132897122783974L), e);
            }
        }
        return list;
    }

    /**
     * Returns a non-null PostComments with status whenever the text parses as a JSON object. A
     * failed or null mapping is replaced by an empty instance. An object without a status field
     * gets status -1 through the else branch. Only unparseable or null text gives null.
     */
    public static PostComments parsePostComments(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        boolean success = checkResponse(json);
        PostComments result = null;
        if (success) {
            String data = readString(json, StringDecoder.decode(-133653037028070L));
            Type type = new TypeToken<PostComments>() {}.getType();
            try {
                result = (PostComments) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-133691691733734L), StringDecoder.decode(-133747526308582L), e);
            }
            if (result == null) {
                result = new PostComments();
            }
            applyStatus(json, result);
        } else if (json != null) {
            result = new PostComments();
            applyStatus(json, result);
        }
        return result;
    }

    /**
     * Maps the data field into a single CompanyArea with no status. The result is null on a
     * rejected reply, an absent field or a Gson error.
     */
    public static CompanyArea parseCompanyArea(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-135005951726310L));
            Type type = new TypeToken<CompanyArea>() {}.getType();
            try {
                return (CompanyArea) new Gson().fromJson(data, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-135044606431974L), StringDecoder.decode(-135100441006822L), e);
            }
        }
        return null;
    }

    /**
     * Maps the data field into ReviewerPeriodsResponse and copies the status. An error keeps the
     * empty preset.
     */
    public static ReviewerPeriodsResponse parseReviewerPeriods(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ReviewerPeriodsResponse result = new ReviewerPeriodsResponse();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-139781955359462L));
            Type type = new TypeToken<ReviewerPeriodsResponse>() {}.getType();
            try {
                result = (ReviewerPeriodsResponse) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-139820610065126L), StringDecoder.decode(-139876444639974L), e);
            }
        }
        return result;
    }

    /**
     * Wraps the mapped DaysCounter list, empty after a failed read, in a DaysCounterList and
     * copies the status whenever checkResponse passes. parseDaysCounterResult forwards here.
     */
    public static DaysCounterList parseDaysCounters(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        DaysCounterList result = new DaysCounterList();
        ArrayList<DaysCounter> list = new ArrayList<>();
        if (checkResponse(json)) {
            Type type = new TypeToken<ArrayList<DaysCounter>>() {}.getType();
            try {
                list = (ArrayList<DaysCounter>) new Gson()
                        .fromJson(json.getJSONArray(StringDecoder.decode(-135572887409382L)).toString(), type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-135611542115046L), StringDecoder.decode(-135667376689894L), e);
            }
            result.setDaysCounters(list);
            applyStatus(json, result);
        }
        return result;
    }

    /**
     * Returns null when the reply is not a JSON object or has no status field. It returns an empty
     * SearchResults without status when mapping throws, and a mapped result with status otherwise.
     */
    public static SearchResults parseSearchResults(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        SearchResults result;
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-134580749964006L));
            try {
                Type type = new TypeToken<SearchResults>() {}.getType();
                result = (SearchResults) new Gson().fromJson(data, type);
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-134619404669670L), StringDecoder.decode(-134675239244518L), e);
                result = new SearchResults();
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Maps the whole reply text into ProcessResponse rather than a data field. The result is never
     * null, and status is not copied separately.
     */
    public static ProcessResponse parseProcess(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        ProcessResponse result = new ProcessResponse();
        if (checkResponse(json)) {
            Type type = new TypeToken<ProcessResponse>() {}.getType();
            ProcessResponse parsed;
            try {
                parsed = (ProcessResponse) new Gson().fromJson(response, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-144691102978790L), StringDecoder.decode(-144746937553638L), e);
                return result;
            }
            result = parsed == null ? new ProcessResponse() : parsed;
        }
        return result;
    }

    /**
     * Maps the full reply text into SettlementResponse with the null-free pattern.
     * parseSettlementResponse forwards here.
     */
    public static SettlementResponse parseSettlement(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        JSONObject json = toJsonObject(response);
        SettlementResponse result = new SettlementResponse();
        if (checkResponse(json)) {
            Type type = new TypeToken<SettlementResponse>() {}.getType();
            SettlementResponse parsed;
            try {
                parsed = (SettlementResponse) new Gson().fromJson(response, type);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(-146666787934950L), StringDecoder.decode(-146722622509798L), e);
                return result;
            }
            result = parsed == null ? new SettlementResponse() : parsed;
        }
        return result;
    }

    // ---- the same parsers under the names some callers use ----

    public static ArrayList<ActionTicket> parseActionTicketList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Returns null, not an empty list, when anything fails, exactly as parseActionTickets
        // does.
        return parseActionTickets(response);
    }

    public static ApiResponse parseApiResponse(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Returns status 0 and a StringUtils message on a mapping error, following
        // parseStatusMessage.
        return parseStatusMessage(response);
    }

    public static CompanyAreaGroups parseAreaGroups(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Forwards to parseCompanyAreaGroups, which maps the whole wrapper, not to
        // parseCompanyAreaGroupList.
        return parseCompanyAreaGroups(response);
    }

    public static AreaList parseAreaList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseAreas(response);
    }

    public static EvaluationsResponse parseBonusPoints(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEvaluations(response);
    }

    public static LaborCalendarResponse parseCalendar(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseLaborCalendar(response);
    }

    public static VacationCalendarResponse parseCalendarResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseVacationCalendar(response);
    }

    public static ArrayList<Object> parseCompanyAreaList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Elements come back as CompanyArea objects inside an ArrayList<Object>.
        return parseCompanyAreas(response);
    }

    public static CompanyAreaGroups parseCompanyAreaResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Forwards to parseCompanyAreaGroups, so a missing data field yields null.
        return parseCompanyAreaGroups(response);
    }

    public static ArrayList<Coworker> parseCoworkerArray(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Reads the top-level array; parseNestedCoworkerList handles the deeper layout.
        return parseCoworkerList(response);
    }

    public static CoworkersResponse parseCoworkers(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseCoworkersResponse(response);
    }

    public static TicketResponse parseCustomResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Maps the full reply text as a TicketResponse.
        return parseTicket(response);
    }

    public static SettlementsResponse parseDataWrapper(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Maps the data field into SettlementsResponse despite the wrapper-like name.
        return parseSettlements(response);
    }

    public static DaysCounterList parseDaysCounterResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseDaysCounters(response);
    }

    public static ArrayList<DocumentProfile> parseDocumentProfileList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseDocumentProfiles(response);
    }

    public static ArrayList<EventType> parseEventTypeList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEventTypes(response);
    }

    public static ExpenseResponse parseExpenseResponse(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseExpense(response);
    }

    public static ArrayList<GenericFieldAnswer> parseGenericFieldAnswerList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseGenericFieldAnswers(response);
    }

    public static CompanyAreaGroups parseGroupAreaResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Forwards to parseCompanyAreaGroups, the same target as parseAreaGroups and
        // parseCompanyAreaResult.
        return parseCompanyAreaGroups(response);
    }

    public static GroupContentHomeList parseGroupContentHomeList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseGroupContentHome(response);
    }

    public static HomeResponse parseHomeResponse(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Uses the custom PromotionalContent deserializer through parseHome.
        return parseHome(response);
    }

    public static ArrayList<LegalHistory> parseLegalHistoryList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseLegalHistory(response);
    }

    public static ArrayList<LocationEvent> parseLocationEventList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseLocationEvents(response);
    }

    public static MeetingRoomListResponse parseMeetingRoomList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseMeetingRooms(response);
    }

    public static ChatMessagesResponse parseMessagesResponse(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Clears the from-cache flag on a non-null mapping, through parseChatMessages.
        return parseChatMessages(response);
    }

    public static String parseNestedString(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Returns the string two objects deep, or the StringDecoder default.
        return parseNestedValue(response);
    }

    public static ArrayList<PostponeSurveyInfo> parsePostponeSurveyList(String response) {
        // Needs a bare JSON array; envelope replies give an empty list.
        return parsePostponeSurveyInfo(response);
    }

    public static UserProfile parseProfile(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Returns null for an absent data field, through parseUserProfile.
        return parseUserProfile(response);
    }

    public static ArrayList<ProfileFrame> parseProfileFrameList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseProfileFrames(response);
    }

    public static ArrayList<Reaction> parseReactionList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseReactions(response);
    }

    public static ClientConfig parseSessionConfig(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Uses parseClientConfig, not parseSecondaryClientConfig.
        return parseClientConfig(response);
    }

    public static SettlementResponse parseSettlementResponse(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseSettlement(response);
    }

    public static ArrayList<Skill> parseSkillList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseSkills(response);
    }

    public static ArrayList<Status> parseStatusList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseStatuses(response);
    }

    public static ArrayList<Story> parseStoryList(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseStories(response);
    }

    public static String parseStringField(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Returns the one-level nested string from parseInnerString, not the two-level value of
        // parseNestedString.
        return parseInnerString(response);
    }

    public static CategoryDocuments parseSubmitResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseCategoryDocuments(response);
    }

    public static String parseText(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Returns the top-level string value, or the StringDecoder default.
        return parseStringValue(response);
    }

    public static TicketTypeList parseTypeTicketResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Always returns a TicketTypeList, never null, through parseTicketTypes.
        return parseTicketTypes(response);
    }

    public static UserInfoResponse parseUserInfoResponse(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseUserInfo(response);
    }

    /** The cached area groups (the same reply FetchRecordCall parses). */
    public static CompanyAreaGroups parseRequestResult(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseCompanyAreaGroups(response);
    }

    /**
     * The file an upload stored, as the server describes it in the reply's data (the same envelope
     * as parseUserProfile). A reply that cannot be mapped gives an empty attachment.
     */
    public static Attachment parseUploadedFile(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        // Unlike parseUserProfile, a null mapping keeps the empty Attachment, so applyStatus
        // always receives an object once checkResponse passes. A Gson error skips applyStatus and
        // leaves the empty Attachment without status.
        JSONObject json = toJsonObject(response);
        Attachment result = new Attachment();
        if (checkResponse(json)) {
            String data = readString(json, StringDecoder.decode(-132377431741158L));
            try {
                Attachment mapped = new Gson().fromJson(data, Attachment.class);
                if (mapped != null) {
                    result = mapped;
                }
                applyStatus(json, result);
            } catch (Exception e) {
                Logger.error(TAG, "Cannot map uploaded file", e);
            }
        }
        return result;
    }

    /** The user's stored config, read like every other reader of readConfig. */
    public static UserProfile parseUserConfig(String response) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseUserProfile(response);
    }

    /** A reply whose whole envelope is a Survey (status and message included). */
    public static Survey parseSurvey(String response) throws AuthorizationException,
            ServiceBadResponseException, VersionRequirementException {
        // Gson maps the full envelope text, so any status and message fields reach Survey through
        // its own field mapping rather than through applyStatus. The result is null when
        // checkResponse returns false or mapping throws.
        JSONObject json = toJsonObject(response);
        Survey result = null;
        if (checkResponse(json)) {
            try {
                result = new Gson().fromJson(json.toString(), Survey.class);
            } catch (Exception e) {
                Logger.error(TAG, "Cannot map survey", e);
            }
        }
        return result;
    }
}
