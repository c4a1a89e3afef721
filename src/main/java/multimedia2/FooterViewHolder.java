/*
 * Holds a footer row built from FooterItemBinding, exposing its label for callers to set and its
 * root view through getRoot.
 */
package multimedia2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.FooterItemBinding;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    private final View root;

    public TextViewCF label;

    public FooterViewHolder(FooterItemBinding itemBinding) {
        super(itemBinding.getRoot());

        this.root  = itemBinding.getRoot();
        this.label = itemBinding.label;

    }

    /**
     * Returns the same view that was passed to the superclass as itemView.
     */
    public View getRoot(){
        return root;
    }
}
