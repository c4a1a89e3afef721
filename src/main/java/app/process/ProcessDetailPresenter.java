/*
 * Drives a process detail screen. It restores a process or its id from arguments, takes a cached
 * copy from the repository, and flattens the process configuration into action items for the list
 * adapter. The repository answers later through the ProcessLoadCallback methods implemented here,
 * which refresh the adapter or forward loading state, messages and errors to the view. Clicking a
 * detail row builds an intent and may submit an action first; clicking an action row picks a
 * status text and drawable for the view. The adapter is created once and after that only updated.
 */
package app.process;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.ProcessAction;
import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.utils.exceptions.HappyException;

import process.ActionItem;

import app.intent.IntentRouter;
import app.response.ProcessResponse;
import strings.StringDecoder;
import app.util.StringUtils;

import java.util.ArrayList;

public class ProcessDetailPresenter implements ProcessLoadCallback {
    /**
     * Null until restored or loaded; refreshAdapter does nothing while it is null.
     */
    private Process process;
    private final ProcessDetailView view;
    private final ProcessDataSource repository;
    @Nullable
    private ProcessActionsAdapter adapter;
    private String processId;
    /**
     * Lets loadProcess build the adapter only on its first call; later refreshes come through
     * onProcessLoaded.
     */
    private boolean firstLoad = true;

    public ProcessDetailPresenter(ProcessDetailView view) {
        this.view = view;
        this.repository = new ProcessRepository(view.getContext());
        // Registering itself routes network results back to onProcessLoaded, errorService and
        // finishLoading.
        this.repository.setView(this);
    }

    /**
     * Each action adds one item per detail. Example: a blocked process whose actions have statuses
     * 1 (two details), 0 (one) and 0 (one) yields two items, then the single waiting item, then
     * one, then one, five in total.
     */
    private ArrayList<ActionItem> buildActionList() {
        ArrayList<ActionItem> actionItems = new ArrayList<>();
        boolean addWaitingItem = true;
        for (com.valtevel.woworker.beans.ProcessAction action : process.getConfig()) {
            // A blocked process gets one extra item before its first action with status 0
            if (process.isBlocked() && addWaitingItem && action.getStatus() == 0) {
                addWaitingItem = false;
                // The waiting item puts -1 where regular items carry the type id and view type,
                // has no detail, and carries the blocked message.
                actionItems.add(new ActionItem(process.getId(), StringDecoder.decode(-443449028088550L), -1, -1,
                        StringDecoder.decode(-443453323055846L), null, process.getBlockedMsg()));
            }
            for (com.valtevel.woworker.beans.ProcessActionDetail detail : action.getDetail()) {
                actionItems.add(new ActionItem(process.getId(), action.getActionId(),
                        action.getTypeId(), getActionViewType(action, detail),
                        action.getStartDate(), detail, StringDecoder.decode(-443457618023142L)));
            }
        }
        return actionItems;
    }

    private void onDetailClicked(ActionItem item) {
        if(item != null) {
            IntentRouter router = new IntentRouter(view.getActivity());
            // Only items with status 3 and count 2 submit an action before navigating; every
            // non-null item navigates.
            if (item.getStatus() == 3 && item.getCount() == 2) {
                // The item description is passed as the action id argument.
                repository.submitAction(process.getId(), item.getDescription());
            }
            view.startActivityFromIntent(router.buildIntent(item, view.getContext()));
        }
    }

    /**
     * Checks run in order: count -2 gives status_3, count 1 gives status_1, status -1 gives
     * status_0, and anything else keeps the default label with status_2, so a matching count wins
     * over the status.
     */
    private void bindActionStatus(ActionItem item) {
        String status = StringUtils.getString(StringDecoder.decode(-442959401816806L));
        int color;
        if (item.getCount() == -2) {
            status = StringUtils.getString(StringDecoder.decode(-443066775999206L));
            color = R.drawable.process_action_status_3;
        } else if (item.getCount() == 1) {
            status = StringUtils.getString(StringDecoder.decode(-443217099854566L));
            color = R.drawable.process_action_status_1;
        } else if (item.getStatus() == -1) {
            status = StringUtils.getString(StringDecoder.decode(-443341653906150L));
            color = R.drawable.process_action_status_0;
        } else {
            color = R.drawable.process_action_status_2;
        }
        view.showActionStatus(item.getDetail().getName(), status, color);
    }

    /**
     * Open means action status 2, type 4 and a ticket status other than 13.
     */
    private boolean isTicketDetailOpen(ProcessAction action,
                                       ProcessActionDetail detail) {
        return action.getStatus() == 2 && action.getTypeId() == 4 && detail.getTicketStatusId() != 13;
    }

    /**
     * Ticket statuses 3, 4 and 15 are also not 13 and so count as open too, so getActionViewType
     * must test closed before open.
     */
    private boolean isTicketDetailClosed(ProcessAction action,
                                     ProcessActionDetail detail) {
        return action.getStatus() == 2 && action.getTypeId() == 4
                && (detail.getTicketStatusId() == 3 || detail.getTicketStatusId() == 4
                || detail.getTicketStatusId() == 15);
    }

    /**
     * Rows carry their ActionItem as the view tag; these two methods adapt view clicks to item
     * handlers.
     */
    private void onDetailClick(View view) {
        onDetailClicked((ActionItem) view.getTag());
    }

    private void onActionClick(View view) {
        bindActionStatus((ActionItem) view.getTag());
    }

    private void refreshAdapter() {
        if (process != null) {
            ArrayList<ActionItem> actions = buildActionList();
            if (adapter == null) {
                // Method references bound to this presenter become the adapter's detail and action
                // click listeners.
                adapter = new ProcessActionsAdapter(process, actions ,this::onDetailClick, this::onActionClick);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(process, actions);
            }
        }
    }

    /**
     * Status 1 or a closed ticket gives 1, status 0 gives 0, an open ticket gives -2, and any
     * other nonzero status gives 2. Example: status 2, type 4, ticket 13 is neither closed nor
     * open, so the result is 2.
     */
    private int getActionViewType(ProcessAction action, ProcessActionDetail detail) {
        if (action.getStatus() == 1 || isTicketDetailClosed(action, detail)) {
            return 1;
        }
        return action.getStatus() != 0
                ? isTicketDetailOpen(action, detail)
                ? -2 : 2 : 0;
    }

    @Override
    public void restoreState(Bundle arguments) {
        if (arguments != null) {
            process = (Process) arguments.getSerializable(StringDecoder.decode(-442873502470886L));
            String defaultProcessId = StringDecoder.decode(-442955106849510L);
            processId = arguments.getString(StringDecoder.decode(-442907862209254L), defaultProcessId);
            if (process != null) {
                processId = process.getId();
            }
        }
    }

    @Override
    public void loadProcess() {
        if (!TextUtils.isEmpty(processId)) {
            ProcessResponse response = repository.fetchProcess(processId);
            if (response != null && response.getProcess() != null) {
                process = response.getProcess();
            }
            if (firstLoad) {
                firstLoad = false;
                refreshAdapter();
            }
        }
    }

    @Override
    public void onProcessLoaded(@Nullable ProcessResponse response) {
        process = response.getProcess();
        refreshAdapter();
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

}
