package com.valtevel.woworker.ui.profile.evaluations.add_question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/** Adding an evaluation question: title and description are required, and type 2 blocks need a target block. */
@RunWith(RobolectricTestRunner.class)
public class AddQuestionPresenterImplTest {

    private static final String PERIOD = "{\"period_blocks\":[{\"id\":4,\"type\":1},{\"id\":5,\"type\":2},{\"id\":6,\"type\":3},{\"id\":7,\"type\":0}]}";

    private final FakeView view = new FakeView();

    private AddQuestionPresenterImpl open(int blockType) {
        Intent intent = new Intent()
                .putExtra(StringDecoder.decode(-274167187084006L), new Gson().fromJson(PERIOD, UserPeriodComplete.class))
                .putExtra(StringDecoder.decode(-274257381397222L), new Gson().fromJson("{\"id\":5,\"type\":" + blockType + "}", PeriodBlock.class));
        return new AddQuestionPresenterImpl(view, intent);
    }

    @Test
    public void questionWithoutDescriptionIsRefused() {
        AddQuestionPresenterImpl presenter = open(1);
        view.title = "Q";
        presenter.save();
        assertNotNull(view.dialog);
        assertFalse(view.returned);
        assertTrue(presenter.hasChanges());
    }

    @Test
    public void completeQuestionIsReturnedAsANewCustomQuestion() {
        AddQuestionPresenterImpl presenter = open(1);
        view.title = "Q";
        view.description = "D";
        presenter.save();
        assertTrue(view.returned);
        assertTrue(presenter.isNewQuestion());
        assertTrue(presenter.buildQuestion().isCustom());
    }

    @Test
    public void typeTwoBlockOffersOtherBlocksAndRefusesThePlaceholder() {
        AddQuestionPresenterImpl presenter = open(2);
        assertEquals(3, view.spinner.getAdapter().getCount());
        view.title = "Q";
        view.description = "D";
        presenter.save();
        assertFalse(view.returned);
        assertNotNull(view.dialog);
        view.spinner.setSelection(2);
        presenter.save();
        assertTrue(view.returned);
        assertEquals(7, presenter.buildQuestion().getBlockReference());
    }

    private static class FakeView implements AddQuestionView {
        final Spinner spinner = new Spinner(RuntimeEnvironment.getApplication());
        String title = "";
        String description = "";
        String dialog;
        boolean returned;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { dialog = content; }
        public void finishLoading() { }
        public void returnResult() { returned = true; }
        public String getQuestionDescription() { return description; }
        public Spinner getBlockSpinner() { return spinner; }
        public void setSelectedPosition(int pos) { spinner.setSelection(pos); }
        public int getSelectedBlockId() { return ((PeriodBlock) spinner.getSelectedItem()).getId(); }
        public void setToolbarTitle(String title) { }
        public void showFields() { }
        public void setQuestionData(BlockQuestion question) { }
        public String getQuestionTitle() { return title; }
    }
}
