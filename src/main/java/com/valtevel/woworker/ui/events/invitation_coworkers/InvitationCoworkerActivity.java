package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.area.CoworkerAdapter;
import app.base.BaseActivity;
import app.binding.ActivityEventLocationListBinding;
import app.dravilio.CoworkerScreen;
import app.dravilio.CoworkerPresenter;
import app.util.StringUtils;
import listeners.CoworkerSelectionListener;

/**
 * Last step of creating an event that takes invitations: the user searches coworkers, picks the
 * ones to invite (shown above the list, a tap removes one) and sends. The event comes back as
 * the created story, returned with RESULT_OK.
 */
public class InvitationCoworkerActivity extends BaseActivity implements CoworkerScreen {

    /** Extra of the result holding the created event. */
    public static final String EXTRA_STORY = "story";

    private ActivityEventLocationListBinding binding;
    private CoworkerPresenter presenter;
    private final ArrayList<Coworker> selectedCoworkers = new ArrayList<>();
    private LinearLayout selectedContainer;
    private CoworkerSelectionListener searchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventLocationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);

        binding.locationList.setLayoutManager(new LinearLayoutManager(this));
        binding.textViewEmpty.setVisibility(View.GONE);

        HorizontalScrollView selectedScroll = new HorizontalScrollView(this);
        selectedContainer = new LinearLayout(this);
        selectedContainer.setOrientation(LinearLayout.HORIZONTAL);
        selectedScroll.addView(selectedContainer);
        binding.searchBox.addView(selectedScroll);

        binding.buttonAdd.setColorButton(AppUtils.primaryColor);
        binding.buttonAdd.setText(StringUtils.translate("SEND"));
        binding.buttonAdd.setOnButtonClickListener(v -> presenter.onListLoaded(selectedCoworkers));

        presenter = new CoworkerPresenter(this);
        presenter.restoreState(getIntent().getExtras());
        presenter.setup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchListener != null) {
            searchListener.onResume();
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

    /**
     * Adds the coworker to the invited ones; tapping its name removes it again.
     */
    @Override
    public void addCoworker(Coworker coworker) {
        selectedCoworkers.add(coworker);
        TextView chip = new TextView(this);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        chip.setPadding(padding, padding / 2, padding, padding / 2);
        chip.setTextColor(AppUtils.primaryColor);
        chip.setText(coworker.getCompleteName());
        chip.setOnClickListener(v -> {
            selectedCoworkers.remove(coworker);
            selectedContainer.removeView(chip);
            if (searchListener != null) {
                searchListener.onCoworkerRemoved(coworker);
            }
        });
        selectedContainer.addView(chip);
    }

    @Override
    public void errorService(HappyException exception) {
        dismissProgressDialog();
        handleError(exception);
    }

    @Override
    public ArrayList<Coworker> getSelectedCoworkers() {
        return selectedCoworkers;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.locationList;
    }

    /**
     * The text shown when a search finds nobody.
     */
    @Override
    public TextViewCF getSearchView() {
        return binding.textViewEmpty;
    }

    @Override
    public void setAdapter(CoworkerAdapter adapter) {
        binding.locationList.setAdapter(adapter);
    }

    @Override
    public void setEmptyVisible(boolean empty) {
        binding.textViewEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchEnabled(boolean show) {
        binding.searchField.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubtitle(String text) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(text);
        }
    }

    @Override
    public void setTitle(String text) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(text);
        }
    }

    @Override
    public void setupSearch(CoworkerSelectionListener listener, String hint) {
        this.searchListener = listener;
        binding.searchField.setHint(hint);
        binding.searchField.addTextChangedListener(presenter.getSearchWatcher());
        binding.searchField.setOnEditorActionListener((textView, actionId, event) -> {
            presenter.onEditorAction(textView, actionId);
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener.onLoadStart();
                hideSoftKeyboard();
                return true;
            }
            return false;
        });
        binding.searchField.setListener(presenter.getClearListener());
        binding.searchField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                listener.onShow();
            } else {
                listener.onHide();
            }
        });
    }

    /**
     * A coworker picked while the list is read-only is only named.
     */
    @Override
    public void showBlockedCoworker(Coworker coworker) {
        Toast.makeText(this, coworker.getCompleteName(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Invitations were asked for but nobody was picked.
     */
    @Override
    public void showEmptyState() {
        setEmptyVisible(true);
    }

    @Override
    public void showError() {
        handleError(null);
    }

    @Override
    public void showStory(Story story) {
        Intent data = new Intent();
        data.putExtra(EXTRA_STORY, story);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The presenter's loading messages show in the progress dialog until finishLoading.
     */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }
}
