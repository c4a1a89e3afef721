package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Locale;

import app.base.BaseActivity;
import app.binding.SearchBinding;
import app.response.UserPeriodsResponse;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import evaluations2.PeriodAdapter;
import network.PeriodUsersRequest;
import strings.StringDecoder;

/**
 * Lists the evaluated users of one period, filtered by the text of the search field. Opening a
 * user's period and coming back reports RESULT_OK, so the caller reloads its evaluations.
 */
public class SearchPeriodActivity extends BaseActivity implements PeriodUsersRequest.Callback {

    private SearchBinding binding;
    private Period period;
    private int evaluationType;

    /**
     * userPeriods holds every loaded user. shownPeriods is the filtered subset the adapter was
     * built with, so it is refilled in place rather than replaced.
     */
    private final ArrayList<UserPeriod> userPeriods = new ArrayList<>();
    private final ArrayList<UserPeriod> shownPeriods = new ArrayList<>();
    private PeriodAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        // The keys are those EvaluationsGroupActivity puts the extras under.
        Intent intent = getIntent();
        if (intent != null) {
            period = (Period) intent.getSerializableExtra(StringDecoder.decode(-282327624946406L));
            setToolbarTitle(intent.getStringExtra(StringDecoder.decode(-282357689717478L)));
            // Without this extra the type is 0.
            evaluationType = intent.getIntExtra(StringDecoder.decode(-282430704161510L), 0);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PeriodAdapter(this, shownPeriods, this::onPeriodClick);
        recyclerView.setAdapter(adapter);
        binding.container.addView(recyclerView);

        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs again after every edit of the field.
                showMatches();
            }
        });

        // The request is sent after the adapter exists, because its result calls showMatches,
        // which uses the adapter.
        loadPeriodUsers();
    }

    /**
     * Without a session or a period nothing is requested.
     */
    private void loadPeriodUsers() {
        // Without a session or a period the list stays empty.
        UserSession session = UserSession.getCurrent(this);
        if (session != null && period != null) {
            String url = UrlBuilder.buildPeriodUsersUrl(session.getSessionId(), period.getId(), evaluationType,
                    DeviceInfo.getDeviceModel(this), DeviceInfo.getAppVersion(this));
            PeriodUsersRequest.execute(url, this);
        }
    }

    /**
     * Shows the users whose name contains the search text, ignoring case; all of them when the
     * field is empty.
     */
    private void showMatches() {
        // The text is trimmed, so a field holding only spaces shows every user.
        String text = binding.searchField.getText() != null ? binding.searchField.getText().toString().trim() : "";
        shownPeriods.clear();
        for (UserPeriod userPeriod : userPeriods) {
            String name = userPeriod.getEvaluatedName();
            if (TextUtils.isEmpty(text)
                    || (name != null && name.toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault())))) {
                shownPeriods.add(userPeriod);
            }
        }
        // The adapter gets the same list object it was created with.
        adapter.setData(shownPeriods);
    }

    /**
     * The row's tag is its user period (set by PeriodAdapter).
     */
    private void onPeriodClick(View view) {
        // The cast fails if a row's tag is not a UserPeriod.
        UserPeriod userPeriod = (UserPeriod) view.getTag();
        Intent intent = new Intent(this, DetailPeriodActivity.class);
        // The keys are those PeriodDetailFragmentPresenter reads.
        intent.putExtra(StringDecoder.decode(-286820160738022L), userPeriod.getId());
        intent.putExtra(StringDecoder.decode(-287073563808486L), evaluationType);
        // The detail closing with any result code leads to onDetailClosed.
        activityLauncher.launchForResult(intent, result -> onDetailClosed());
    }

    private void onDetailClosed() {
        // RESULT_OK is reported even when nothing changed. The list reloads because the detail may
        // have changed a user's period.
        setResult(RESULT_OK);
        loadPeriodUsers();
    }

    @Override
    public void onPeriodUsersLoaded(UserPeriodsResponse response) {
        // A null response empties the list. The current search text is applied again to the new
        // data.
        userPeriods.clear();
        if (response != null) {
            userPeriods.addAll(response.getUserPeriods());
        }
        showMatches();
    }

    @Override
    public void failureCall(HappyException exception) {
        handleError(exception);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
