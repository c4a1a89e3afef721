package app.categories;

import app.response.WikiListResponse;

/**
 * Contract for loading categories and registering the callback for later results.
 */
public interface CategoryDataSource {
    WikiListResponse fetchCategories();

    void setListener(CategoryDataCallback listener);
}
