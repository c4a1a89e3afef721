/*
 * Hosts a MaintenanceFragment that shows an error title taken from the launch extras, falling back
 * to a decoded default. A static flag, readable and settable from anywhere in the process, records
 * whether maintenance mode is on. This class never changes the flag itself. Pressing back does not
 * close the screen; it starts a new-task intent built from a decoded action and category.
 */
package com.valtevel.woworker.ui.maintenance;

import static strings.StringDecoder.decode;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import maintenance.MaintenanceFragment;

public class MaintenanceActivity extends BaseActivity {

    /**
     * Static, so it lives as long as the process and is shared by every caller, with no
     * synchronization.
     */
    private static boolean maintenanceMode = false;

    public static boolean isMaintenanceMode() {
        return maintenanceMode;
    }

    public static void setMaintenanceMode(boolean maintenanceMode) {
        MaintenanceActivity.maintenanceMode = maintenanceMode;
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(decode(-389268015649510L));
        i.addCategory(decode(-389383979766502L));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // super.onBackPressed() is not called, so this activity stays on the back stack.
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String mErrorTitle = decode(-389229360943846L);

        if (getIntent() != null) {
            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                // getString returns null when the key is missing, and that null then replaces the
                // default title.
                mErrorTitle = arguments.getString(decode(-389233655911142L));
            }
        }
        if (savedInstanceState == null) {
            final MaintenanceFragment maintenanceFragment = MaintenanceFragment.newInstance(mErrorTitle);
            // The fragment is added only on first creation; a recreated activity keeps the
            // restored one.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, maintenanceFragment).commit();
        }
    }

}
