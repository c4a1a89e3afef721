package app.paging;

import com.google.gson.annotations.SerializedName;

/**
 * The paging settings cached per user: the page the area lists are requested with.
 */
public class PagingConfig {

    /**
     * Stays 0 when the cached JSON has no "page" field.
     */
    @SerializedName("page")
    private int page;

    public int getPage() {
        return page;
    }
}
