/*
 * Supplies a RecyclerView with one header row for a process followed by one row per action item.
 * Position 0 is the header and every later position is an action, so the item count is the action
 * count plus one and action rows read the list one index lower. Each action holder receives, at
 * bind time, its item, whether the process is blocked, and the two click listeners from the
 * constructor. updateData replaces the process and the list together and redraws every row.
 */
package app.process;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;

import java.util.ArrayList;

import app.binding.ProcessActionItemBinding;
import app.binding.ProcessHeaderBinding;
import app.process2.ProcessActionViewHolder;
import app.processheader.ProcessHeaderViewHolder;
import process.ActionItem;

public class ProcessActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PROCESS_HEADER = 1;
    private static final int TYPE_PROCESS_ACTION = 2;

    /**
     * Not final because updateData replaces it together with the action list.
     */
    private Process process;
    private ArrayList<ActionItem> actions;
    private final View.OnClickListener detailClickListener;
    private final View.OnClickListener actionClickListener;

    public ProcessActionsAdapter(Process process, ArrayList<ActionItem> actions,
                                 View.OnClickListener detailClickListener,
                                 View.OnClickListener actionClickListener) {
        this.process = process;
        this.actions = actions;
        this.detailClickListener = detailClickListener;
        this.actionClickListener = actionClickListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, since the new list may differ in both length and
     * content and no per-item diff is done.
     */
    public void updateData(Process process, ArrayList<ActionItem> actions) {
        this.process = process;
        this.actions = actions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With three actions, positions 0 to 3 give header, action, action, action.
        return position == 0 ? TYPE_PROCESS_HEADER : TYPE_PROCESS_ACTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header falls through to an action row.
        if (viewType == TYPE_PROCESS_HEADER) {
            ProcessHeaderBinding binding = ProcessHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProcessHeaderViewHolder(binding);
        }

        ProcessActionItemBinding binding = ProcessActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProcessActionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returning early keeps the header from reading the action list.
        if (holder instanceof ProcessHeaderViewHolder) {
            ((ProcessHeaderViewHolder) holder).bind(process);
            return;
        }

        // Position 0 is the header, so actions start one row later
        ActionItem action = actions.get(position - 1);
        ((ProcessActionViewHolder) holder).bind(action, process.isBlocked(),
                detailClickListener, actionClickListener);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty action list still shows a single header row.
        return actions.size() + 1;
    }

}
