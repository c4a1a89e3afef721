/*
 * Draws a sticky section header over the top of a RecyclerView. On each onDrawOver it inflates and
 * binds the header for the first visible child's section through HeaderProvider, measures it to
 * the list width and lays it out at the top. It then looks at the child under the header's bottom
 * edge: if that child is a header, the sticky one is drawn pushed up to sit just above it. Touches
 * above the last header's bottom are intercepted, so they do not reach the rows beneath.
 */
package app.chat;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public interface HeaderProvider {
        boolean isHeader(int position);

        int getHeaderPosition(int position);

        int getHeaderLayout(int position);

        void bindHeader(View view, int position);
    }

    private HeaderProvider adapter;
    /**
     * Height of the last header laid out, shared by the drawing and touch code. It is 0 until the
     * first draw, so until then only touches at y 0 or above are intercepted.
     */
    private int headerBottom;

    public StickyHeaderDecoration(RecyclerView recycler, HeaderProvider adapter) {
        this.adapter = adapter;
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return motionEvent.getY() <= headerBottom;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Draws at the list's top-left; save and restore keep the translate from affecting later
     * drawing.
     */
    private void drawHeader(Canvas canvas, View header) {
        canvas.save();
        int left = 0;
        int top = 0;
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
    }

    private void measureAndLayoutHeader(ViewGroup view, View header) {
        // Width is forced to the list width and height is left unspecified, so the header takes
        // its natural height. The list padding is taken out through getChildMeasureSpec.
        int wSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int hSpec = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(wSpec, view.getPaddingLeft() + view.getPaddingRight(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(hSpec, view.getPaddingTop() + view.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);
        int left = 0;
        int top = 0;
        // headerBottom records the laid-out height for the touch check and for finding the child
        // beneath.
        header.layout(left, top, header.getMeasuredWidth(), headerBottom = header.getMeasuredHeight());
    }

    private View findHeaderAt(RecyclerView view, int y) {
        View foundHeader = null;
        // The span is half-open, top <= y < bottom, so a child starting exactly at y matches and
        // one ending there does not. The child need not be a header; onDrawOver checks that.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // Returns the child that spans the y coordinate.
            if (child.getBottom() > y && child.getTop() <= y) {
                foundHeader = child;
                break;
            }
        }
        return foundHeader;
    }

    private View createHeaderView(int position, RecyclerView parent) {
        // A fresh header view is inflated and bound on every draw, for the header position the
        // provider maps the top item to.
        int mappedPosition = adapter.getHeaderPosition(position);
        int heading = adapter.getHeaderLayout(mappedPosition);
        View header = LayoutInflater.from(parent.getContext()).inflate(heading, parent, false);
        adapter.bindHeader(header, mappedPosition);
        return header;
    }

    private void drawPushedHeader(Canvas canvas, View header, View nextHeader) {
        canvas.save();
        // Moves the header up so its bottom meets the next header's top. Example: with the next
        // header at top 30 and a 50-high header, drawing starts at -20.
        canvas.translate(0, nextHeader.getTop() - header.getHeight());
        header.draw(canvas);
        canvas.restore();

    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        View topView = parent.getChildAt(0);
        if (topView == null) return;

        int topAdapterPosition = parent.getChildAdapterPosition(topView);
        if (topAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // the view we will draw, affix over the top child
        View headerView = createHeaderView(topAdapterPosition, parent);
        measureAndLayoutHeader(parent, headerView);

        // let's find the child view lying at the bottom edge of our fake header
        View viewUnder = findHeaderAt(parent, headerView.getBottom());

        // With no child under the header's bottom edge, nothing is drawn this frame.
        if (viewUnder != null) {
            // we need to check if this header is actually the next one to show
            int viewPosition = parent.getChildAdapterPosition(viewUnder);
            boolean needToMove = adapter.isHeader(viewPosition);
            if (needToMove) {
                drawPushedHeader(canvas, headerView, viewUnder);
            } else {
                drawHeader(canvas, headerView);
            }
        }
    }
}
