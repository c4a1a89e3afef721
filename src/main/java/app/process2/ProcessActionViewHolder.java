/*
 * Binds one process action row. bind sends items with status 15 down an anonymous path, with its
 * own background, no row click, a remote status icon and a distinct title color. Other items get
 * the normal background and are clickable only when their count is not 0. The status icon's
 * drawable is picked from status and count, and the row's alpha is set last from the count and the
 * caller's flag.
 */
package app.process2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ProcessActionDetail;

import java.util.ArrayList;

import process.ActionItem;

import app.binding.ProcessActionItemBinding;

import app.util.ImageLoader;

public class ProcessActionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Integer constants compared against an int parameter, so the checks in applyBackground unbox
     * them.
     */
    private static final Integer TYPE_ANONYMOUS = 1;
    private static final Integer TYPE_NORMAL = 2;

    private final ProcessActionItemBinding binding;

    public ProcessActionViewHolder(ProcessActionItemBinding view) {
        super(view.getRoot());
        this.binding = view;
    }

    /**
     * Alpha is set on every bind, including back to 1, because a recycled holder may still carry
     * 0.4 from an earlier item.
     */
    private void applyAlpha(ActionItem item, boolean reduceAlphaIfEpty) {
        if (reduceAlphaIfEpty && item.getCount() == 0){
            binding.getRoot().setAlpha(0.4f);
        } else {
            binding.getRoot().setAlpha(1f);
        }
    }

    private void applyBackground(int type) {
        if (type == TYPE_ANONYMOUS) {
            binding.getRoot().setBackground(binding.getRoot()
                    .getContext().getResources().getDrawable(R.drawable.background_anonymous_survey));
        } else {
            binding.getRoot().setBackground(binding.getRoot()
                    .getContext().getResources().getDrawable(R.drawable.background_layout_white));
        }
    }

    /**
     * With a count of 0 the listener is removed but any earlier tag is left on the root.
     */
    private void bindClick(ActionItem item, View.OnClickListener listener) {
        if (item.getCount() == 0){
            binding.getRoot().setOnClickListener(null);
        } else {
            binding.getRoot().setTag(item);
            binding.getRoot().setOnClickListener(listener);
        }
    }

    private void loadImage(ProcessActionDetail detail) {
        if (detail == null || TextUtils.isEmpty(detail.getImage())) {
            binding.images.setVisibility(View.GONE);
        } else {
            binding.images.setVisibility(View.VISIBLE);
            ArrayList<String> urls = new ArrayList<>();
            urls.add(detail.getImage());
            binding.images.setImages(urls, false);
        }
    }

    /**
     * For status 15, item.getDetail() must be non-null because its icon URL is loaded. Otherwise a
     * count of 0 or 1 overrides the earlier choice. For example, status -1 with count 1 shows the
     * count-1 drawable, yet its click stays removed.
     */
    private void bindStatusIcon(ActionItem item, View.OnClickListener listener) {
        binding.statusIcon.setTag(item);
        binding.statusIcon.setOnClickListener(listener);

        if (item.getStatus() == 15){
            ImageLoader.with(binding.getRoot().getContext()).load(item.getDetail().getIcon()).into(binding.statusIcon);
        } else {
            int resource;

            if (item.getStatus() == -1) {
                resource = R.drawable.process_action_status_blocked;
                binding.statusIcon.setOnClickListener(null);
            } else if (item.getCount() == -2) {
                resource = R.drawable.process_action_status_3;
            } else {
                resource = R.drawable.process_action_status_2;
            }

            if (item.getCount() == 0) {
                resource = R.drawable.process_action_status_0;
            } else if (item.getCount() == 1) {
                resource = R.drawable.process_action_status_1;
            }

            ImageLoader.with(binding.getRoot().getContext()).load(resource).into(binding.statusIcon);
        }


    }

    private void bindTitle(ActionItem item) {
        binding.title.setText(item.getDisplayName());
        if (item.getStatus() == 15) {
            binding.title.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.anonymous_text));
        } else {
            binding.title.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_normal));
        }
    }

    /**
     * The status listener is always bound, even for anonymous items whose row click is removed.
     */
    public void bind(ActionItem item, boolean reduceAlphaIfEpty, View.OnClickListener listenerClick, View.OnClickListener listenerStatus) {

        if (item.getStatus() == 15) {
            applyBackground(TYPE_ANONYMOUS);
            bindClick(item, null);
        } else {
            applyBackground(TYPE_NORMAL);
            bindClick(item, listenerClick);
        }

        bindStatusIcon(item, listenerStatus);

        loadImage(item.getDetail());

        bindTitle(item);

        applyAlpha(item, reduceAlphaIfEpty);
    }

}
