/*
 * Spinner adapter that shows AreaItem names in TextView rows. It keeps its own reference to the
 * same list it hands to ArrayAdapter and answers item and count queries from that list.
 */
package app.area3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class AreaSpinnerAdapter extends ArrayAdapter<AreaItem> {

    private Context context;
    private ArrayList<AreaItem> items;

    public AreaSpinnerAdapter(Context context, int textViewResourceId,
                              ArrayList<AreaItem> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        items = objects;
    }

    @Override
    public View getDropDownView(int position, View v, ViewGroup parent) {
        TextView name = (TextView) super.getDropDownView(position, v, parent);
        name.setText(items.get(position).getName());
        return name;
    }

    /**
     * The closed spinner view drops its left padding and uses the app's primary color. Both views
     * cast the inflated row to TextView, so the layout resource's root must be a TextView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = (TextView) super.getView(position, convertView, parent);
        name.setPadding(0, name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
        name.setText(items.get(position).getName());
        name.setTextColor(AppUtils.primaryColor);
        return name;
    }

    @Override
    public AreaItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not AreaItem.getId, so listeners that need the category id must read
     * it from the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
