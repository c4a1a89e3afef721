/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen and reports the tapped
 * one to a SelectionListener before closing. The constructor inflates the layout, binds the title,
 * list and close button, and sets a vertical layout. setItems then adds four decoded entries
 * around the caller's list and attaches an ItemAdapter. show() creates and styles the window, and
 * it must run before any tap or close because it assigns dialog.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;

import java.util.ArrayList;

import app.binding.DialogTimepickerBinding;
import display.DisplayUtils;
import strings.StringDecoder;

public class ListDialog extends AlertDialog.Builder {

    private String title;
    private SelectionListener listener;
    private AlertDialog dialog;
    private DialogTimepickerBinding binding;
    private TextView titleView;
    private RecyclerView recyclerView;
    private int width;
    private ItemAdapter adapter;
    private Activity activity;
    private ArrayList<String> items = new ArrayList<>();

    public ListDialog(Activity activity, String title, SelectionListener listener) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.listener = listener;
        // This is 95 percent of the screen width, so 720 px gives 684; show() uses it as the
        // window width.
        this.width = (DisplayUtils.getScreenWidth(activity) * 95) / 100;
        initView();
    }

    private void addDefaultItems(ArrayList<String> items) {
        // Inserts two decoded entries at positions 0 and 1 and appends two more, changing the list
        // passed in, so a list of three becomes seven.
        items.add(0, StringDecoder.decode(-161596094255846L));
        items.add(1, StringDecoder.decode(-161600389223142L));
        items.add(StringDecoder.decode(-161604684190438L));
        items.add(StringDecoder.decode(-161608979157734L));
    }

    private void onItemClicked(View view) {
        String item = (String) view.getTag();
        // A row whose tag is null or empty is ignored, and the dialog stays open.
        if (!TextUtils.isEmpty(item)) {
            listener.onItemSelected(item);
            dialog.dismiss();
        }
    }

    private void setupRecyclerView() {
        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void bindViews() {
        titleView = binding.titleHeader;
        recyclerView = binding.recyclerView;

        ImageView closeButton = binding.closeButton;
        // Tints the close icon with the profile_incidences_1 color resource.
        closeButton.setColorFilter(activity.getResources().getColor(R.color.profile_incidences_1), PorterDuff.Mode.SRC_ATOP);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

//////////
// Init //
//////////

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-161527374779110L));
        this.binding = DialogTimepickerBinding.inflate(inflater, null, false);
        View view = binding.getRootView();
        setView(view);
        // bindViews must come before setupRecyclerView, which uses the titleView and recyclerView
        // that bindViews assigns.
        bindViews();
        setupRecyclerView();

        setOnDismissListener(dialogInterface -> {
        });

        setOnCancelListener(dialogInterface -> {

        });
    }

    public void setItems(ArrayList<String> items) {
        addDefaultItems(items);
        this.items = items;
        // Each call builds a new adapter and adds the defaults again, so passing the same list
        // twice adds them twice.
        adapter = new ItemAdapter(items, this::onItemTapped);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // super.show() builds and shows the dialog; the window is restyled afterwards.
        dialog = super.show();
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(20);
        dialog.getWindow().setBackgroundDrawable(background);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the other window settings while gravity, width and
        // animation are changed.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = width;
        params.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

//////////////
// Callback //
//////////////

    private void onCloseClicked(View view) {
        dialog.dismiss();
    }

    private void onItemTapped(View view) {
        onItemClicked(view);
    }
}
