package app.ui;

import app.navigation.NavigationAction;

/**
 * One bottom-bar tab: its icons for the normal, selected and unread states, its title and the
 * destination it opens. An unread icon of 0 means the tab has no unread state.
 */
public class TabItem {

    private final int icon;
    private final int selectedIcon;
    private final int unreadIcon;
    private final int unreadSelectedIcon;
    private final String title;
    private final NavigationAction navigation;

    public TabItem(int icon, int selectedIcon, int unreadIcon, int unreadSelectedIcon, String title,
                   NavigationAction navigation) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.unreadIcon = unreadIcon;
        this.unreadSelectedIcon = unreadSelectedIcon;
        this.title = title;
        this.navigation = navigation;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getUnreadIcon() {
        return unreadIcon;
    }

    public int getUnreadSelectedIcon() {
        return unreadSelectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public NavigationAction getNavigation() {
        return navigation;
    }
}
