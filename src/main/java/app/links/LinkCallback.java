/*
 * Callback that receives the resolved target of a clicked link.
 */
package app.links;

public interface LinkCallback {
  void onLinkClicked(LinkTarget target);
}
