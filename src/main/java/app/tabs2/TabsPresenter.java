/*
 * Presenter for the tabs screen; it keeps its view and builds a TabsDataStore from the view's
 * context.
 */
package app.tabs2;

class TabsPresenter implements TabsPresenting {

    private final TabsView view;

    private final TabsDataSource dataStore;

    public TabsPresenter(TabsView view) {

        this.view = view;

        this.dataStore = new TabsDataStore(view.getContext());
    }
}
