package com.valtevel.woworker.ui.survey.detail_survey;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.questions.AnswersView;
import app.response.Survey;
import strings.StringDecoder;

// Answering a survey: the first question opens with skip/back/required state; a survey with a gap never opens;
// a failed send with no view attached is dropped.
@RunWith(RobolectricTestRunner.class)
public class SurveyDetailPresenterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final List<String> calls = new ArrayList<>();
    private final AnswersView view = (AnswersView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AnswersView.class}, (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("getContext") || name.equals("getActivity")) return activity;
                if (name.equals("showInfo")) calls.add("info " + Arrays.toString(Arrays.copyOfRange(args, 1, 4)));
                if (name.equals("hideKeyboard") || name.equals("showQuestion")) calls.add(name);
                return name.equals("getAnswers") ? new ArrayList<>() : null;
            });

    private List<String> open(String questions, boolean editable) {
        Survey survey = new Gson().fromJson("{\"id\":\"s\",\"title\":\"T\",\"groups\":[{\"levels\":[{\"questions\":["
                + questions + "]}]}]}", Survey.class);
        Intent intent = new Intent().putExtra(StringDecoder.decode(-357944819159782L), survey)
                .putExtra(StringDecoder.decode(-357974883930854L), editable);
        new SurveyDetailPresenter(view, intent);
        return calls.subList(0, 2);
    }

    @Test
    public void questionWithRequiredOneAndNoAnswerBlocksAnEditableSurvey() {
        assertEquals(List.of("showQuestion", "info [false, false, true]"), open("{\"id\":\"q1\",\"required\":1}", true));
    }

    @Test
    public void readOnlySurveyCanSkipWithoutAnswering() {
        assertEquals(List.of("showQuestion", "info [true, false, false]"), open("{\"id\":\"q1\",\"required\":0}", false));
    }

    @Test
    public void surveyWithAMissingQuestionDoesNotOpen() {
        assertEquals(List.of("showQuestion", "hideKeyboard"), open("{\"id\":\"q1\"},null", true));
    }

    @Test
    public void failureWithNoViewAttachedIsDropped() {
        new SurveyDetailModel(activity).failureCall(new HappyException("offline"));
    }
}
