package com.valtevel.woworker.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.survey.SurveyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/** A loaded survey gives its screen its title and stays the survey shown. */
@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

    @Test
    public void theLoadedSurveysTitleBecomesTheScreensTitle() {
        // As the wall's openSurvey opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class)
                .putExtra(StringDecoder.decode(-270907306906342L), "41");
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        // Lets the fragment transaction commit so the fragment list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment must be the SurveyFragment, because it is cast and called below.
        Fragment shown = activity.getSupportFragmentManager().getFragments().get(0);

        // What the presenter's showContent hands the screen once the survey is loaded.
        ((SurveyFragment) shown).openSurvey("Team survey");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Team survey", activity.getSupportActionBar().getTitle().toString());
        // Same instance: loading the survey changes the title but never replaces the fragment.
        assertSame(shown, activity.getSupportFragmentManager().getFragments().get(0));
    }
}
