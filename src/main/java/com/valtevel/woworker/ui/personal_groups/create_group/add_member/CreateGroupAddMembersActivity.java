/*
 * Lets the user search coworkers and collect a selection in the selected-members view. The
 * selection is then either returned directly to the caller or passed on to
 * CreateGroupDetailActivity. The presenter is built in onCreate, restored from the intent extras,
 * then started, and it drives the screen through the CreateGroupAddMembersScreen callbacks to set
 * up search, the list, the selection listener and the next button. Both exits and
 * getSelectedCoworkers read the list held by the selected-members view, which is the only store of
 * the selection in this class.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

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

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import addmembers.CreateGroupAddMembersPresenter;
import addmembers.CreateGroupAddMembersPresenterImpl;
import addmembers.CreateGroupAddMembersScreen;
import app.base.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.binding.ActivityCreateGroupBinding;
import strings.StringDecoder;
import app.dialog.DialogUtils2;
import java.util.ArrayList;
import selection.CoworkerSelectionListener;
import app.util.StringUtils;

/**
 * The Activity class will be used to add a member to the group in creation.
 */
public class CreateGroupAddMembersActivity extends BaseActivity implements CreateGroupAddMembersScreen, CoworkerSelectionListener {

    /**
     * Created in onCreate; the screen callbacks and every listener here call into it.
     */
    private CreateGroupAddMembersPresenter presenter;

    private ActivityCreateGroupBinding binding;

    /**
     * Called before onRestore and onStart, so the toolbar exists when the presenter's first
     * callbacks run.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-245944956981990L)));
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), 2131231101, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            // The keyboard search action sends the field's current text to onSearch, a separate
            // path from the live onQueryChanged calls.
            presenter.onSearch(query);
        }
        return false;
    }

    private void handleResult(ActivityResult result) {
        // Only result code 1702 from the detail screen counts: its data is passed on with
        // RESULT_OK and this screen closes too. Any other code leaves the user here.
        if (result.getResultCode() == 1702) {
            Intent intent = result.getData();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void returnSelectedMembers() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-246258489594598L), binding.selectedMembers.getList());
        intent.putExtras(bundle);
        // Uses the custom result code 111 rather than RESULT_OK, so the caller has to check for
        // 111 to read the members.
        setResult(111, intent);
        finish();
    }

    @Override
    public void setupSearch() {
        binding.searchField.setOnEditorActionListener(this::onSearchAction);

        // Add listener to detect changes in text in the search field
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches send the same call: clearing the field sends "" so the presenter
                // can reset, and one or two characters send nothing. Deleting from "abc" to "ab"
                // sends nothing, so the results stay filtered by "abc".
                if (s.length() == 0) {
                    presenter.onQueryChanged(s.toString());
                } else {
                    if (s.length() >= 3) {
                        presenter.onQueryChanged(s.toString());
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

    @Override
    public void setupSelectionListener() {
        // Registers this activity for chip changes; onCoworkerAdded and onCoworkerRemoved are
        // empty, so those changes trigger nothing here.
        binding.selectedMembers.setChangeStatus(this);
    }

    @Override
    public void onCoworkerAdded(Coworker coworker){
    }


    @Override
    public void onCoworkerRemoved(Coworker coworker) {
    }

    private void onNextClick(View view) {
        presenter.onNextClicked();
    }

    @Override
    public void setupNextButton() {
        // The first label is used as decoded, without translate; it stays hidden until
        // showNextButton.
        binding.nextButton.setText(StringDecoder.decode(-246005086524134L));
        binding.nextButton.setVisibility(View.GONE);
        binding.nextButton.setColorButton(AppUtils.primaryColor);
        binding.nextButton.setOnButtonClickListener(this::onNextClick);

        // Reads presenter state, so the presenter must be restored before this runs; in edit mode
        // the label is replaced with a translated one.
        if (presenter.isEditMode()) {
            binding.nextButton.setText(StringUtils.translate(StringDecoder.decode(-246043741229798L)));
        }
    }

    @Override
    public void showNextButton() {
        binding.nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNextButton() {
        binding.nextButton.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionShown() {

    }

    @Override
    public void onSelectionHidden() {

    }

    @Override
    public void showInfoAlert() {
        // Title and message are both passed through translate before the alert is shown.
        String title = StringUtils.translate(StringDecoder.decode(-246060921098982L));
        String message = StringUtils.translate(StringDecoder.decode(-246095280837350L));
        DialogUtils2.showAlert(this, title, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new CreateGroupAddMembersPresenterImpl(this);

        setupToolbar();

        // Extras may be null; onRestore must finish before onStart, which triggers the setup
        // callbacks.
        if (getIntent() != null) {
            presenter.onRestore(getIntent().getExtras());
        }

        presenter.onStart();
        // Keeps the soft keyboard closed when the screen first appears.
        hideSoftKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including home, closes without setting a result, so the caller sees
        // RESULT_CANCELED.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the detail screen closes without
        // code 1702.
        presenter.onResume();
    }

    @Override
    public void openGroupDetail() {
        Intent intent = new Intent(getApplicationContext(), CreateGroupDetailActivity.class);

        Bundle bundle = new Bundle();
        // Sends the current selection from the chips view as a serializable extra.
        bundle.putSerializable(StringDecoder.decode(-246219834888934L), binding.selectedMembers.getList());
        intent.putExtras(bundle);

        // The result is routed to handleResult, which decides whether this screen closes as well.
        activityLauncher.launch(intent, this::handleResult);
    }

    private void onSearchRequest() {
        // The search button sends a fixed string to onSearch, not the field's text.
        presenter.onSearch(StringDecoder.decode(-246292849332966L));
    }

    @Override
    public void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void errorService(HappyException exception) {
        // Hands service errors to the shared handleError in BaseActivity.
        handleError(exception);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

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
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void addMember(Coworker coworker){
        // Adds the coworker to the chips view, the same list that the exits and
        // getSelectedCoworkers read.
        binding.selectedMembers.addCoworker(coworker);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public View getContentLayout() {
        return binding.contentLayout;
    }

    @Override
    public ArrayList<Coworker> getSelectedCoworkers() {
        return binding.selectedMembers.getList();
    }
}
