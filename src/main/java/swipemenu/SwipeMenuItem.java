package swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action revealed by swiping a list row: its background, width in pixels, and title with its
 * colour and size (sp).
 */
public class SwipeMenuItem {

    /**
     * The context is fixed at construction; every other field stays null or 0 until its setter
     * runs.
     */
    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Pixels, not dp, so convert density-independent sizes before setting it.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
