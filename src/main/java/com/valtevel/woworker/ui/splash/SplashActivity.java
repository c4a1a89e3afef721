package com.valtevel.woworker.ui.splash;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;

import app.base.BaseActivity;
import splash.SplashController;
import splash.SplashView;

/**
 * The launcher screen: runs the splash sequence and goes on to home, login or maintenance as the
 * controller decides.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    private ProgressBar progress;
    private TextView status;
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progress = findViewById(R.id.splash_progress);
        status = findViewById(R.id.splash_status);
        new SplashController(this).onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void showSplash() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatus(int value) {
        progress.setProgress(value);
    }

    @Override
    public void showNoInternet() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        status.setVisibility(network == null || !network.isConnected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToHome() {
        startActivity(new Intent(this, MainLeftActivity.class));
        finish();
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public boolean handleCode(int code, String msgCode) {
        // Mode 0 is the normal mode; any other mode shows the maintenance screen with its message.
        if (code == 0) {
            return false;
        }
        MaintenanceActivity.setMaintenanceMode(true);
        Intent intent = new Intent(this, MaintenanceActivity.class);
        intent.putExtra(decode(-389233655911142L), msgCode);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public boolean isAppInForeground() {
        return resumed;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialog(String title, String content) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }
}
