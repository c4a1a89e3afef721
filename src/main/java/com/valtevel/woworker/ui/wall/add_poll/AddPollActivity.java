package com.valtevel.woworker.ui.wall.add_poll;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.base.BaseActivity;
import app.poll.PollPresenter;
import app.poll.PollView;
import app.util.DateUtils;
import app.util.StringUtils;
import app.widget.PollOptionView;
import strings.StringDecoder;

/**
 * Poll editor opened from the story editor's poll option. It gets the story's current poll, if
 * any, and returns the new one with RESULT_OK under the same key.
 */
public class AddPollActivity extends BaseActivity implements PollView {

    private PollPresenter presenter;
    private LinearLayout optionsContainer;
    private Button addOption;
    private Button dateButton;
    private Button submit;
    private Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_poll);
        setToolbar(findViewById(R.id.toolbar));
        optionsContainer = findViewById(R.id.options_container);
        addOption = findViewById(R.id.add_option);
        dateButton = findViewById(R.id.date);
        submit = findViewById(R.id.submit);
        submit.setText(StringUtils.translate("ACCEPT"));

        presenter = new PollPresenter(this);
        presenter.restoreState(getIntent().getExtras());
        presenter.loadPoll();

        addOption.setOnClickListener(v -> presenter.addEmptyOption());
        dateButton.setOnClickListener(v -> presenter.openDatePicker());
        submit.setOnClickListener(v -> presenter.submitPoll());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ArrayList<PollOptions> getOptions() {
        ArrayList<PollOptions> options = new ArrayList<>();
        for (PollOptionView field : getOptionViews()) {
            if (!TextUtils.isEmpty(field.getText())) {
                PollOptions option = new PollOptions();
                option.setText(field.getText());
                options.add(option);
            }
        }
        return options;
    }

    @Override
    public ArrayList<PollOptionView> getOptionViews() {
        ArrayList<PollOptionView> fields = new ArrayList<>();
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            fields.add((PollOptionView) optionsContainer.getChildAt(i));
        }
        return fields;
    }

    @Override
    public void removeOption(int position) {
        optionsContainer.removeViewAt(position);
        presenter.renumberOptions();
    }

    @Override
    public void enableAddOption() {
        addOption.setEnabled(true);
    }

    /**
     * Adds a field at the end, filled with the option when there is one.
     */
    @Override
    public void setOption(int position, PollOptions option) {
        PollOptionView field = new PollOptionView(this);
        if (option != null) {
            field.setText(option.getText());
        }
        optionsContainer.addView(field);
        field.setTitle(optionsContainer.getChildCount());
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    @Override
    public void updateSubmitState() {
        submit.setEnabled(presenter.canSave());
    }

    @Override
    public int getOptionCount() {
        return optionsContainer.getChildCount();
    }

    @Override
    public LinearLayout getOptionsContainer() {
        return optionsContainer;
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
        dateButton.setText(DateUtils.format(date));
        updateSubmitState();
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void showPoll(Poll poll) {
        setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode(-423739423167206L), poll));
        finish();
    }

    /**
     * The chosen day keeps the current time of day.
     */
    @Override
    public void onDateClick() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            presenter.setDate(calendar.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A new poll starts with the two fields it needs.
     */
    @Override
    public void showEmptyState() {
        setOption(0, null);
        setOption(1, null);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishLoading() {
    }
}
