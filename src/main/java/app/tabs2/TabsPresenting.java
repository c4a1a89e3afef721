package app.tabs2;

/**
 * The presenter of the tabs screen.
 */
interface TabsPresenting {
}
