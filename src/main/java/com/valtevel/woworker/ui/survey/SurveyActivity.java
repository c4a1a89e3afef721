package com.valtevel.woworker.ui.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.survey.SurveyFragment;

import strings.StringDecoder;

/**
 * Hosts the survey screen (SurveyFragment) for the survey id it was opened with, under the title
 * that the fragment gives once the survey is loaded.
 */
public class SurveyActivity extends BaseActivity {

    private FrameLayout container;

    private boolean dislikeAllowed = false;
    private boolean showAnswers = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);

        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            showSurvey(getIntent().getStringExtra(StringDecoder.decode(-270907306906342L)));
        }
    }

    /**
     * Called by the fragment once the survey is loaded, with the survey's title.
     */
    public void openSurvey(String title) {
        showTitle(title);
    }

    private void showSurvey(String surveyId) {
        SurveyFragment fragment = SurveyFragment.newInstance(surveyId, false, null, null);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment)
                .commit();
    }

    /**
     * Called by the fragment once the survey is loaded; the menu is rebuilt with the new flags.
     */
    public void setSurveyButtons(boolean dislikeAllowed, boolean showAnswers) {
        this.dislikeAllowed = dislikeAllowed;
        this.showAnswers = showAnswers;
        invalidateOptionsMenu();
    }

    public boolean isDislikeAllowed() {
        return dislikeAllowed;
    }

    public boolean isShowAnswers() {
        return showAnswers;
    }
}
