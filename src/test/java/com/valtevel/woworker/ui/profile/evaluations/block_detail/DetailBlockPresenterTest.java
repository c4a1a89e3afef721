package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evaluations.EvaluationScreen;
import strings.StringDecoder;

/** Evaluation block detail: custom question limit and unsaved changes. */
@RunWith(RobolectricTestRunner.class)
public class DetailBlockPresenterTest {

    private final FakeScreen screen = new FakeScreen();
    private final DetailBlockPresenter presenter = new DetailBlockPresenter(screen);

    private void open(int maxQuestion) {
        String json = "{\"id\":3,\"period_blocks\":[{\"id\":9,\"title\":\"B\",\"max_question\":" + maxQuestion
                + ",\"block_questions\":[{\"id\":\"1\",\"custom\":1,\"title\":\"old\"},{\"id\":\"2\",\"custom\":0}]}]}";
        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(-279316852871910L), 207);
        extras.putInt(StringDecoder.decode(-279368392479462L), 0);
        extras.putSerializable(StringDecoder.decode(-279462881759974L), new Gson().fromJson(json, UserPeriodComplete.class));
        presenter.restoreState(extras);
        presenter.showContent();
    }

    @Test
    public void addingQuestionIsRefusedOnceCustomLimitIsReached() {
        open(1);
        presenter.addNewQuestion();
        assertNull(screen.opened);
        assertNotNull(screen.message);
    }

    @Test
    public void addingQuestionOpensFormBelowTheLimit() {
        open(2);
        presenter.addNewQuestion();
        assertNotNull(screen.opened);
        assertEquals("B", screen.title);
    }

    @Test
    public void changedCommentCountsAsUnsavedChange() {
        open(2);
        assertFalse(presenter.hasChanges());
        presenter.updateComment("note", "2024-01-01");
        assertTrue(presenter.hasChanges());
    }

    private static class FakeScreen implements EvaluationScreen {
        Bundle opened;
        String message;
        String title;
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public Activity getActivity() { return null; }
        public void showDetail(BlockQuestionAdapter adapter) { }
        public void showStatus(int type, String title) { this.title = title; }
        public void showPeriodBlock(UserPeriodComplete userPeriod, PeriodBlock periodBlock, int type) { }
        public void finishWithResult(boolean isUpdated) { }
        public void showMessage(String message) { this.message = message; }
        public void setInfoMenuVisible(boolean visible) { }
        public void openAddQuestion(Bundle intentExtras) { opened = intentExtras; }
        public void confirmRemoveQuestion(BlockQuestion question) { }
        public void errorService(HappyException exception) { }
        public void finishLoading() { }
        public void showProgress(String message) { }
    }
}
