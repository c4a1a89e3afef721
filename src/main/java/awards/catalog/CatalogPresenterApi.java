/*
 * Presenter contract for fetching catalog data, reading two labels and setting the result
 * listener.
 */
package awards.catalog;

public interface CatalogPresenterApi {

    void fetchProducts();

    String getFirstLabel();

    String getSecondLabel();

    void setListener(CatalogLoadingView listener);

    void fetchCategories();
}
