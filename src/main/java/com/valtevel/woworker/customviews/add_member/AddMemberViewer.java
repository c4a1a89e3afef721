package com.valtevel.woworker.customviews.add_member;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;

import java.util.ArrayList;
import java.util.List;

import members.CoworkerSelectionListener;

/**
 * Members invited to an event: a counter line with the totals, one row per invitation, and an
 * optional row to load more. In manager mode a tap on a member selects it instead of opening it.
 */
public class AddMemberViewer extends LinearLayout {

    private TextView counterView;
    private LinearLayout membersLayout;
    private TextView loadMoreView;
    private CoworkerSelectionListener listener;
    private final ArrayList<Invitation> invitations = new ArrayList<>();
    private String defaultTextCounter = "";
    private int totalInvitations;
    private int totalRejected;
    private int totalConfirmations;
    private boolean managerMode;

    public AddMemberViewer(Context context) {
        super(context);
        initViews();
    }

    public AddMemberViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        counterView = new TextView(getContext());
        counterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(counterView);

        membersLayout = new LinearLayout(getContext());
        membersLayout.setOrientation(VERTICAL);
        addView(membersLayout);

        loadMoreView = new TextView(getContext());
        loadMoreView.setVisibility(GONE);
        loadMoreView.setText("...");
        loadMoreView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDataRequested();
            }
        });
        addView(loadMoreView);
    }

    public void setChangeStatus(CoworkerSelectionListener listener) {
        this.listener = listener;
    }

    public void setTotals(int totalInvitations, int totalRejected, int totalConfirmations) {
        this.totalInvitations = totalInvitations;
        this.totalRejected = totalRejected;
        this.totalConfirmations = totalConfirmations;
        updateCounter();
    }

    /**
     * Text shown before the totals.
     */
    public void setDefaultTextCounter(String text) {
        this.defaultTextCounter = text == null ? "" : text;
        updateCounter();
    }

    private void updateCounter() {
        counterView.setText(defaultTextCounter + " " + totalConfirmations + "/" + totalInvitations
                + " (" + totalRejected + ")");
    }

    /**
     * Shows the given invitations from the given page on; page 1 replaces what was shown.
     */
    public void setInvitations(List<Invitation> list, int page) {
        if (page <= 1) {
            invitations.clear();
        }
        if (list != null) {
            invitations.addAll(list);
        }
        membersLayout.removeAllViews();
        for (Invitation invitation : invitations) {
            final Coworker coworker = invitation.getCoworker();
            TextView row = new TextView(getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setText(coworker != null ? coworker.getCompleteName() : "");
            row.setOnClickListener(v -> onMemberTapped(coworker));
            membersLayout.addView(row);
        }
        if (invitations.isEmpty() && listener != null) {
            listener.onEmptyStateShown();
        }
    }

    private void onMemberTapped(Coworker coworker) {
        if (listener == null) {
            return;
        }
        if (managerMode) {
            listener.onCoworkerSelected(coworker);
        } else {
            listener.onMemberClick(coworker);
        }
    }

    public void showManagerActions() {
        managerMode = true;
    }

    public void showLoadMore() {
        loadMoreView.setVisibility(VISIBLE);
    }
}
