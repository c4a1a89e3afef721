package app.poll.view;

import android.app.Activity;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.beans.Story;

import story.StoryActions;

/**
 * The poll of a story as a list of its options, each with its share of the votes. In a preview
 * (the feed card) tapping an option opens the story, as its comment button does.
 */
public class PollView extends LinearLayout {

    private final Story story;
    private final StoryActions listener;

    /**
     * The fields are set before populate runs, because populate reads the story's finished flag
     * and the click listener uses the story.
     */
    public PollView(Activity activity, Story story, StoryActions listener, boolean isPreview) {
        super(activity);
        this.story = story;
        this.listener = listener;
        setOrientation(VERTICAL);
        populate(activity, story.getPoll(), isPreview);
    }

    /**
     * Bars are drawn against the total of all votes; an option the user picked marks the poll as
     * voted, and a finished story shows the final result.
     */
    private void populate(Activity activity, Poll poll, boolean isPreview) {
        int totalVotes = 0;
        boolean hasVotes = false;
        // This first pass is needed because every bar must know the total before any option is
        // bound.
        for (PollOptions option : poll.getOptions()) {
            totalVotes += option.getVotes();
            // A single option the user picked is enough to mark the whole poll as voted.
            if (option.getSelected() == 1) {
                hasVotes = true;
            }
        }
        boolean finished = story.getFinished() == 1;

        for (PollOptions option : poll.getOptions()) {
            PollOptionView optionView = new PollOptionView(activity);
            optionView.bind(option, totalVotes, hasVotes, finished);
            // Outside a preview, no click listener is set here.
            if (isPreview) {
                optionView.setOnClickListener(v -> listener.onStoryShare(story));
            }
            addView(optionView);
        }
    }
}
