/*
 * Callbacks for a push aimed at another user and for pushes opened inline.
 */
package app.push;

public interface NavigationListener {
    void onSessionMismatch(String title, String authorId);
    void onOpenPushItem(String type, String id, String url);
}
