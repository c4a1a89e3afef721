/*
 * Lists company groups the user can join, backed by a JoinGroupPresenter that onCreate creates and
 * that starts the first load at once. A search submitted from the keyboard goes to
 * presenter.showTitle. Scrolling down to the end of the list asks the presenter for a larger page,
 * and canLoadMore blocks repeat triggers until setSaveEnabled arms it again. Tapping a group opens
 * a confirm dialog through showArea; confirming calls presenter.onAreaSelected, and once the join
 * request succeeds onAreaChanged returns the group with RESULT_OK.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.area2.CompanyAreaAdapter;

import app.base.BaseActivity;

import app.binding.JoinGroupBinding;

import app.util.StringUtils;

import app.dialog.DialogUtils2;

import company.AreaView;
import company.CompanyView;

import strings.StringDecoder;

/**
 * Pantalla: Modulo Unirse Grupo de Trabajo
 */

public class JoinGroupActivity extends BaseActivity implements AreaView {

    private JoinGroupBinding binding;
    private CompanyView presenter;
    /**
     * Guards the scroll listener so one scroll past the end triggers a single load;
     * showCompanyData, or a failed load-more, sets it back through setSaveEnabled.
     */
    private boolean canLoadMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = JoinGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar is set up before the presenter, whose constructor starts loading straight
        // away.
        setupToolbar();

        presenter = new JoinGroupPresenter(this);
        AppUtils.applyDefaultTint(binding.searchInput);

        // This layout manager is captured by the scroll listener below for its visibility counts.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.areaList.setLayoutManager(layoutManager);

        binding.searchInput.setOnEditorActionListener((view, actionId, event)->{
            return onSearchAction(view, actionId, event);
        });

        binding.areaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked; upward scrolls never trigger a load.
                if (dy > 0) {
                    int firstVisibleItem = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int itemCount = layoutManager.findFirstVisibleItemPosition();

                    // The sum of the attached child count and the first visible position reaches
                    // the total once the last row is on screen. For example, 10 children starting
                    // at position 40 of 50 items gives 50 >= 50.
                    if (canLoadMore && firstVisibleItem + itemCount >= totalItemCount) {
                        // The flag is cleared before the hasData check, so when the last page was
                        // short it stays false and scrolling loads nothing until a new page
                        // arrives.
                        canLoadMore = false;
                        if (presenter.hasData()) {
                            // Passing false asks the model not to raise the progress dialog; the
                            // adapter's footer shows the loading state instead.
                            presenter.setRefreshing(false);
                            if (recyclerView.getAdapter() != null) {
                                CompanyAreaAdapter adapter = ((CompanyAreaAdapter) recyclerView.getAdapter());
                                adapter.setLoading(true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the search IME action starts a search, and returning false leaves the editor's default
     * handling to run.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String title = view.getText().toString();
            presenter.showTitle(title);
        }

        return false;
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // The presenter passes true when a page holds no groups, which shows the empty view with a
        // translated message.
        if (enabled) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyText.setText(StringUtils.translate(StringDecoder.decode(-243136048370406L)));
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-243088803730150L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showAreaList(CompanyAreaAdapter adapter) {
        binding.areaList.setAdapter(adapter);
    }

    @Override
    public void setSaveEnabled(boolean canSave) {
        // The presenter calls this with true after a page arrives or a load-more fails, which arms
        // the scroll trigger again.
        this.canLoadMore = canSave;
    }

    @Override
    public Context getContext() {
        // The application context is returned, and the presenter and model build their adapter and
        // session lookups from it.
        return getApplicationContext();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed, so it closes the screen without setting a result
        // here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAreaChanged(CompanyArea area) {
        Intent intent = new Intent();

        // The group is stored under a decoded key, and the screen finishes with RESULT_OK.
        intent.putExtra(StringDecoder.decode(-243389451440870L), area);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showArea(CompanyArea area) {
        // The group name is put into the translated message, and the dialog's listener forwards to
        // onJoinConfirmed.
        DialogUtils2.showConfirmDialog(this,
                StringUtils.translate(StringDecoder.decode(-243217652749030L)),
                AppUtils.replacePlaceholder(
                        StringUtils.translate(StringDecoder.decode(-243264897389286L)),
                        area.getName()),
                StringUtils.translate(StringDecoder.decode(-243329321898726L)),
                StringUtils.translate(StringDecoder.decode(-243359386669798L)),
                (dialog, which)->{
                    onJoinConfirmed(area, dialog, which);
                });
    }

    /**
     * The dialog and button arguments are ignored; the presenter records the group and sends the
     * join request.
     */
    private void onJoinConfirmed(CompanyArea area, DialogInterface dialog, int which) {
        presenter.onAreaSelected(area);
    }
}
