package com.valtevel.woworker.ui.events.event_list_selector;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.ActivityEventLocationListBinding;
import app.location.LocationListPresenter;
import eventtypes.EventTypePresenter;
import strings.StringDecoder;

/**
 * Pick list of the event editor, opened in one of two modes: mode 1 lists the locations of the
 * event's company area, any other mode lists its event types. The list can be filtered with the
 * search box; the picked item goes back to the editor as the activity result (code 120 for a
 * location, 134 for an event type).
 */
public class AddEventListSelectorActivity extends BaseActivity
        implements locationui.LocationScreen, location.LocationScreen {

    /** Mode of the location list; any other value opens the event types. */
    public static final int MODE_LOCATION = 1;

    public static final int RESULT_LOCATION = 120;
    public static final int RESULT_EVENT_TYPE = 134;

    private ActivityEventLocationListBinding binding;
    private locationui.LocationView locationPresenter;
    private location.LocationView eventTypePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventLocationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);

        binding.locationList.setLayoutManager(new LinearLayoutManager(this));
        binding.textViewEmpty.setVisibility(View.GONE);
        // New entries cannot be added from this list.
        binding.buttonAdd.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        int mode = getIntent().getIntExtra(StringDecoder.decode(-510201409802982L), 0);
        if (mode == MODE_LOCATION) {
            locationPresenter = new LocationListPresenter(this);
            locationPresenter.restoreState(extras);
        } else {
            eventTypePresenter = new EventTypePresenter(this);
            eventTypePresenter.restoreState(extras);
        }

        setupSearch();

        if (locationPresenter != null) {
            locationPresenter.initPresenter();
        } else {
            eventTypePresenter.initPresenter();
        }
    }

    private void setupSearch() {
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The search key picks the only item left, if the filter left just one.
        binding.searchField.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard();
                filter(textView.getText().toString(), true);
                return true;
            }
            return false;
        });
        binding.searchField.setListener(() -> filter("", false));
    }

    private void filter(String text, boolean autoSelectIfOne) {
        if (locationPresenter != null) {
            locationPresenter.filter(text, autoSelectIfOne);
        } else if (eventTypePresenter != null) {
            eventTypePresenter.filter(text, autoSelectIfOne);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyboard();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.locationList;
    }

    @Override
    public void onLocationSelected(LocationEvent location) {
        hideSoftKeyboard();
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-510283014181606L), location);
        setResult(RESULT_LOCATION, data);
        finish();
    }

    @Override
    public void onEventTypeSelected(EventType type) {
        hideSoftKeyboard();
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-510411863200486L), type);
        setResult(RESULT_EVENT_TYPE, data);
        finish();
    }

    /**
     * Ends any loading state. An error message replaces the list; any other message hides the
     * empty text and shows the list.
     */
    @Override
    public void showMessage(String message, boolean isError) {
        dismissProgressDialog();
        if (isError) {
            binding.textViewEmpty.setText(message);
            binding.textViewEmpty.setVisibility(View.VISIBLE);
            binding.locationList.setVisibility(View.GONE);
        } else {
            binding.textViewEmpty.setVisibility(View.GONE);
            binding.locationList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setLoading(refreshing);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void errorService(HappyException e) {
        dismissProgressDialog();
        handleError(e);
    }
}
