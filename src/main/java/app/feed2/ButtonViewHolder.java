/*
 * Row holder for one action button under a post. bind decides from the post's state and the
 * listener's company area whether the row is shown. When it is shown, a click passes the post's
 * story to listener.onStoryClicked.
 */
package app.feed2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ButtonItemBinding;
import app.response.PostComments;

import strings.StringDecoder;
import app.util.StringUtils;

public class ButtonViewHolder extends RecyclerView.ViewHolder {

    ButtonView button;
    LinearLayout container;

    public ButtonViewHolder(ButtonItemBinding binding) {
        super(binding.getRoot());
        button = binding.button;
        container = binding.container;
    }

    public void bind(PostComments post, FeedActionListener listener) {
        // Tagging the item view with this holder lets code that only has the view get the holder
        // back.
        itemView.setTag(this);
        button.setText(StringUtils.localize(StringDecoder.decode(-434494021276390L)));
        // Label and color are reset on every bind because recycled holders keep what an earlier
        // post set.
        button.setColorButton(AppUtils.primaryColor);
        // only category types 6 and 7 show the button
        if (post.getPost().getDisabled() == 1 || !post.getPost().isValid() || post.getPost().isReviewed()
                || (post.getPost().getCategoryType() != 6 && post.getPost().getCategoryType() != 7) || post.getPost().getVoted() == 1) {
            // Reached when the post is disabled, not valid, already reviewed, already voted, or
            // not of category type 6 or 7; for example a valid, unreviewed, unvoted type 6 post
            // goes to the else branch.
            container.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled holder from holding a click handler for an
            // earlier post.
            button.setOnButtonClickListener(null);
        } else {
            // A null company area counts as allowed; otherwise both interactive comments and
            // interactive mode must be enabled for the button to show.
            CompanyArea companyArea = listener.getCompanyArea();
            if (companyArea != null && (!companyArea.isInteractiveComment() || !companyArea.isInteractiveEnabled())) {
                container.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                button.setOnButtonClickListener(null);
            } else {
                container.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                button.setOnButtonClickListener(v -> onButtonClick(listener, post, v));
            }
        }
    }

    /**
     * The clicked view is ignored; only the post's story is forwarded.
     */
    private static void onButtonClick(FeedActionListener listener, PostComments post, View _view) {
        listener.onStoryClicked(post.getPost());
    }
}
