/*
 * A compound view that shows one attached document as a tile: a thumbnail loaded from a URL built
 * from the document's file name, the document's name, and a grey icon when it is confidential. A
 * tap on the tile reports the document to the listener. The view inflates itself in the
 * constructor, so the document and the listener must be given there.
 */
package app.meltevia;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DocumentTicketViewBinding;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import app.ticket.TicketDocumentListener;

import app.util.ImageLoader;

public class TicketView extends LinearLayout {
    TicketHolder holder;
    private AttachedDocument ticket;
    private TicketDocumentListener listener;

    /**
     * Holds the binding's thumbnail, title and confidential icon views.
     */
    public static class TicketHolder {
        ImageView confidentialIcon;
        ImageView thumbnail;
        TextView title;

        public TicketHolder(DocumentTicketViewBinding binding) {
            this.thumbnail = binding.image;
            this.title = binding.title;
            this.confidentialIcon = binding.confidential;
        }
    }

    public TicketView(Context context, AttachedDocument ticket, TicketDocumentListener listener) {
        super(context);
        this.ticket = ticket;
        this.listener = listener;
        populate();
    }

    private void populate() {
        // Inflated into this layout with attach set to true, so the tile's views become children
        // of this view.
        DocumentTicketViewBinding binding = DocumentTicketViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-216945337799398L)), this, true);
        this.holder = new TicketHolder(binding);
        if (getContext() != null) {
            // The file name is the URL text after the last occurrence of a decoded separator,
            // lower-cased; if the separator is absent, lastIndexOf gives -1 and the whole URL is
            // used.
            String fileName = this.ticket.getUrl().substring(this.ticket.getUrl().lastIndexOf(StringDecoder.decode(-217014057276134L)) + 1).toLowerCase();
            // The placeholder drawable is shown until the thumbnail loads.
            ImageLoader.with(getContext().getApplicationContext()).load(AppUtils.buildUrl(StringDecoder.decode(-217022647210726L), fileName)).placeholder(getContext().getResources().getDrawable(R.drawable.x_report)).into(this.holder.thumbnail);
        }
        this.holder.title.setText(this.ticket.getName());
        // Only value 1 marks a document confidential; any other value hides the icon and frees its
        // space with GONE.
        if (this.ticket.getConfidential() == 1) {
            this.holder.confidentialIcon.setVisibility(View.VISIBLE);
            this.holder.confidentialIcon.setColorFilter(getResources().getColor(R.color.Grey_500), PorterDuff.Mode.SRC_ATOP);
        } else {
            this.holder.confidentialIcon.setVisibility(View.GONE);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The document given to the constructor is passed to the listener on each tap.
                TicketView.this.listener.onDocumentSelected(TicketView.this.ticket);
            }
        });
    }
}
