/*
 * Shows the number of checked expenses as one horizontally centred text row in a RecyclerView
 * list. The row's view is a plain TextView built in code, and bindCount fills it with a translated
 * template whose placeholder is replaced by the count.
 */
package app.expense;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import app.util.DeviceInfo;

import strings.StringDecoder;

public class CountViewHolder extends RecyclerView.ViewHolder {
    public void bindCount(int checkedCount) {
        // The cast holds because the constructor passes a new TextView as the item view.
        TextView itemView = (TextView) this.itemView;
        itemView.setText(AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.a(-253169091973862L)), String.valueOf(checkedCount)));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);

        itemView.setPadding(DeviceInfo.toPx(12),
                DeviceInfo.toPx(8),
                DeviceInfo.toPx(12),
                DeviceInfo.toPx(8));
    }

    public CountViewHolder(Context context) {
        super(new TextView(context));
    }
}
