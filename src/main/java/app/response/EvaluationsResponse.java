/*
 * Holds a reply's evaluations, handed out through a getter that turns a stored null into an empty
 * list kept in the field.
 */
package app.response;

import com.valtevel.woworker.beans.Evaluation;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class EvaluationsResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("evaluations")
    private ArrayList<Evaluation> evaluations = new ArrayList<>();

    public ArrayList<Evaluation> getEvaluations() {
        if (evaluations == null) {
            evaluations = new ArrayList<>();
        }

        return evaluations;
    }
}
