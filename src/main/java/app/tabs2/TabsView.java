/*
 * View contract for the tabs screen; it adds nothing to BaseView.
 */
package app.tabs2;

import app.view.BaseView;

public interface TabsView extends BaseView {
}
