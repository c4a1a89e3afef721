package categorieslist;

/**
 * The presenter of the expense categories screen.
 */
public interface CategoriesListPresenter {

    /**
     * Shows the categories; calling it again refreshes the same tiles.
     */
    void load();

    /**
     * A settlement was created from the screen: the categories are loaded again.
     */
    void onSettlementAdded();
}
