/*
 * Shows a searchable, expandable list of meeting rooms grouped by area, and returns the chosen
 * room as this activity's result. onCreate inflates the binding, builds the presenter, sets up the
 * toolbar and then calls start. start calls back into bindChildClick and bindListeners before the
 * areas are loaded. From then on the presenter drives the screen through the view methods: it
 * supplies the adapter, asks for groups to be expanded, shows progress and dialogs, and finally
 * calls returnRoom.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import contract.MeetingRoomPresenter;
import contract.MeetingRoomView;

import app.base.BaseActivity;

import app.binding.SelectorMeetingRoomBinding;

import adapter.AreaListAdapter;

import app.util.StringUtils;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

/**
 * Only the view side of the contract lives here: these methods touch widgets and dialogs, while
 * list data and choices stay in the presenter.
 */
public class SelectorMeetingRoomActivity extends BaseActivity implements MeetingRoomView {

    private MeetingRoomPresenter presenter;
    private SelectorMeetingRoomBinding binding;

    @Override
    public void bindChildClick() {
        // Each child tap is forwarded as a group and child index pair, which the presenter
        // resolves against the adapter it passed to setAdapter.
        binding.roomsListView.setOnChildClickListener(((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id)));
    }

    public SelectorMeetingRoomActivity getActivityContext() {
        return this;
    }

    @Override
    public void showToast(String message) {
        // Presenter status text is shown in the progress dialog rather than as a brief message,
        // and it stays up until finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void bindListeners() {
        AppUtils.applyDefaultTint(binding.searchEditText);

        // Filtering starts only on the search IME action, and the typed text is passed through
        // unchanged.
        binding.searchEditText.setOnEditorActionListener(((v, actionId, event) -> onSearchAction(v, actionId, event)));

        // The edit text's clear callback resets the presenter's filter through clearSearch.
        binding.searchEditText.setListener(this::clearSearch);
    }

    @Override
    public void confirmRoom(String message, MeetingRoom room) {
        // The dialog callback hands the room to isRoomConfirmed, which asks the presenter to join
        // it. A successful join comes back through onRoomLoaded and then returnRoom.
        DialogUtils2.showChoice(getActivityContext(), StringDecoder.decode(-242135320990438L), message, StringUtils.localize(StringDecoder.decode(-242139615957734L)), StringUtils.localize(StringDecoder.decode(-242169680728806L)), (dialog, which) -> isRoomConfirmed(room, dialog, which));
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void setAdapter(AreaListAdapter adapter) {
        binding.roomsListView.setAdapter(adapter);
    }

    @Override
    public void expandGroups(int groupCount) {
        // Groups 0 to groupCount - 1 are expanded after every refresh so each area's rooms stay
        // visible; a count of 0 expands nothing.
        for (int i = 0; i < groupCount; i++) {
            binding.roomsListView.expandGroup(i);
        }
    }

    @Override
    public void returnRoom(final MeetingRoom room) {
        Intent returnIntent = new Intent();
        Bundle b = new Bundle();
        // The room travels serialized inside the result bundle.
        b.putSerializable(StringDecoder.decode(-242079486415590L), room);
        returnIntent.putExtras(b);
        // The result code is a fixed custom value, not RESULT_OK (-1), so the launching screen has
        // to compare against this exact number.
        setResult(156, returnIntent);
        finish();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showDialog(String title, String message) {
        DialogUtils2.showAlert(this, title, message);
    }

    @Override
    public Context getContext() {
        // The repository keeps this application context for session and device lookups, so it does
        // not hold a reference to the activity.
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectorMeetingRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter's constructor calls getContext, and start touches the binding, so the
        // binding must be set before this line.
        presenter = new SelectorMeetingRoomPresenter(this);
        setupToolbar();
        presenter.start();
    }

    private void setupToolbar(){
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null){
            actionBar.setTitle(StringUtils.localize(StringDecoder.decode(-241984997135078L)));

            // The up icon is tinted with the app's primary color; if the drawable is null, the
            // default up indicator is left in place.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);

            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void isRoomConfirmed(final MeetingRoom room, DialogInterface dialog, int which) {
        presenter.joinRoom(room);
    }

    private void clearSearch() {
        presenter.search(StringDecoder.decode(-242199745499878L), false);
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions are ignored. Returning false leaves the action unconsumed, so the
        // default IME handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String terms = view.getText().toString();
            presenter.search(terms, true);
        }
        return false;
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves the click unconsumed by this listener.
        presenter.onChildClick(groupPosition, childPosition);
        return false;
    }
}
