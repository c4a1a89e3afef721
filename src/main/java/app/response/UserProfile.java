/*
 * Holds a user's profile as parsed from JSON: identity and images, skills, competences, areas,
 * info entries and their log, follow counts, documents, cards, score details, and many permission
 * or state flags. Integer flags become booleans through AppUtils.isTypeOne, and helpers such as
 * mustCreatePin, canResetPin and isChatActive build on those boolean getters. Most list getters
 * store an empty list in place of null, but the user info getter returns a new one without storing
 * it. getPrimaryUserInfo scans the info entries to pick the one of type 10 or 11.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.beans.ScoreProfile;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.ApiResponse;
import strings.StringDecoder;

import java.util.ArrayList;

public class UserProfile extends ApiResponse {

    /**
     * Read only through isDataEnabled; with no constructor default, a missing key leaves the
     * primitive at 0 before conversion.
     */
    @SerializedName("data_enabled")
    private int dataEnabled;
    @SerializedName("id")
    private String userId;

    @SerializedName("guest")
    private int guest;

    @SerializedName("name")
    private String name;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("image")
    private String image;

    @SerializedName("header")
    private String header;

    @SerializedName("skills")
    private ArrayList<Skill> skills;

    @SerializedName("competences")
    private ArrayList<Competence> competences;

    @SerializedName("areas")
    private ArrayList<String> areas;

    /**
     * The only list whose getter does not store a replacement for null; see getUserInfo.
     */
    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfo;

    /**
     * userInfoLog and externalContent are not set in the constructor, so they start null and are
     * filled only by the payload or by their getters.
     */
    @SerializedName("user_info_log")
    private ArrayList<UserInfoLog> userInfoLog;

    @SerializedName("follows_me")
    private int followsMe;

    @SerializedName("follow")
    private int follow;

    @SerializedName("num_follows_me")
    private int numFollowsMe;

    @SerializedName("num_follow")
    private int numFollow;

    @SerializedName("documents")
    private ArrayList<DocumentProfile> documents;

    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContent;

    @SerializedName("disable_private_chat")
    private int disablePrivateChat;

    @SerializedName("labor_enable")
    private int laborEnable;

    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled;

    @SerializedName("has_assigned_awards")
    private int hasAssignedAwards;

    /**
     * Can also be written after parsing through setSecurityPin or setPinStatus; the pin helpers
     * read it through isSecurityPin.
     */
    @SerializedName("security_pin")
    private int securityPin;

    @SerializedName("evaluated_enable")
    private int evaluatedEnable;

    @SerializedName("evaluator_enable")
    private int evaluatorEnable;

    @SerializedName("reviewer_enable")
    private int reviewerEnable;

    @SerializedName("cards")
    private ArrayList<ProfileCard> cards;

    /**
     * Unlike the other flags, this one defaults to 1 when the payload omits it; the same holds for
     * can_change_photo.
     */
    @SerializedName("can_change_name")
    private int canChangeName;

    @SerializedName("can_change_photo")
    private int canChangePhoto;

    @SerializedName("block_type")
    private int blockType;

    @SerializedName("blocked_me")
    private int blockedMe;

    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("num_sign")
    private int numSign;

    @SerializedName("expenses")
    private int expenses;

    @SerializedName("user_has_mail")
    private int userHasMail;

    @SerializedName("preregistered")
    private int preregistered;

    @SerializedName("score_detail")
    private ScoreProfile scoreDetail;

    /**
     * Defaults set here survive only for keys absent from the payload, since Gson fills present
     * keys afterwards; a JSON null for an object key overwrites its default with null.
     */
    public UserProfile() {
        this.disablePrivateChat = 0;
        this.userId = StringDecoder.decode(-560156174422758L);
        this.guest = 0;
        this.name = StringDecoder.decode(-560160469390054L);
        this.lastName = StringDecoder.decode(-560164764357350L);
        this.image = StringDecoder.decode(-560169059324646L);
        this.header = StringDecoder.decode(-560173354291942L);
        this.skills = new ArrayList<>();
        this.competences = new ArrayList<>();
        this.userInfo = new ArrayList<>();
        this.areas = new ArrayList<>();
        this.followsMe = 0;
        this.follow = 0;
        this.numFollowsMe = 0;
        this.numFollow = 0;
        this.documents = new ArrayList<>();
        this.laborEnable = 0;
        this.convertiblesEnabled = 0;
        this.hasAssignedAwards = 0;
        this.securityPin = 0;
        this.evaluatedEnable = 0;
        this.evaluatorEnable = 0;
        this.reviewerEnable = 0;
        this.cards = new ArrayList<>();
        this.canChangeName = 1;
        this.canChangePhoto = 1;
        this.blockType = 0;
        this.blockedMe = 0;
        this.userAvailability = 0;
        this.numSign = 0;
        this.expenses = 0;
        this.userHasMail = 0;
        this.preregistered = 0;
        // A fresh ScoreProfile, so getScoreDetail returns an object when score_detail is missing.
        this.scoreDetail = new ScoreProfile();
    }

    /**
     * Walks every entry and overwrites the match each time, so the last entry of type 10 or 11
     * wins, not the first. With entries of types 10, 4 and 11 it returns the type-11 one; with no
     * match it returns null.
     */
    public UserInfo getPrimaryUserInfo() {
        UserInfo primaryUser = null;

        // getUserInfo returns an empty list for a null field, so the loop then runs zero times.
        ArrayList<UserInfo> userInfo = getUserInfo();

        for (UserInfo info : userInfo) {
            if (info.getType() == 10 || info.getType() == 11) {
                primaryUser = info;
            }
        }

        return primaryUser;
    }

    public ArrayList<String> getAreas() {
        if (this.areas == null) {
            this.areas = new ArrayList<>();
        }
        return this.areas;
    }

    public ArrayList<Competence> getCompetences() {
        if (this.competences == null) {
            this.competences = new ArrayList<>();
        }
        return this.competences;
    }

    public ArrayList<ExternalContent> getExternalContent() {
        if (this.externalContent == null) {
            this.externalContent = new ArrayList<>();
        }
        return this.externalContent;
    }

    public ArrayList<Skill> getSkills() {
        if (this.skills == null) {
            this.skills = new ArrayList<>();
        }
        return this.skills;
    }

    /**
     * Unlike the other list getters, a null field yields a new empty list that is not stored, so
     * anything a caller adds to it in that case is not kept in the profile.
     */
    public ArrayList<UserInfo> getUserInfo() {
        ArrayList<UserInfo> userInfo = this.userInfo;
        return userInfo == null ? new ArrayList<>() : userInfo;
    }

    public ArrayList<UserInfoLog> getUserInfoLog() {
        if (this.userInfoLog == null) {
            this.userInfoLog = new ArrayList<>();
        }
        return this.userInfoLog;
    }

    /**
     * Each is-getter here turns its raw integer flag into a boolean through AppUtils.isTypeOne, so
     * the flag's JSON value alone decides the result.
     */
    public boolean isConvertiblesEnabled() {
        return AppUtils.isTypeOne(this.convertiblesEnabled);
    }

    public boolean isDisablePrivateChat() {
        return AppUtils.isTypeOne(this.disablePrivateChat);
    }

    public boolean isEvaluatedEnable() {
        return AppUtils.isTypeOne(this.evaluatedEnable);
    }

    public boolean isEvaluatorEnable() {
        return AppUtils.isTypeOne(this.evaluatorEnable);
    }

    public boolean isFollow() {
        return AppUtils.isTypeOne(this.follow);
    }

    public boolean isFollowsMe() {
        return AppUtils.isTypeOne(this.followsMe);
    }

    public boolean isGuest() {
        return AppUtils.isTypeOne(this.guest);
    }

    public boolean isLaborEnable() {
        return AppUtils.isTypeOne(this.laborEnable);
    }

    public boolean isPreregistered() {
        return AppUtils.isTypeOne(this.preregistered);
    }

    public boolean isReviewerEnable() {
        return AppUtils.isTypeOne(this.reviewerEnable);
    }

    /**
     * Sets the raw integer that isSecurityPin, mustCreatePin and canResetPin read; setPinStatus
     * routes here too.
     */
    public void setSecurityPin(int securityPin) {
        this.securityPin = securityPin;
    }

    public boolean isCanChangeName() {
        return AppUtils.isTypeOne(canChangeName);
    }

    public boolean isCanChangePhoto() {
        return AppUtils.isTypeOne(canChangePhoto);
    }

    public int getBlockType() {
        return blockType;
    }

    /**
     * Returned as stored; the constructor supplies an empty list for a missing key.
     */
    public ArrayList<ProfileCard> getCards() {
        return cards;
    }

    public String getId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    /**
     * Raw integer of the same flag that isDisablePrivateChat and isChatActive read as booleans.
     */
    public int getDisablePrivateChat() {
        return disablePrivateChat;
    }

    public ArrayList<DocumentProfile> getDocuments() {
        return documents;
    }

    public String getHeader() {
        return header;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public int getNumFollow() {
        return numFollow;
    }

    public int getNumFollowsMe() {
        return numFollowsMe;
    }

    public int getNumSign() {
        return numSign;
    }

    public ScoreProfile getScoreDetail() {
        return scoreDetail;
    }

    public boolean hasAssignedAwards() {
        return AppUtils.isTypeOne(hasAssignedAwards);
    }

    public boolean hasExpenses() {
        return AppUtils.isTypeOne(this.expenses);
    }

    public boolean hasUserMail() {
        return AppUtils.isTypeOne(this.userHasMail);
    }

    public boolean isSecurityPin() {
        return AppUtils.isTypeOne(this.securityPin);
    }

    /**
     * Checks the stored list size directly; with the constructor default, an absent key gives
     * false.
     */
    public boolean hasUserInfo() {
        return userInfo.size() != 0;
    }

    public boolean isBlockedMe() {
        return AppUtils.isTypeOne(blockedMe);
    }

    /**
     * A user without a security pin has to create one before opening private documents.
     */
    public boolean mustCreatePin() {
        return !isSecurityPin();
    }

    /**
     * Only a pin that exists can be reset.
     */
    public boolean canResetPin() {
        return isSecurityPin();
    }

    /**
     * Alias of setSecurityPin, with the same effect on the pin helpers.
     */
    public void setPinStatus(int pinStatus) {
        setSecurityPin(pinStatus);
    }

    /**
     * Alias of isLaborEnable, returning the same value.
     */
    public boolean isLaborEnabled() {
        return isLaborEnable();
    }

    public boolean isDataEnabled() {
        return AppUtils.isTypeOne(dataEnabled);
    }

    /**
     * Private chat is active unless the user disabled it.
     */
    public boolean isChatActive() {
        return !isDisablePrivateChat();
    }
}
