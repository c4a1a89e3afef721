package com.valtevel.woworker.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

/**
 * Tints an EditText's text cursor and selection handles with one colour. From Android 10 the
 * framework setters are used; before that the drawables are reached by reflection, and a failure
 * there is reported as EditTextTintError.
 */
public class EditTextTint {

    public static class EditTextTintError extends Exception {
        public EditTextTintError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static void apply(EditText editText, int color) throws EditTextTintError {
        // Android 10 (API 29) added public getters and setters for the cursor and handle
        // drawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursor = editText.getTextCursorDrawable();
            if (cursor != null) {
                // mutate gives this view its own drawable state, so the tint does not reach other
                // views that share the same drawable resource.
                cursor = cursor.mutate();
                cursor.setTint(color);
                editText.setTextCursorDrawable(cursor);
            }
            Drawable left = editText.getTextSelectHandleLeft();
            Drawable right = editText.getTextSelectHandleRight();
            Drawable middle = editText.getTextSelectHandle();
            if (left != null) {
                left = left.mutate();
                left.setTint(color);
                editText.setTextSelectHandleLeft(left);
            }
            if (right != null) {
                right = right.mutate();
                right.setTint(color);
                editText.setTextSelectHandleRight(right);
            }
            if (middle != null) {
                middle = middle.mutate();
                middle.setTint(color);
                editText.setTextSelectHandle(middle);
            }
            return;
        }
        try {
            // Before API 29 the cursor is only known by its resource id in a private field, and
            // the editor holds the drawable that is drawn.
            Field resField = TextView.class.getDeclaredField("mCursorDrawableRes");
            resField.setAccessible(true);
            int resId = resField.getInt(editText);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), resId);
            // Nothing to tint when either one is missing, and this returns without an error.
            if (drawable == null || editor == null) {
                return;
            }
            drawable = drawable.mutate();
            drawable.setTint(color);
            Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorField.setAccessible(true);
            // The editor keeps two cursor drawables, and the same tinted one fills both.
            cursorField.set(editor, new Drawable[]{drawable, drawable});
        } catch (Exception e) {
            // Any reflection failure reaches the caller as this one checked exception.
            throw new EditTextTintError("Cannot tint the cursor of " + editText, e);
        }
    }

    public static void applyTint(EditText editText, int color) throws EditTextTintError {
        apply(editText, color);
    }
}
