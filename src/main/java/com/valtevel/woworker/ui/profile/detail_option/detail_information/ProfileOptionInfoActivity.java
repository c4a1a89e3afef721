/*
 * Shows a user's profile information entries in an expandable list and forwards every user action
 * to a UserInfoPresenter, which answers through the UserInfoListView methods to show dialogs, the
 * list, an empty state and the floating buttons. onCreate inflates the layout, builds
 * UserInfoListPresenter from the launching intent, and starts it either at once or, when the
 * intent carries a particular extra, only after the shared-element enter transition ends. Each
 * dialog callback (date picker, text, options, type list, input) passes the chosen value back into
 * a presenter method such as onValueChanged or updateInfo. Header, toolbar and up-arrow colors are
 * applied on each resume and reset by resetToolbar in both exit paths.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.binding.ProfileOptionInfoBinding;

import app.userinfo.UserInfoAdapter;
import app.profile.userinfo.UserInfoListPresenter;
import app.profile.userinfo.UserInfoListView;
import app.profile.userinfo.UserInfoPresenter;

import app.util.StringUtils;

import app.dialog.DialogUtils;
import app.dialog.DialogUtils2;

import strings.StringDecoder;

public class ProfileOptionInfoActivity extends BaseActivity implements UserInfoListView {


    /**
     * Created in onCreate from this view and the intent; every list, dialog and button handler
     * forwards to it, so none of them may run before onCreate.
     */
    private UserInfoPresenter presenter;
    private ProfileOptionInfoBinding binding;

    /**
     * Executes when a result come from the date picker.
     *
     * @param info        Info linked to the date picker.
     * @param view        View calendar
     * @param year        Year selected.
     * @param monthOfYear Month of the year.
     * @param dayOfMonth  Day of the month.
     */
    private void onDateSet(UserInfo info, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Type 11 keeps only month and day; every other type keeps year, month and day, with each
        // part joined by decoded separator text.
        String date = "";
        if (info.getType() == 11) {
            // DatePicker months are zero-based, so a monthOfYear of 0 is formatted as 1.
            date = AppUtils.formatDatePart(monthOfYear + 1) + StringDecoder.decode(-305438843966182L);
            date += AppUtils.formatDatePart(dayOfMonth);
        } else {
            date = year + StringDecoder.decode(-305447433900774L);
            date += AppUtils.formatDatePart(monthOfYear + 1) + StringDecoder.decode(-305456023835366L);
            date += AppUtils.formatDatePart(dayOfMonth);
        }
        presenter.onValueChanged(info, date);
    }

    /**
     * which is the tapped row index in the type dialog and indexes values directly, so typeList
     * and values must be in the same order and of the same length.
     */
    private void onTypeSelected(ArrayList<BaseData> values, UserInfo info, DialogInterface dialog, int which) {
        BaseData baseData = values.get(which);
        presenter.onOptionSelected(baseData, info);
    }

    /**
     * Undoes applyColors before leaving: the up arrow gets the app primary color instead of white,
     * both scrims become transparent, and the toolbar and list are hidden; it runs just before
     * supportFinishAfterTransition on both the back and the home path.
     */
    private void resetToolbar() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            Drawable upArrow =  ResourcesCompat.getDrawable(getResources(), R.drawable.action_bar_arrow_back, null);
            if (upArrow != null) {

                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
        binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);

        binding.toolbar.setVisibility(View.GONE);
        binding.infoList.setVisibility(View.GONE);
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Reads the tapped entry from whatever adapter the presenter set through setAdapter, so
        // that adapter's children must be UserInfo objects or the cast throws ClassCastException.
        UserInfo info = (UserInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

        presenter.onInfoClicked(info);

        // Returning false leaves the click unconsumed, so the list's default child handling still
        // runs after the presenter is notified.
        return false;
    }


    // ======================
    // UserInfoListView
    // ======================

    @Override
    public void setProgressVisible(boolean visible) {
        // The progress flag only toggles the add floating button.
        if (visible) {
            binding.addButton.show();
        } else {
            binding.addButton.hide();
        }
    }

    @Override
    public void showEmptyState(String message) {
        // Reuses an EmptyView already in content when one exists, otherwise inserts a full-size
        // one at child index 1, so repeated calls keep a single instance; showList removes it
        // again.
        EmptyView emptyView = findEmptyView(binding.content);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(params);
            binding.content.addView(emptyView, 1);
        }

        emptyView.showMessage(message, R.drawable.wow_icon_empty_state_profile);

        binding.infoList.setVisibility(View.GONE);
    }

    @Override
    public void setSecondaryProgressVisible(boolean visible) {

        // The secondary flag toggles the log button, whose click opens the log through
        // onSaveClick.
        if (visible) {
            binding.logButton.show();
        } else {
            binding.logButton.hide();
        }
    }

    @Override
    public void showDetailDialog(final UserInfo info) {
        // The subtitle starts from a resource string; only entries that are both verifiable and
        // verified get more decoded and resource text appended.
        String verifiableMessage = StringUtils.getString(StringDecoder.decode(-305112426451686L));
        if (info.isVerifiable() && info.isVerified()) {
            verifiableMessage += StringDecoder.decode(-305155376124646L) + StringUtils.getString(StringDecoder.decode(-305168261026534L));
        }
        // Entries with no preset values get a free-text dialog, the others a dialog that also
        // offers info.getValues(); in both cases only the first returned string reaches
        // onValueChanged.
        if (info.getValues().isEmpty()) {

            DialogUtils2.showTextDialog(ProfileOptionInfoActivity.this, info.getTitle(), verifiableMessage, info.getValue(),
                    (firstValue, secondValue) ->
                    onSingleChoice(info, firstValue, secondValue));
        } else {

            DialogUtils2.showTextWithValuesDialog(ProfileOptionInfoActivity.this, info.getTitle(), verifiableMessage, info.getValue(), info.getValues(),
                    (firstValue, secondValue) ->
                    onMultiChoice(info, firstValue, secondValue));
        }
    }

    /**
     * Called from onResume. Loads the two profile colors, turns the up arrow and titles white and,
     * only when an action bar exists, paints the header as a gradient from bottom-left to
     * top-right between the two colors. The header background must be a GradientDrawable or the
     * cast throws ClassCastException.
     */
    public void applyColors() {

        int colorDrawableNormal = getResources().getColor(R.color.profile_personal_data_1);
        int colorDrawableDark = getResources().getColor(R.color.profile_personal_data_2);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            Drawable upArrow =  ResourcesCompat.getDrawable(getResources(), R.drawable.action_bar_arrow_back, null);
            if (upArrow != null) {

                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            GradientDrawable gradient = (GradientDrawable) binding.header.getBackground();
            gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradient.setColors(new int[]{colorDrawableNormal, colorDrawableDark});
        }

        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);

        // Both scrims use the first color, which is also the gradient's start color.
        binding.collapsingToolbar.setStatusBarScrimColor(colorDrawableNormal);
        binding.collapsingToolbar.setContentScrimColor(colorDrawableNormal);
        binding.collapsingToolbar.setTitle(StringUtils.getString(StringDecoder.decode(-305060886844134L)));

        resetStatusBarColor();
    }

    @Override
    public void setTint(int color) {
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.logButton.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void showToast(String message) {
        // The message is shown through the base activity's progress dialog; finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showList() {

        // Reverses showEmptyState: the empty view goes and the list shows again.
        removeEmptyView(binding.content);

        binding.infoList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, the toolbar is reset and the reverse transition runs, the
        // same steps as the home button in onOptionsItemSelected.
        resetToolbar();
        supportFinishAfterTransition();
    }

    // ======================
    // BaseActivity
    // ======================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView; once content is added,
        // requestFeature throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ProfileOptionInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        presenter = new UserInfoListPresenter(this, getIntent());

        // Both buttons start hidden until the presenter calls setProgressVisible or
        // setSecondaryProgressVisible with true.
        binding.logButton.hide();
        binding.logButton.setOnClickListener(this::onSaveClick);

        binding.addButton.hide();
        binding.addButton.setOnClickListener(this::onAddClick);


        // With this extra present, loading waits until the shared-element enter transition ends;
        // without it the presenter starts right away.
        if (getIntent().hasExtra(StringDecoder.decode(-304996462334694L))) {

            final Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {

                    // Posts initPresenter to the main looper 1 ms later so it runs after this
                    // callback returns; the listener then removes itself so a later transition
                    // cannot start the presenter a second time.
                    new Handler(Looper.getMainLooper()).postDelayed(this::startPresenter, 1);

                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }

                private void startPresenter() {
                    presenter.initPresenter();
                }
            });
        } else {
            presenter.initPresenter();
        }

        // Consuming every group click stops groups from collapsing, so those opened by
        // expandGroups stay open.
        binding.infoList.setOnGroupClickListener((parent, v, groupPosition, id) ->
                onGroupClick(parent, v, groupPosition, id));

        binding.infoList.setOnChildClickListener(this::onChildClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow takes the same exit path as back, minus the base back handling.
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Colors are applied on every resume, which also restores them after resetToolbar has
        // changed them.
        applyColors();
    }

    /**
     * Only the key reaches the presenter; the second value is ignored.
     */
    private void onSingleChoice(UserInfo info, String key, String value) {
        presenter.onValueChanged(info, key);
    }

    /**
     * As in onSingleChoice, only the first value is used.
     */
    private void onMultiChoice(UserInfo info, String firstValue, String secondValue) {
        presenter.onValueChanged(info, firstValue);
    }

    // ======================
    // Option Choice
    // ======================

    private void onOptionSelected(DialogInterface dialog, int which) {
        // which is the index into the options array passed to showOptionsDialog.
        presenter.onItemClicked(which);
    }

    // ======================
    // App Dialog Choice
    // ======================

    private void onDialogResult(UserInfo info, Bundle data) {
        // Reads the typed text from the result bundle under a decoded key; Bundle.getString
        // returns null when that key is absent, and the value goes to updateInfo as is.
        String value = data.getString(StringDecoder.decode(-305417369129702L));
        presenter.updateInfo(value, info);
    }

    // ======================
    // Listeners
    // ======================

    private void onSaveClick(View view) {
        presenter.openLog();
    }

    private void onAddClick(View view) {
        presenter.addActionButton();
    }

    /**
     * Static and always true, so every group click is consumed.
     */
    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void expandGroups(int size) {

        // Expands groups 0 through size minus 1; a size of 0 expands none.
        for (int i = 0; i < size; i++) {
            binding.infoList.expandGroup(i);
        }
    }

    @Override
    public void finishWithOk() {
        // Only sets the result code; the activity stays open until the user leaves.
        setResult(RESULT_OK);
    }

    @Override
    public void showOptionsDialog(ArrayList<String> options) {

            DialogUtils2.showOptionsDialog(ProfileOptionInfoActivity.this,
                    (dialog, which) -> onOptionSelected(dialog, which),
                    options.toArray(new String[]{}));
    }

    @Override
    public void showDeleteDialog(final UserInfo info) {

        // Despite the name, an input dialog is shown, and its result bundle goes to onDialogResult
        // together with the entry.
        DialogUtils2.showInputDialog(ProfileOptionInfoActivity.this, StringUtils.getString(StringDecoder.decode(-305258455339750L)),
                StringUtils.getString(StringDecoder.decode(-305288520110822L)),
                (data) -> onDialogResult(info, data));
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return ProfileOptionInfoActivity.this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, while getActivity returns the activity itself for
        // dialogs and views.
        return getApplicationContext();
    }

    @Override
    public void setAdapter(UserInfoAdapter adapter) {
        binding.infoList.setAdapter(adapter);
    }

    @Override
    public void showDatePicker(final UserInfo info, int year, int month, int day) {
        // The picker opens on the given year, month and day, and its result is formatted by
        // onDateSet.
        DialogUtils.showDatePickerSimple(
                ProfileOptionInfoActivity.this,
                (view, y, m, d) -> onDateSet(info, view, y, m, d),
                year, month, day);
    }

    @Override
    public void showTypeDialog(String[] typeList, final ArrayList<BaseData> values, final UserInfo info) {

        DialogUtils2.showListDialog(ProfileOptionInfoActivity.this, typeList,
                (dialog, which) -> onTypeSelected(values, info, dialog, which));
    }
}
