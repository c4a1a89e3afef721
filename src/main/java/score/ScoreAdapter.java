/*
 * Shows one row per Score, followed by a single trailing footer row that displays the total given
 * at construction. getItemViewType marks the position just past the last score as type 2 and all
 * others as type 1. onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * branches on the holder's class to fill either a score row or the footer. setData swaps only the
 * list, so the footer keeps the original total.
 */
package score;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Score;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.binding.FooterItemBinding;
import app.binding.ScoreItemBinding;

import app.util.StringUtils;

import strings.StringDecoder;

public class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final LayoutInflater inflater;

	private Context context;

	private ArrayList<Score> scores;

	private int totalScore;

	public ScoreAdapter(Context context, ArrayList<Score> scores, int total) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.scores = scores;
		this.totalScore = total;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Dispatches on the holder's class rather than on the view type. The footer branch never
		// indexes scores, because its position equals scores.size().
		if (holder instanceof ScoreAdapter.FooterViewHolder) {
			ScoreAdapter.FooterViewHolder footerViewHolder = (ScoreAdapter.FooterViewHolder) holder;

			footerViewHolder.totalText.setTextColor(context.getResources().getColor(android.R.color.black));
			footerViewHolder.totalText.setTypeface(footerViewHolder.totalText.getTypeface(), Typeface.BOLD);

			// The footer text is a translated label, then a decoded string, then the total number.
			footerViewHolder.totalText.setText(StringUtils.translate(StringDecoder.decode(-299932695892710L))
					+ StringDecoder.decode(-299958465696486L)
					+ totalScore);
		} else if (holder instanceof ScoreViewHolder) {
			ScoreViewHolder scoreViewHolder = (ScoreViewHolder) holder;
			Score score = scores.get(position);

			scoreViewHolder.totalText.setText(score.getTotal());
			// SRC_ATOP tints the row's background drawable with the profile score color while
			// keeping the drawable's shape.
			scoreViewHolder.totalText.getBackground().setColorFilter(context.getResources().getColor(R.color.profile_score_1),
					PorterDuff.Mode.SRC_ATOP);
			scoreViewHolder.nameText.setText(score.getName());
		}

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		if(viewType == 2) {
			FooterItemBinding binding = FooterItemBinding.inflate(inflater, parent, false);
			viewHolder = new ScoreAdapter.FooterViewHolder(binding);
		} else {
			ScoreItemBinding binding = ScoreItemBinding.inflate(inflater, parent, false);
			viewHolder = new ScoreAdapter.ScoreViewHolder(binding);
		}
		return viewHolder;
	}


	public void setData(ArrayList<Score> scores) {
		this.scores = scores;
		// Rebinds every row, including the footer, which still shows the total passed to the
		// constructor.
		notifyDataSetChanged();
	}

	private boolean isFooterPosition(int position) {
		// With three scores, positions 0 to 2 are score rows and position 3 is the footer.
		return position == scores.size();
	}

	@Override
	public int getItemCount() {
		// The extra slot is the footer, so an empty list still yields one row that shows only the
		// total.
		return scores.size()+1;
	}

	@Override
	public int getItemViewType(int position) {
		if (isFooterPosition(position)) {
			return 2;
		}

		return 1;
	}

	public static class ScoreViewHolder extends RecyclerView.ViewHolder {

			private final View itemView;

			TextViewCF totalText;

			TextViewCF nameText;

			public ScoreViewHolder(ScoreItemBinding binding) {
				super(binding.getRoot());
				itemView = binding.getRoot();
				totalText = binding.scoreText;
				nameText = binding.nameText;
			}

	}

	public static class FooterViewHolder extends RecyclerView.ViewHolder {

		private final View itemView;

		TextViewCF totalText;


		public FooterViewHolder(FooterItemBinding binding) {
			super(binding.getRoot());
			itemView = binding.getRoot();
			totalText = binding.totalText;
		}
	}

}
