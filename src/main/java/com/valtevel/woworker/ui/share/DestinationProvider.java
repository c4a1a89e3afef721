/*
 * Declares the contract for share destinations: the current session, the destination list for a
 * share type, and the categories under one chosen destination.
 */
package com.valtevel.woworker.ui.share;

import com.valtevel.woworker.beans.Destination;

import app.response.UserSession;

import java.util.ArrayList;

interface DestinationProvider {
    UserSession getUserData();
    ArrayList<Destination> getCategoryDestinations(int type, Destination destination);

    ArrayList<Destination> getDestinations(int shareType, boolean isPrivate);
}
