package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import feeditem.FeedItemMeta;

import app.response.UserSession;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post of a wall or feed (news, event, survey, poll...), with its author, group, media and
 * interaction counters.
 */
public class Story implements Serializable {
    /**
     * Yes/no values arrive as ints and are kept as sent. The is... methods further down turn them
     * into booleans through AppUtils.isTypeOne.
     */
    @SerializedName("admin")
    private int admin;
    /**
     * This is a flag, not a date: it is an int read through isAfterEventConfirmationLimitDate. The
     * limit date itself is the string in eventConfirmationLimitDate.
     */
    @SerializedName("after_event_confirmation_limit_date")
    private int afterEventConfirmationLimitDate;
    @SerializedName("anonymous_type")
    private int anonymousType;
    @SerializedName("can_invite")
    private int canInvite;
    @SerializedName("can_join")
    private int canJoin;
    @SerializedName("cancelled")
    private int cancelled;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_image")
    private String categoryImage;
    @SerializedName("category_type")
    private int categoryType;
    @SerializedName("commented")
    private int commented;
    /**
     * Lists start empty, so a response without the key gives an empty list. A key sent as null
     * still leaves the field null, and callers must allow for that.
     */
    @SerializedName("concurrent_dates")
    private ArrayList<ConcurrentDate> concurrentDates = new ArrayList<>();
    /**
     * A count sent by the server, kept apart from the concurrentDates list and never checked
     * against its size.
     */
    @SerializedName("concurrent_dates_count")
    private int concurrentDatesCount;
    @SerializedName("confirmed")
    private int confirmed;
    @SerializedName("coworkers_invited")
    private ArrayList<Coworker> coworkersInvited = new ArrayList<>();
    /**
     * Dates in this class stay as the strings the server sends; nothing here parses or compares
     * them.
     */
    @SerializedName("date_utc")
    private String dateUtc;
    @SerializedName("disabled")
    private int disabled;
    @SerializedName("document_title")
    private String documentTitle;
    @SerializedName("document_url")
    private String documentUrl;
    @SerializedName("download_disabled")
    private int downloadDisabled;
    @SerializedName("edit_date")
    private String editDate;
    @SerializedName("event")
    private int event;
    @SerializedName("event_confirmation_limit_date")
    private String eventConfirmationLimitDate;
    @SerializedName("event_date_finish")
    private String eventDateFinish;
    @SerializedName("event_date_start")
    private String eventDateStart;
    @SerializedName("event_id")
    private int eventId;
    @SerializedName("event_informative")
    private int eventInformative;
    @SerializedName("event_location")
    private LocationEvent eventLocation;
    @SerializedName("event_managers")
    private ArrayList<String> eventManagers = new ArrayList<>();
    @SerializedName("event_time_line")
    private int eventTimeLine;
    @SerializedName("event_type")
    private EventType eventType;
    @SerializedName("external_media")
    private ArrayList<String> externalMedia = new ArrayList<>();
    /**
     * Unlike the other flags this one is a JSON boolean, so it needs no conversion and has a plain
     * setter.
     */
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("finished")
    private int finished;
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("group_image")
    private String groupImage;
    @SerializedName("group_include_all")
    private int groupIncludeAll;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("hashtag")
    private Hashtag hashtag;
    @SerializedName("hidden")
    private int hidden;
    /**
     * The identity of the story: equals, hashCode and compare all rely on it. It has no setter
     * here, so a story's hash does not change after it is put in a set.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("id_event_date")
    private int idEventDate;
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    @SerializedName("important")
    private int important;
    @SerializedName("important_read")
    private int importantRead;
    @SerializedName("informative_note")
    private int informativeNote;
    @SerializedName("invitations")
    private ArrayList<Invitation> invitations = new ArrayList<>();
    /**
     * The JSON key is a Java keyword, so the field takes another name and only the annotation ties
     * the two together.
     */
    @SerializedName("public")
    private int isPublic;
    @SerializedName("liked")
    private int liked;
    @SerializedName("manual_validation")
    private int manualValidation;
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    @SerializedName("number_comments")
    private int numberComments;
    @SerializedName("number_likes")
    private int numberLikes;
    @SerializedName("number_reactions")
    private int numberReactions;
    @SerializedName("number_shares")
    private int numberShares;
    /**
     * Counters are taken as sent, and this class never recalculates them. For example, numberVotes
     * is not summed from the three vote counts below.
     */
    @SerializedName("number_votes")
    private int numberVotes;
    @SerializedName("number_votes_indifferent")
    private int numberVotesIndifferent;
    @SerializedName("number_votes_like")
    private int numberVotesLike;
    @SerializedName("number_votes_no_like")
    private int numberVotesNoLike;
    @SerializedName("poll")
    private Poll poll;
    @SerializedName("reacted")
    private int reacted;
    @SerializedName("reviewed")
    private int reviewed;
    @SerializedName("reviewed_date")
    private String reviewedDate;
    @SerializedName("reviewed_msg")
    private String reviewedMsg;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("shared")
    private int shared;
    /**
     * A story shared by this one. It has the same type, so Gson parses it with the same rules, and
     * the copy constructor keeps the same instance.
     */
    @SerializedName("shared_post")
    private Story sharedPost;
    @SerializedName("short_title")
    private String shortTitle;
    @SerializedName("state")
    private String state;
    @SerializedName("status_event")
    private String statusEvent;
    @SerializedName("status_image")
    private String statusImage;
    @SerializedName("subscribed")
    private int subscribed;
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("today_date")
    private String todayDate;
    /**
     * Invitation totals are sent by the server and are not counted from the invitations list.
     */
    @SerializedName("total_confirmations")
    private int totalConfirmations;
    @SerializedName("total_invitations")
    private int totalInvitations;
    @SerializedName("total_rejected")
    private int totalRejected;
    @SerializedName("url")
    private String url;
    @SerializedName("user_availability")
    private int userAvailability;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("user_last_name")
    private String userLastName;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_send_id")
    private String userSendId;
    @SerializedName("user_send_name")
    private String userSendName;
    @SerializedName("valid")
    private int valid;
    @SerializedName("video")
    private FeedItemMeta video;
    /**
     * Separate from the single video above. Both can be present, and neither is derived from the
     * other.
     */
    @SerializedName("videos")
    private ArrayList<String> videos = new ArrayList<>();
    @SerializedName("voted")
    private int voted;

    /**
     * Gson creates instances through this no-argument constructor, which lets the list
     * initializers run before the JSON fields are set.
     */
    public Story() {
    }

    /**
     * A story that only carries a title, used as a placeholder item.
     */
    public Story(String title) {
        // All other fields keep their defaults, including a null id, so this story equals only
        // itself and hashes to 0.
        this.title = title;
    }

    /**
     * Copies every field of the given story; lists are shared, not copied.
     */
    public Story(Story other) {
        // Non-list references are shared too (poll, sharedPost, eventLocation, video and others),
        // so changes made through either story show in both. The copy has the same id and is
        // therefore equal to the original.
        this.admin = other.admin;
        this.afterEventConfirmationLimitDate = other.afterEventConfirmationLimitDate;
        this.anonymousType = other.anonymousType;
        this.canInvite = other.canInvite;
        this.canJoin = other.canJoin;
        this.cancelled = other.cancelled;
        this.categoryId = other.categoryId;
        this.categoryImage = other.categoryImage;
        this.categoryType = other.categoryType;
        this.commented = other.commented;
        this.concurrentDates = other.concurrentDates;
        this.concurrentDatesCount = other.concurrentDatesCount;
        this.confirmed = other.confirmed;
        this.coworkersInvited = other.coworkersInvited;
        this.dateUtc = other.dateUtc;
        this.disabled = other.disabled;
        this.documentTitle = other.documentTitle;
        this.documentUrl = other.documentUrl;
        this.downloadDisabled = other.downloadDisabled;
        this.editDate = other.editDate;
        this.event = other.event;
        this.eventConfirmationLimitDate = other.eventConfirmationLimitDate;
        this.eventDateFinish = other.eventDateFinish;
        this.eventDateStart = other.eventDateStart;
        this.eventId = other.eventId;
        this.eventInformative = other.eventInformative;
        this.eventLocation = other.eventLocation;
        this.eventManagers = other.eventManagers;
        this.eventTimeLine = other.eventTimeLine;
        this.eventType = other.eventType;
        this.externalMedia = other.externalMedia;
        this.favourite = other.favourite;
        this.finished = other.finished;
        this.groupId = other.groupId;
        this.groupImage = other.groupImage;
        this.groupIncludeAll = other.groupIncludeAll;
        this.groupName = other.groupName;
        this.hashtag = other.hashtag;
        this.hidden = other.hidden;
        this.id = other.id;
        this.idEventDate = other.idEventDate;
        this.images = other.images;
        this.imagesSizes = other.imagesSizes;
        this.important = other.important;
        this.importantRead = other.importantRead;
        this.informativeNote = other.informativeNote;
        this.invitations = other.invitations;
        this.isPublic = other.isPublic;
        this.liked = other.liked;
        this.manualValidation = other.manualValidation;
        this.mentions = other.mentions;
        this.numberComments = other.numberComments;
        this.numberLikes = other.numberLikes;
        this.numberReactions = other.numberReactions;
        this.numberShares = other.numberShares;
        this.numberVotes = other.numberVotes;
        this.numberVotesIndifferent = other.numberVotesIndifferent;
        this.numberVotesLike = other.numberVotesLike;
        this.numberVotesNoLike = other.numberVotesNoLike;
        this.poll = other.poll;
        this.reacted = other.reacted;
        this.reviewed = other.reviewed;
        this.reviewedDate = other.reviewedDate;
        this.reviewedMsg = other.reviewedMsg;
        this.shareUrl = other.shareUrl;
        this.shared = other.shared;
        this.sharedPost = other.sharedPost;
        this.shortTitle = other.shortTitle;
        this.state = other.state;
        this.statusEvent = other.statusEvent;
        this.statusImage = other.statusImage;
        this.subscribed = other.subscribed;
        this.text = other.text;
        this.title = other.title;
        this.todayDate = other.todayDate;
        this.totalConfirmations = other.totalConfirmations;
        this.totalInvitations = other.totalInvitations;
        this.totalRejected = other.totalRejected;
        this.url = other.url;
        this.userAvailability = other.userAvailability;
        this.userId = other.userId;
        this.userImage = other.userImage;
        this.userLastName = other.userLastName;
        this.userName = other.userName;
        this.userSendId = other.userSendId;
        this.userSendName = other.userSendName;
        this.valid = other.valid;
        this.video = other.video;
        this.videos = other.videos;
        this.voted = other.voted;
    }

    /**
     * Two stories are the same post when their ids match.
     */
    public boolean compare(Story other) {
        // Returns false for a null argument or when this story has no id, even against itself.
        // equals covers that case by checking identity first.
        return other != null && id != null && id.equals(other.id);
    }

    /**
     * Stories are equal when their ids are, so a story found again in another list is recognised.
     */
    @Override
    public boolean equals(Object o) {
        // Needed for stories without an id, which compare would otherwise report as different from
        // themselves.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and lets subclasses of Story compare by id.
        if (!(o instanceof Story)) {
            return false;
        }
        return compare((Story) o);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and every story without an id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public int getAnonymousType() {
        return anonymousType;
    }

    public int getCanInvite() {
        return canInvite;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public int getCancelled() {
        return cancelled;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getCommented() {
        return commented;
    }

    public ArrayList<ConcurrentDate> getConcurrentDates() {
        return concurrentDates;
    }

    public int getConcurrentDatesCount() {
        return concurrentDatesCount;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public ArrayList<Coworker> getCoworkersInvited() {
        return coworkersInvited;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public int getDownloadDisabled() {
        return downloadDisabled;
    }

    public String getEditDate() {
        return editDate;
    }

    public String getEventConfirmationLimitDate() {
        return eventConfirmationLimitDate;
    }

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public int getEventId() {
        return eventId;
    }

    public LocationEvent getEventLocation() {
        return eventLocation;
    }

    public ArrayList<String> getEventManagers() {
        return eventManagers;
    }

    public int getEventTimeLine() {
        return eventTimeLine;
    }

    public EventType getEventType() {
        return eventType;
    }

    public ArrayList<String> getExternalMedia() {
        return externalMedia;
    }

    public int getFinished() {
        return finished;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public int getGroupIncludeAll() {
        return groupIncludeAll;
    }

    public String getGroupName() {
        return groupName;
    }

    public Hashtag getHashtag() {
        return hashtag;
    }

    public String getId() {
        return id;
    }

    public int getIdEventDate() {
        return idEventDate;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        return imagesSizes;
    }

    public ArrayList<Invitation> getInvitations() {
        return invitations;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public int getNumberComments() {
        return numberComments;
    }

    public int getNumberLikes() {
        return numberLikes;
    }

    public int getNumberReactions() {
        return numberReactions;
    }

    public int getNumberShares() {
        return numberShares;
    }

    public int getNumberVotes() {
        return numberVotes;
    }

    public int getNumberVotesIndifferent() {
        return numberVotesIndifferent;
    }

    public int getNumberVotesLike() {
        return numberVotesLike;
    }

    public int getNumberVotesNoLike() {
        return numberVotesNoLike;
    }

    public Poll getPoll() {
        return poll;
    }

    public int getReacted() {
        return reacted;
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public String getReviewedMsg() {
        return reviewedMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShared() {
        return shared;
    }

    public Story getSharedPost() {
        return sharedPost;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getState() {
        return state;
    }

    public String getStatusImage() {
        return statusImage;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public int getTotalConfirmations() {
        return totalConfirmations;
    }

    public int getTotalInvitations() {
        return totalInvitations;
    }

    public int getTotalRejected() {
        return totalRejected;
    }

    public String getUrl() {
        return url;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True when the story was published by the user of the given session.
     */
    public boolean getEventIsOwn(UserSession session) {
        // Returns false when there is no session or the story has no user id.
        return session != null && userId != null && userId.equals(session.getId());
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSendId() {
        return userSendId;
    }

    public String getUserSendName() {
        return userSendName;
    }

    public FeedItemMeta getVideo() {
        return video;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public int getVoted() {
        return voted;
    }

    public boolean isAdmin() {
        return AppUtils.isTypeOne(admin);
    }

    public boolean isAfterEventConfirmationLimitDate() {
        return AppUtils.isTypeOne(afterEventConfirmationLimitDate);
    }

    public boolean isCancelled() {
        return AppUtils.isTypeOne(cancelled);
    }

    public boolean isDownloadDisabled() {
        return AppUtils.isTypeOne(downloadDisabled);
    }

    public boolean isEvent() {
        return AppUtils.isTypeOne(event);
    }

    public boolean isEventInformative() {
        return AppUtils.isTypeOne(eventInformative);
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isHidden() {
        return AppUtils.isTypeOne(hidden);
    }

    public boolean isImportant() {
        return AppUtils.isTypeOne(important);
    }

    public boolean isImportantRead() {
        return AppUtils.isTypeOne(importantRead);
    }

    public boolean isInformativeNote() {
        return AppUtils.isTypeOne(informativeNote);
    }

    public boolean isLiked() {
        return AppUtils.isTypeOne(liked);
    }

    public boolean isManualValidation() {
        return AppUtils.isTypeOne(manualValidation);
    }

    public boolean isPublic() {
        return AppUtils.isTypeOne(isPublic);
    }

    public boolean isReviewed() {
        return AppUtils.isTypeOne(reviewed);
    }

    public boolean isSubscribed() {
        return AppUtils.isTypeOne(subscribed);
    }

    public boolean isValid() {
        return AppUtils.isTypeOne(valid);
    }

    /**
     * The setters below change only this instance. These fields hold plain values or strings, so a
     * copy made earlier keeps its own value.
     */
    public void setEventTimeLine(int eventTimeLine) {
        this.eventTimeLine = eventTimeLine;
    }

    public void setIsFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setStatusEvent(String statusEvent) {
        this.statusEvent = statusEvent;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }
}
