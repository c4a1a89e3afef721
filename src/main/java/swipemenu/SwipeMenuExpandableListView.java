package swipemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeterogeneousExpandableList;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Expandable list whose child rows reveal action buttons when swiped to the left. The creator
 * fills each row's menu, by the row's child view type; a tap on an action goes to the menu item
 * listener, and the row closes again unless the listener returns true. Group rows do not swipe.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    /** Told which action of which child row was tapped; true keeps the row open. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int startOffset;
    private boolean swiping;
    private SwipeRow touchedRow;
    private SwipeRow openRow;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // The list only ever sees the wrapper. Null clears the adapter without wrapping.
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                // Null when the touch misses every row or lands on a group row; such a touch never
                // swipes.
                touchedRow = rowAt((int) downX, (int) downY);
                // Touching anywhere but the open row closes it. Touching the open row keeps it
                // open, so a drag continues from its current offset.
                if (openRow != null && openRow != touchedRow) {
                    openRow.animateTo(0);
                    openRow = null;
                }
                startOffset = touchedRow != null ? touchedRow.offset : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // A swipe starts only when the horizontal move passes the touch slop and beats the
                // vertical one. With slop 8 px, dx 12 and dy 5 swipes; dy 15 leaves the list to
                // scroll.
                if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    // Keeps parents from taking over the gesture once it is a swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The list gets a cancel so it drops the pending press and click; without it,
                    // lifting after a swipe could also click the row.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // A leftward drag makes dx negative, so the offset grows. Starting at 0, dx
                    // -60 gives offset 60, clamped to the menu width.
                    touchedRow.setOffset((int) (startOffset - dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Past half the menu's width the row snaps open, otherwise shut. With a 200 px
                    // menu, offset 120 opens to 200, and 90 closes to 0.
                    boolean open = touchedRow.offset > touchedRow.menuView.getWidth() / 2;
                    touchedRow.animateTo(open ? touchedRow.menuView.getWidth() : 0);
                    openRow = open ? touchedRow : null;
                    return true;
                }
                break;
            default:
                break;
        }
        // Anything that is not a swipe reaches the list as usual, so taps and scrolls still work.
        return super.onTouchEvent(event);
    }

    private SwipeRow rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View view = getChildAt(position - getFirstVisiblePosition());
        // Group rows are not wrapped, so this yields null for them.
        return view instanceof SwipeRow ? (SwipeRow) view : null;
    }

    private void onActionClick(SwipeRow row, int index) {
        // With no listener the row always closes.
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.groupPosition, row.childPosition, row.menu, index);
        if (!keepOpen) {
            row.animateTo(0);
            // Only clears openRow when it is this row, so another row left open stays tracked.
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    /** A child row: its content, with the menu's buttons laid out past its right edge. */
    private final class SwipeRow extends ViewGroup {
        final SwipeMenu menu;
        final LinearLayout menuView;
        View content;
        int groupPosition;
        int childPosition;
        int offset;
        private ValueAnimator animator;

        SwipeRow(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView);
            buildButtons();
        }

        void buildButtons() {
            menuView.removeAllViews();
            // One button per item in menu order, each with its item's width and the row's full
            // height.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                // A title size of 0 or less keeps the TextView's default size.
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setBackground(item.getBackground());
                final int index = i;
                // The index is fixed per button, so buttons must be rebuilt whenever the items
                // change.
                button.setOnClickListener(v -> onActionClick(this, index));
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                // Index 0 keeps the content before menuView in child order, so the menu draws over
                // it.
                addView(view, 0);
            }
        }

        void setOffset(int value) {
            // Kept between 0 and the menu's width. Before the menu is laid out its width is 0, so
            // the offset stays 0.
            offset = Math.max(0, Math.min(menuView.getWidth(), value));
            requestLayout();
        }

        void animateTo(int target) {
            // The running animation is cancelled first, so two animators never set the offset at
            // once.
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(offset, target);
            animator.addUpdateListener(a -> setOffset((int) a.getAnimatedValue()));
            animator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The content takes the row's full width and its own height; the menu is then forced
            // to that same height.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            // Content and menu slide left together by offset. With width 1000 and offset 200, the
            // content spans -200 to 800 and the menu 800 to 1000.
            content.layout(-offset, 0, width - offset, content.getMeasuredHeight());
            menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(),
                    menuView.getMeasuredHeight());
        }
    }

    /** Hands every call to the list's adapter, wrapping its child views in swipe rows. */
    private final class SwipeAdapter implements ExpandableListAdapter, HeterogeneousExpandableList {
        private final ExpandableListAdapter adapter;

        SwipeAdapter(ExpandableListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            SwipeRow row;
            // The adapter's own child type picks the row's menu; a row is reused for its own type.
            int type = adapter instanceof HeterogeneousExpandableList
                    ? ((HeterogeneousExpandableList) adapter).getChildType(groupPosition, childPosition) : 0;
            // A row is reused only for the same type, since its menu was built for that type. Any
            // other row gets a fresh menu.
            if (convertView instanceof SwipeRow && ((SwipeRow) convertView).menu.getViewType() == type) {
                row = (SwipeRow) convertView;
                if (menuCreator != null) {
                    // The creator may change the items for the new child, so the buttons are
                    // rebuilt to match.
                    menuCreator.update(row.menu);
                    row.buildButtons();
                }
                // A reused row always starts closed.
                row.setOffset(0);
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(type);
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), menu);
            }
            row.groupPosition = groupPosition;
            row.childPosition = childPosition;
            // The row's current content goes back as convertView, so the adapter can recycle its
            // own view.
            row.setContent(adapter.getChildView(groupPosition, childPosition, isLastChild, row.content, parent));
            return row;
        }

        /** To the list every child is a swipe row, whatever the adapter's own child types. */
        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // All children are swipe rows to the list, so a single type lets any row be recycled.
            // getChildView then checks the adapter's own type itself.
            return 0;
        }

        @Override
        public int getChildTypeCount() {
            return 1;
        }

        @Override
        public int getGroupType(int groupPosition) {
            // Group views are passed through unwrapped, so their types pass through too.
            return adapter instanceof HeterogeneousExpandableList
                    ? ((HeterogeneousExpandableList) adapter).getGroupType(groupPosition) : 0;
        }

        @Override
        public int getGroupTypeCount() {
            return adapter instanceof HeterogeneousExpandableList
                    ? ((HeterogeneousExpandableList) adapter).getGroupTypeCount() : 1;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers attach to the wrapped adapter, so its data changes reach the list
            // directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getGroupCount() {
            return adapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return adapter.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return adapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return adapter.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return adapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return adapter.getChildId(groupPosition, childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return adapter.isChildSelectable(groupPosition, childPosition);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            adapter.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            adapter.onGroupCollapsed(groupPosition);
        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return adapter.getCombinedChildId(groupId, childId);
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return adapter.getCombinedGroupId(groupId);
        }
    }
}
