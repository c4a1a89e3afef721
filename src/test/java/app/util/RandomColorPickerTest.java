package app.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The first pick loads the shipped colour list, each entry a colour that Color.parseColor takes.
@RunWith(RobolectricTestRunner.class)
public class RandomColorPickerTest {

    @Test
    public void firstPickLoadsTheColourList() {
        // The list is static. Clearing it makes this pick load it, instead of reusing a list left
        // behind by an earlier test.
        RandomColorPicker.colors.clear();
        new RandomColorPicker().pickColor(RuntimeEnvironment.getApplication(), "");
        assertEquals(8, RandomColorPicker.colors.size());
        for (String colour : RandomColorPicker.colors) {
            // parseColor throws IllegalArgumentException on an entry it cannot read, which fails
            // the test.
            Color.parseColor(colour);
        }
    }
}
