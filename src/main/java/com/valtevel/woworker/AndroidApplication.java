package com.valtevel.woworker;

import android.app.Application;

import com.valtevel.woworker.utils.AppLifecycleListener;

import permission.PermissionHelper;

/**
 * The app's process-wide state: flags that screens set before they leave for another app or a
 * picker, and the lifecycle listener that the splash reads.
 */
public class AndroidApplication extends Application {

    /**
     * These are static, so they last as long as the process and start at 0 again after it
     * restarts.
     */
    public static int ignoreNextResume = 0;
    public static int filePickMode = 0;
    public static int externalActivityState = 0;
    public static int loginState = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Callbacks run in registration order, so this listener sees each event before the
        // permission tracker does.
        registerActivityLifecycleCallbacks(new AppLifecycleListener());
        // Lets permission requests find the screen in the foreground.
        registerActivityLifecycleCallbacks(PermissionHelper.tracker());
    }
}
