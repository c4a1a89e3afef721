/*
 * Turns a piece of text into a color string picked from a list loaded from a JSON asset, so that
 * the same text always gets the same color. The list is a static field, so it is parsed on the
 * first call and shared by every instance. Empty or null text gets the app's accent color instead.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.euromaster.myeuromaster.R;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import strings.StringDecoder;

public class RandomColorPicker {

  public static ArrayList<String> colors = new ArrayList<>();
  public RandomColorPicker() {

  }

  public String pickColor(Context context, String text) {
    // Masking with 0x00ffffff drops the alpha byte before formatting, so for example 0xFF3F51B5
    // becomes 0x3F51B5.
    String defaultColor = String.format(StringDecoder.decode(-72071795938022L),(ContextCompat.getColor(context, R.color.colorAccent) & 0x00ffffff));

    // The asset is parsed only while the list has no entries. A call after a successful load goes
    // straight to the lookup, and the list must hold at least one entry because the position is
    // taken modulo its size.
    if(colors.size() == 0){
      String json = AppUtils.readAssetText(context.getAssets(), StringDecoder.decode(-72097565741798L));
      colors = new ArrayList<>();
      Type collectionType = new TypeToken<ArrayList<String>>(){}.getType();
      colors = new com.google.gson.Gson().fromJson(json, collectionType);
    }

    if(!TextUtils.isEmpty(text)) {
      // The first six hex digits of the text's hash select a color from the list
      String hash = AppUtils.md5Hex(text);
      String hexValue = hash.substring(0, 6);
      // Six hex digits give at most 0xFFFFFF (16777215), which fits in an int and is never
      // negative. For example, "00000a" parses to 10, and with 4 colors 10 % 4 picks index 2.
      int position = Integer.parseInt(hexValue, 16);
      position = position % colors.size();
      if(position < colors.size()) {
        return colors.get(position);
      }
    }
    return defaultColor;

  }
}
