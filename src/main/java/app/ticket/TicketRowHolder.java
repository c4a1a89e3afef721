/*
 * Holds the views of one ticket row, looked up once from the generated binding so that binding
 * code can set them directly through the public fields.
 */
package app.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewEllipsable;

import app.binding.ItemTicketBinding;

public class TicketRowHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public TextView subtitleText;
    public TextView titleText;
    public TextView statusText;
    public TextView dateText;
    public TextView typeText;

    public TextViewEllipsable descriptionText;

    public RelativeLayout actionContainer;
    public RelativeLayout container;
    public ImageView avatar;
    public LinearLayout footerLayout;


    public TicketRowHolder(ItemTicketBinding binding) {
        // The binding's root layout is both the holder's item view and rootView, so setTag
        // attaches data to the whole row.
        super(binding.getRootLayout());
        rootView = binding.getRootLayout();

        // Field names differ from the binding names they map to; for example, avatar comes from
        // statusIcon and footerLayout from documentsContainer.
        container = binding.ticketLayout;
        avatar = binding.statusIcon;
        titleText = binding.typeTicketView;
        subtitleText = binding.usernameView;
        statusText = binding.statusTextView;
        descriptionText = binding.lastMessageView;
        dateText = binding.dateLastMessageView;
        actionContainer = binding.imagesLayout;
        footerLayout = binding.documentsContainer;
        typeText = binding.createdByAdminView;
    }

    /**
     * Stores the given tag on the row's root view.
     *
     * @param tag {@link Object} to attach to the row
     */
    public void setTag(Object tag) {
        this.rootView.setTag(tag);
    }

}
