/*
 * Holds the views of one comment row, taken from a ChangeLogBinding: the outer container from the
 * root binding and every other view from its nested content binding. The fields have package
 * access, so CommentItemBinder in the same package reads and changes them directly.
 */
package app.feed2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.ChangeLogBinding;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    LinearLayout container;
    LinearLayout bodyLayout;
    TextViewCF nameText;
    TextViewCF timeText;
    ImageView avatar;
    ImageView availabilityIcon;
    ImageView reactionIcon;
    RelativeLayout mediaContainer;
    TextViewCF contentText;
    TextViewCF editedText;
    TextViewCF actionsBar;
    LinearLayout footer;
    ImageView replyButton;
    ImageView favouriteIcon;

    public CommentViewHolder(ChangeLogBinding view) {
        super(view.getRoot());
        container = view.commentLayout;
        bodyLayout = view.content.bodyLayout;
        nameText = view.content.nameText;
        timeText = view.content.timeText;
        avatar = view.content.avatar;
        availabilityIcon = view.content.availabilityIcon;
        reactionIcon = view.content.reactionIcon;
        mediaContainer = view.content.mediaContainer;
        contentText = view.content.contentText;
        editedText = view.content.editedText;
        actionsBar = view.content.actionsBar;
        footer = view.content.footer;
        replyButton = view.content.replyButton;
        favouriteIcon = view.content.favouriteIcon;
    }

    /**
     * Stores this holder as the tag of the row's root view, so code holding only the view can get
     * the holder back with getTag.
     */
    public void tagItemView() {
        itemView.setTag(this);
    }

}
