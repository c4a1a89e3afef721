/*
 * Renders a Process as a list row in two modes: bindProcess picks the stage itself and wires no
 * button, while bindInteractive takes the stage, click listener and showBox flag from the caller.
 * Both run the same bind helpers, and the stage integer drives three of them: the progress bar
 * shows only at stage 0, the action button only at stage 1, and the footer shows the finish date
 * at 0, the duration at 1 and the completed date at any other stage. A button click puts the
 * process into the view's tag before reaching the caller's listener, so one listener can serve
 * every row.
 */
package app.ui.holder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.ItemProcessBinding;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.HtmlTagHandler;
import app.util.StringUtils;

public class ProcessHolder extends RecyclerView.ViewHolder {
	private final ItemProcessBinding binding;

	public ProcessHolder(ItemProcessBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	/**
	 * The listener can read the clicked process back with view.getTag().
	 */
	private static void dispatchTagClick(Process p, View.OnClickListener listener, View view) {
		view.setTag(p);

		listener.onClick(view);
	}

	/**
	 * Other stages also clear the button listener, so a recycled holder cannot fire a previous
	 * row's click.
	 */
	private void bindButton(int stage, View.OnClickListener listener) {
		if(stage == 1) {
			binding.actionButton.setVisibility(View.VISIBLE);
			binding.actionButton.setColorButton(AppUtils.primaryColor);
			binding.actionButton.setText(StringUtils.getText(strings.StringDecoder.decode(-445532087227110L)));
			binding.actionButton.setButtonListener(listener);

		} else {
			binding.actionButton.setVisibility(View.GONE);
			binding.actionButton.setButtonListener(null);
		}
	}

	private void bindTitle(Process process, boolean showBox) {
		SpannableString title = new SpannableString(process.getCategoryType() + strings.StringDecoder.decode(-445901454414566L) + process.getSubcategoryType());
		// The span runs from 0 to the category's length, so for a category of 5 characters only
		// characters 0 to 4 turn black and the separator and subcategory keep the header's own
		// color.
		title.setSpan(new ForegroundColorSpan(binding.getRoot().getContext().getResources()
			.getColor(R.color.colorBlack)), 0, process.getCategoryType().length(), 0);

		binding.headerView.setHeaderText(title, strings.StringDecoder.decode(-445918634283750L), 1);
	}

	/**
	 * A null or empty url hides the image view; otherwise a one-element list is passed on.
	 * bindProcess passes false for showBox and bindInteractive passes true.
	 */
	private void bindImage(String url, boolean showBox) {
		if (TextUtils.isEmpty(url)) {
			binding.imagesView.setVisibility(View.GONE);

		} else {
			binding.imagesView.setVisibility(View.VISIBLE);

			ArrayList<String> array = new ArrayList<>();
			array.add(url);

			binding.imagesView.setImages(array, showBox);
		}
	}

	private void bindProgress(double percent, int stage) {
		if (stage == 0) {
			binding.progressBar.setVisibility(View.VISIBLE);
			binding.progressBar.setMax(100);
			// percent is a fraction: 0.42 gives 42 of 100, and the cast truncates, so 0.999 gives
			// 99.
			binding.progressBar.setProgress((int) (percent * 100));
			((LayerDrawable) binding.progressBar.getProgressDrawable()).getDrawable(1)
				.setColorFilter(binding.progressBar.getContext().getResources().getColor(R.color.info_survey),
					PorterDuff.Mode.SRC_IN);

		} else {
			binding.progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * A non-empty description is appended after a separator, and the whole text is parsed as HTML
	 * with HtmlTagHandler.
	 */
	private void bindNameAndDescription(String name, String description, int color, float textSize) {
		String text = name;
		if (!TextUtils.isEmpty(description)) {
			text += strings.StringDecoder.decode(-445854209774310L);
			text += description;
		}

		SpannableString nameText = new SpannableString(Html.fromHtml(text, null,
			new HtmlTagHandler()));

		// Only the name part is styled; HTML may make the rendered text shorter than the raw name
		int nameEnd = Math.min(name.length(), nameText.length());
		nameText.setSpan(new ForegroundColorSpan(color), 0, nameEnd, 0);
		nameText.setSpan(new RelativeSizeSpan(textSize), 0, nameEnd, 0);

		binding.nameText.setText(nameText, TextView.BufferType.SPANNABLE);
	}

	/**
	 * Stage 0 and the other stages hide the footer when their date is empty; stage 1 always shows
	 * it.
	 */
	private void bindFooter(Process process, int stage) {
		if (stage == 0) {
			if (!TextUtils.isEmpty(process.getFinishDate())) {
				binding.footerText.setVisibility(View.VISIBLE);
				bindFinishDate(process);

			} else {
				binding.footerText.setVisibility(View.GONE);
			}

		} else if (stage == 1) {
			binding.footerText.setVisibility(View.VISIBLE);
			bindDuration(process);

		} else {
			if (!TextUtils.isEmpty(process.getCompletedDate())) {
				binding.footerText.setVisibility(View.VISIBLE);
				bindCompletedDate(process);

			} else {
				binding.footerText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The date is formatted before the whole string is upper-cased, so the month names come out in
	 * capitals as well.
	 */
	private void bindCompletedDate(Process process) {
		String text = StringUtils.getText(strings.StringDecoder.decode(-445557857030886L));

		text += strings.StringDecoder.decode(-445609396638438L);

		text += DateUtils.formatDate(process.getCompletedDate(), strings.StringDecoder.decode(-445617986573030L));

		text = text.toUpperCase();

		// Each footer variant sets gravity, minimum height, color, typeface and background tint
		// itself, because one TextView is shared by all three variants and by recycled rows.
		binding.footerText.setGravity(Gravity.CENTER);
		binding.footerText.setMinHeight(DeviceInfo.dpToPx(30));
		binding.footerText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_white));
		binding.footerText.setText(text);
		binding.footerText.setTypeface(binding.footerText.getTypeface(), Typeface.BOLD);

		binding.footerText.getBackground().setColorFilter(
			binding.getRoot().getContext().getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * The footer reads as label, separator, duration, separator, second label, in hint color on a
	 * white background.
	 */
	private void bindDuration(Process process) {
		String text = StringUtils.getText(strings.StringDecoder.decode(-445665231213286L));

		text += strings.StringDecoder.decode(-445703885918950L);

		text += process.getDuration();

		text += strings.StringDecoder.decode(-445716770820838L);

		text += StringUtils.getText(strings.StringDecoder.decode(-445725360755430L));

		binding.footerText.setGravity(Gravity.NO_GRAVITY);
		binding.footerText.setMinHeight(0);
		binding.footerText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_hint));
		binding.footerText.setText(text);
		binding.footerText.setTypeface(binding.footerText.getTypeface(), Typeface.NORMAL);

		binding.footerText.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
	}

	private void bindFinishDate(Process process) {
		String text = StringUtils.getText(strings.StringDecoder.decode(-445764015461094L));

		text += strings.StringDecoder.decode(-445798375199462L);

		text += DateUtils.formatDate(process.getFinishDate(), strings.StringDecoder.decode(-445806965134054L));

		binding.footerText.setGravity(Gravity.NO_GRAVITY);
		binding.footerText.setMinHeight(0);
		binding.footerText.setText(text);
		binding.footerText.setTypeface(binding.footerText.getTypeface(), Typeface.NORMAL);

		int color = binding.getRoot().getContext().getResources().getColor(R.color.text_hint);

		// A finish date of today or earlier switches the text to the survey_finished color; a
		// later date keeps the hint color.
		if (DateUtils.isPast(process.getFinishDate()) || DateUtils.isToday(process.getFinishDate()))
			color = binding.getRoot().getContext().getResources().getColor(R.color.survey_finished);

		binding.footerText.setTextColor(color);

		binding.footerText.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
	}

	public void bindProcess(Process process) {
		// The root's layout params must be RecyclerView.LayoutParams, or the cast fails.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();

		params.setMargins(0, 0, 0, 0);

		bindTitle(process, false);
		bindImage(process.getImage(), false);
		bindNameAndDescription(process.getName(), process.getDescription(), Color.BLACK, 1.2f);

		// The stage is 2 when a completed date exists, else 0, so stage 1, the button and the
		// duration footer never occur here.
		int stage = 0;
		if (!TextUtils.isEmpty(process.getCompletedDate())) stage = 2;
		bindProgress(process.getPercent(), stage);
		bindFooter(process, stage);
		bindButton(stage, null);
	}

	/**
	 * The stage comes straight from the caller and is not checked against the process's dates.
	 */
	public void bindInteractive(Process process, int stage, View.OnClickListener listener,
								boolean showBox) {
		bindTitle(process, showBox);
		bindImage(process.getImage(), true);
		bindNameAndDescription(process.getName(), process.getDescription(),
			AppUtils.primaryColor, 1);
		bindProgress(process.getPercent(), stage);
		bindFooter(process, stage);
		bindButton(stage, v -> dispatchTagClick(process, listener, v));
	}
}
