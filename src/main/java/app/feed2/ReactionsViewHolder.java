package app.feed2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ReactionsItemBinding;
import app.response.PostComments;

import strings.StringDecoder;
import app.util.StringUtils;

/**
 * Holder for the row under a post that shows reaction counts, a role-specific status text and a
 * more button for loading further comments. bind reads the listener's permission queries to choose
 * what is visible, and with hide true it blanks the row. Pressing more shows the local progress
 * bar and calls listener.showLoading; the bar is hidden again on the next bind.
 */
public class ReactionsViewHolder extends RecyclerView.ViewHolder {

    CountReactionView reactionsView;
    TextViewCF reactionsText, statusText, moreButton;
    ProgressBar progressBar;

    public ReactionsViewHolder(ReactionsItemBinding binding) {
        super(binding.getRoot());
        reactionsView = binding.reactionsView;
        reactionsText = binding.reactionsText;
        statusText = binding.statusText;
        moreButton = binding.moreButton;
        progressBar = binding.progressBar;
    }

    /**
     * The view argument is ignored; the bar stays visible until bind runs again for this holder.
     */
    private void showMoreLoading(FeedActionListener listener, View _view) {
        progressBar.setVisibility(View.VISIBLE);
        listener.showLoading();
    }


    public void bind(PostComments post, FeedActionListener listener, boolean hide, boolean expanded) {
        itemView.setTag(this);
        // The progress bar is not touched in this branch, so it keeps its previous visibility.
        if (hide) {
            reactionsText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            reactionsView.setVisibility(View.GONE);
        } else {
            reactionsText.setTextColor(AppUtils.primaryColor);
            // Shown when the user can validate, is manager or admin or the post has at least one
            // comment, and the post needs no manual validation or is already valid; for example a
            // post with manual validation that is not yet valid hides it.
            if (listener.canValidate() && (listener.isManager() || listener.isAdmin() || post.getComments().size() > 0) &&
                    (!post.getPost().isManualValidation() || (post.getPost().isManualValidation() && post.getPost().isValid()))) {
                reactionsText.setVisibility(View.VISIBLE);
            } else {
                reactionsText.setVisibility(View.GONE);
            }
            // A reactions summary takes precedence; the raw comment list is used only when no
            // summary exists.
            if (post.getReactionsResume() == null) {
                reactionsView.setComments(post.getComments(), expanded);
            } else {
                reactionsView.setReactionsResume(post.getReactionsResume(), expanded);
            }
            // Each tap asks the view to set its reactions text from canShowReactions.
            reactionsView.setOnClickListener(v -> onReactionsClicked(listener, v));

            // Example: a manager viewing an unreviewed post with no comments and no pending manual
            // validation sees the status text; one comment hides it.
            if (post.getComments().size() == 0 && listener.canValidate() && (listener.isManager() || listener.isAdmin()) &&
                    !post.getPost().isReviewed() && (!post.getPost().isManualValidation() || (post.getPost().isManualValidation() && post.getPost().isValid()))) {
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
            // Manager plus admin is tested first, so that text wins over either role alone. With
            // neither role the text is left as it was, but the check above has already hidden the
            // view.
            if (listener.isManager() && listener.isAdmin()) {
                statusText.setText(StringUtils.localize(StringDecoder.decode(-434841913627366L)));
            } else if (listener.isManager()) {
                statusText.setText(StringUtils.localize(StringDecoder.decode(-434893453234918L)));
            } else if (listener.isAdmin()) {
                statusText.setText(StringUtils.localize(StringDecoder.decode(-434966467678950L)));
            }
            // Example: 12 total comments with 10 loaded shows the button; 10 of 10 hides it.
            if (post.getTotalComments() > post.getComments().size()) {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(v -> showMoreLoading(listener, v));
            } else {
                moreButton.setVisibility(View.GONE);
                // Removing the listener keeps a recycled, hidden button from firing for an earlier
                // post.
                moreButton.setOnClickListener(null);
            }
            // Resets any spinner left visible by a previous more press on this recycled holder.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The view argument is ignored; the result depends only on the listener's canShowReactions.
     */
    private void onReactionsClicked(FeedActionListener listener, View _view) {
        reactionsView.setReactionsText(listener.canShowReactions());
    }
}
