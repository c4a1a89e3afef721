package processes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.ItemProcessBinding;
import app.network.ProcessesRequest;
import app.response.ProcessesResponse;
import app.response.UserSession;
import app.ui.holder.ProcessHolder;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import strings.StringDecoder;

/**
 * The processes of one category: pending ones first, then the others and the completed ones.
 * Tapping a process opens its detail.
 */
public class ProcessListFragment extends BaseFragment implements ProcessesRequest.Callback {

    private static final String ARG_CATEGORY_ID = "categoryId";

    private String categoryId;
    private final ArrayList<Process> processes = new ArrayList<>();
    private ProcessAdapter adapter;

    /**
     * The system needs an empty public constructor to recreate the fragment. The category travels
     * in the arguments, which survive recreation.
     */
    public ProcessListFragment() {
    }

    public static ProcessListFragment newInstance(String categoryId) {
        ProcessListFragment fragment = new ProcessListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments categoryId stays null and is passed to the URL builder as null.
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ProcessAdapter();
        recyclerView.setAdapter(adapter);
        // Loaded on every view creation, so coming back to the fragment fetches the list again.
        loadProcesses();
        return recyclerView;
    }

    /**
     * Without a session nothing is requested.
     */
    private void loadProcesses() {
        UserSession session = UserSession.getCurrent(getContext());
        if (session != null) {
            String url = UrlBuilder.buildProcessesUrl(session.getAccessToken(), categoryId,
                    DeviceInfo.getDeviceId(getContext()), DeviceInfo.getAppVersion(getContext()));
            ProcessesRequest.execute(url, this);
        }
    }

    @Override
    public void onProcessesResponse(ProcessesResponse response) {
        // Cleared first, so a null response empties the list instead of leaving old rows.
        processes.clear();
        if (response != null) {
            processes.addAll(response.getPending());
            processes.addAll(response.getOther());
            processes.addAll(response.getCompleted());
        }
        // The adapter exists only once the view has been created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Errors are shown only when the host is a BaseActivity; otherwise they are dropped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    /**
     * The process travels under the key ProcessDetailPresenter.restoreState reads.
     */
    private void openProcess(Process process) {
        Intent intent = new Intent(getActivity(), ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-442873502470886L), process);
        // The list reloads whenever the detail screen returns, whatever its result, so changes
        // made there show up.
        activityLauncher.launch(intent, result -> loadProcesses());
    }

    private class ProcessAdapter extends RecyclerView.Adapter<ProcessHolder> {

        @NonNull
        @Override
        public ProcessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProcessHolder(ItemProcessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProcessHolder holder, int position) {
            Process process = processes.get(position);
            holder.bindProcess(process);
            // Each bind replaces the click listener, so a recycled row opens the process it now
            // shows.
            holder.itemView.setOnClickListener(v -> openProcess(process));
        }

        @Override
        public int getItemCount() {
            return processes.size();
        }
    }
}
