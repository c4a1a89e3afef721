/*
 * Walks the user through one survey, ordered by groups, then levels, then questions. Each question
 * is shown through a renderer chosen by its type, and its answers are collected for submission
 * through SurveyDetailModel. The current position is held in groupIndex, levelIndex and
 * questionIndex, which findQuestionById and nextQuestion move. questionStack records the visited
 * path, and its last element is always the question on screen. Going back pops that stack,
 * hideProgress persists it, and hideLoading, called by the model after a successful submission,
 * clears the stored progress. The constructor reads the survey from the intent, then resumes from
 * cached progress unless some question slot is null.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.Survey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import app.renderers.QuestionRenderer;
import app.renderers.QuestionRendererFactory;
import app.renderers.QuestionRendererListener;

import app.questions.QuestionStore;
import app.questions.MultimediaView;
import app.questions.AnswersView;

import app.util.StringUtils;

import strings.StringDecoder;

/**
 * Serves as the MultimediaView the model reports to and as the listener for renderer events.
 */
class SurveyDetailPresenter implements MultimediaView, QuestionRendererListener {

    private final QuestionStore model;
    private final AnswersView view;
    /**
     * The ordered path of visited questions, with no duplicates. Answers are stored on each
     * Question, and this list is what gets cached and submitted.
     */
    private final ArrayList<Question> questionStack;
    private final String surveyId;
    private Survey survey;
    private String parentId;
    /**
     * A flat list of every collected answer. Each answer's id equals the id of the question it
     * belongs to.
     */
    private ArrayList<Answer> answers;
    /**
     * totalLevels is the sum of level counts across all groups, computed once in countTotalLevels.
     */
    private int groupIndex = 0, levelIndex = 0, questionIndex = 0, totalLevels = 0;

    private String extraId;
    private boolean canEdit;

    /**
     * Expects an intent that carries the survey, because the survey title is read without a null
     * check.
     */
    public SurveyDetailPresenter(AnswersView view, Intent intent) {
        this.view = view;
        model = new SurveyDetailModel(this.view.getContext());
        model.attachView(this);
        readIntent(intent);
        UserSession user_session = model.getUserData();
        // This value is later sent as the anonymous identifier when the survey's anonymous flag is
        // 1.
        surveyId = model.getUserToken();
        questionStack = new ArrayList<>();
        Spanned description;
        if( user_session != null ){
            description = Html.fromHtml(
                StringDecoder.decode(-357837444977382L)
                + user_session.getTheme().getColor()
                + StringDecoder.decode(-357897574519526L)
                + survey.getTitle()
                + StringDecoder.decode(-357910459421414L)
            );
        } else {
            description = Html.fromHtml(survey.getTitle());
        }
        view.setDescription(description);
        countTotalLevels();
        // A null question anywhere from the current group onward skips restoring and only hides
        // the keyboard. An exception during restoring has the same result.
        if (hasMissingQuestion()) {
            view.hideKeyboard();
        } else {
            try {
                restoreLastQuestion();
            } catch (Exception ignored) {
                this.view.hideKeyboard();
            }
        }
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            Serializable ser = intent.getSerializableExtra(StringDecoder.decode(-357944819159782L));
            survey = (Survey) ser;
            canEdit = intent.getBooleanExtra(StringDecoder.decode(-357974883930854L), true);
            parentId = intent.getStringExtra(StringDecoder.decode(-358035013472998L));
            extraId = intent.getStringExtra(StringDecoder.decode(-358082258113254L));
        }
    }

    /**
     * Copies the view's current answers onto the question at the top of the stack, so the stack
     * must not be empty.
     */
    private void saveCurrentAnswers() {
        ArrayList<Answer> answers = view.getAnswers();
        Question question = questionStack.get(questionStack.size() - 1);
        question.setAnswers(answers);
    }

    /**
     * Removes every answer whose id matches the current question, then appends that question's
     * answers, so answering again replaces the old answers. For example, [a(q1), b(q2)] with
     * current q2 holding [c] becomes [a, c].
     */
    private void replaceAnswers() {
        Question question = questionStack.get(questionStack.size() - 1);
        for (int i = answers.size() - 1; i >= 0; i--) {
            if (answers.get(i).getId().equals(question.getId())) {
                answers.remove(i);
            }
        }
        if (question.getAnswers() != null && !question.getAnswers().isEmpty()) {
            answers.addAll(question.getAnswers());
        }
    }

    /**
     * Measures from the stored last-seen timestamp to now and adds that span to the stored total.
     * For example, last-seen 10000 and now 16000 gives 6000, which added to a stored 2000 returns
     * 8000. The stored value must parse as a long.
     */
    private long updateElapsedTime() {
        long time = Calendar.getInstance().getTimeInMillis();
        long timeStart = Long.parseLong(model.getSavedString(survey.getId()));
        long timeTaken = time - timeStart;
        return model.getSavedLong(survey.getId(), timeTaken);
    }

    /**
     * Computes a 1-based position: the level counts of all earlier groups plus levelIndex + 1.
     * With groups of 3 and 2 levels, at group 1 and level 0, this gives 3 + 1 = 4. Null groups are
     * skipped.
     */
    private void updateProgress() {
        int index = 0;
        for (int i = 0; i < groupIndex; i++) {
            SurveyGroup group = survey.getGroups().get(i);
            if (group != null) {
                index += group.getLevels().size();
            }
        }
        index += levelIndex + 1;
        view.removeAnswerAt(index);
    }

    /**
     * A question without decisions moves on in sequence. Otherwise the view's comment names the
     * destination: one marker ends the survey, another moves on in sequence, and any other value
     * is looked up as a question id.
     */
    private void navigateAfterQuestion(Question question) {
        if (question.getDecisions() == null || question.getDecisions().isEmpty()) {
            Question newQuestion = nextQuestion();
            openQuestion(newQuestion, true);
        } else {
            String destination = view.getComment();
            if (StringDecoder.decode(-358146682622694L).equals(destination)) {
                if (canEdit) {
                    sendSurvey();
                } else {
                    view.getActivity().finish();
                }
            } else {
                Question newQuestion = StringDecoder.decode(-358159567524582L).equals(destination)
                        ? nextQuestion()
                        : findQuestionById(destination);
                openQuestion(newQuestion, true);
            }
        }
    }

    private void countTotalLevels() {
        for (SurveyGroup group : survey.getGroups()) {
            totalLevels += group.getLevels().size();
        }
        view.showQuestion(totalLevels);
    }

    /**
     * Returns false only for an editable survey with no answers. The result sets whether the omit
     * control is visible.
     */
    private boolean isAnswerMissing(ArrayList<Answer> answers) {
        boolean beEmpty = (answers == null || answers.size() == 0);
        return !canEdit || !beEmpty;
    }

    /**
     * Only an editable survey of type 0 with required == 1 and no answers counts as blocking.
     */
    private boolean isRequiredUnanswered(int required, ArrayList<Answer> answers) {
        boolean beEmpty = (answers == null || answers.size() == 0);
        return canEdit
                && required == 1
                && beEmpty
                && survey.getTypeSurvey() == 0;
    }

    /**
     * The loop conditions include !result, so the scan stops at the first null slot.
     */
    private boolean hasMissingQuestion() {
        boolean result = false;
        for (int i = groupIndex; i < survey.getGroups().size() && !result; i++) {
            for (int l = 0; l < survey.getLevels(i).size() && !result; l++) {
                for (int q = 0; q < survey.getQuestions(i, l).size() && !result; q++) {
                    if (survey.getQuestions(i, l).get(q) == null) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Prefers answers from the flat list for this question, falling back to the answers stored on
     * the question itself.
     */
    private void updateButtons(Question question) {
        final String nextLabel = getNextButtonLabel(question);

        ArrayList<Answer> answers = new ArrayList<>();
        if (hasAnswers() && getAnswersForQuestion(question.getId()).size() > 0) {
            answers.addAll(getAnswersForQuestion(question.getId()));
        } else {
            if (question.getAnswers() != null) {
                answers.addAll(question.getAnswers());
            }
        }
        boolean isOmitVisible = isAnswerMissing(answers);
        boolean isBackVisible = hasProgress();
        boolean needsAnswer = isRequiredUnanswered(question.getRequired(), answers);

        view.showInfo(nextLabel, isOmitVisible, isBackVisible, needsAnswer);
    }

    /**
     * When the factory has no renderer for the question type, the survey is finished instead. With
     * retrieve set, answers from the flat list take precedence over the question's own answers.
     */
    private void showQuestionView(Question question, boolean retrieve) {
        QuestionRendererFactory factory = new QuestionRendererFactory(view.getActivity(), this);
        QuestionRenderer renderer = factory.create(question.getType());
        if (renderer != null) {
            renderer.bind(question, survey.getGroups().get(groupIndex), canEdit);
            if (retrieve && hasAnswers() && getAnswersForQuestion(question.getId()).size() > 0) {
                renderer.setAnswers(getAnswersForQuestion(question.getId()));
            } else if (question.getAnswers() != null && question.getAnswers().size() > 0) {
                renderer.setAnswers(question.getAnswers());
            }
            view.showAnswerList(renderer);
        } else {
            view.finishSurvey();
        }
    }

    /**
     * The last stage means the last level of the last group, on a question with no decisions. Only
     * there does the label depend on canEdit.
     */
    private String getNextButtonLabel(Question question) {
        boolean isLastStage =
                survey.getGroups().size() == groupIndex + 1
                && survey.getLevels(groupIndex).size() == levelIndex + 1
                && (question.getDecisions() == null || question.getDecisions().isEmpty());

        String label;
        if (isLastStage) {
            label = canEdit
                    ? StringUtils.getText(StringDecoder.decode(-358438740398822L))
                    : StringUtils.getText(StringDecoder.decode(-358468805169894L));
        } else {
            label = StringUtils.getText(StringDecoder.decode(-358490280006374L));
        }

        return label;
    }

    /**
     * The search starts at the current groupIndex, so a question in an earlier group is not found.
     * On a match, all three indexes move to it. With no match, the result is null and the indexes
     * stay unchanged.
     */
    private Question findQuestionById(String id) {
        Question question = null;
        for (int i = groupIndex; i < survey.getGroups().size() && question == null; i++) {
            for (int l = 0; l < survey.getLevels(i).size() && question == null; l++) {
                for (int q = 0; q < survey.getQuestions(i, l).size() && question == null; q++) {
                    Question _question = survey.getQuestions(i, l).get(q);
                    if (_question.getId().equals(id)) {
                        groupIndex = i;
                        levelIndex = l;
                        questionIndex = q;
                        question = _question;
                    }
                }
            }
        }
        return question;
    }

    /**
     * Moves to the next level in the same group, or to level 0 of the next group, and always to
     * the first question there. For example, group 0 with 2 levels at levelIndex 1 moves to group
     * 1, level 0. Going past the end sets a comment text and returns null, with the indexes
     * already advanced.
     */
    private Question nextQuestion() {
        Question question = null;
        try {
            if (levelIndex + 1 < survey.getGroups().get(groupIndex).getLevels().size()) {
                levelIndex++;
            } else {
                groupIndex++;
                levelIndex = 0;
            }
            questionIndex = 0;
            question = survey.getGroups().get(groupIndex).getLevels().get(levelIndex).getQuestions().get(questionIndex);
        } catch (IndexOutOfBoundsException ignored) {
            view.setComment(StringUtils.getText(StringDecoder.decode(-358172452426470L)));
        }

        return question;
    }

    /**
     * The argument is compared with each answer's id, and callers pass a question id.
     */
    private ArrayList<Answer> getAnswersForQuestion(String surveyId) {
        ArrayList<Answer> list = new ArrayList<>();
        for (Answer item : answers) {
            if (item.getId().equals(surveyId)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Starts from the question at the current indexes, but when the cached stack is non-empty its
     * top question is used instead. That question is popped so that openQuestion can push it back.
     * findQuestionById then aligns the indexes with it.
     */
    private void restoreLastQuestion() {
        Question question =
                survey.getGroups().get(groupIndex)
                        .getLevels().get(levelIndex)
                        .getQuestions().get(questionIndex);

        loadSavedAnswers();

        // Resume from the last question of the saved stack, if any
        if (!questionStack.isEmpty()) {
            int lastIndex = questionStack.size() - 1;
            question = questionStack.get(lastIndex);
            questionStack.remove(lastIndex);
        }
        Question _question = findQuestionById(question.getId());
        openQuestion(_question, true);
    }

    /**
     * A null question shows a dialog instead. A revisit moves the question to the end of the
     * stack rather than duplicating it.
     */
    private void openQuestion(Question question, boolean retrieve) {
        if (question != null) {
            if (questionStack.isEmpty()
                    || !questionStack.get(questionStack.size() - 1).equals(question)) {
                questionStack.remove(question);
                questionStack.add(question);
            }
            view.submit();
            updateProgress();
            updateButtons(question);
            showQuestionView(question, retrieve);
        } else {
            view.showDialog(StringUtils.getText(StringDecoder.decode(-358288416543462L)),
                    StringUtils.getText(StringDecoder.decode(-358322776281830L)));
        }
    }

    /**
     * Called while the stack is still empty. It appends the cached questions and rebuilds the flat
     * answer list from them.
     */
    private void loadSavedAnswers() {
        answers = new ArrayList<>();
        ArrayList<Question> questions = model.loadQuestions(survey.getId());
        if (questions != null) {
            questionStack.addAll(questions);
        }
        for (int i = 0; i < questionStack.size(); i++) {
            if (questionStack.get(i).getAnswers() != null) {
                answers.addAll(questionStack.get(i).getAnswers());
            }
        }
    }

    /**
     * Saves the on-screen answers and syncs the flat list before deciding what to do, so a
     * submitted or navigated survey includes the current question.
     */
    protected void goNext() {
        saveCurrentAnswers();
        replaceAnswers();
        Question question = questionStack.get(questionStack.size() - 1);
        boolean isLastStage =
                survey.getGroups().size() == groupIndex + 1
                && survey.getLevels(groupIndex).size() == levelIndex + 1
                && (question.getDecisions() == null || question.getDecisions().isEmpty());

        if (isLastStage) {
            if (canEdit) {
                sendSurvey();
            } else {
                view.getActivity().finish();
            }
        } else {
            navigateAfterQuestion(question);
        }
    }

    /**
     * Collects answers from the stacked questions, not from the flat list. The anonymous
     * identifier is sent only when the survey's anonymous flag is 1, and null otherwise. The
     * elapsed total is updated and stored before sending.
     */
    public void sendSurvey() {
        ArrayList<Answer> answers = new ArrayList<>();
        for (Question item : questionStack) {
            ArrayList<Answer> ans = item.getAnswers();
            if (ans != null && ans.size() > 0) {
                answers.addAll(item.getAnswers());
            }
        }

        String anonymous = (survey.getAnonymous() == 1) ? surveyId : null;
        long seq = updateElapsedTime();
        model.saveAnswers(anonymous, survey.getId(), answers, seq, parentId, extraId);
    }

    /**
     * Steps back. It saves the current answers, pops the current question and opens the new top
     * with retrieve false, so that question's own answers are shown. The indexes reset to 0 so
     * that findQuestionById can search from the first group. At least two stacked questions are
     * needed.
     */
    @Override
    public void showLoading() {
        saveCurrentAnswers();
        questionStack.remove(questionStack.size() - 1);
        Question question = questionStack.get(questionStack.size() - 1);
        groupIndex = 0;
        levelIndex = 0;
        questionIndex = 0;
        findQuestionById(question.getId());
        openQuestion(question, false);
    }

    /**
     * Called by the model when submission returns status 1. It removes the cached questions and
     * elapsed time and clears the answers on screen.
     */
    @Override
    public void hideLoading() {
        model.remove(survey.getId());
        model.removeAnswer(survey.getId());
        view.clearAnswers();
    }

    /**
     * Creates one file for each option of the current question that has a non-empty image URL.
     */
    @Override
    public ArrayList<MultimediaFile> getFiles() {
        ArrayList<MultimediaFile> list = new ArrayList<>();

        Question question = questionStack.get(questionStack.size() - 1);
        for (int i = 0; i < question.getOptions().size(); i++) {
            String url = question.getOptions().get(i).getImage();
            if (!TextUtils.isEmpty(url)) {
                String fileName = AppUtils.extractFileName(url);
                MultimediaFile file = new MultimediaFile(url, fileName, true);
                list.add(file);
            }
        }

        return list;
    }

    /**
     * Persists the stack with the current answers when any question is open. The elapsed time is
     * added to the stored total in every case.
     */
    @Override
    public void hideProgress() {
        if (questionStack.size() > 0) {
            saveCurrentAnswers();
            model.saveQuestions(questionStack, survey.getId());
        }
        updateElapsedTime();
    }

    /**
     * For type 0 surveys, index 0 or a required question selects answer 4, and anything else
     * selects answer 0.
     */
    @Override
    public void onOptionSelected(Question question, int index) {
        view.goToQuestion(index);
        if (survey.getTypeSurvey() == 0) {
            if (index == 0 || question.getRequired() == 1) {
                view.selectAnswer(4);
            } else {
                view.selectAnswer(0);
            }
        }
    }

    /**
     * An empty view title proceeds straight to goNext. Otherwise that title is shown in a dialog.
     */
    @Override
    public void clearFiles() {
        String title = view.getTitle();
        if (TextUtils.isEmpty(title)) {
            goNext();
        } else {
            view.showDialog(StringUtils.getText(StringDecoder.decode(-358112322884326L)), title);
        }
    }

    /**
     * False only at the very first position, where all three indexes are 0.
     */
    private boolean hasProgress() {
        return groupIndex != 0 || levelIndex != 0 || questionIndex != 0;
    }

    private boolean hasAnswers() {
        return answers.size() > 0;
    }

    /**
     * True unless the survey is mandatory and editable.
     */
    @Override
    public boolean canLeave() {
        return !survey.isMandatory() || !canEdit;
    }

    @Override
    public Survey getPendingFile() {
        return survey;
    }

    @Override
    public void showFinalState(boolean error) {
        view.showFile(survey, error);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    /**
     * True only for an editable survey that is not mandatory.
     */
    @Override
    public boolean hasFiles() {
        return !survey.isMandatory() && canEdit;
    }

    @Override
    public void refreshFiles() {
        goNext();
    }

    /**
     * True for survey types 1 and 2.
     */
    @Override
    public boolean isFinished() {
        return survey.getTypeSurvey() == 2 || survey.getTypeSurvey() == 1;
    }

    /**
     * The detail text is shown as a toast.
     */
    @Override
    public void startLoading(String detail, boolean withModal) {
        view.showToast(detail);
    }
}
