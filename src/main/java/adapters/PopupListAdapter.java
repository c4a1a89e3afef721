package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.PopupOption;

import java.util.ArrayList;

/**
 * Rows of a popup list. Areas show their name, options their title, anything else its text. The
 * row whose text equals the header is the current choice and is shown in bold; with showLead every
 * row starts with a bullet.
 */
public class PopupListAdapter extends ArrayAdapter<Object> {

    /**
     * A bullet and a space put before each row's text when showLead is on.
     */
    private static final String LEAD = "\u2022 ";

    private final int layoutRes;
    private final String header;
    private final boolean showLead;

    public PopupListAdapter(@NonNull Context context, int layoutRes, ArrayList<Object> objects, String header, boolean showLead) {
        super(context, layoutRes, objects);
        this.layoutRes = layoutRes;
        this.header = header;
        this.showLead = showLead;
    }

    private static String textOf(Object item) {
        if (item instanceof CompanyArea) return ((CompanyArea) item).getName();
        if (item instanceof PopupOption) return ((PopupOption) item).getTitle();
        // A null item shows as an empty row; any other type by its String.valueOf.
        return item == null ? "" : String.valueOf(item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        // The layout may be a bare TextView or a group holding text1; with neither the row stays
        // as inflated.
        TextView textView = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        String text = textOf(getItem(position));
        if (textView != null) {
            textView.setText(showLead ? LEAD + text : text);
            // Compared without the bullet, so showLead does not change which row is bold. An empty
            // header makes no row bold.
            boolean current = !TextUtils.isEmpty(header) && header.equals(text);
            // Set back to normal every time, since a recycled row may have been bold.
            textView.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
        return view;
    }
}
