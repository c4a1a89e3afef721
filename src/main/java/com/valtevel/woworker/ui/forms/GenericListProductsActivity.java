/*
 * Shows a searchable list of GenericField options and returns the user's choice to the screen that
 * launched it. A FieldSelectionPresenter built in onCreate owns the data. The FieldSelectionView
 * methods set the title, colour and empty state, expose the RecyclerView, and report either a
 * single pick or a list. Answers pass through the static ObjectCache, which is cleared and
 * refilled before each hand-off, with result code 146 for one field and 151 for a list.
 * openSubOptions starts another instance of this activity, and handleActivityResult passes that
 * child's answer up unchanged, so a chain of nested screens unwinds with a single answer.
 */
package com.valtevel.woworker.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.cache.ObjectCache;
import app.base.BaseActivity;
import strings.StringDecoder;
import app.fieldselect.FieldSelectionContract;
import app.fieldselect.FieldSelectionPresenter;
import app.fieldselect.FieldSelectionView;
import app.binding.GenericListProductsBinding;

public class GenericListProductsActivity extends BaseActivity implements FieldSelectionView {

    /**
     * Starts as AppUtils.primaryColor and can be replaced by setColor. It feeds the search tint,
     * the toolbar, the status bar and the colour handed to nested screens.
     */
    private int color;
    private FieldSelectionContract presenter;
    private GenericListProductsBinding binding;

    public GenericListProductsActivity(){
        color = AppUtils.primaryColor;
    }

    /**
     * When the keyboard's search action fires, the typed text is filtered at once (the second
     * filter argument is true). The method returns false on every path, so the key event also goes
     * on to default handling.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {

        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = textView.getText().toString();
            presenter.filter(searchText, true);
            handled = false;
        }
        return handled;
    }

    /**
     * Relays a nested screen's answer. The child has already put its field or list in ObjectCache,
     * and this screen publishes it again through onOptionSelected or returnSelection, finishing
     * with the same code. Any other result code leaves this screen open.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == 146) {
            GenericField childToSelect = (GenericField) ObjectCache.get(StringDecoder.decode(-238579088069350L));
            onOptionSelected(childToSelect);
        } else if (result.getResultCode() == 151) {
            ArrayList<GenericField> children = (ArrayList<GenericField>) ObjectCache
                    .get(StringDecoder.decode(-238626332709606L));
            returnSelection(children);
        }
    }

    @Override
    public void onOptionSelected(GenericField field) {
        hideSoftKeyboard();
        // Clearing first removes every other entry, so the caller finds only this answer in the
        // cache.
        ObjectCache.clear();
        ObjectCache.put(StringDecoder.decode(-238244080620262L), field);
        // No Intent is attached to the result; the field reaches the caller only through the
        // cache.
        setResult(146);
        finish();
    }

    @Override
    public void setEmptyMessage(String message, boolean isEmpty) {
        // The empty text and the list are shown one at a time. When the list is not empty, the old
        // message text is kept but hidden.
        if (isEmpty) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(message);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {

        // Setting a title is what installs the toolbar as the support action bar and applies all
        // of its styling; before setTitle runs, none of this has happened.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-238085166830310L)
                    + title
                    + StringDecoder.decode(-238183951078118L)));

            Drawable indicator = ResourcesCompat
                    .getDrawable(getResources(), 2131231101, null);
            if (indicator != null){
                indicator.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(indicator);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            //Actionbar color

            String actionBarColor = String.format(StringDecoder.decode(-238218310816486L), color & 0x00ffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColor)));

            //Statusbar color
            setStatusBarColor(color);
        }
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void returnSelection(ArrayList<GenericField> selection) {
        // Same hand-off as onOptionSelected, but for a list with code 151. The list is stored as
        // given, so an empty selection is returned like any other.
        hideSoftKeyboard();
        ObjectCache.clear();
        ObjectCache.put(StringDecoder.decode(-238291325260518L), selection);
        setResult(151);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GenericListProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the keyboard closed when the screen opens, even though a search field is present.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        presenter = new FieldSelectionPresenter(this);
        // The tint uses the colour held at this moment. A later setColor does not tint the field
        // again.
        AppUtils.applyTint(binding.searchEditText, color);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        GenericListProductsActivity activity = this;
        binding.searchEditText.setOnEditorActionListener(activity::onSearchAction);
        binding.searchEditText.setListener(this::reloadList);
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field calls filter with a fixed string. One or two characters do
                // nothing, and three or more filter as the user types: typing "ab" leaves the list
                // alone, while "abc" filters it.
                if (s.toString().length() == 0) {
                    presenter.filter(StringDecoder.decode(-237458101605094L), false);
                } else if (s.toString().length() >= 3) {
                    presenter.filter(s.toString(), false);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both actions still fall through to super, and its return value is used for every item.
        if (item.getItemId() == R.id.save_icon) {
            presenter.confirm();
        } else if (item.getItemId() == R.id.select_all) {
            presenter.toggleAll();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icons are tinted white on each prepare. Visibility is only adjusted once a presenter
        // exists: save follows isMultiple and select-all follows canSelectMore.
        boolean r = super.onPrepareOptionsMenu(menu);

        MenuItem saveItem = menu.findItem(R.id.save_icon);
        saveItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode
                .SRC_ATOP);

        MenuItem selectAll = menu.findItem(R.id.select_all);
        selectAll.getIcon().setColorFilter(getResources()
                .getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        if (presenter != null) {
            saveItem.setVisible(presenter.isMultiple());
            selectAll.setVisible(presenter.canSelectMore());
        }
        return r;

    }

    @Override
    public void hideSoftKeyboard() {
        // Hiding the keyboard needs the focused view's window token; with nothing focused, the
        // keyboard is left as it is.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(StringDecoder.decode(-238029332255462L));

            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void openSubOptions(GenericField field,
                               GenericField parent,
                               ArrayList<GenericFieldAnswer> genericAns) {

        // The child instance gets its colour, field, parent and answers through ObjectCache rather
        // than intent extras. The cache is therefore cleared first, and the child's result comes
        // back to handleActivityResult.
        Intent intent = new Intent(getContext(), GenericListProductsActivity.class);

        ObjectCache.clear();
        ObjectCache.put(StringDecoder.decode(-238368634671846L), color);
        ObjectCache.put(StringDecoder.decode(-238394404475622L), field);
        ObjectCache.put(StringDecoder.decode(-238441649115878L), parent);
        ObjectCache.put(StringDecoder.decode(-238501778658022L), genericAns);

        GenericListProductsActivity activity = this;
        activityLauncher.launch(intent, activity::handleActivityResult);
    }

    private void reloadList() {
        // Resets the filter to a fixed string without the immediate flag. It is the same call the
        // text watcher makes when the field is emptied.
        presenter.filter(StringDecoder.decode(-238703642120934L), false);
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

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so it carries no activity theme;
        // onCreate uses getActivity for the layout manager.
        return getApplicationContext();
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
