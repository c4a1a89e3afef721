package com.valtevel.woworker.ui.profile.evaluations.add_question;

import com.valtevel.woworker.beans.BlockQuestion;

/**
 * Operations the add-question screen delegates: validating and saving, detecting changes, and
 * building the resulting question.
 */
interface AddQuestionPresenter {

    void save();

    boolean isNewQuestion();

    boolean hasChanges();

    BlockQuestion buildQuestion();
}
