/*
 * Models one survey as returned by the API: metadata, flags stored as integers, media lists,
 * documents, statistics, and the nested groups, levels and questions the user answers. Field
 * initialisers give each value a default, which Gson keeps when a key is missing because the class
 * has a no-argument constructor. The finished, anonymous, voted and favourite flags are read as
 * booleans through AppUtils.isTypeOne, while mandatory is compared with 1 directly. The copy
 * constructor builds a second Survey that shares the original's lists rather than copying them.
 */
package app.response;

import android.text.TextUtils;

import app.prefs.ApiResponse;
import app.util.StringUtils;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.beans.SurveyLevel;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.utils.AppUtils;
import feeditem.FeedItemMeta;

import java.util.ArrayList;

public class Survey extends ApiResponse {

    @SerializedName("id")
    private String id = StringDecoder.decode(-558884864103142L);
    @SerializedName("title")
    private String title = StringDecoder.decode(-558889159070438L);
    @SerializedName("text")
    private String text = StringDecoder.decode(-558893454037734L);
    @SerializedName("user_name")
    private String userName = StringDecoder.decode(-558897749005030L);
    @SerializedName("date")
    private String date = StringDecoder.decode(-558902043972326L);
    @SerializedName("date_utc")
    private String dateUtc = StringDecoder.decode(-558906338939622L);
    @SerializedName("date_end_utc")
    private String dateEndUtc = StringDecoder.decode(-558910633906918L);


    /**
     * anonymous is returned raw by getAnonymous and is also read as a boolean by isAnonymous;
     * anonymousType is only passed through.
     */
    @SerializedName("anonymous")
    private int anonymous = 0;

    @SerializedName("anonymous_type")
    private int anonymousType = 0;

    @SerializedName("info_anonymous_active")
    private String infoAnonymousActive = StringDecoder.decode(-558914928874214L);
    @SerializedName("info_anonymous_finished")
    private String infoAnonymousFinished = StringDecoder.decode(-558919223841510L);

    @SerializedName("multiple")
    private int multiple = 0;

    @SerializedName("finished")
    private int finished = 0;

    @SerializedName("mandatory")
    private int mandatory = 0;

    @SerializedName("number_votes")
    private int numberVotes = 0;

    @SerializedName("voted")
    private int voted = 0;

    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();

    /**
     * getVideo pairs the first video with the first entry of videosSizes by position; imagesSizes
     * is only passed through.
     */
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

    @SerializedName("videos")
    private ArrayList<String> videos = new ArrayList<>();

    @SerializedName("videos_sizes")
    private ArrayList<ImageSize> videosSizes = new ArrayList<>();

    @SerializedName("external_media")
    private ArrayList<String> externalMedia = new ArrayList<>();

    @SerializedName("document_title")
    private String documentTitle = StringDecoder.decode(-558923518808806L);

    @SerializedName("document_url")
    private String documentUrl = StringDecoder.decode(-558927813776102L);

    @SerializedName("iteration_document_url")
    private String iterationDocumentUrl = StringDecoder.decode(-558932108743398L);

    @SerializedName("iteration_document_title")
    private String iterationDocumentTitle = StringDecoder.decode(-558936403710694L);

    @SerializedName("statistics")
    private ArrayList<SurveyStatistic> statistics = new ArrayList<>();

    @SerializedName("groups")
    private ArrayList<SurveyGroup> groups = new ArrayList<>();

    @SerializedName("responses")
    private ArrayList<SurveyResponse> responses = new ArrayList<>();

    @SerializedName("message_end_survey")
    private String messageEndSurvey = StringDecoder.decode(-558940698677990L);

    @SerializedName("url")
    private String url = StringDecoder.decode(-558944993645286L);


    @SerializedName("type_survey")
    private int typeSurvey = 0;

    @SerializedName("score_min")
    private String scoreMin = StringDecoder.decode(-558949288612582L);

    @SerializedName("duration_limit")
    private String durationLimit = StringDecoder.decode(-558953583579878L);

    @SerializedName("favourite")
    private int favourite = 0;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAnonymousType() {
        return anonymousType;
    }

    public String getInfoAnonymousActive() {
        return infoAnonymousActive;
    }

    public String getInfoAnonymousFinished() {
        return infoAnonymousFinished;
    }

    public int getMultiple() {
        return multiple;
    }

    public boolean isFinished() {
        return AppUtils.isTypeOne(finished);
    }

    public boolean isMandatory() {
        return mandatory == 1;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        return imagesSizes;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    /**
     * Builds the media descriptor for the first video only. The path starts as a StringDecoder
     * constant and width and height start at 0; the first video URL then replaces the path, and
     * the first size entry, if present, supplies the dimensions. With videos ["a"] and no sizes
     * the result is ("a", 0, 0); with no videos it is the default path at 0 by 0.
     */
    public FeedItemMeta getVideo() {
        String path = StringDecoder.decode(-559091022533350L);
        int width = 0;
        int height = 0;
        if (!getVideos().isEmpty()) {
            path = videos.get(0);
            // getVideosSizes turns a null size list into an empty one, so a video without sizes
            // still reaches the constructor below.
            if (!getVideosSizes().isEmpty()) {
                width = videosSizes.get(0).getWidth();
                height = videosSizes.get(0).getHeight();
            }

        }
        return new FeedItemMeta(path, width, height);
    }

    /**
     * Unlike most getters here, this one replaces a null list with an empty list before returning
     * it.
     */
    public ArrayList<ImageSize> getVideosSizes() {
        if (videosSizes == null) {
            videosSizes = new ArrayList<>();
        }
        return videosSizes;
    }

    public String getDocumentTitle() {
        // TextUtils.isEmpty covers both null and "", and in either case the text looked up through
        // StringUtils.getText with a StringDecoder key is returned instead of the raw field.
        return (!TextUtils.isEmpty(documentTitle)) ? documentTitle : StringUtils.getText(StringDecoder.decode(-559030892991206L));
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getIterationDocumentUrl() {
        return iterationDocumentUrl;
    }

    public String getIterationDocumentTitle() {
        return iterationDocumentTitle;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getDateEndUtc() {
        return dateEndUtc;
    }

    public ArrayList<SurveyStatistic> getStatistics() {
        return statistics;
    }

    public ArrayList<SurveyGroup> getGroups() {
        return groups;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Walks groups, then levels, by position with no bounds check, so an index outside either list
     * throws IndexOutOfBoundsException from ArrayList.get.
     */
    public ArrayList<Question> getQuestions(int indexGroup, int indexLevel) {
        return getGroups().get(indexGroup).getLevels().get(indexLevel).getQuestions();
    }

    /**
     * Same rule as getQuestions: indexGroup must lie within getGroups().
     */
    public ArrayList<SurveyLevel> getLevels(int indexGroup) {
        return getGroups().get(indexGroup).getLevels();
    }

    public ArrayList<SurveyResponse> getResponses() {
        return responses;
    }

    public ArrayList<String> getExternalMedia() {
        return externalMedia;
    }

    public String getMessageEndSurvey() {
        return messageEndSurvey;
    }

    public boolean isAnonymous() {
        return AppUtils.isTypeOne(anonymous);
    }

    public boolean isVoted() {
        return AppUtils.isTypeOne(voted);
    }

    public int getTypeSurvey() {
        return typeSurvey;
    }

    public String getScoreMin() {
        return scoreMin;
    }

    public String getDurationLimit() {
        return durationLimit;
    }

    public boolean isFavourite() {
        return AppUtils.isTypeOne(favourite);
    }

    /**
     * Stores the flag as 1 or 0, the integer form the favourite field uses.
     */
    public void setIsFavourite(boolean newIsFavouriteData) {
        this.favourite = newIsFavouriteData ? 1 : 0;
    }

    /**
     * Leaves every field at its initialiser value; Gson fills in the parsed keys afterwards.
     */
    public Survey() {

    }

    // Video sizes and the favourite flag are not copied
    public Survey(final Survey other) {
        // Each list field below is assigned the same ArrayList object the source holds, so adding
        // to or removing from a list in the copy also changes the original.
        this.id = other.getId();
        this.title = other.getTitle();
        this.text = other.getText();
        this.userName = other.getName();
        this.date = other.getDate();
        this.dateUtc = other.getDateUtc();
        this.dateEndUtc = other.getDateEndUtc();
        this.anonymous = other.getAnonymous();
        this.anonymousType = other.getAnonymousType();
        this.infoAnonymousActive = other.getInfoAnonymousActive();
        this.infoAnonymousFinished = other.getInfoAnonymousFinished();
        this.multiple = other.getMultiple();
        // finished, mandatory and voted pass through their boolean getters, so each is stored as 1
        // or 0; for example, a mandatory value of 2 in the source becomes 0 here because
        // isMandatory only accepts 1.
        this.finished = other.isFinished() ? 1 : 0;
        this.mandatory = other.isMandatory() ? 1 : 0;
        // The vote count is not taken from the source; the copy starts at 0.
        this.numberVotes = 0;
        this.voted = other.isVoted() ? 1 : 0;
        this.images = other.getImages();
        this.imagesSizes = other.getImagesSizes();
        this.videos = other.getVideos();
        this.externalMedia = other.getExternalMedia();
        // getDocumentTitle substitutes its fallback text when the title is empty, so the copy
        // stores that fallback as its own title rather than the empty value.
        this.documentTitle = other.getDocumentTitle();
        this.documentUrl = other.getDocumentUrl();
        this.iterationDocumentUrl = other.getIterationDocumentUrl();
        this.iterationDocumentTitle = other.getIterationDocumentTitle();
        this.statistics = other.getStatistics();
        this.groups = other.getGroups();
        this.responses = other.getResponses();
        this.messageEndSurvey = other.getMessageEndSurvey();
        this.url = other.getUrl();
        this.typeSurvey = other.getTypeSurvey();
        this.scoreMin = other.getScoreMin();
        this.durationLimit = other.getDurationLimit();
    }
}
