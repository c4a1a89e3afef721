// Stand-in for FABRevealMenu (not served here): a menu of titled items that opens over the screen when its anchor view (usually a floating action button) is tapped.
package com.hlab.fabrevealmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import fabmenu.FabMenuItem;
import ui.widget.Direction;

/**
 * The menu lies in this layout: closed it shows nothing, open it shows an optional overlay over
 * the whole layout and a column of the items on the side the direction names. Tapping an item
 * closes the menu and reports the item's id; tapping the overlay just closes it. An item with a
 * negative id is shown as the menu's caption and cannot be chosen.
 */
public class FABRevealMenu extends FrameLayout {

    /** Told which item was chosen: the item's id. */
    public interface OnFABMenuSelectedListener {
        void onMenuItemSelected(View view, int id);
    }

    /** Told the visibility the anchor takes: hidden while the menu is open, visible once closed. */
    public interface OnFABMenuChangeListener {
        void onAnchorVisibilityChanged(int visibility);
    }

    private final List<FabMenuItem> items = new ArrayList<>();
    private final View overlay;
    private final LinearLayout menuColumn;

    private View anchor;
    private OnFABMenuSelectedListener selectedListener;
    private OnFABMenuChangeListener changeListener;
    private Direction direction = Direction.UP;
    private boolean titleVisible = true;
    private boolean showOverlay = true;
    private boolean showing;

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FABRevealMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlay = new View(context);
        overlay.setOnClickListener(v -> closeMenu());
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        menuColumn = new LinearLayout(context);
        menuColumn.setOrientation(LinearLayout.VERTICAL);
        menuColumn.setVisibility(GONE);
        int padding = dp(8);
        menuColumn.setPadding(padding, padding, padding, padding);
        addView(menuColumn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeColumn();
    }

    public void setMenuItems(List<FabMenuItem> menuItems) {
        items.clear();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
        buildRows();
    }

    /** Makes a tap on the anchor open the menu, or close it when open. */
    public void bindAnchorView(View anchorView) {
        anchor = anchorView;
        if (anchor != null) {
            anchor.setOnClickListener(v -> {
                if (showing) {
                    closeMenu();
                } else {
                    showMenu();
                }
            });
        }
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnFABMenuChangeListener(OnFABMenuChangeListener listener) {
        changeListener = listener;
    }

    public void setMenuDirection(Direction menuDirection) {
        direction = menuDirection;
        placeColumn();
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        buildRows();
    }

    public void setShowOverlay(boolean show) {
        showOverlay = show;
        overlay.setVisibility(showing && showOverlay ? VISIBLE : GONE);
    }

    public void setOverlayBackground(int colorRes) {
        overlay.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        overlay.setAlpha(0.8f);
    }

    public void setMenuBackground(int colorRes) {
        menuColumn.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The menu appears and goes at once here; FABRevealMenu animates a reveal from the anchor.
     */
    public void showMenu() {
        if (showing) {
            return;
        }
        showing = true;
        overlay.setVisibility(showOverlay ? VISIBLE : GONE);
        menuColumn.setVisibility(VISIBLE);
        bringToFront();
        if (changeListener != null) {
            changeListener.onAnchorVisibilityChanged(INVISIBLE);
        }
    }

    public void closeMenu() {
        if (!showing) {
            return;
        }
        showing = false;
        overlay.setVisibility(GONE);
        menuColumn.setVisibility(GONE);
        if (changeListener != null) {
            changeListener.onAnchorVisibilityChanged(VISIBLE);
        }
    }

    private void buildRows() {
        menuColumn.removeAllViews();
        for (FabMenuItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(titleVisible ? item.getTitle() : null);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (item.getColor() != 0) {
                row.setTextColor(item.getColor());
            }
            if (item.getIconRes() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
                row.setCompoundDrawablePadding(dp(12));
            }
            if (item.getId() >= 0) {
                row.setOnClickListener(v -> {
                    closeMenu();
                    if (selectedListener != null) {
                        selectedListener.onMenuItemSelected(v, item.getId());
                    }
                });
            }
            menuColumn.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void placeColumn() {
        LayoutParams params = (LayoutParams) menuColumn.getLayoutParams();
        int margin = dp(16);
        params.setMargins(margin, margin, margin, margin);
        switch (direction) {
            case DOWN:
                params.gravity = Gravity.TOP | Gravity.END;
                break;
            case LEFT:
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                break;
            case RIGHT:
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                break;
            case UP:
            default:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
        }
        menuColumn.setLayoutParams(params);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
