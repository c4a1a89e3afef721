/*
 * Gson-mapped evaluation period extending ApiResponse. It holds evaluator and evaluated names, two
 * date windows kept as unparsed strings, a count of unfinished evaluations and an int state.
 * getStateName turns the state into a translated label, and the setters let callers fill in or
 * change a period after parsing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.prefs.ApiResponse;
import app.util.StringUtils;

import strings.StringDecoder;

public class UserPeriod extends ApiResponse {

    public static final String KEY = StringDecoder.decode(-159830862697190L);
    /**
     * Stays -1 when the JSON carries no id.
     */
    @SerializedName("id")
    private int id = -1;
    @SerializedName("title")
    private String title = StringDecoder.decode(-159160847799014L);
    @SerializedName("evaluator_name")
    private String evaluatorName = StringDecoder.decode(-159165142766310L);
    @SerializedName("evaluated_id")
    private String evaluatedId = StringDecoder.decode(-159169437733606L);
    @SerializedName("evaluated_name")
    private String evaluatedName = StringDecoder.decode(-159173732700902L);
    @SerializedName("evaluated_image")
    private String evaluatedImage = StringDecoder.decode(-159178027668198L);
    @SerializedName("date_start_objectives")
    private String dateStartObjectives = StringDecoder.decode(-159182322635494L);
    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives = StringDecoder.decode(-159186617602790L);
    @SerializedName("date_start_result")
    private String dateStartResult = StringDecoder.decode(-159190912570086L);
    @SerializedName("date_finish_result")
    private String dateFinishResult = StringDecoder.decode(-159195207537382L);
    @SerializedName("unfinished_evaluations")
    private int unfinishedEvaluations = 0;
    @SerializedName("state")
    private int state = 0;

    /**
     * States 0 through 9 each pass their own decoded key through StringUtils.translate; state 3,
     * for example, returns the translation of the fourth key. Any other value, such as -1 or 10,
     * falls to the default.
     */
    public String getStateName() {
        String stateName;
        switch (state) {
            case 0:
                stateName = StringUtils.translate(StringDecoder.decode(-159199502504678L));
                break;
            case 1:
                stateName = StringUtils.translate(StringDecoder.decode(-159233862243046L));
                break;
            case 2:
                stateName = StringUtils.translate(StringDecoder.decode(-159306876687078L));
                break;
            case 3:
                stateName = StringUtils.translate(StringDecoder.decode(-159388481065702L));
                break;
            case 4:
                stateName = StringUtils.translate(StringDecoder.decode(-159470085444326L));
                break;
            case 5:
                stateName = StringUtils.translate(StringDecoder.decode(-159508740149990L));
                break;
            case 6:
                stateName = StringUtils.translate(StringDecoder.decode(-159551689822950L));
                break;
            case 7:
                stateName = StringUtils.translate(StringDecoder.decode(-159581754594022L));
                break;
            case 8:
                stateName = StringUtils.translate(StringDecoder.decode(-159646179103462L));
                break;
            case 9:
                stateName = StringUtils.translate(StringDecoder.decode(-159736373416678L));
                break;
            // Unlike the cases above, this fallback is returned without translation.
            default:
                stateName = StringDecoder.decode(-159826567729894L);
                break;
        }
        return stateName;
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public String getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getUnfinishedEvaluations() {
        return unfinishedEvaluations;
    }

    /**
     * The date setters store strings as given; nothing here checks their format or that a start
     * comes before its finish.
     */
    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public void setEvaluatedId(String evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Values outside 0 to 9 are accepted and make getStateName return the untranslated fallback.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnfinishedEvaluations(int unfinishedEvaluations) {
        this.unfinishedEvaluations = unfinishedEvaluations;
    }
}
