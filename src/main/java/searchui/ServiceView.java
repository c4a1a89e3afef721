package searchui;

/**
 * The search screen as the pickers see it: it binds its query field and runs a search for a term
 * picked from a list.
 */
public interface ServiceView {

    /**
     * Hooks up the screen's query field.
     */
    void bindSearchField();

    /**
     * Runs the search for the picked term as given.
     */
    void searchFor(String term);
}
