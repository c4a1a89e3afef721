package app.post.compose;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

/**
 * Pairs the area and category that make up one posting destination; either one may be null when
 * read from an intent.
 */
public class AreaCategory {

    private Category category;

    private CompanyArea area;

    /**
     * Constructor for an
     * area and category
     */
    public AreaCategory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    /**
     * Returns the category
     *
     * @return
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Returns the area
     *
     * @return
     */
    public CompanyArea getArea() {
        return area;
    }

}
