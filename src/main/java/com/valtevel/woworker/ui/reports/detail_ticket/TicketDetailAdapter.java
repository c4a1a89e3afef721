package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.CommentView;

import java.util.ArrayList;

import app.binding.ChangeLogBinding;
import app.ticket.TicketDocumentListener;
import app.ticket.documents.TicketDocuments;

/**
 * The ticket detail list: a header row with the ticket, then one row per document (info documents
 * first, each group unsigned before signed), then the last message and the earlier messages. Every
 * row uses the change log layout through TicketItemHolder.
 */
class TicketDetailAdapter extends RecyclerView.Adapter<TicketItemHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DOCUMENT = 1;
    private static final int TYPE_MESSAGE = 2;

    private final TicketDocumentListener documentListener;
    private final Activity activity;
    private final boolean notFromSearch;
    private final int highlightColor;

    private TicketDocuments docs;
    private LevelTicket level;
    private boolean hasFieldValues;
    private boolean hasReopenAction;

    private final ArrayList<AttachedDocument> documents = new ArrayList<>();
    private final ArrayList<MsgChat> messages = new ArrayList<>();

    public TicketDetailAdapter(TicketDocuments docs, TicketDocumentListener documentListener, Activity activity,
                               boolean notFromSearch, LevelTicket level, CommentView.CommentListener commentListener,
                               int highlightColor, boolean hasFieldValues, boolean hasReopenAction) {
        this.documentListener = documentListener;
        this.activity = activity;
        this.notFromSearch = notFromSearch;
        this.highlightColor = highlightColor;
        setData(docs, level, hasFieldValues, hasReopenAction);
    }

    /**
     * Replaces the ticket shown and redraws every row.
     */
    public void updateData(TicketDocuments docs, LevelTicket level, boolean hasFieldValues, boolean hasReopenAction) {
        setData(docs, level, hasFieldValues, hasReopenAction);
        notifyDataSetChanged();
    }

    public void setHasFieldValues(boolean hasFieldValues) {
        this.hasFieldValues = hasFieldValues;
        notifyItemChanged(0);
    }

    private void setData(TicketDocuments docs, LevelTicket level, boolean hasFieldValues, boolean hasReopenAction) {
        this.docs = docs;
        this.level = level;
        this.hasFieldValues = hasFieldValues;
        this.hasReopenAction = hasReopenAction;

        documents.clear();
        documents.addAll(docs.getUnsignedInfoDocuments());
        documents.addAll(docs.getSignedInfoDocuments());
        documents.addAll(docs.getUnsignedDocuments());
        documents.addAll(docs.getSignedDocuments());

        messages.clear();
        Ticket ticket = docs.getTicket();
        if (ticket.getLastMessage() != null) {
            messages.add(ticket.getLastMessage());
        }
        if (ticket.getMessages() != null) {
            messages.addAll(ticket.getMessages());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position <= documents.size() ? TYPE_DOCUMENT : TYPE_MESSAGE;
    }

    @Override
    public int getItemCount() {
        return 1 + documents.size() + messages.size();
    }

    @NonNull
    @Override
    public TicketItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChangeLogBinding binding = ChangeLogBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new TicketItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketItemHolder holder, int position) {
        int type = getItemViewType(position);
        holder.itemView.setOnClickListener(null);
        holder.headerLayout.setVisibility(type == TYPE_HEADER ? View.VISIBLE : View.GONE);
        if (type == TYPE_HEADER) {
            bindHeader(holder);
        } else if (type == TYPE_DOCUMENT) {
            bindDocument(holder, documents.get(position - 1));
        } else {
            bindMessage(holder, messages.get(position - 1 - documents.size()));
        }
    }

    private void bindHeader(TicketItemHolder holder) {
        Ticket ticket = docs.getTicket();
        holder.titleText.setText(ticket.getCategoryName());
        holder.titleText.setTextColor(highlightColor);
        holder.nameText.setText(ticket.getUserName());
        holder.dateText.setText(ticket.getCreatedAt());
        // The level name is shown when a level is selected, the status name otherwise.
        holder.descriptionText.setText(level != null ? ticket.getLevelname() : ticket.getStatusName());
        holder.statusIcon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(ticket.getStatusColor())) {
            holder.statusIcon.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.statusIcon.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        }
        holder.avatarImage.setVisibility(View.GONE);
        holder.iconImage.setVisibility(View.GONE);
        // The action area is offered only for a ticket opened outside search that can be reopened
        // or has field values to show.
        holder.actionLayout.setVisibility(notFromSearch && (hasReopenAction || hasFieldValues) ? View.VISIBLE : View.GONE);
        holder.footerLayout.setVisibility(View.VISIBLE);
    }

    private void bindDocument(TicketItemHolder holder, AttachedDocument document) {
        holder.titleText.setText(!TextUtils.isEmpty(document.getName()) ? document.getName() : document.getFilename());
        holder.titleText.setTextColor(highlightColor);
        holder.nameText.setText(null);
        holder.dateText.setText(null);
        holder.descriptionText.setText(document.getFilename());
        holder.iconImage.setVisibility(View.VISIBLE);
        holder.iconImage.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        holder.avatarImage.setVisibility(View.GONE);
        // The status mark tells the documents that need a digital signature.
        holder.statusIcon.setVisibility(document.isDigitalSign() ? View.VISIBLE : View.GONE);
        holder.actionLayout.setVisibility(View.GONE);
        holder.footerLayout.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> documentListener.onDocumentSelected(document));
    }

    private void bindMessage(TicketItemHolder holder, MsgChat message) {
        holder.titleText.setText(null);
        holder.nameText.setText(message.getUser() != null ? message.getUser().getName() : null);
        holder.dateText.setText(message.getDate());
        holder.descriptionText.setText(message.getMessage());
        holder.iconImage.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        holder.avatarImage.setVisibility(View.VISIBLE);
        holder.actionLayout.setVisibility(View.GONE);
        holder.footerLayout.setVisibility(View.GONE);
    }
}
