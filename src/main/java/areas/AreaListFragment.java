package areas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.ArrayList;

import app.area2.CompanyAreaAdapter;
import app.base.BaseFragment;
import app.response.UserSession;

/**
 * Lists the sub-areas of an area; tapping one opens its wall.
 */
public class AreaListFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the serialized area and onCreateView reads it back.
     */
    private static final String ARG_AREA = "area";

    public static AreaListFragment newInstance(CompanyArea area) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle args = new Bundle();
        // The area goes in the arguments rather than a field, so it survives the system recreating
        // the fragment.
        args.putSerializable(ARG_AREA, area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        // Missing arguments or a missing area give an empty list instead of failing.
        CompanyArea area = getArguments() != null ? (CompanyArea) getArguments().getSerializable(ARG_AREA) : null;
        ArrayList<CompanyArea> areas = area != null ? area.getAreas() : new ArrayList<>();
        recyclerView.setAdapter(new CompanyAreaAdapter(inflater.getContext(), UserSession.get(inflater.getContext()),
                areas, false, this::onAreaClick, null));
        return recyclerView;
    }

    private void onAreaClick(View view) {
        // Only rows tagged with a CompanyArea open a wall, and only while the fragment is attached
        // to an activity.
        if (view.getTag() instanceof CompanyArea && getActivity() != null) {
            Intent intent = new Intent(getActivity(), WallActivity.class);
            intent.putExtra("group", (CompanyArea) view.getTag());
            startActivity(intent);
        }
    }
}
