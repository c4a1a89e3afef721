/*
 * Gathers the home screen payload: legal texts, posts, surveys, processes, the working-hours
 * status, and the password-expiry and organization-disconnection values with their messages. The
 * list getters swap a null list for a stored empty one, and the message fields start from decoded
 * defaults set by field initializers. The password flag is returned raw, while disconnection is
 * read through AppUtils.isTypeOne. The working-hours status can be replaced after parsing through
 * its setter.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.ApiResponse;
import strings.StringDecoder;

import java.util.ArrayList;

public class HomeData extends ApiResponse {
    /**
     * Static, so Gson neither reads nor writes it; the string is decoded once when the class
     * initializes.
     */
    public static final String TAG = StringDecoder.decode(-560190534161126L);

    /**
     * The list fields have no constructor or initializer defaults, so they stay null until the
     * payload supplies them or a getter fills them.
     */
    @SerializedName("legal_texts")
    ArrayList<Legal> legalTexts;
    @SerializedName("posts")
    ArrayList<WhatsupStory> posts;
    @SerializedName("surveys")
    ArrayList<WhatsupSurvey> surveys;
    @SerializedName("working_hours_status")
    WorkingHoursStatus workingHoursStatus;
    @SerializedName("processes")
    ArrayList<Process> processes;
    @SerializedName("password_expired")
    int passwordExpired;
    /**
     * Field initializers run through the implicit constructor, so this message keeps its decoded
     * default when the key is missing.
     */
    @SerializedName("password_expired_msg")
    String passwordExpiredMsg = StringDecoder.decode(-560177649259238L);
    @SerializedName("organization_disconnection")
    int organizationDisconnection;
    @SerializedName("organization_disconnection_msg")
    String organizationDisconnectionMsg = StringDecoder.decode(-560181944226534L);
    @SerializedName("legal_texts_final_msg")
    String legalTextsFinalMsg = StringDecoder.decode(-560186239193830L);

    /**
     * Creates and stores an empty list when the key was missing or null, so the same list is
     * returned on later calls.
     */
    public ArrayList<Legal> getLegalTexts() {
        if (legalTexts == null) {
            legalTexts = new ArrayList<>();
        }

        return legalTexts;
    }

    public ArrayList<WhatsupStory> getPosts() {
        if (posts == null) {
            posts = new ArrayList<>();
        }

        return posts;
    }

    public ArrayList<Process> getProcesses() {
        if (processes == null) {
            processes = new ArrayList<>();
        }

        return processes;
    }

    public ArrayList<WhatsupSurvey> getSurveys() {
        if (surveys == null) {
            surveys = new ArrayList<>();
        }

        return surveys;
    }

    public String getLegalTextsFinalMsg() {
        return legalTextsFinalMsg;
    }

    public String getOrganizationDisconnectionMsg() {
        return organizationDisconnectionMsg;
    }

    /**
     * Returned as the raw integer, unlike organization disconnection, which is read as a boolean.
     */
    public int getPasswordExpired() {
        return passwordExpired;
    }

    public String getPasswordExpiredMsg() {
        return passwordExpiredMsg;
    }

    /**
     * Null when the payload has no working_hours_status and nothing has been set since.
     */
    public WorkingHoursStatus getWorkingHoursStatus() {
        return workingHoursStatus;
    }

    /**
     * Devuelve si la organizacion esta desconectada o no
     *
     * @return True si la organizacion esta desconectada, false cc
     */
    public boolean isOrganizationDisconnected() {
        return AppUtils.isTypeOne(organizationDisconnection);
    }

    /**
     * Replaces the stored status; getWorkingHoursStatus returns whatever was set last.
     */
    public void setWorkingHoursStatus(WorkingHoursStatus workingHoursStatus) {
        this.workingHoursStatus = workingHoursStatus;
    }
}
