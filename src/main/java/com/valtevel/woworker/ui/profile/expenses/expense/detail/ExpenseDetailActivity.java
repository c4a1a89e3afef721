/*
 * Shows one expense in a list and lets the user delete it, edit it, or set its settlement state.
 * onCreate inflates the binding and builds ExpenseDetailPresenter with this activity as its view.
 * It then passes the intent extras to presenter.restoreState and calls load. The overridden view
 * methods are how the screen is driven from there. Delete goes through a confirm dialog to
 * presenter.refreshItem, and the settlement options dialog goes to presenter.updateStatus. Result
 * code 157 is set when an edit returns RESULT_OK or when hideLoading runs, so the expenses list
 * can refresh.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import expense.detail.ExpenseDataListener;
import expense.detail.ExpenseDetailView;
import expense.detail.ExpenseDetailPresenter;

import app.expenses.ExpenseAdapter;

import app.binding.ActivityExpenseDetailBinding;

import app.util.StringUtils;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

public class ExpenseDetailActivity extends BaseActivity implements ExpenseDetailView {

    /**
     * Item id of the delete action added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int ACTION_MENU = 1255;

    // Result code that tells the expenses list the expense was changed
    private static final int RESULT_REFRESH_EXPENSES = 157;

    private ActivityExpenseDetailBinding binding;

    private ExpenseDataListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpenseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter must exist before the toolbar, menu and restore steps, because each of
        // them reads it.
        presenter = new ExpenseDetailPresenter(this);
        setupToolbar();
        // Extras are passed as they are, so restoreState may receive null; it runs before load so
        // that load sees the restored state.
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            presenter.restoreState(bundle);
        }
        presenter.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete item appears only while canEdit holds; clearList invalidates the menu so this
        // check runs again.
        if(this.presenter.canEdit()) {
            MenuItem mi = menu.add(Menu.NONE, ACTION_MENU, 1, StringUtils.clean(StringDecoder.decode(-264031064265446L)));

            SpannableString s = new SpannableString(StringUtils.clean(StringDecoder.decode(-264061129036518L)));
            // Flags 0 apply the white colour span over the whole title, from index 0 to length.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), 0);
            mi.setIcon(R.drawable.ic_delete);
            mi.getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            mi.setTitle(s);
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == ACTION_MENU) {
            // After the dialog is shown, control falls through to super rather than returning
            // true.
            showConfirmDialog(StringUtils.clean(StringDecoder.decode(-264091193807590L)), this::onDeleteConfirmed);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
            DialogUtils2.showDialog(this, StringUtils.clean(StringDecoder.decode(-263631632306918L)), message,
                    StringUtils.clean(StringDecoder.decode(-263665992045286L)), StringUtils.clean(StringDecoder.decode(-263696056816358L)), listener);
    }

    @Override
    public void setSettlementActions(boolean reimbursable) {
        // The reimbursable flag and two colours go to the options dialog, whose answer comes back
        // as (result, isOk) through onInputConfirmed.
        DialogUtils2.showOptionsDialog(this, StringUtils.clean(StringDecoder.decode(-263726121587430L)),
                StringUtils.clean(StringDecoder.decode(-263790546096870L)),
                StringUtils.clean(StringDecoder.decode(-263820610867942L)),
                StringUtils.clean(StringDecoder.decode(-263906510213862L)),
                reimbursable,
                getResources().getColor(R.color.profile_expenses_1),
                getResources().getColor(R.color.survey_finished),
                this::onInputConfirmed, true);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is three decoded pieces joined, with only the middle one cleaned, and then
            // parsed as HTML.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-263468423549670L)+ StringUtils.clean(StringDecoder.decode(-263567207797478L)) + StringDecoder.decode(-263597272568550L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            // The status bar and the action bar share the profile_expenses_1 colour.
            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }


    @Override
    public void setAdapter(ExpenseAdapter mAdapter) {
        this.binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void clearList() {
        // This only invalidates the options menu, which rebuilds the delete item from canEdit.
        this.invalidateOptionsMenu();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void hideLoading() {
        // This marks the result as 157 without finishing, so the list refreshes whenever this
        // screen is later closed.
        setResult(RESULT_REFRESH_EXPENSES);
    }

    @Override
    public void showHeader(Expense expense) {
        // Opens ExpenseAddActivity with the expense as a serializable extra; its outcome is
        // handled by onEditResult.
        Intent i = new Intent(this, ExpenseAddActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(StringDecoder.decode(-263996704527078L), expense);
        i.putExtras(b);
        activityLauncher.launch(i, this::onEditResult);
    }

    @Override
    public void showEmpty() {
        // Closes the screen when there is nothing to show.
        finish();
    }

    @Override
    public void showLoading() {
        // Installs a vertical, non-reversed layout manager; the RecyclerView lays out no items
        // without one.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(),LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void showToast(String message) {
        // The message is shown in the progress dialog, which finishLoading dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; UI work uses getActivity,
        // which returns this.
        return this.getApplicationContext();
    }

    private void onInputConfirmed(String result, boolean isOk) {
        presenter.updateStatus(result, isOk);
    }

    /**
     * Both dialog and which are ignored: any click that DialogUtils2 routes here triggers
     * refreshItem.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.refreshItem();
    }

    private void onEditResult(ActivityResult result) {
        // Only RESULT_OK counts; the expense is then re-fetched, and result 157 tells the caller
        // to refresh its list.
        if (result.getResultCode() == Activity.RESULT_OK){
            setResult(RESULT_REFRESH_EXPENSES);
            presenter.fetchExpense();
        }
    }
}
