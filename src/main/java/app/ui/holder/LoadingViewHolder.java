/*
 * Binds a list row that stands for loading or an empty result: the label comes from the result
 * when one is given, and the action button shows only when that label is not empty. Clicks go
 * through LoadingListener, whose default methods chain onClick to onFilterClick to
 * onFilterClicked, and onAction to onListRefresh to onClearFilter.
 */
package app.ui.holder;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;

import app.binding.ItemLoadingBinding;

import app.util.StringUtils;

import handlers.BaseResult;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
	private final ItemLoadingBinding binding;

	public LoadingViewHolder(ItemLoadingBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	/**
	 * With a null result the label keeps a fixed default string.
	 */
	public void bind(LoadingListener listener, BaseResult result) {
		String label = strings.StringDecoder.decode(-445922929251046L);
		if (result != null) {
			label = result.getLabel();
		}

		// An empty label is replaced by a fixed localized text from StringUtils.getText, and the
		// button is hidden, so the clear action is offered only alongside a real label.
		if (TextUtils.isEmpty(label)) {
			binding.labelText.setText(StringUtils.getText(strings.StringDecoder.decode(-445927224218342L)));
			binding.actionButton.setVisibility(View.GONE);

		} else {
			binding.labelText.setText(label);
			binding.actionButton.setVisibility(View.VISIBLE);
		}

		binding.labelText.getBackground().setColorFilter(
			binding.getRoot().getContext().getResources().getColor(R.color.empty_color),
			PorterDuff.Mode.SRC_ATOP);

		// Listeners are set again on every bind and replace those of a recycled row.
		binding.labelText.setOnClickListener(listener::onClick);
		binding.actionButton.setOnClickListener(v -> onButtonClick(listener, v));
	}

	/**
	 * The clicked view is ignored; only onAction is called.
	 */
	private static void onButtonClick(LoadingListener listener, View view) {
		listener.onAction();
	}

	/**
	 * The label opens the filter and the button clears it. Lists name these two actions
	 * differently; each name forwards to the next, so whichever pair a list implements is used.
	 */
	public interface LoadingListener {
		default void onClick(View view) {
			onFilterClick(view);
		}

		default void onFilterClick(View view) {
			onFilterClicked(view);
		}

		default void onFilterClicked(View view) {
		}

		default void onAction() {
			onListRefresh();
		}

		default void onListRefresh() {
			onClearFilter();
		}

		default void onClearFilter() {
		}
	}
}
