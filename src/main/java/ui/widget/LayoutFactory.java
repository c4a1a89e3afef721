/*
 * Builds common container views for one Context and repositions a view relative to a container.
 * matchParams and wrapParams are created once, and the same LayoutParams instance is set on every
 * view that uses them. Changing that object on one view therefore changes it for all of them.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public class LayoutFactory {
    private Context context;
    private final int gap = 5;
    private ViewGroup.LayoutParams matchParams = null, wrapParams = null;

    public LayoutFactory(Context context) {
        this.context = context;
        this.matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Scales by horizontal physical dpi over 160. For example, xdpi 320 gives a factor of 2, so 10
     * becomes 20 px after rounding.
     */
    private int toPixels(Context context, int dpi) {
        float k = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float) dpi * k);
    }

    // Copies the container's margins onto the view and shifts it inside the container toward the given direction
    public void anchorTo(View container, View view, Direction direction) {
        // Both views must carry MarginLayoutParams, or these casts throw ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        layoutParams.setMargins(containerLayoutParams.leftMargin, containerLayoutParams.topMargin, containerLayoutParams.rightMargin, containerLayoutParams.bottomMargin);

        int[] containerPosition = new int[2];
        container.getLocationOnScreen(containerPosition);
        int[] viewPosition = new int[2];
        view.getLocationOnScreen(viewPosition);
        // Left and top offsets are the view's distance from the container's near edge, at least
        // the container margin. Right and bottom offsets are how far the view's far edge passes
        // the container's, at most minus the margin. Example: container at x 100, width 500, right
        // margin 20; view at x 150, width 200. offsetRight = min(350 - 600, -20) = -250, so LEFT
        // moves X by 250 - 20 = 230 and puts the view's right edge 20 px inside the container's.
        int offsetLeft = Math.max(viewPosition[0] - containerPosition[0], containerLayoutParams.leftMargin);
        int offsetRight = Math.min((viewPosition[0] + view.getWidth()) - (containerPosition[0] + container.getWidth()), -containerLayoutParams.rightMargin);
        int offsetTop = Math.max((viewPosition[1] - containerPosition[1]), containerLayoutParams.topMargin);
        int offsetBottom = Math.min((viewPosition[1] + view.getHeight()) - (containerPosition[1] + container.getHeight()), -containerLayoutParams.bottomMargin);
        float x = view.getX();
        float y = view.getY();

        // LEFT and UP share one branch that aligns the right and bottom edges. RIGHT aligns the
        // left and bottom edges. DOWN aligns the top and right edges.
        if (direction == Direction.LEFT || direction == Direction.UP) {
            view.setX(x - offsetRight - layoutParams.rightMargin);
            view.setY(y - offsetBottom - layoutParams.bottomMargin);
        } else if (direction == Direction.RIGHT) {
            view.setX(x - offsetLeft + layoutParams.leftMargin);
            view.setY(y - offsetBottom - layoutParams.bottomMargin);
        } else if (direction ==Direction.DOWN) {
            view.setY(y - offsetTop + layoutParams.topMargin);
            view.setX(x - offsetRight - layoutParams.rightMargin);
        }
    }

    /**
     * Returns a MaterialCardView typed as CardView. The corner radius is taken as pixels.
     */
    public CardView createCard(int cornerRadius) {
        CardView card = new MaterialCardView(context);

        card.setRadius(cornerRadius);
        card.setLayoutParams(matchParams);

        return card;
    }

    public RecyclerView createRecycler(boolean nestedScrollingEnabled) {
        RecyclerView widget = new RecyclerView(this.context);

        widget.setOverScrollMode(View.OVER_SCROLL_NEVER);
        widget.setBackgroundColor(Color.TRANSPARENT);
        widget.setLayoutParams(this.matchParams);
        // Converts 10 into pixels with toPixels and applies it equally on all four sides.
        int padding = this.toPixels(this.context, 10);
        widget.setPadding(padding, padding, padding, padding);
        widget.setNestedScrollingEnabled(nestedScrollingEnabled);

        return widget;
    }

    public FrameLayout createOverlay() {
        FrameLayout layout = new FrameLayout(context);

        layout.setLayoutParams(matchParams);
        // Starts hidden and fading to transparent, ready for a later fade-in. Being clickable, it
        // absorbs touches once shown so they do not reach views beneath.
        layout.animate().alpha(0f);
        layout.setVisibility(View.GONE);
        layout.setClickable(true);

        return layout;
    }

    public LinearLayout createLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(context);

        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setLayoutParams(wrapParams);
        // Starts INVISIBLE, so it keeps its wrap-content space in the layout while hidden.
        linearLayout.setVisibility(View.INVISIBLE);

        return linearLayout;
    }

    /**
     * Assigns the shared match-parent params object itself.
     */
    public void applyParams(View view) {
        view.setLayoutParams(matchParams);
    }
}
