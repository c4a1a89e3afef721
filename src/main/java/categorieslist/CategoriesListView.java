package categorieslist;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import categoryadapter.CategoriesAdapter;

/**
 * The expense categories screen: the list of categories and where each of them leads.
 */
public interface CategoriesListView {

    Context getContext();

    void setupLayoutManager();

    void showCategories(CategoriesAdapter adapter);

    /**
     * position is the tab to open: 0 for the user's own expenses, 1 for the ones to review.
     */
    void openMyExpenses(int position);

    /**
     * Uses the same tab numbering as openMyExpenses.
     */
    void openSettlementList(int position);

    void openSettlementDetail(String id);

    void showCreateSettlementDialog();

    void showToast(String message);

    void errorService(HappyException error);

    void finishLoading();
}
