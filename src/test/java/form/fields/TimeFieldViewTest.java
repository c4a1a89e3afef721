package form.fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericField;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.form.FieldContainer;
import app.form.FormHost;

// A time field is valid once a time is picked, tells the form, and is shown only when its condition holds.
@RunWith(RobolectricTestRunner.class)
public class TimeFieldViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FieldContainer container = new FieldContainer(context);
    private final List<String> calls = new ArrayList<>();
    private boolean conditionMet;
    private final FormHost form = (FormHost) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{FormHost.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                if (method.getName().equals("isConditionMet")) return conditionMet;
                return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
            });

    private TimeFieldView field(int conditional) {
        TimeFieldView view = new TimeFieldView(context, form, container);
        view.setField(new Gson().fromJson("{\"id\":\"t\",\"name\":\"Start\",\"conditional\":" + conditional + "}",
                GenericField.class));
        return view;
    }

    @Test
    public void pickedTimeBecomesTheAnswerAndNotifiesTheForm() {
        TimeFieldView view = field(0);
        assertFalse(view.isValid());
        calls.clear();
        view.onItemSelected("09:30");
        assertTrue(view.isValid());
        assertEquals("09:30", view.getAnswer().getValue());
        assertEquals(List.of("notifyAnswerChanged", "refreshFields"), calls);
    }

    @Test
    public void conditionalFieldFollowsItsCondition() {
        field(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        field(1);
        assertEquals(View.GONE, container.getVisibility());
        conditionMet = true;
        field(1);
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
