/*
 * Screen that shows one settlement and launches the screens that edit it, while
 * SettlementDetailPresenterImpl drives its content. onCreate creates the presenter, hands it the
 * launch extras and calls showProgress. The presenter then calls back into this class to set the
 * list's layout manager and adapter, open the confirm and input dialogs, and launch
 * MyExpensesActivity or SettlementAddActivity. A RESULT_OK from either launched screen sets this
 * activity's result to 157 and calls presenter.hideProgress. showToast and finishLoading open and
 * close the progress dialog.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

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

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.binding.ActivityExpenseDetailBinding;
import strings.StringDecoder;
import app.dialog.DialogUtils2;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import settlement.SettlementListView;
import settlement.SettlementView;
import settlements.SettlementAdapter;

public class SettlementDetailActivity extends BaseActivity
    implements SettlementListView {

    private SettlementView presenter;
    private ActivityExpenseDetailBinding binding;

    /**
     * Only the result code is checked; the returned data, such as the settlement from
     * SettlementAddActivity, is not read. Result 157 is set for this screen's own caller before
     * the presenter's hideProgress runs.
     */
    private void handleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(157);
            presenter.hideProgress();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Same three-part HTML title as the add screen, built from this screen's own
            // StringDecoder constants.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-255260741047014L)
                + StringUtils.getText(StringDecoder.decode(-255359525294822L))
                + StringDecoder.decode(-255389590065894L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_common_24, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showTitle(String settlementId) {
        // Opens the expense list with the int 2 and the settlement id in the extras; its result
        // comes back to handleResult.
        Intent intent = new Intent(getContext(), MyExpensesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-255716007580390L), 2);
        bundle.putString(StringDecoder.decode(-255737482416870L), settlementId);
        intent.putExtras(bundle);
        activityLauncher.launch(intent, result -> handleResult(result));
    }

    @Override
    public void showSettlementItem(Settlement settlement) {
        // Passes the settlement as a Serializable extra, which SettlementAddActivity hands to its
        // presenter's restoreState.
        Intent intent = new Intent(getContext(), SettlementAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-255750367318758L), settlement);
        intent.putExtras(bundle);
        activityLauncher.launch(intent, result -> handleResult(result));
    }

    @Override
    public void showToast(String toastText) {
        // Shows the progress dialog with this text; finishLoading dismisses it.
        setProgressMessage(toastText);
        showProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpenseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SettlementDetailPresenterImpl(this);
        setupToolbar();
        // If the extras are missing, the presenter receives null to restore from.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        // Hands control to the presenter once the binding, toolbar and extras are in place.
        presenter.showProgress();
    }

    private void onDeleteConfirmed(String settlementId, String user_input,
                                   boolean isConfirm) {
        // Only the typed text and the settlement id are passed on to the presenter.
        presenter.showDialog(user_input, settlementId);
    }

    @Override
    public void showConfirmDialog(String settlementId,
                                  DialogInterface.OnClickListener listener) {
        // Title and button labels come from StringUtils.getText; the settlement id is passed
        // along, and the presenter's listener handles the click.
        DialogUtils2.showConfirmDialog(this, StringUtils.getText(StringDecoder.decode(-255423949804262L)), settlementId,
            StringUtils.getText(StringDecoder.decode(-255458309542630L)), StringUtils.getText(StringDecoder.decode(-255488374313702L)), listener);
    }

    public SettlementDetailActivity getActivityInstance() {
        return this;
    }

    @Override
    public void showDialog(String user_input, String settlementId) {
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void hideLoading() {
        // Sets result 157 without finishing, so the caller receives it when this screen closes.
        setResult(157);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        // Returns the application context, used here to build the Intents in showTitle and
        // showSettlementItem.
        return getApplicationContext();
    }

    @Override
    public void setFilter(SettlementAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showSubtitle(String settlementId) {
        // The input dialog uses the expenses and finished-survey colors; whatever the user enters
        // goes to onDeleteConfirmed with this settlement id.
        DialogUtils2.showInputDialog(this, StringUtils.getText(StringDecoder.decode(-255518439084774L)),
            StringUtils.getText(StringDecoder.decode(-255595748496102L)), StringUtils.getText(StringDecoder.decode(-255625813267174L)),
            StringDecoder.decode(-255711712613094L), false, getResources().getColor(R.color.profile_expenses_1),
            getResources().getColor(R.color.survey_finished), (user_input, isConfirm) -> onDeleteConfirmed(settlementId, user_input, isConfirm), true);
    }

    @Override
    public void showList() {
        // Vertical orientation (1), not reversed; this uses the activity itself as the context
        // rather than the application context from getContext.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivityInstance(), 1, false));
    }
}
