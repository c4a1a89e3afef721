package app.processheader;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;

import app.binding.ProcessHeaderBinding;
import app.util.DeviceInfo;

/**
 * First row of a process detail: the process name over its description (HTML).
 */
public class ProcessHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameText;
    private final TextView descriptionText;

    /**
     * The name and description views are built in code and added to the binding's root, with 16dp
     * padding on the top and sides and 8dp below.
     */
    public ProcessHeaderViewHolder(ProcessHeaderBinding binding) {
        super(binding.getRoot());
        LinearLayout root = binding.getRoot();
        Context context = root.getContext();
        int padding = DeviceInfo.dpToPx(16);
        root.setPadding(padding, padding, padding, DeviceInfo.dpToPx(8));
        nameText = new TextView(context);
        nameText.setTypeface(nameText.getTypeface(), Typeface.BOLD);
        root.addView(nameText);
        descriptionText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DeviceInfo.dpToPx(4), 0, 0);
        root.addView(descriptionText, params);
    }

    public void bind(Process process) {
        nameText.setText(process.getName());
        // A null or empty description hides the view.
        if (TextUtils.isEmpty(process.getDescription())) {
            descriptionText.setVisibility(View.GONE);
        } else {
            // Set back to visible because a recycled holder may still be hidden from an earlier
            // empty description.
            descriptionText.setVisibility(View.VISIBLE);
            // This fromHtml overload that takes flags exists only from API 24.
            descriptionText.setText(Html.fromHtml(process.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        }
    }
}
