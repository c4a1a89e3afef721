/*
 * Holds three lists of processes from JSON: pending, completed and other. Each list starts empty,
 * and its getter replaces null with a new empty list, so callers always get a list.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Process;

import java.util.ArrayList;

import app.prefs.ApiResponse;

/**
 * Lists of completed, pending and other processes
 */
public class ProcessesResponse extends ApiResponse {
    /**
     * The fields are package-private, so code in app.response can also reach these lists directly.
     */
    @SerializedName("pending")
    ArrayList<Process> pending = new ArrayList<>();

    @SerializedName("completed")
    ArrayList<Process> completed = new ArrayList<>();

    @SerializedName("other")
    ArrayList<Process> other = new ArrayList<>();

    public ArrayList<Process> getCompleted() {
        if (completed == null) {
            completed = new ArrayList<>();
        }
        return completed;
    }

    public ArrayList<Process> getOther() {
        if (other == null) {
            other = new ArrayList<>();
        }
        return other;
    }

    public ArrayList<Process> getPending() {
        if (pending == null) {
            pending = new ArrayList<>();
        }
        return pending;
    }
}
