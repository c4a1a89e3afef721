/*
 * Manages the app's dynamic launcher shortcuts and keeps a static list of the ShortcutInfo entries
 * it has published, shared by every instance. addShortcut builds a shortcut and either swaps it
 * into the list and calls updateShortcuts, or appends it and republishes the whole list with
 * setDynamicShortcuts. removeShortcut and removeAllShortcuts change the list and the system's
 * shortcuts together. Every public method does nothing below API 25 (N_MR1) or when the context is
 * null. The list lives only in memory, so it starts empty in each new process, while the system
 * keeps dynamic shortcuts from earlier runs.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

import strings.StringDecoder;

public class ShortcutHelper {

  public final static String CONSTANT_STRING = StringDecoder.decode(-79343175570150L);
  private final Context context;
  /**
   * This list is the only record hasShortcut checks. Entries come only from addShortcut in the
   * current process.
   */
  private static final ArrayList<ShortcutInfo> shortcutList = new ArrayList<>();

  public ShortcutHelper(Context context) {
    this.context = context;
  }

  /**
   * The loop checks every entry without stopping early, and the result is false below API 25,
   * where the loop is skipped.
   */
  private boolean hasShortcut(String id){
    boolean hasShortcut = false;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      for (ShortcutInfo shortcutInfo : shortcutList){
        if(shortcutInfo.getId().equals(id)) {
          hasShortcut = true;
        }
      }
    }
    return hasShortcut;
  }

  public void addShortcut(String id, String shortLabel, String longLabel, int icon, Intent intent)
  {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      if(this.context != null) {
        ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(this.context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(Icon.createWithResource(this.context, icon))
                .setIntent(intent)
                .build();

        // For an id that is already known, the newly built shortcutInfo takes the place of the
        // stored entry and the shared list is then sent to updateShortcuts.
        if(hasShortcut(id)){
          shortcutList.replaceAll(existing -> matchesId(id, existing) ? shortcutInfo : existing);
          // updateShortcuts updates the already published shortcuts whose ids match, so every
          // entry in the list is sent again, not just the replaced one.
          shortcutManager.updateShortcuts(shortcutList);
        }else {
          shortcutList.add(shortcutInfo);
          // setDynamicShortcuts replaces the whole published dynamic set with this list. Any
          // dynamic shortcut not in the in-memory list, such as one from an earlier process, is
          // dropped by this call.
          shortcutManager.setDynamicShortcuts(shortcutList);
        }
      }
    }
  }

  public void removeShortcut(final String id){

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      if(this.context != null) {
        ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);
        // The entry is removed from the list and from the system by id. An id that is not in the
        // list leaves the list unchanged, and it is still passed to removeDynamicShortcuts.
        shortcutList.removeIf(shortcutInfo -> matchesId(id, shortcutInfo));
        shortcutManager.removeDynamicShortcuts(Arrays.asList(id));
      }
    }
  }

  public void removeAllShortcuts(){

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      if(this.context != null) {
        ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);
        // The list and the system set are both emptied, so a later addShortcut starts a new set of
        // one shortcut.
        shortcutList.clear();
        shortcutManager.removeAllDynamicShortcuts();
      }
    }
  }

  /**
   * String.equals returns false for a null argument, so a null id matches no shortcut.
   */
  private static boolean matchesId(String id, ShortcutInfo shortcutInfo) {
    return shortcutInfo.getId().equals(id);
  }
}
