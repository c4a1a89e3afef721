package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import feeditem.FeedItemMeta;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chat message (text, media, audio, location, contact or announcement), also used for the date
 * headers of the chat list.
 */
public class MsgChat implements Serializable {
    @SerializedName("announcement")
    private Announcement announcement;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("audio_duration")
    private String audioDuration;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("contact")
    private Contact contact;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("date")
    private String date;
    /**
     * setDeleted stores the raw int, and isDeleted() reads it only through AppUtils.isTypeOne.
     */
    @SerializedName("deleted")
    private int deleted;
    @SerializedName("deleted_date")
    private String deletedDate;
    @SerializedName("deleted_user")
    private String deletedUser;
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("file_type")
    private String fileType;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("forwarded")
    private boolean forwarded;
    /**
     * guid starts as an empty string rather than null, but the constructors and setGuid can still
     * set it to null.
     */
    @SerializedName("guid")
    private String guid = "";
    @SerializedName("has_error")
    private boolean hasError;
    /**
     * This marks the date-header rows of the chat list, which share this class with real messages.
     */
    @SerializedName("header")
    private boolean header;
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    @SerializedName("link")
    private String link;
    @SerializedName("live_msg")
    private boolean liveMsg;
    @SerializedName("location_event")
    private LocationEvent locationEvent;
    @SerializedName("meeting_room_id")
    private String meetingRoomId;
    @SerializedName("meeting_room_name")
    private String meetingRoomName;
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    @SerializedName("message")
    private String message;
    @SerializedName("pending_remove")
    private boolean pendingRemove;
    /**
     * read and readStatus are separate fields: isRead() looks only at read, so setReadStatus does
     * not change it.
     */
    @SerializedName("read")
    private int read;
    @SerializedName("read_status")
    private int readStatus;
    /**
     * A reply nests a whole MsgChat that can hold its own reply, and Gson reads and writes the
     * chain as deep as the JSON goes.
     */
    @SerializedName("reply_msg")
    private MsgChat replyMsg;
    /**
     * sended has no getter, so it is only written through setSended or read from JSON.
     */
    @SerializedName("sended")
    private boolean sended;
    @SerializedName("status")
    private int status;
    @SerializedName("subject")
    private String subject;
    @SerializedName("type")
    private int type;
    @SerializedName("user")
    private UserChat user;
    /**
     * video comes from JSON as FeedItemMeta, while the long constructor fills videoSize instead.
     */
    @SerializedName("video")
    private FeedItemMeta video;
    @SerializedName("video_size")
    private ImageSize videoSize;
    @SerializedName("video_url")
    private String videoUrl;

    public MsgChat() {
    }

    /**
     * A status event of the sender (such as typing or recording) that is only published.
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, int type, String date,
                   boolean header, int status) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.message = message;
        this.type = type;
        this.date = date;
        this.header = header;
        this.status = status;
    }

    /**
     * The ImageSize argument named video goes into videoSize, not video, and getVideo() stays
     * null.
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, ArrayList<ImageSize> imagesSizes,
                   ArrayList<String> images, ImageSize video, String fileType, int audioDuration,
                   LocationEvent locationEvent, Contact contact, String subject, String link, int readStatus,
                   String date, boolean header, int deleted, ArrayList<Mention> mentions) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.message = message;
        // The lists are stored as passed, not copied, so later changes to them show here, and a
        // null argument replaces the empty default.
        this.imagesSizes = imagesSizes;
        this.images = images;
        this.videoSize = video;
        this.fileType = fileType;
        // The int duration is stored as its decimal string, so 42 becomes "42".
        this.audioDuration = String.valueOf(audioDuration);
        this.locationEvent = locationEvent;
        this.contact = contact;
        this.subject = subject;
        this.link = link;
        this.readStatus = readStatus;
        this.date = date;
        this.header = header;
        this.deleted = deleted;
        this.mentions = mentions;
    }

    /**
     * Marks the message as failed to send.
     */
    public void error() {
        // This is the same as setHasError(true); nothing here clears the flag except
        // setHasError(false).
        hasError = true;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Contact getContact() {
        return contact;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getGuid() {
        return guid;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The getter is named with "get", not "is", unlike the other boolean getters here.
     */
    public boolean getPendingRemove() {
        return pendingRemove;
    }

    public int getType() {
        return type;
    }

    public UserChat getUser() {
        return user;
    }

    public FeedItemMeta getVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean hasError() {
        return hasError;
    }

    public boolean isDeleted() {
        return AppUtils.isTypeOne(deleted);
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isRead() {
        return AppUtils.isTypeOne(read);
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDeletedUser(String deletedUser) {
        this.deletedUser = deletedUser;
    }

    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    /**
     * The setter name differs from the field name; it sets favourite, which isFavourite() returns.
     */
    public void setIsFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setLiveMsg(boolean liveMsg) {
        this.liveMsg = liveMsg;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public void setPendingRemove(boolean pendingRemove) {
        this.pendingRemove = pendingRemove;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReplyMsg(MsgChat replyMsg) {
        this.replyMsg = replyMsg;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }

    public void setUser(UserChat user) {
        this.user = user;
    }
}
