package app.tabs2;

/**
 * The data of the tabs screen.
 */
interface TabsDataSource {
}
