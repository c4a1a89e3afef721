/*
 * Shows a user's information change log in a RecyclerView driven by UserInfoLogPresenterImpl.
 * onCreate sets up a white-on-colored toolbar, passes the intent extras to the presenter's
 * restoreState and then calls reload, and the presenter answers through setAdapter, showList,
 * showToast and finishLoading.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.euromaster.myeuromaster.R;

import app.base.BaseActivity;

import app.binding.LogBinding;

import app.util.StringUtils;

import mitevel.UserInfoLogAdapter;
import mitevel.UserInfoLogPresenter;
import mitevel.UserInfoLogPresenterImpl;
import mitevel.UserInfoLogView;

import strings.StringDecoder;

public class LogActivity extends BaseActivity implements UserInfoLogView {

    private LogBinding binding;
    private UserInfoLogPresenter presenter;


    /**
     * Metodo que inicializa el toolbar.
     *
     * @param toolbarTitle Titulo del toolbar
     */
    private void setupToolbar(String toolbarTitle) {
        // The arrow is always loaded and tinted, but it is only applied when an action bar exists.
        Drawable upArrow = getResources().getDrawable(R.drawable.action_bar_arrow_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The toolbar title and colors are also set only inside the action bar check.
            binding.toolbar.setTitle(toolbarTitle);
            binding.toolbar.setTitleTextColor(Color.WHITE);
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.profile_personal_data_1));
            resetStatusBarColor();
        }
    }

    // ======================
    // UserInfoLogView
    // ======================

    @Override
    public void showToast(String message) {
        // The message is shown in the base activity's progress dialog; finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showList() {
        // A RecyclerView shows no items without a layout manager, so rows appear only once this
        // has run.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.logList.setLayoutManager(layoutManager);
    }

    // ======================
    // BaseActivity
    // ======================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        String toolbarTitle = StringUtils.getString(StringDecoder.decode(-306151808537318L));
        this.setupToolbar(toolbarTitle);

        presenter = new UserInfoLogPresenterImpl(this);

        if(getIntent() != null) {
            // getExtras may be null when the intent has no extras; restoreState gets it as is.
            presenter.restoreState(getIntent().getExtras());
        }

        // reload runs after restoreState so it can use whatever state was restored from the
        // intent.
        presenter.reload();
    }

    @Override
    public void setAdapter(UserInfoLogAdapter adapter) {
        binding.logList.setAdapter(adapter);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
