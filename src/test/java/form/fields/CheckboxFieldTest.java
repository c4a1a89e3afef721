package form.fields;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.form.FieldContainer;
import app.form.FormHost;

// A checkbox field given an answer without an option (FieldContainer.reset with a pending value) still takes clicks.
@RunWith(RobolectricTestRunner.class)
public class CheckboxFieldTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FormHost form = (FormHost) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{FormHost.class}, (proxy, method, args) ->
                    method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);

    @Test
    public void answerWithoutOptionLeavesTheBoxesClickable() {
        CheckboxField checkbox = new CheckboxField(context, form, new FieldContainer(context));
        checkbox.bind(new Gson().fromJson("{\"id\":\"c\",\"options\":[{\"id\":\"a\"},{\"id\":\"b\"}]}", GenericField.class));
        checkbox.setAnswer(new GenericFieldAnswer());
        ((ViewGroup) checkbox.getView()).getChildAt(1).performClick();
        assertEquals("b", checkbox.getAnswer().getOptionId());
    }
}
