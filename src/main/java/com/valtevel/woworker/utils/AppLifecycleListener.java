package com.valtevel.woworker.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches the app's activities. The flag is set when the app comes back to the foreground while a
 * registered main screen is still alive, so the splash can route at once.
 */
public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so registrations outlive any one activity; a screen stays in the set until it
     * unregisters.
     */
    private static final Set<Object> screens = new HashSet<>();
    private static int started = 0;
    private static boolean flag = false;

    public static void register(Object screen) {
        screens.add(screen);
    }

    public static void register(Activity activity, Object screen) {
        register(screen);
    }

    public static void unregister(Object screen) {
        screens.remove(screen);
    }

    /**
     * Once set, the flag stays set until clearFlag is called.
     */
    public static boolean isFlagSet() {
        return flag;
    }

    public static void clearFlag() {
        flag = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // started counts the activities between onStart and onStop, so going from 0 to 1 means the
        // app came back to the foreground. For example, 0 becoming 1 while one screen is
        // registered sets the flag. With no screen registered, the flag is left as it was.
        if (started++ == 0 && !screens.isEmpty()) {
            flag = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
