package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.evaluation2.EvaluationAdapter;
import app.evaluation2.EvaluationFragmentView;
import strings.StringDecoder;

/** Evaluation period detail: the evaluator may edit open periods (states 0, 1, 3) unless opened read-only. */
@RunWith(RobolectricTestRunner.class)
public class PeriodDetailFragmentPresenterTest {

    private final FakeView view = new FakeView();

    /**
     * The period id is 5 in both the Intent and the loaded period. Only type, read-only flag and
     * state vary.
     */
    private void load(int type, boolean readOnly, int state) {
        Intent intent = new Intent().putExtra(StringDecoder.decode(-286820160738022L), 5)
                .putExtra(StringDecoder.decode(-286884585247462L), readOnly)
                .putExtra(StringDecoder.decode(-287073563808486L), type);
        new PeriodDetailFragmentPresenter(view, intent)
                .onEvaluationLoaded(new Gson().fromJson("{\"id\":5,\"state\":" + state + ",\"help_document_url\":\"http://h\"}", UserPeriodComplete.class));
    }

    @Test
    public void evaluatorCanEditAnOpenPeriod() {
        // Type 207, not read-only, in open state 3: editing, the edit button and swipe are all on.
        load(207, false, 3);
        assertTrue(view.editable);
        assertTrue(view.editButton);
        assertTrue(view.swipe);
    }

    @Test
    public void closedPeriodOrEvaluatedTabIsNotEditable() {
        // State 2 is not an open state, so editing is off even for type 207.
        load(207, false, 2);
        assertFalse(view.editable);
        // The same view is reused, so this second load overwrites the earlier flags. Type 206
        // stays uneditable even in open state 1.
        load(206, false, 1);
        assertFalse(view.editable);
    }

    @Test
    public void readOnlyScreenHidesTheEditButton() {
        // Read-only hides the edit button. The editable flag is not asserted here.
        load(207, true, 1);
        assertFalse(view.editButton);
    }

    private static class FakeView implements EvaluationFragmentView {
        boolean editable;
        boolean editButton;
        boolean swipe;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        /**
         * The fake reads progress visibility as edit button visibility.
         */
        public void setProgressVisible(boolean visible) { editButton = visible; }
        public void setSwipeEnabled(boolean enabled) { swipe = enabled; }
        public void setAdapter(EvaluationAdapter adapter) { }
        public void onTabSelected(int position) { }
        public void onFileSelected(String documentName, Uri fileUri) { }
        public void restoreState(Bundle savedInstanceState) { }
        public void setEditable(boolean editable) { this.editable = editable; }
        public void errorService(HappyException e) { }
    }
}
