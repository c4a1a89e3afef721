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
 * Members of a group or guests of an event: a counter line, one row per member, and an optional
 * row to load more. In manager mode a tap on a member selects it instead of opening it; while
 * removable and editable, a tap takes the member out of the list.
 */
public class AddMemberViewer extends LinearLayout {

    private TextView counterView;
    private LinearLayout membersLayout;
    private TextView loadMoreView;
    private CoworkerSelectionListener listener;
    /**
     * This listener type has the same simple name as the one above but is a different type.
     */
    private selection.CoworkerSelectionListener selectionListener;
    private final ArrayList<Coworker> coworkers = new ArrayList<>();
    private String defaultTextCounter = "";
    private int totalInvitations;
    private int totalRejected;
    private int totalConfirmations;
    private boolean managerMode;
    private boolean editable = true;
    private boolean removable = true;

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
        counterView.setVisibility(GONE);
        addView(counterView);

        membersLayout = new LinearLayout(getContext());
        membersLayout.setOrientation(VERTICAL);
        addView(membersLayout);

        loadMoreView = new TextView(getContext());
        loadMoreView.setVisibility(GONE);
        loadMoreView.setText("...");
        // The listener is read at tap time; with none set, the row does nothing.
        loadMoreView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDataRequested();
            }
        });
        addView(loadMoreView);
    }

    /**
     * Overloaded with the method below. The declared type of the argument decides which listener
     * is set.
     */
    public void setChangeStatus(CoworkerSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Told when a member joins the list through addCoworker or is taken out of it by a tap.
     */
    public void setChangeStatus(selection.CoworkerSelectionListener listener) {
        this.selectionListener = listener;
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
        // The counter shows once any total or the text is set, and nothing hides it again.
        counterView.setVisibility(VISIBLE);
        // The line shows confirmations over invitations with the rejected count in brackets, for
        // example "Guests 3/10 (2)". An empty default text leaves a leading space.
        counterView.setText(defaultTextCounter + " " + totalConfirmations + "/" + totalInvitations
                + " (" + totalRejected + ")");
    }

    /**
     * Shows the guests of the given invitations from the given page on; page 1 replaces what was
     * shown. Guests cannot be taken out of the list here.
     */
    public void setInvitations(List<Invitation> invitations, int page) {
        // This stays false afterwards, also for later setCoworkers calls, until setRemovable(true)
        // is called.
        removable = false;
        ArrayList<Coworker> guests = new ArrayList<>();
        if (invitations != null) {
            for (Invitation invitation : invitations) {
                // A null coworker is kept and shows as a row with no name.
                guests.add(invitation.getCoworker());
            }
        }
        setCoworkers(guests, page);
    }

    /**
     * Shows the given members from the given page on; page 1 replaces what was shown.
     */
    public void setCoworkers(ArrayList<Coworker> list, int page) {
        // Page 0 or below also replaces the list. Later pages append without removing duplicates.
        if (page <= 1) {
            coworkers.clear();
        }
        if (list != null) {
            coworkers.addAll(list);
        }
        renderMembers();
        // Checked after rendering, and only the empty case is reported.
        if (coworkers.isEmpty() && listener != null) {
            listener.onEmptyStateShown();
        }
    }

    public void addCoworker(Coworker coworker) {
        // Duplicates are not checked, so the same member can get two rows.
        coworkers.add(coworker);
        renderMembers();
        if (selectionListener != null) {
            selectionListener.onCoworkerAdded(coworker);
        }
    }

    public ArrayList<Coworker> getList() {
        // Returns the kept list itself. Changing it does not redraw the rows.
        return coworkers;
    }

    private void renderMembers() {
        membersLayout.removeAllViews();
        for (final Coworker coworker : coworkers) {
            TextView row = new TextView(getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setText(coworker != null ? coworker.getCompleteName() : "");
            // Each row captures its own coworker, so a tap reports that member even after the list
            // changes.
            row.setOnClickListener(v -> onMemberTapped(coworker));
            membersLayout.addView(row);
        }
    }

    private void onMemberTapped(Coworker coworker) {
        // Removal comes before any listener call, and manager mode turns removal off.
        if (editable && removable && !managerMode) {
            // Removes the first entry equal to the tapped member.
            coworkers.remove(coworker);
            renderMembers();
            if (selectionListener != null) {
                selectionListener.onCoworkerRemoved(coworker);
            }
            return;
        }
        // When no member is removed and there is no listener, a tap does nothing.
        if (listener == null) {
            return;
        }
        if (managerMode) {
            listener.onCoworkerSelected(coworker);
        } else {
            listener.onMemberClick(coworker);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public void showManagerActions() {
        // Nothing here turns manager mode off again.
        managerMode = true;
    }

    public void showLoadMore() {
        // Nothing here hides the load-more row again.
        loadMoreView.setVisibility(VISIBLE);
    }
}
