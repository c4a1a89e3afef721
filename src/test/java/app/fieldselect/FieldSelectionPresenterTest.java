package app.fieldselect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valtevel.woworker.beans.GenericField;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.ObjectCache;
import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class FieldSelectionPresenterTest {

    @After
    public void tearDown() {
        ObjectCache.clear();
    }

    @Test
    public void toggleAllOnAFieldWithoutOptionsLeavesNothingSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ObjectCache.put(StringDecoder.decode(-237488166376166L), new GenericField("1", "Tools", 11, 0, null, null));
        ArrayList<Object> returned = new ArrayList<>();
        FieldSelectionPresenter presenter = new FieldSelectionPresenter((FieldSelectionView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{FieldSelectionView.class}, (p, m, a) -> {
                    if (m.getName().equals("returnSelection")) returned.add(a[0]);
                    return m.getName().equals("getContext") || m.getName().equals("getActivity") ? activity : null;
                }));

        presenter.toggleAll();
        presenter.confirm();

        assertEquals(new ArrayList<>(), returned.get(0));
    }
}
