package app.survey;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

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

import app.response.Survey;
import strings.StringDecoder;

// A survey that is no longer open closes an auto-opened screen; a missing survey always closes it;
// a failed request with no presenter attached is dropped.
@RunWith(RobolectricTestRunner.class)
public class SurveyPresenterImplTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final List<String> calls = new ArrayList<>();
    private final SurveyView view = (SurveyView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SurveyView.class}, (proxy, method, args) -> {
                if (method.getName().equals("getContext") || method.getName().equals("getActivity")) return activity;
                if (method.getName().equals("finishWithResult") || method.getName().equals("setSurveyButtons")) {
                    calls.add(method.getName() + " " + Arrays.toString(args));
                }
                return null;
            });

    private SurveyPresenterImpl open(boolean autoOpen) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-362214016652006L), "7");
        args.putBoolean(StringDecoder.decode(-362256966324966L), autoOpen);
        return new SurveyPresenterImpl(view, args);
    }

    private static Survey closed() {
        return new Gson().fromJson("{\"id\":\"7\",\"status\":0,\"mandatory\":1,\"finished\":1}", Survey.class);
    }

    @Test
    public void closedSurveyEndsAnAutoOpenedScreen() {
        open(true).showSurveyAnswers(closed(), "{}");
        assertEquals(List.of("finishWithResult [true]", "setSurveyButtons [true, true]"), calls);
    }

    @Test
    public void closedSurveyOnlyUpdatesTheButtonsWhenOpenedByTheUser() {
        open(false).showSurveyAnswers(closed(), "{}");
        assertEquals(List.of("setSurveyButtons [true, true]"), calls);
    }

    @Test
    public void missingSurveyClosesTheScreenUnanswered() {
        open(false).showSurveyAnswers(null, "");
        assertEquals(List.of("finishWithResult [false]"), calls);
    }

    @Test
    public void failureWithNoPresenterAttachedIsDropped() {
        new SurveyRepository(activity).failureCall(new HappyException("offline"));
    }
}
