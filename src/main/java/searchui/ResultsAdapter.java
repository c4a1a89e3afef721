package searchui;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.List;

import app.response.SearchResults;

/**
 * All the items of one search response in a single list, group after group in the order the
 * filter labels use, and the text each item is listed with.
 */
public class ResultsAdapter {

    private final ArrayList<Object> items = new ArrayList<>();

    /**
     * The call order fixes the list order, with each group kept whole and in its own order.
     */
    public ResultsAdapter(SearchResults results) {
        addAll(results.getFirstResults());
        addAll(results.getSecondResults());
        addAll(results.getThirdResults());
        addAll(results.getFourthResults());
        addAll(results.getFifthResults());
        addAll(results.getSixthResults());
        addAll(results.getSeventhResults());
        addAll(results.getEighthResults());
        addAll(results.getNinthResults());
        addAll(results.getTenthResults());
        addAll(results.getEleventhResults());
        addAll(results.getTwelfthResults());
        addAll(results.getExtraResults());
    }

    /**
     * A null group adds nothing. Null entries inside a group are kept, and describe lists them as
     * empty text.
     */
    private void addAll(List<?> group) {
        if (group != null) {
            items.addAll(group);
        }
    }

    /**
     * This is the adapter's own list, not a copy, so changes made through it show here.
     */
    public List<Object> getItems() {
        return items;
    }

    /** The text an item of any result group is listed with; empty when it has none. */
    static String describe(Object item) {
        String text = null;
        if (item instanceof Story) {
            Story story = (Story) item;
            // An empty or null title falls back to the text. For example, title "" and text
            // "Hello" gives "Hello".
            text = story.getTitle() != null && !story.getTitle().isEmpty() ? story.getTitle() : story.getText();
        } else if (item instanceof Document) {
            text = ((Document) item).getName();
        } else if (item instanceof Coworker) {
            text = ((Coworker) item).getName();
        } else if (item instanceof CompanyArea) {
            text = ((CompanyArea) item).getName();
        } else if (item instanceof Record) {
            text = ((Record) item).getTitle();
        } else if (item instanceof Hashtag) {
            text = ((Hashtag) item).getHashtag();
        } else if (item != null) {
            // Any other type is listed by its toString.
            text = item.toString();
        }
        // Null from any getter becomes "", so callers never receive null.
        return text != null ? text : "";
    }
}
