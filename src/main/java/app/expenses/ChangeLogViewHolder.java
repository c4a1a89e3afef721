package app.expenses;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.customviews.TextViewCF;

import android.widget.ImageView;

import app.binding.ChangeLogBinding;
import app.binding.ChangeLogContentBinding;
import app.util.DateUtils;
import app.util.ImageLoader;

/**
 * One entry of the change history of an expense or settlement: who made the change, when, what it
 * was and the comment left with it.
 */
public class ChangeLogViewHolder extends RecyclerView.ViewHolder {

    private final TextViewCF nameText;
    private final TextViewCF dateText;
    private final TextViewCF titleText;
    private final TextViewCF descriptionText;
    private final ImageView avatarImage;
    private final View headerLayout;
    private final View actionLayout;

    /**
     * headerLayout comes from the outer binding, the other views from its nested content binding.
     */
    public ChangeLogViewHolder(ChangeLogBinding binding) {
        super(binding.getRoot());
        ChangeLogContentBinding content = binding.content;
        this.headerLayout = binding.headerLayout;
        this.nameText = content.nameText;
        this.dateText = content.dateText;
        this.titleText = content.titleText;
        this.descriptionText = content.descriptionText;
        this.avatarImage = content.avatarImage;
        this.actionLayout = content.actionLayout;
    }

    /**
     * Every view is set on each call, because a recycled holder keeps whatever the previous entry
     * showed.
     */
    public void bind(ChangeLog log) {
        // Change log rows carry no header and no actions.
        headerLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);

        UserChat user = log.getUser();
        if (user != null) {
            nameText.setText(user.getName());
            // The placeholder covers the image while it loads, so a reused row does not briefly
            // show the previous user's avatar.
            ImageLoader.with(itemView.getContext())
                    .load(user.getImage())
                    .placeholder(R.drawable.image_placeholder)
                    .into(avatarImage);
        } else {
            // A row without a user clears the name and avatar that a reused holder may still
            // carry.
            nameText.setText(null);
            avatarImage.setImageResource(R.drawable.image_placeholder);
        }

        // An empty or missing date clears the field instead of being passed to the formatter.
        dateText.setText(TextUtils.isEmpty(log.getDate()) ? null : DateUtils.formatDateTime(log.getDate()));
        titleText.setText(log.getTitle());

        // The comment line is shown only when a comment was left.
        if (TextUtils.isEmpty(log.getComment())) {
            descriptionText.setVisibility(View.GONE);
        } else {
            // Visibility is set back each time, since a reused row may have hidden this line for
            // an entry without a comment.
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(log.getComment());
        }
    }
}
