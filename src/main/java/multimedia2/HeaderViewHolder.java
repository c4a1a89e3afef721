/*
 * Holds a header row built from HeaderBinding, exposing its label for callers to set and its root
 * view through getRoot.
 */
package multimedia2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.HeaderBinding;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final View root;

    public TextViewCF label;

    public HeaderViewHolder(HeaderBinding headerBinding) {
        super(headerBinding.getRoot());

        this.root  = headerBinding.getRoot();
        this.label = headerBinding.label;

    }

    /**
     * Returns the same view that was passed to the superclass as itemView.
     */
    public View getRoot(){
        return root;
    }
}
