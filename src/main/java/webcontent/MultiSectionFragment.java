package webcontent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.binding.HomeLayoutBinding;

import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

import strings.StringDecoder;

public class MultiSectionFragment extends BaseFragment {

    private static final String TAG = StringDecoder.decode(-492682238202598L);
    private HomeLayoutBinding binding;
    private ExternalContentAdapter adapter;

    private void onItemSelected(View view, ExternalContent item) {
        openContent(item);
    }

    /**
     * App URLs go through UniversalLink redirection. Other URLs open ExternalContentActivity with
     * the item as a serializable extra.
     */
    private void openContent(ExternalContent item) {
        if (UniversalLink.isUrlApp(Uri.parse(item.getUrl()))) {
            UniversalLink universalLink = new UniversalLink(StringDecoder.decode(-492604928791270L), item.getUrl());
            universalLink.redirection(getActivity());
        } else {
            Intent intent = new Intent(getContext(), ExternalContentActivity.class);
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(-492609223758566L), item);
            intent.putExtras(args);
            startActivity(intent);
        }
    }

    public static MultiSectionFragment newInstance(ExternalContent item) {
        MultiSectionFragment fragment = new MultiSectionFragment();
        Bundle args = new Bundle();
        // The item must be stored under the key onCreateView reads, or the cast there yields null.
        args.putSerializable(StringDecoder.decode(-492458899903206L), item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeLayoutBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        // getArguments() is non-null only when the fragment was built by newInstance.
        ExternalContent item = (ExternalContent) getArguments().getSerializable(StringDecoder.decode(-492531914347238L));
        binding.statusView.reset();
        // Pull-to-refresh is off because the list is fixed to the item's sections.
        binding.swipeRefresh.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps item.getSections() itself, so setItems on it rewrites the item's
        // sections.
        adapter = new ExternalContentAdapter(getContext(), item.getSections(), (v, i) -> {
            onItemSelected(v, i);
        });
        binding.recyclerView.setAdapter(adapter);
        return root;
    }
}
