package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.widget.Spinner;

import app.view.BaseView;

import com.valtevel.woworker.beans.BlockQuestion;

/**
 * Callbacks the presenter uses to read the inputs and block spinner, fill them when editing, style
 * the toolbar, and return the result.
 */
interface AddQuestionView extends BaseView {

    void returnResult();

    String getQuestionDescription();

    Spinner getBlockSpinner();

    void setSelectedPosition(int pos);

    int getSelectedBlockId();

    void setToolbarTitle(String title);

    void showFields();

    void setQuestionData(BlockQuestion question);

    String getQuestionTitle();
}
