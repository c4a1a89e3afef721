/*
 * Shows the user's legal acceptance history as an expandable list and opens a detail screen for
 * the tapped entry. The HistoryPresenter, created last in onCreate, delivers histories through
 * showHistory. That method flattens each history into version/response pairs, drops the first pair
 * because the group row already shows it, and installs a new adapter. When the detail screen
 * returns RESULT_OK, the presenter reloads, which goes through showHistory again. Progress
 * messages use a dialog, as on the content screen.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.binding.ActivitySettingsLegalBinding;

import app.util.StringUtils;

import legal.LegalPair;

import legal.history.HistoryView;
import legal.history.HistoryPresenter;

import strings.StringDecoder;

public class SettingsLegalActivity extends BaseActivity implements HistoryView {

    private ActivitySettingsLegalBinding binding;
    private HistoryPresenter presenter;
    private ArrayList<LegalHistory> histories;
    private ArrayList<ArrayList<LegalPair>> childItems;
    private LegalHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsLegalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        presenter = new HistoryPresenter(this);
    }

    private void setupToolbar() {
        setToolbar(binding.toolbar);
        showTitleWithColor(
                StringUtils.translate(StringDecoder.decode(-236100891939558L)),
                AppUtils.primaryColor);
    }

    /**
     * The clicked view is either a child row tagged with its ChildViewHolder, which holds the
     * pair, or a group container tagged directly with the pair. Any other tag fails the cast.
     */
    protected void openLegalDetail(View v, ArrayList<LegalHistory> histories) {
        LegalPair pair;
        if (v.getTag() instanceof LegalHistoryAdapter.ChildViewHolder) {
            pair = (LegalPair) ((LegalHistoryAdapter.ChildViewHolder) v.getTag()).getTag();
        } else {
            pair = (LegalPair) v.getTag();
        }

        Intent intent = new Intent(this, LegalActivity.class);
        intent.putExtra(StringDecoder.decode(-236152431547110L), pair.getVersion().getId());
        intent.putExtra(StringDecoder.decode(-236195381220070L), pair.getResponse());
        // Third extra: whether the pair is the first response of the first version in its history.
        intent.putExtra(StringDecoder.decode(-236259805729510L),
                isFirstResponse(histories, pair.getVersion(), pair.getResponse()));

        activityLauncher.launch(intent, this::handleResult);
    }

    /**
     * Finds the version in any history using equals, and the last match wins. It returns true only
     * when both indexes are 0. Example: versions [v1, v2] with v1 responses [r1, r2] gives true
     * for (v1,r1), false for (v1,r2) since indexResponse is 1, and false for v2. A version or
     * response not found leaves -1, which gives false.
     */
    private boolean isFirstResponse(ArrayList<LegalHistory> histories, LegalVersion version, LegalResponse response) {
        LegalVersion tempVersion = null;
        int indexVersion = -1, indexResponse = -1;
        for (LegalHistory history : histories) {
            if (history.getVersions().contains(version)) {
                indexVersion = history.getVersions().indexOf(version);
                tempVersion = history.getVersions().get(indexVersion);
            }
        }
        if (tempVersion != null) {
            indexResponse = tempVersion.getResponses().indexOf(response);
        }
        return indexVersion == 0 && indexResponse == 0;
    }

    private void handleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.reload();
        }
    }

    /**
     * Example: v1 with responses r1 and r2, plus v2 with r3, yields pairs (v1,r1), (v1,r2),
     * (v2,r3). Dropping the first leaves children (v1,r2) and (v2,r3), and the group row shows
     * (v1,r1).
     */
    private void buildAdapterData(ArrayList<LegalHistory> legalHistories) {
        histories = new ArrayList<>();
        childItems = new ArrayList<>();

        for (LegalHistory legalHistory : legalHistories) {
            ArrayList<LegalPair> childItem = new ArrayList<>();
            histories.add(legalHistory);

            if (legalHistory.getVersions().size() > 0) {
                for (int i = 0; i < legalHistory.getVersions().size(); i++) {
                    for (LegalResponse r : legalHistory.getVersions().get(i).getResponses()) {
                        childItem.add(new LegalPair(legalHistory.getVersions().get(i), r));
                    }
                }
            }

            // the first response is already shown in the group row
            if (childItem.size() > 0) {
                childItem.remove(0);
            }

            childItems.add(childItem);
        }
    }

    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.historyList.setVisibility(View.VISIBLE);
    }

    public void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.historyList.setVisibility(View.GONE);
    }

    @Override
    public void showHistory(ArrayList<LegalHistory> legalHistories) {
        // An empty result only switches visibility. The previous adapter, if any, stays attached
        // to the hidden list.
        if (legalHistories.size() == 0) {
            showEmptyState();
        } else {
            showList();
            buildAdapterData(legalHistories);
            // A new adapter is built on each delivery. The click lambda captures this call's list,
            // which isFirstResponse searches.
            adapter = new LegalHistoryAdapter(this, histories, childItems, v -> openLegalDetail(v, legalHistories));
            binding.historyList.setAdapter(adapter);
        }
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showToast(String message) {
        // Shows the message in a progress dialog that finishLoading dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
