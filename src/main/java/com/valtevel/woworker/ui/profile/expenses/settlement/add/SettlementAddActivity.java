/*
 * Screen that lets the user pick expenses for a settlement, save it, and return the saved
 * settlement to its caller. onCreate builds the binding, creates the presenter, passes it the
 * launch extras and calls presenter.showLoading. That call comes back through hideLoading,
 * showContent and showDocument to set up the list and the save button. A tap on the save button
 * goes through presenter.hideKeyboard to the save request. The saved settlement returns through
 * showSettlementDetail, which ends the activity with RESULT_OK. showToast and finishLoading open
 * and close the progress dialog around each request.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.binding.ActivitySettlementAddBinding;
import strings.StringDecoder;
import app.expense.ExpenseListAdapter;
import app.settlement.SettlementDetailView;
import app.settlement.SettlementScreenView;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class SettlementAddActivity extends BaseActivity implements SettlementScreenView {

  /**
   * Created in onCreate and used by the save button handler.
   */
  private SettlementDetailView presenter;
  private ActivitySettlementAddBinding binding;

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The title is HTML joined from three StringDecoder constants, the middle one passed through
      // StringUtils.getText, and rendered by Html.fromHtml.
      actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-252262853874406L)
              + StringUtils.getText(StringDecoder.decode(-252361638122214L)) + StringDecoder.decode(-252438947533542L)));
      Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_common_24, null);
      if (upArrow != null) {
        // Tints the back arrow white before installing it as the up indicator.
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
  public void showSettlementDetail(Settlement item) {
    Intent intent = new Intent();
    // The settlement travels back as an extra, but SettlementDetailActivity.handleResult only
    // checks the result code.
    intent.putExtra(StringDecoder.decode(-252494782108390L), item);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void showContent() {
    binding.saveButton.setText(StringUtils.getText(StringDecoder.decode(-252473307271910L)));
    binding.saveButton.setColorButton(getResources().getColor(R.color.profile_expenses_1));
    // Each tap asks the presenter to send the currently checked expenses to be saved.
    binding.saveButton.setOnButtonClickListener(view -> onSaveClicked(view));
  }

  @Override
  public void showToast(String message) {
    // Shows the progress dialog with this message rather than a toast; finishLoading dismisses it.
    setProgressMessage(message);
    showProgressDialog();
  }

  @Override
  public void hideLoading() {
    // The presenter calls this first in showLoading, so the layout manager is in place before
    // showDocument sets the adapter.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityInstance());
    binding.recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivitySettlementAddBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    presenter = new SettlementAddPresenter(this);
    setupToolbar();
    // With no extras, restoreState gets null and leaves the settlement unset; showLoading then
    // creates an empty one.
    if (getIntent() != null) {
      presenter.restoreState(getIntent().getExtras());
    }
    // Sets up the list and the save button and starts the first expenses request.
    presenter.showLoading();
    hideKeyboard();
  }

  private void onSaveClicked(View view) {
    presenter.hideKeyboard();
  }

  public SettlementAddActivity getActivityInstance() {
    return this;
  }

  @Override
  public void errorService(HappyException error) {
    handleError(error);
  }

  @Override
  public void finishLoading() {
    dismissProgressDialog();
  }

  @Override
  public void showDocument(ExpenseListAdapter adapter) {
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public Context getContext() {
    return getApplicationContext();
  }
}
