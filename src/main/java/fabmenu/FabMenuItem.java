package fabmenu;

/**
 * One option of a floating action menu: its id (returned on selection), its title, an optional
 * icon resource (0 for none) and an optional colour (0 for the menu's default).
 */
public class FabMenuItem {
    /**
     * Values are stored as given, with no checks; a null title stays null.
     */
    private final int id;
    private final String title;
    private final int iconRes;
    private final int color;

    public FabMenuItem(int id, String title, int iconRes, int color) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColor() {
        return color;
    }
}
