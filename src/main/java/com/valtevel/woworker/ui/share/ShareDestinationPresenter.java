package com.valtevel.woworker.ui.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Destination;

import java.util.ArrayList;

import app.chat2.DestinationAdapter;
import app.response.UserSession;

/**
 * Stages the content that arrived with the share intent on the view, then lists where it can go:
 * the areas (and personal wall, groups and chats) first, and the categories of an area once it is
 * picked. A message forwarded from a chat can only go to chats. Back from the categories returns
 * to the areas.
 */
class ShareDestinationPresenter implements ShareState {

    /** Mode of the provider's lists: posts or chats. */
    private static final int SHARE_ANY = 0;
    /** Mode of the provider's lists: chats only. */
    private static final int SHARE_CHAT = 2;

    /** Adapter modes: rows show the area, or the category. */
    private static final int ROWS_AREAS = 1;
    private static final int ROWS_CATEGORIES = 0;

    private final ShareView view;
    private final DestinationProvider provider;
    private final boolean singleShare;
    private final int shareType;
    private ArrayList<Destination> areaDestinations;
    private DestinationAdapter adapter;
    private boolean showingCategories;

    ShareDestinationPresenter(ShareView view, Intent intent) {
        this.view = view;
        this.provider = new DefaultDestinationProvider(view.getContext());
        this.singleShare = !Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction());
        this.shareType = stageContent(intent);
        showAreas();
    }

    /** Hands the intent to the view's handler for its kind of content; returns the list mode. */
    private int stageContent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType() != null ? intent.getType() : typeOfExtras(intent.getExtras());

        if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            view.handleMultipleFiles(intent);
        } else if (Intent.ACTION_SEND.equals(action)) {
            if (type.startsWith("text/")) {
                view.handleTextAndTitle(intent);
            } else if (type.startsWith("image/")) {
                view.handleImageShare(intent);
            } else if (type.startsWith("video/")) {
                view.handleVideoShare(intent);
            } else {
                view.handleFileShare(intent);
            }
        } else {
            // Opened from inside the app to forward a chat message.
            view.handleChatShare(intent);
            return SHARE_CHAT;
        }
        return SHARE_ANY;
    }

    /**
     * The in-app callers forward a share's extras without its type: a shared file gives its own
     * type (none is a plain file), and extras with no file are a text.
     */
    private String typeOfExtras(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Uri) {
                    String type = view.getContext().getContentResolver().getType((Uri) value);
                    return type != null ? type : "";
                }
            }
        }
        return "text/";
    }

    private void showAreas() {
        UserSession session = provider.getUserData();
        areaDestinations = session != null
                ? provider.getDestinations(shareType, shareType != SHARE_CHAT)
                : new ArrayList<>();

        if (areaDestinations.isEmpty()) {
            view.showError();
            return;
        }
        adapter = new DestinationAdapter(view.getActivity(), areaDestinations, session, this::onDestinationClick, ROWS_AREAS);
        view.showDestinations(adapter);
        view.showLoading(false);
    }

    private void onDestinationClick(View row) {
        if (!(row.getTag() instanceof Destination)) {
            return;
        }
        Destination destination = (Destination) row.getTag();

        // A category, the personal wall (which carries its own category) or an area without
        // categories to pick (a chat) is a final choice.
        if (showingCategories || destination.getCategory() != null) {
            view.onDestinationSelected(destination);
            return;
        }
        ArrayList<Destination> categories = provider.getCategoryDestinations(shareType, destination);
        if (categories.isEmpty()) {
            view.onDestinationSelected(destination);
        } else {
            showingCategories = true;
            view.setSubtitle(destination.getCompanyArea().getName());
            adapter.updateData(categories, ROWS_CATEGORIES);
        }
    }

    @Override
    public boolean isSingleShare() {
        return singleShare;
    }

    /** From the categories, goes back to the areas and keeps the screen open. */
    @Override
    public boolean canGoBack() {
        if (showingCategories && adapter != null) {
            showingCategories = false;
            adapter.updateData(areaDestinations, ROWS_AREAS);
            return false;
        }
        return true;
    }
}
