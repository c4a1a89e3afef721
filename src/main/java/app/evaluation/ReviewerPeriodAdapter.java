/*
 * Shows reviewer periods of an evaluation as list rows. onCreateViewHolder inflates a row binding
 * and attaches the one shared click listener to the row root. onBindViewHolder tags that root with
 * the row's ReviewerPeriod, fills the titles and the two names, and picks the state label and
 * color from the period's numeric state. setData swaps the list and redraws every row.
 */
package app.evaluation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ReviewerPeriod;

import java.util.ArrayList;

import app.binding.ReviewerPeriodItemBinding;

import app.util.StringUtils;

import strings.StringDecoder;

/**
 * Adapter que muestra todos periodos de revisores de una evaluación
 */
public class ReviewerPeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list reference passed in, so changes made to that list elsewhere show up on the
     * next bind; it must not be null, since getItemCount reads its size.
     */
    private ArrayList<ReviewerPeriod> reviewerPeriods;
    private final Context context;
    private final View.OnClickListener clickListener;

    public ReviewerPeriodAdapter(Context context, ArrayList<ReviewerPeriod> reviewerPeriods, View.OnClickListener clickListener) {
        this.context = context;
        this.reviewerPeriods = reviewerPeriods;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReviewerPeriodItemBinding binding = ReviewerPeriodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every row shares one listener. It can tell rows apart through the ReviewerPeriod set as
        // the root's tag in onBindViewHolder.
        binding.getRoot().setOnClickListener(clickListener);
        return new ReviewerPeriodViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewerPeriod reviewerPeriod = reviewerPeriods.get(position);

        // The cast holds because onCreateViewHolder creates only this holder type.
        ReviewerPeriodViewHolder viewHolder = (ReviewerPeriodViewHolder) holder;
        viewHolder.setTag(reviewerPeriod);
        viewHolder.evaluationTitle.setText(reviewerPeriod.getTitleEvaluation());
        viewHolder.periodTitle.setText(reviewerPeriod.getTitle());
        // Built from the text StringUtils.getText returns for a decoded key, then a second decoded
        // string, then the evaluator's name; the evaluated line below follows the same pattern.
        viewHolder.evaluatorName.setText(StringUtils.getText(StringDecoder.decode(-275803569623782L)) + StringDecoder.decode(-275846519296742L) + reviewerPeriod.getEvaluatorName());
        viewHolder.evaluatedName.setText(StringUtils.getText(StringDecoder.decode(-275859404198630L)) + StringDecoder.decode(-275902353871590L) + reviewerPeriod.getEvaluatedName());
        // The icon tint is reset on every bind and does not depend on state.
        viewHolder.stateIcon.setColorFilter(context.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);
        // Label text and color depend on the reviewer state
        switch (reviewerPeriod.getState()) {
            case 0:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-275915238773478L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.blue));
                break;
            case 1:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-275949598511846L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.turquoise));
                break;
            case 2:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276022612955878L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case 3:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276104217334502L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 4:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276185821713126L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case 5:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276224476418790L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 6:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276267426091750L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.pink));
                break;
            case 7:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276297490862822L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 8:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276361915372262L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 9:
                viewHolder.stateText.setText(StringUtils.getText(StringDecoder.decode(-276452109685478L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.green));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return reviewerPeriods.size();
    }

    /**
     * The whole list is replaced and every row is rebound, with no per-item change animation.
     */
    public void setData(ArrayList<ReviewerPeriod> reviewerPeriods) {
        this.reviewerPeriods = reviewerPeriods;
        notifyDataSetChanged();
    }

    /**
     * Caches the bound views so the adapter does not look them up again on each bind.
     */
    public static class ReviewerPeriodViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        TextView evaluationTitle;
        TextView periodTitle;
        TextView evaluatorName;
        TextView evaluatedName;
        TextView stateText;
        ImageView stateIcon;

        public ReviewerPeriodViewHolder(ReviewerPeriodItemBinding binding) {
            super(binding.getRoot());

            this.itemView = binding.getRoot();
            this.evaluationTitle = binding.titleEvaluation;
            this.periodTitle = binding.title;
            this.evaluatorName = binding.evaluator;
            this.evaluatedName = binding.evaluated;
            this.stateText = binding.state;
            this.stateIcon = binding.icon;
        }

        /**
         * The tag goes on the row root, the same view that receives the click listener.
         */
        public void setTag(Object o) {
            itemView.setTag(o);
        }
    }
}
