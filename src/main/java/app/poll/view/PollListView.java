/*
 * Shows a poll's results as a vertical list of option rows. It inflates its layout into itself,
 * finds the highest vote count and the total number of votes, then adds one PollOptionView per
 * result with that total and a flag marking the top options.
 */
package app.poll.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.binding.ListBinding;

import strings.StringDecoder;

public class PollListView extends LinearLayout {

    private ListBinding binding;
    Context context;

    /**
     * Orders results by ascending vote count; it is used only to pick the maximum.
     */
    public class PollVotesComparator implements Comparator<PollResult> {
        @Override
        public int compare(final PollResult o1, final PollResult o2) {
            if (o1.votes < o2.votes) {
                return -1;
            }
            return (o1.votes == o2.votes) ? 0 : 1;
        }
    }

    public PollListView(Context context, ArrayList<PollResult> results) {
        super(context);
        this.context = context;
        populate(results);
    }

    private void populate(ArrayList<PollResult> results) {
        this.binding = ListBinding
                .inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-224457235600102L)), this,
                        true);
        // Collections.max throws on an empty list, so callers must pass at least one result.
        PollResult max = Collections.max(results, new PollVotesComparator());
        int votes = 0;
        // Every row gets the same total, e.g. votes 3, 5 and 5 give 13.
        for (int i = 0; i < results.size(); i++) {
            votes += results.get(i).votes;
        }

        for (PollResult option : results) {
            // Ties all count as top options: with 3, 5 and 5 both 5s are flagged.
            boolean isCorrect = option.votes == max.votes;

            PollOptionView optionView = new PollOptionView(this.context);
            optionView.bindResult(option, option.position, votes, isCorrect);
            this.binding.container.addView(optionView);
        }
    }

}
