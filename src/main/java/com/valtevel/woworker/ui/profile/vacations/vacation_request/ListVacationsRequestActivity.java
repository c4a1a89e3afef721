package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.base.BaseActivity;
import app.response.VacationCalendarResponse;
import app.util.DeviceInfo;
import strings.StringDecoder;

/**
 * Lists the vacation requests of the calendar, oldest first: name, dates and status of each. A
 * request opens its ticket; when the ticket screen comes back the calendar is told to reload.
 */
public class ListVacationsRequestActivity extends BaseActivity {

    private final ArrayList<CalendarDay> requests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setBackgroundColor(getResources().getColor(R.color.layout_background));
        // The list is the whole content, with no layout file.
        setContentView(list);

        VacationCalendarResponse response = (VacationCalendarResponse) getIntent()
                .getSerializableExtra(StringDecoder.decode(-298515356685030L));
        String selectedDate = getIntent().getStringExtra(StringDecoder.decode(-298558306357990L));

        // Without a response the list stays empty.
        if (response != null) {
            requests.addAll(response.getRequests());
            // Sorted once with CalendarDay's natural order. The adapter then reads this list by
            // position.
            Collections.sort(requests);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(selectedDate);
        }

        list.setAdapter(new RequestAdapter());
    }

    private void openRequest(CalendarDay request) {
        // Requests without a ticket cannot be opened.
        if (request.getObject() == null) {
            return;
        }
        Intent intent = new Intent(this, DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-365022925263590L), request.getObject());
        // The ticket screen always gets the vacations colour, whatever the request's own colour.
        intent.putExtra(StringDecoder.decode(-364790997029606L), getResources().getColor(R.color.vacations_1));
        activityLauncher.launch(intent, this::onRequestClosed);
    }

    private void onRequestClosed(ActivityResult result) {
        // The request may have been changed or cancelled, so the calendar reloads.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class RequestAdapter extends RecyclerView.Adapter<RequestHolder> {

        @NonNull
        @Override
        public RequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RequestHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RequestHolder holder, int position) {
            holder.bind(requests.get(position));
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }
    }

    private class RequestHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView datesText;
        private final TextView statusText;

        RequestHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            // Rows get 16dp at the sides and half that above and below. At a density of 2 that is
            // 32px and 16px.
            int padding = DeviceInfo.dpToPx(16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setBackgroundColor(Color.WHITE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 1dp bottom margin lets the list background show between the white rows as a
            // divider.
            params.bottomMargin = DeviceInfo.dpToPx(1);
            row.setLayoutParams(params);

            titleText = new TextView(parent.getContext());
            titleText.setTypeface(Typeface.DEFAULT_BOLD);
            datesText = new TextView(parent.getContext());
            statusText = new TextView(parent.getContext());
            row.addView(titleText);
            row.addView(datesText);
            row.addView(statusText);
        }

        void bind(CalendarDay request) {
            // The name is used when present, otherwise the title.
            titleText.setText(!TextUtils.isEmpty(request.getName()) ? request.getName() : request.getTitle());

            // A one-day request shows a single date.
            String start = request.getStartDate();
            String end = request.getEndDate();
            // With no end date, or an end equal to the start, only the start is shown. Otherwise
            // the two are joined with " - ".
            if (TextUtils.isEmpty(end) || TextUtils.equals(start, end)) {
                datesText.setText(start);
            } else {
                datesText.setText(start + " - " + end);
            }

            statusText.setText(request.getStatusDesc());
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, which
            // the catch below absorbs.
            int color = getResources().getColor(R.color.vacations_1);
            if (!TextUtils.isEmpty(request.getColor())) {
                try {
                    color = Color.parseColor(request.getColor());
                } catch (IllegalArgumentException ignored) {
                    // An unreadable colour keeps the vacations colour.
                }
            }
            statusText.setTextColor(color);
            // The status line is hidden when there is no status text.
            statusText.setVisibility(TextUtils.isEmpty(request.getStatusDesc()) ? View.GONE : View.VISIBLE);

            // The listener is set on every bind because holders are reused for other rows.
            itemView.setOnClickListener(v -> openRequest(request));
        }
    }
}
