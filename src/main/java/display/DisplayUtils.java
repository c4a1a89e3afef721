/*
 * Converts dp to pixels and reads the screen size; each method that takes a context returns 0 when
 * that context is null.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import strings.StringDecoder;

public  class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        if (context != null) {
            // The decoded service name is cast to WindowManager, whose default display supplies
            // the density.
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(-391299535180518L));
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g.
            // 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
            return (int) (dp * displayMetrics.density + 0.5f);
        }
        return 0;
    }

    /** Dp to pixels with the system display density, for code without a context. */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context){
        if (context != null) {
            // The context must be an Activity; any other Context makes the cast below throw
            // ClassCastException.
            Point size = new Point();

            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);

            return  size.y;
        }

        return 0;
    }

    public static int getScreenWidth(Context context){
        if (context != null) {
            Point size = new Point();

            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);

            return  size.x;
        }

        return 0;
    }

}
