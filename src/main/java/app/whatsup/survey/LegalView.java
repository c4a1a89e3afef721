/*
 * Declares the callbacks a screen implements so that code holding only this interface can show
 * legal texts, ratings, choices, titles, links and warnings. The same code can also report errors,
 * toggle a loading dialog and switch between content and an empty state.
 */
package app.whatsup.survey;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.WorkingHoursStatus;

import java.util.ArrayList;

import app.cells.CellModels;

public interface LegalView {

    /**
     * Exposes a Context so callers that work only through this interface can still reach Android
     * services.
     */
    Context getContext();
    
    void showLegals(ArrayList<Legal> legals);
    void showRating(int survey, String legalId, float totalVotes);
    void showAcceptance(String value);
    void errorService(HappyException exception);
    void showLoadingDialog();
    void hideLoadingDialog();
    void showTitle(String title);
    void showChoice(CellModels.CellItem cellItem, String legalId, float totalVotes);
    void showContent();
    void showEmptyState();
    void onLoaded();
    Activity getActivity();
    void showWarning(String messageWarning);
    void showUrl(String url);
    void showLink(String url);
    void showSurveyLegal(WorkingHoursStatus workingHoursStatus, UserSession userSession);
    void showError(String newSessionId);
    void clearContent();
}
