/*
 * Lets the user search coworkers and pick one, which goes back to the caller as an extra with
 * RESULT_OK. The presenter is created in onCreate, restored from the intent extras and then
 * started; it calls back into the screen methods to set up the list, the search field and the
 * loading state. Queries reach the presenter three ways: live typing, the keyboard search action
 * and the field's search button. A boolean flag marks the last two as explicit searches.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;
import app.binding.ActivityCreateGroupBinding;
import strings.StringDecoder;
import valrezo.CoworkerPickerPresenter;
import valrezo.CoworkerPickerPresenterImpl;
import valrezo.CoworkerPickerScreen;
import app.util.StringUtils;

/**
 * The Activity class will be used to create a new conversation.
 */
public class CreateConversationActivity extends BaseActivity implements CoworkerPickerScreen {

    private ActivityCreateGroupBinding binding;

    private CoworkerPickerPresenter presenter;

    /**
     * Returning false leaves the action unconsumed, so the editor's default handling still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            // true marks an explicit search, unlike the live queries from the text watcher, which
            // pass false.
            presenter.onQueryChanged(query, true);
        }
        return false;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-247808972788454L)));
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), 2131231101, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public View getContentLayout() {
        return binding.contentLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the activity itself, so callers get a context that can show dialogs.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String message) {
        // Shows the message in the progress dialog; finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showLoading() {
        // Locks the chip list and hides the next button; nothing in this class undoes it.
        binding.selectedMembers.setEditable(false);
        binding.nextButton.setVisibility(View.GONE);
        binding.selectedMembers.setRemovable(false);
    }

    @Override
    public void setSearchHint(String hintText) {
        AppUtils.applyDefaultTint(binding.searchField);
        // The text goes into the field content via setText before the watcher is attached, so
        // setting it does not send a query.
        binding.searchField.setText(hintText);

        // Each call adds another watcher and listener, so calling this twice sends every live
        // query twice.
        binding.searchField.setOnEditorActionListener(this::onSearchAction);

        // Add listener to detect changes in text in the search field
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sends a fixed query, and one or two characters send nothing.
                // From three characters on, each change sends the text: typing "abc" sends only
                // "abc".
                if (s.length() == 0) {
                    presenter.onQueryChanged(StringDecoder.decode(-247804677821158L), false);
                } else {
                    if (s.length() >= 3) {
                        presenter.onQueryChanged(s.toString(), false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Add listener to search buttons
        binding.searchField.setListener(this::onSearchRequest);
    }

    private void onSearchRequest() {
        // The search button sends a fixed string as an explicit search, not the field's current
        // text.
        presenter.onQueryChanged(StringDecoder.decode(-247890577167078L), true);
    }

    @Override
    public void returnCoworker(Coworker coworker) {
        Intent result = new Intent();
        // Coworker must be Serializable or Parcelable for this putExtra overload; the caller reads
        // it back under the same key.
        result.putExtra(StringDecoder.decode(-247851922461414L), coworker);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new CoworkerPickerPresenterImpl(this);

        if (getIntent() != null) {
            // getExtras may be null when the intent carries no extras, and the presenter receives
            // that null as is.
            presenter.onRestore(getIntent().getExtras());
        }

        // Started after onRestore, so the starting state already reflects the restored extras.
        presenter.onStart();

        setupToolbar();

        hideSoftKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including home, closes the screen without setting a result, so the caller
        // sees RESULT_CANCELED.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
