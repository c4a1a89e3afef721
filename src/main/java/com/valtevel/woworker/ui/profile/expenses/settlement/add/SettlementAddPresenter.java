/*
 * Keeps the state of the add-settlement screen: the settlement being edited, every loaded expense,
 * and the subset the user has checked. showLoading asks the repository for expenses with type id
 * 0. showItem receives each response and, when the settlement already has an id, chains a type 2
 * request; those expenses arrive pre-checked and go to the front of the list. refreshList rebuilds
 * the adapter rows. updateSummary recomputes the date range and the per-currency totals of the
 * checked expenses into the text the adapter reads through the listener. hideKeyboard sends the
 * checked expenses to be saved, and showSettlement forwards the result to the view.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import android.os.Bundle;
import android.text.TextUtils;

import strings.StringDecoder;
import app.expense.ExpenseListAdapter;
import app.response.ExpensesResponse;
import app.settlement.SettlementCallback;
import app.settlement.SettlementDetailView;
import app.settlement.SettlementScreenView;
import app.util.DateUtils;
import app.util.StringUtils;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expenses.ExpenseItem;

import java.util.ArrayList;
import java.util.HashMap;

class SettlementAddPresenter implements SettlementDetailView {

  public static final String TAG = StringDecoder.decode(-253160502039270L);
  private final SettlementScreenView view;
  private final SettlementCallback model;
  /**
   * All expenses shown as rows, in response order; expenses from the type 2 request are inserted
   * at index 0.
   */
  private final ArrayList<Expense> expenses = new ArrayList<>();
  /**
   * Expenses currently checked, used by both the summary and the save request; removal uses
   * ArrayList.remove, which matches by Expense.equals.
   */
  private final ArrayList<Expense> checkedExpenses = new ArrayList<>();
  private Settlement settlement;
  private ExpenseListAdapter adapter;
  /**
   * Adapter callback that keeps checkedExpenses in step with each checkbox and recomputes the
   * summary, which getTitle then returns.
   */
  ExpenseListAdapter.ExpenseListener expenseListener = new ExpenseListAdapter.ExpenseListener() {
    @Override
    public void onCheckChanged(Expense item) {
      if (item.isCheck()) {
        checkedExpenses.add(item);
      }
      else {
        checkedExpenses.remove(item);
      }
      updateSummary();
    }

    @Override
    public String getTitle() {
      return summary;
    }
  };
  /**
   * Starts as a StringDecoder constant and is replaced on each updateSummary call. The listener
   * reads it only when getTitle is called, so declaring it after the listener does no harm.
   */
  private String summary = StringDecoder.decode(-252542026748646L);

  public SettlementAddPresenter(SettlementScreenView view) {
    this.view = view;
    // The repository gets the view's context and this presenter as its callback target, so
    // responses come back to showItem, showSettlement, finishLoading and errorService.
    this.model = new SettlementAddRepository(view.getContext());
    model.attachView(this);
  }

  private void refreshList() {
    ArrayList<ExpenseItem> data = buildListItems();
    // Recomputed before the rows are handed over, so getTitle already returns the new text.
    updateSummary();
    // The first call creates the adapter and gives it to the view; later calls only replace its
    // data.
    if (adapter == null) {
      this.adapter = new ExpenseListAdapter(data, expenseListener);
      view.showDocument(this.adapter);
    }
    else {
      adapter.setData(data);
    }
  }

  private void updateSummary() {
    // min and max start from StringDecoder constants; minDate and maxDate replace an empty value,
    // or one equal to their own constant, with the first date seen.
    String min = StringDecoder.decode(-252597861323494L);
    String max = StringDecoder.decode(-252606451258086L);
    HashMap<String, Double> totals = new HashMap<>();
    for (Expense model : checkedExpenses) {
      min = minDate(min, model.getDate());
      max = maxDate(max, model.getDate());
      // Totals are keyed by currency symbol, so each currency is summed on its own; for example,
      // checked expenses of 10.0 €, 5.5 € and 3.0 $ give €=15.5 and $=3.0.
      String symbol = model.getCurrency().getSymbol();
      if (totals.containsKey(symbol)) {
        totals.put(symbol, totals.get(symbol) + model.getTotalCurrency());
      }
      else {
        totals.put(symbol, model.getTotalCurrency());
      }
    }
    // Only a value that differs from this constant is converted from one date pattern to the
    // other.
    if (!StringDecoder.decode(-252615041192678L).equals(min)) {
      min = DateUtils
          .convertFormat(min, StringDecoder.decode(-252623631127270L), StringDecoder.decode(-252670875767526L));
    }
    if (!StringDecoder.decode(-252718120407782L).equals(max)) {
      max = DateUtils
          .convertFormat(max, StringDecoder.decode(-252726710342374L), StringDecoder.decode(-252773954982630L));
    }
    StringBuilder sbSummary = new StringBuilder();
    sbSummary.append(StringUtils.getText(StringDecoder.decode(-252821199622886L)));
    sbSummary.append(StringDecoder.decode(-252864149295846L));
    sbSummary.append(min);
    sbSummary.append(StringDecoder.decode(-252877034197734L));
    sbSummary.append(StringUtils.getText(StringDecoder.decode(-252885624132326L)));
    sbSummary.append(StringDecoder.decode(-252919983870694L));
    sbSummary.append(max);
    // One block is appended per currency. HashMap iteration has no fixed order, so currencies may
    // appear in any order. With nothing checked, the alternative text is appended instead.
    if (totals.size() > 0) {
      for (String key : totals.keySet()) {
        sbSummary.append(StringDecoder.decode(-252932868772582L));
        sbSummary.append(StringUtils.getText(StringDecoder.decode(-252941458707174L)));
        sbSummary.append(StringDecoder.decode(-252971523478246L));
        // The Double is appended in its default string form, for example 15.5 or 15.0.
        sbSummary.append(totals.get(key));
        sbSummary.append(StringDecoder.decode(-252984408380134L)).append(key);
      }
    }
    else {
      sbSummary.append(StringDecoder.decode(-252992998314726L)).append(StringUtils.getText(StringDecoder.decode(-253001588249318L)));
      sbSummary.append(StringDecoder.decode(-253031653020390L));
    }
    summary = sbSummary.toString();
  }

  private ArrayList<ExpenseItem> buildListItems() {
    ArrayList<ExpenseItem> listItems = new ArrayList<>();
    // Rows are a type 1 row carrying the settlement, a type 2 row with no data, then one type 3
    // row per expense; the expense rows are left out while settlement is null.
    listItems.add(new ExpenseItem(1, settlement));
    listItems.add(new ExpenseItem(2, null));
    if (settlement != null) {
      for (Expense model : expenses) {
        listItems.add(new ExpenseItem(3, model));
      }
    }
    return listItems;
  }

  @Override
  public void showLoading() {
    // restoreState may have left settlement null; an empty Settlement keeps the later getId and
    // getName calls from failing.
    if (settlement == null) {
      settlement = new Settlement();
    }
    // hideLoading installs the layout manager and showContent sets up the save button before the
    // request starts and the first rows are shown.
    view.hideLoading();
    view.showContent();
    model.showError(0, StringDecoder.decode(-252593566356198L));
    // Shows the two header rows at once; the expense rows follow when showItem receives the
    // response.
    refreshList();
  }

  @Override
  public void hideKeyboard() {
    // Sends the settlement's id and name with the checked expenses; the saved settlement comes
    // back through showSettlement.
    String name = settlement.getName();
    model.showExpenses(settlement.getId(), name, checkedExpenses);
  }

  @Override
  public void showItem(ExpensesResponse response, int typeId) {
    // Type 0 is the general list. If the settlement already has an id, a type 2 request for that
    // id follows and the list is refreshed only when it answers; otherwise the list is refreshed
    // now.
    if (typeId == 0) {
      expenses.addAll(response.getExpenses());
      if (!TextUtils.isEmpty(settlement.getId())) {
        model.showError(2, settlement.getId());
      }
      else {
        refreshList();
      }
    }
    else {
      // For any other type id, the received expenses start checked, are added to checkedExpenses
      // so they count in the summary, and are listed first.
      for (Expense model : response.getExpenses()) {
        model.setCheck(true);
      }
      checkedExpenses.addAll(response.getExpenses());
      expenses.addAll(0, response.getExpenses());
      refreshList();
    }
  }

  private String minDate(String min, String compare) {
    // An empty bound, or one equal to this constant, takes the first date compared; after that a
    // date replaces it only when DateUtils.isBefore finds it earlier in the given pattern.
    if (TextUtils.isEmpty(min) || StringDecoder.decode(-253104667464422L).equals(min)) {
      return compare;
    }
    if (DateUtils.isBefore(compare, min, StringDecoder.decode(-253113257399014L))) {
      return compare;
    }
    return min;
  }

  private String maxDate(String max, String compare) {
    if (TextUtils.isEmpty(max) || StringDecoder.decode(-253048832889574L).equals(max)) {
      return compare;
    }
    // Same rule as minDate, mirrored: a date replaces the maximum only when DateUtils.isAfter
    // finds it later.
    if (DateUtils.isAfter(compare, max, StringDecoder.decode(-253057422824166L))) {
      return compare;
    }
    return max;
  }

  @Override
  public void showToast(String toastText) {
    view.showToast(toastText);
  }

  @Override
  public void restoreState(Bundle extras) {
    // Without extras the settlement is left as it was; a missing key makes getSerializable return
    // null, which showLoading replaces.
    if (extras != null) {
      settlement = (Settlement) extras.getSerializable(StringDecoder.decode(-252546321715942L));
    }
  }

  @Override
  public void showSettlement(Settlement settlement) {
    view.showSettlementDetail(settlement);
  }

  @Override
  public void errorService(HappyException error) {
    view.errorService(error);
  }

  @Override
  public void finishLoading() {
    view.finishLoading();
  }
}
