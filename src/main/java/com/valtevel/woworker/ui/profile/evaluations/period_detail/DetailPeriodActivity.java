/*
 * Shows one evaluation period's details as a list built by PeriodDetailFragmentPresenter, which
 * calls back through EvaluationFragmentView. On the presenter's request the activity colours the
 * toolbar by tab type and shows or hides the notes button and the info and cancel menu items. It
 * launches DetailBlockActivity with extras from the presenter and hands the returned period back
 * through updatePeriod. Back always finishes with result 141, which makes the list screen load
 * again. The menu item references exist only after onPrepareOptionsMenu, which then asks the
 * presenter to refresh the menu and actions.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.DetailPeriodBinding;
import app.dialog.DialogUtils2;
import app.documents.DocumentOpener;
import app.evaluation2.EvaluationAdapter;
import app.evaluation2.EvaluationFragmentView;
import app.evaluation2.EvaluationView;
import app.util.StringUtils;

import strings.StringDecoder;

public class DetailPeriodActivity extends BaseActivity implements EvaluationFragmentView {

    private EvaluationView presenter;
    private DetailPeriodBinding binding;
    /**
     * Both items stay null until onPrepareOptionsMenu; setSwipeEnabled and setEditable skip them
     * until then.
     */
    private MenuItem infoItem;
    private MenuItem cancelItem;

    private void openAddNotes() {
        Intent intent = new Intent(this, AddNotesActivity.class);
        // Sends the presenter's current period to the notes screen; startActivity means no result
        // comes back here.
        intent.putExtra(StringDecoder.decode(-293228251943654L), presenter.getPeriod());
        startActivity(intent);
    }

    private void onBlockResult(ActivityResult result) {
        // Only result code 140 is handled; any other code leaves the period unchanged.
        if (result.getResultCode() == 140) {
            Intent data = result.getData();
            if (data != null) {
                UserPeriodComplete userPeriod = (UserPeriodComplete) data.getSerializableExtra(StringDecoder.decode(-293318446256870L));
                PeriodBlock selected = (PeriodBlock) data.getSerializableExtra(StringDecoder.decode(-293408640570086L));

                boolean showMessage = data.getBooleanExtra(StringDecoder.decode(-293464475144934L), false);
                // The alert appears only when the flag is true, a block came back and that block
                // did not reach its expected value.
                if (showMessage && selected != null && !selected.reachExpectedValue()) {
                    String title = StringUtils.getText(StringDecoder.decode(-293550374490854L));
                    String msg = StringUtils.getText(StringDecoder.decode(-293571849327334L));
                    DialogUtils2.showAlert(this, title, msg);
                }
                // The returned period goes to the presenter whether or not the alert was shown.
                presenter.updatePeriod(userPeriod);
            }
        }
    }

    /**
     * Called from onResume, so the white back arrow is applied again every time the activity
     * returns to the foreground.
     */
    private void applyToolbarStyle() {
        // Set flecha para volver atras
        ActionBar appCompatActionBar = getSupportActionBar();

        if (appCompatActionBar != null) {
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (arrow != null) {
                arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                appCompatActionBar.setHomeAsUpIndicator(arrow);
            }
        }
    }

    @Override
    public void setProgressVisible(boolean enabled) {
        // When enabled, the button is shown, tinted with other_evaluations_1 and wired to open
        // AddNotesActivity; otherwise it is hidden.
        if (enabled) {
            binding.notesButton.setVisibility(View.VISIBLE);
            binding.notesButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.other_evaluations_1)));
            binding.notesButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            binding.notesButton.setOnClickListener(this::onNotesClick);
        } else {
            binding.notesButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(String title, String message) {
        // Showing a dialog on a finishing or destroyed activity can throw
        // WindowManager.BadTokenException, so the alert is skipped then.
        if (!isFinishing() && !isDestroyed())
            DialogUtils2.showAlert(this, title, message);
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        if (infoItem != null)
            infoItem.setVisible(enabled);
        // invalidateOptionsMenu runs onPrepareOptionsMenu again, which rebinds the items and calls
        // the presenter's refresh methods.
        invalidateOptionsMenu();
    }

    @Override
    public void setEditable(boolean editable) {
        if (cancelItem != null)
            cancelItem.setVisible(editable);
        invalidateOptionsMenu();
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void onFileSelected(String url, Uri uri) {
        new DocumentOpener(this).openDocument(url, uri);
    }

    @Override
    public void onTabSelected(int type) {
        // The toolbar is set again on each tab change so getSupportActionBar refers to
        // binding.toolbar.
        setSupportActionBar(binding.toolbar);

        String toolbarTitle = StringUtils.getText(StringDecoder.decode(-293039273382630L));

        int color;
        // Type 206 uses my_evaluations_1; any other type, including 210, uses other_evaluations_1.
        if (type == 206) {
            color = R.color.my_evaluations_1;
        } else {
            color = R.color.other_evaluations_1;
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The title wraps the text in decoded fragments and is rendered through Html.fromHtml.
            String title = StringDecoder.decode(-293069338153702L) + toolbarTitle + StringDecoder.decode(-293168122401510L);
            ab.setTitle(Html.fromHtml(title));
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            // The mask drops the alpha byte: for example, 0xFF3366CC becomes 0x3366CC, which is
            // formatted with the decoded pattern and parsed back by Color.parseColor.
            String colorString = String.format(StringDecoder.decode(-293202482139878L), ContextCompat.getColor(this, color) & 0xffffff);
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));
            setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns 141 without calling super; EvaluationsReviewActivity reloads its list on
        // that code.
        setResult(141);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailPeriodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize the recycler view with a linear layout manager
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);

        // The presenter is built last, so any view callbacks during its construction find the
        // binding and layout manager ready.
        presenter = new PeriodDetailFragmentPresenter(this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_period, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            // Opens the period's help document URL through an intent built from a decoded action
            // string.
            startActivity(new Intent(StringDecoder.decode(-292923309265638L), Uri.parse(presenter.getPeriod().getHelpDocumentUrl())));

        } else if (item.getItemId() == R.id.action_cancel) {
            presenter.cancelPeriod();

        }
        // Both handled items still fall through to super's return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // Icons are tinted white on every prepare pass, because the menu can be rebuilt at any
        // time.
        infoItem = menu.findItem(R.id.action_info);
        infoItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        cancelItem = menu.findItem(R.id.action_cancel);
        cancelItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        // Runs after both item references are captured, so any calls the presenter makes into
        // setSwipeEnabled or setEditable find non-null items.
        presenter.refreshMenu();
        presenter.refreshActions();
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyToolbarStyle();
    }

    @Override
    public void restoreState(Bundle args) {
        // The presenter supplies the extras; the outcome returns through activityLauncher to
        // onBlockResult.
        Intent intent = new Intent(this, DetailBlockActivity.class);
        intent.putExtras(args);
        activityLauncher.launch(intent, this::onBlockResult);
    }

    private void onNotesClick(View view) {
        openAddNotes();
    }

    @Override
    public void setAdapter(EvaluationAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }
}
