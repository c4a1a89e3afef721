package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds item_settlement; every listed view is required.
 */
public final class ItemSettlementBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * card and expenseCard are two separate ExpenseCardBinding instances, one for each of the two
   * ids.
   */
  @NonNull
  public final ExpenseCardBinding card;

  @NonNull
  public final ExpenseCardBinding expenseCard;

  private ItemSettlementBinding(@NonNull LinearLayout rootView, @NonNull ExpenseCardBinding card,
      @NonNull ExpenseCardBinding expenseCard) {
    this.rootView = rootView;
    this.card = card;
    this.expenseCard = expenseCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root. The optional attach follows separately.
    View root = inflater.inflate(R.layout.item_settlement, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettlementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // card is bound before expense_card is looked up. Anything this nested bind throws
      // propagates, and expense_card is never checked.
      ExpenseCardBinding binding_card = ExpenseCardBinding.bind(card);

      id = R.id.expense_card;
      View expenseCard = ViewBindings.findChildViewById(rootView, id);
      if (expenseCard == null) {
        break missingId;
      }
      ExpenseCardBinding binding_expenseCard = ExpenseCardBinding.bind(expenseCard);

      return new ItemSettlementBinding((LinearLayout) rootView, binding_card, binding_expenseCard);
    }
    // This path is reached only when the card or expense_card view itself is absent. Failures
    // inside a card come from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
