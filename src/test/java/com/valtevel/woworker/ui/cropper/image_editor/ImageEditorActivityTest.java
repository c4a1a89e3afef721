package com.valtevel.woworker.ui.cropper.image_editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import strings.StringDecoder;

// The image editor's brightness and contrast thread lives as long as the screen.
@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    @Test
    public void closingTheScreenEndsItsFilterThread() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ImageEditorActivity> controller = Robolectric.buildActivity(ImageEditorActivity.class,
                new Intent().putExtra(StringDecoder.decode(-502715281806054L), Uri.fromFile(file))).setup();
        Field field = ImageEditorActivity.class.getDeclaredField("imageFilter");
        field.setAccessible(true);
        Thread filter = (Thread) field.get(controller.get());
        assertTrue(filter.isAlive());
        controller.pause().stop().destroy();
        filter.join(5000);
        assertFalse(filter.isAlive());
    }
}
