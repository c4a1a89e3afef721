/*
 * A screen that shows one evaluation block with its reorderable question list and hands all
 * decisions to a DetailBlockPresenter. onCreate builds the presenter, lets it restore the period
 * and block from the launch extras, then calls showContent, which comes back here through
 * showStatus, showPeriodBlock and showDetail. Adding or editing a question launches
 * AddQuestionActivity, and its result is sent to presenter.addQuestion or
 * presenter.updateQuestion. Leaving returns the period, the block and an updated flag with result
 * code 140, but a confirmation dialog comes first when the presenter reports changes.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import evaluations.BlockDetailView;
import evaluations.EvaluationScreen;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.add_question.AddQuestionActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.ActivityDetailBlockBinding;
import app.dialog.DialogUtils2;
import app.util.StringUtils;
import strings.StringDecoder;

public class DetailBlockActivity extends BaseActivity implements EvaluationScreen {

    private ActivityDetailBlockBinding binding;
    private BlockDetailView presenter;
    /**
     * The info menu item, assigned in onPrepareOptionsMenu. setInfoMenuVisible is reached from
     * presenter.updateInfoMenu, which is called there after this field is set.
     */
    private MenuItem menuType;

    private void onQuestionResult(ActivityResult result) {
        // Only result code 139 with data is handled; any other result, such as a cancelled screen,
        // leaves the block unchanged. A missing new flag reads as false, so the question is
        // treated as an edit.
        if (result.getResultCode() == 139 && result.getData() != null) {
            BlockQuestion question = (BlockQuestion) result.getData().getSerializableExtra(StringDecoder.decode(-278865881305830L));
            boolean isNew = result.getData().getBooleanExtra(StringDecoder.decode(-278930305815270L), false);

            if (isNew)
                presenter.addQuestion(question);
            else
                presenter.updateQuestion(question);
        }
    }

    @Override
    public void openAddQuestion(Bundle intentExtras) {
        Intent nextIntent = new Intent(this, AddQuestionActivity.class);
        nextIntent.putExtras(intentExtras);
        // activityLauncher comes from BaseActivity and delivers the result to onQuestionResult.
        activityLauncher.launch(nextIntent, this::onQuestionResult);
    }

    @Override
    public void finishWithResult(boolean isUpdated) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-278633953071846L), presenter.getUserPeriod());
        intent.putExtra(StringDecoder.decode(-278724147385062L), presenter.getPeriodBlock());
        intent.putExtra(StringDecoder.decode(-278779981959910L), isUpdated);
        // The caller receives the whole period, the block and the flag under result code 140. The
        // period and block are the presenter's current objects, including any server reply.
        setResult(140, intent);
        finish();
    }

    @Override
    public void setInfoMenuVisible(boolean visible) {
        MenuItem item = menuType;
        item.setVisible(visible);
        invalidateOptionsMenu();
    }

    @Override
    public void showStatus(int type, String title) {
        // The toolbar must be installed as the action bar before getSupportActionBar is read
        // below; restoreState calls this before the list is shown.
        setSupportActionBar(binding.toolbar);

        // Block type 206 uses the my_evaluations colour, and every other type uses the
        // other_evaluations colour. onOptionsItemSelected chooses the colour the same way.
        int colorRes = type == 206
                ? R.color.my_evaluations_1
                : R.color.other_evaluations_1;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-278475039281894L) + title + StringDecoder.decode(-278573823529702L)));
            // The up arrow is tinted white so it shows on the coloured bar; if the drawable cannot
            // be loaded, the default indicator stays.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (drawable != null) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Masking with 0xFFFFFF removes the alpha byte before formatting, so only the red,
            // green and blue parts of colorRes go into the string that is parsed back. For
            // example, 0x80FF0000 becomes 0xFF0000.
            String text = String.format(StringDecoder.decode(-278608183268070L), 0xFFFFFF & ContextCompat.getColor(this, colorRes));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(text)));
            setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    @Override
    public void showProgress(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showPeriodBlock(UserPeriodComplete userPeriod, PeriodBlock periodBlock, int type) {
        // The add button is shown only for block type 207 when the block allows editing; in every
        // other case the button is left as the layout defines it.
        if (type == 207 && periodBlock.getCanEdit() == 1) {
            binding.addButton.show();
            binding.addButton.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.other_evaluations_1)));
            binding.addButton.setOnClickListener(this::onAddClicked);
        }
    }

    @Override
    public void showDetail(BlockQuestionAdapter adapter) {
        // The touch callback wraps the adapter so that drag events reach its QuestionDragListener
        // methods. It is attached before the adapter is set.
        ItemTouchHelper.Callback callback = new BlockQuestionTouchCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // hasChanges compares the period's current JSON with the snapshot the presenter took, so
        // reordering, adding, editing or removing a question all trigger the dialog.
        if (presenter.getRepository().hasChanges()) {
            String title = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-278243111047910L)), presenter.getPeriodBlock().getTitle());
            String message = StringUtils.translate(StringDecoder.decode(-278324715426534L));
            String positive = StringUtils.translate(StringDecoder.decode(-278389139935974L));
            String cancel = StringUtils.translate(StringDecoder.decode(-278410614772454L));
            // Confirming runs onLeaveConfirmed, which calls the base back behaviour directly and
            // so skips finishWithResult.
            DialogUtils2.showConfirmDialog(this, title, message, positive, cancel, this::onLeaveConfirmed);
        } else {
            finishWithResult(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityDetailBlockBinding.inflate(getLayoutInflater())).getRoot());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);

        // The presenter needs this screen in its constructor, and it must exist before
        // restoreState. restoreState in turn must run before showContent, which does nothing while
        // the block is null.
        presenter = new DetailBlockPresenter(this);

        if (getIntent() != null)
            presenter.restoreState(getIntent().getExtras());

        presenter.showContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_type) {
            int color = presenter.getBlockType() == 206
                    ? getResources().getColor(R.color.my_evaluations_1)
                    : getResources().getColor(R.color.other_evaluations_1);

            DialogUtils2.showInfoDialog(this, StringUtils.translate(StringDecoder.decode(-278440679543526L)), presenter.getItems(), color);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean ret = super.onPrepareOptionsMenu(menu);

        // The item is looked up again on every prepare pass, and its icon is tinted white to match
        // the coloured bar.
        menuType = menu.findItem(R.id.menu_type);
        menuType.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        // Lets the presenter decide whether the info item is visible, based on the block's type.
        presenter.updateInfoMenu();

        return ret;
    }

    private void onDeleteConfirmed(BlockQuestion question, DialogInterface dialog, int which) {
        presenter.removeQuestion(question);
    }

    private void onAddClicked(View view) {
        presenter.addNewQuestion();
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void confirmRemoveQuestion(BlockQuestion question) {
        String title = StringUtils.translate(StringDecoder.decode(-278999025292006L));
        String message = StringUtils.translate(StringDecoder.decode(-279029090063078L));
        String positive = StringUtils.translate(StringDecoder.decode(-279097809539814L));
        String cancel = StringUtils.translate(StringDecoder.decode(-279127874310886L));
        // The lambda keeps the question, so the confirmed deletion removes exactly the row that
        // was asked about.
        DialogUtils2.showConfirmDialog(this, title, message, positive, cancel, (d, w) -> onDeleteConfirmed(question, d, w));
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
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity. The presenter uses getActivity where
        // it needs a context for views.
        return getApplicationContext();
    }
}
