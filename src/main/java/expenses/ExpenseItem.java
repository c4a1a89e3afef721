/*
 * Pairs a view type with a row's data object; ExpenseAdapter reads both by position.
 */
package expenses;

public class ExpenseItem {

    private int viewType;
    private Object data;

    public ExpenseItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }
}
