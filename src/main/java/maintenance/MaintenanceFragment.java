package maintenance;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Full-screen notice shown while the service is under maintenance: the message from the server,
 * centred.
 */
public class MaintenanceFragment extends Fragment {

    private static final String ARG_TITLE = "maintenance_title";

    /**
     * The title goes through the arguments bundle, so it survives the system recreating the
     * fragment. A constructor argument or field would be lost.
     */
    public static MaintenanceFragment newInstance(String title) {
        MaintenanceFragment fragment = new MaintenanceFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        message.setGravity(Gravity.CENTER);
        // 32dp converted to pixels, for example 64 px at density 2. The cast truncates any
        // fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        message.setPadding(padding, padding, padding, padding);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Without arguments, for example when created without newInstance, the title is null and
        // the TextView shows nothing.
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
        message.setText(title);
        return message;
    }
}
