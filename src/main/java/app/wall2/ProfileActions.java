package app.wall2;

import android.widget.RelativeLayout;

import com.valtevel.woworker.beans.ExternalContent;

/**
 * What the boxes and tiles of a profile page open. The tile methods get the tapped tile, which the
 * screen opened from it animates from.
 */
public interface ProfileActions {

    /**
     * Skills, competences, followers and follows take no tile, so their screens open without
     * animating from one.
     */
    void openSkills();

    void openCompetences();

    void openFollowers();

    void openFollows();

    void openAwards(RelativeLayout container);

    void openDocuments(RelativeLayout container);

    void openExpenses(RelativeLayout container);

    /**
     * Besides the tile, gets the external content that the tile stands for.
     */
    void openExternalContent(RelativeLayout container, ExternalContent content);

    void openHours(RelativeLayout container);

    void openIncidences(RelativeLayout container);

    void openLabor(RelativeLayout container);

    void openMyEvaluations(RelativeLayout container);

    void openOtherEvaluations(RelativeLayout container);

    void openOtherProcesses(RelativeLayout container);

    void openProcesses(RelativeLayout container);

    void openProfileCards(RelativeLayout container);

    void openPersonalData(RelativeLayout container);

    void openScore(RelativeLayout container);

    void openSettings(RelativeLayout container);

    void openSignatures(RelativeLayout container);
}
