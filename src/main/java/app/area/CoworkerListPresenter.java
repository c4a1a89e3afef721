/*
 * Drives a RecyclerView of coworkers in one of three load modes, each with its own remote loader
 * and cache slot: mode 1 fetches through FetchCommentsCall, the filter mode through
 * TaggedCoworkerLoader and the search mode through CoworkerLoader. A setup method must run first.
 * It builds the CoworkerAdapter, shows any cached response at once and then starts the remote
 * fetch, and the loadMode it sets steers paging and setQuery from then on. Paging asks again for
 * the whole list at twice the loaded size. Every success or error callback releases the
 * canLoadMore lock and the adapter's loading footer. Follow toggles go through RemoveFavoriteCall,
 * and its success reloads the current rows with fresh state.
 */
package app.area;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LaborCalendarPermissions;
import app.response.UserSession;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.remote.calls.CoworkerLoader;
import app.remote.calls.FetchCommentsCall;
import app.remote.calls.RemoveFavoriteCall;
import app.remote.calls.TaggedCoworkerLoader;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

/**
 * Controller for the list of coworkers.
 */
public class CoworkerListPresenter implements FetchCommentsCall.FetchCommentsListener, CoworkerLoader.CoworkerCallback, TaggedCoworkerLoader.TaggedCoworkerCallback, RemoveFavoriteCall.RemoveFavoriteListener {
    public static final String KEY_5 = StringDecoder.decode( -325938722869990L );
    private static final String TAG = StringDecoder.decode( -326033212150502L );

    private Activity activity;
    /**
     * Dialog handed in by setupFilteredList; the filtered-cache callback dismisses it when the
     * result is empty and its page string is empty.
     */
    private androidx.appcompat.app.AlertDialog dialog;
    private RecyclerView recyclerView;
    /**
     * Passed as the last argument of every loadCoworkers call and on into the URL; it stays -1
     * unless setupPositionedList sets it.
     */
    private int extraFlags = -1;
    /**
     * Query used in every list URL; the Bundle callbacks drop a reply whose bundled query no
     * longer equals it, so a reply to an older query is ignored.
     */
    private String query;
    private CoworkerAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Full loaded list. Each setup replaces it with a new empty list, and the cache readers and
     * load callbacks then replace it again; filterByName reads it without changing it.
     */
    private ArrayList<Coworker> coworkers;
    /**
     * Scroll-paging lock: the scroll listener clears it before loading and each load callback sets
     * it back, so repeated scroll events do not stack requests.
     */
    private boolean canLoadMore = true;
    /**
     * Limit of the most recent request; shouldSkipLoad compares the list size with it to tell when
     * the server has run out, and 0 turns that comparison off.
     */
    private int requestLimit = 0;
    /**
     * Size of the list after the last update; paging requests twice this, e.g. 50 rows shown gives
     * a request for 100.
     */
    private int loadedCount = 0;
    /**
     * Fixed codes compared with loadMode: 2 marks the filtered list and 3 the alternate list,
     * while loadMode 1 is the primary list and 0 means no setup has run.
     */
    private int filterMode = 2;
    private int searchMode = 3;
    private int loadMode = 0;
    /**
     * Filter id and position stored by setupFilteredList and reused by every later filtered
     * reload.
     */
    private String filterId;
    private int filterPosition;
    private int adapterMode;
    /**
     * Holds raw responses under CacheKeys built from sessionKey and the account id; successful
     * loads write it and the setup methods read it back.
     */
    private SecureCacheDatabase cacheStore;
    private CoworkerListener listener;
    /**
     * Part of every cache key; each setup method replaces the constructor's value before reading
     * the cache.
     */
    private String sessionKey;
    /**
     * Raw response text last shown or cached; a new reply equal to it is not redrawn, which skips
     * a repaint when the server returns what the cache already showed.
     */
    private String lastSyncKey;
    /**
     * Dialog from the latest showLoading call; dismissLoading closes this one.
     */
    private ProgressDialog loadingDialog;
    private UserSession account;
    /**
     * When not empty, loadCoworkers builds the tagged list URL, which carries this text, instead
     * of the plain one.
     */
    private String searchText;
    /**
     * Shown in place of recyclerView whenever updateList finds the list empty.
     */
    private View emptyView;
    public static final String KEY_1 = StringDecoder.decode( -325749744308966L );
    public static final String KEY_2 = StringDecoder.decode( -325788399014630L );
    public static final String KEY_3 = StringDecoder.decode( -325827053720294L );
    public static final String KEY_4 = StringDecoder.decode( -325882888295142L );
    public static final String KEY_6 = StringDecoder.decode( -325973082608358L );

    /**
     * Starts with query, searchText and sessionKey taken from decoded constants and registers the
     * scroll listener; a setup method must run before the list scrolls, since the listener calls
     * adapter.
     */
    public CoworkerListPresenter(Activity activity, RecyclerView recyclerView, UserSession profileStorage, int adapterMode) {
        this.sessionKey = StringDecoder.decode( -324697477321446L );
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.query = StringDecoder.decode( -324701772288742L );
        this.loadedCount = 0;
        this.account = profileStorage;
        this.adapterMode = adapterMode;
        this.searchText = StringDecoder.decode( -324706067256038L );
        this.cacheStore = SecureCacheDatabase.getInstance( activity );
        setupScrollListener();
    }

    /**
     * Same as the first constructor but with a caller-given query, which every later URL uses
     * until setQuery changes it.
     */
    public CoworkerListPresenter(Activity activity, RecyclerView recyclerView, UserSession profileStorage, int adapterMode, String query) {
        this.sessionKey = StringDecoder.decode( -324710362223334L );
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.query = query;
        this.loadedCount = 0;
        this.account = profileStorage;
        this.adapterMode = adapterMode;
        this.searchText = StringDecoder.decode( -324714657190630L );
        this.cacheStore = SecureCacheDatabase.getInstance( activity );
        setupScrollListener();
    }

    /**
     * Adds one scroll listener for the presenter's whole life; it pages only on downward scrolls
     * that reach the end of the loaded rows.
     */
    private void setupScrollListener() {
        this.recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy );
                // Scrolling up, or a pass with dy 0, never triggers a load.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();


                    // The end is reached when the first visible index plus the visible child count
                    // covers every item, e.g. first index 40 plus 10 visible against 50 items.
                    if (CoworkerListPresenter.this.canLoadMore && visibleItemCount + pastVisibleItems >= totalItemCount) {
                        // Locks paging before the request. The lock stays set until a load
                        // callback releases it, even when shouldSkipLoad cancels this load.
                        CoworkerListPresenter.this.canLoadMore = false;
                        if (!CoworkerListPresenter.this.shouldSkipLoad()) {
                            // Each mode pages through its own loader, always asking for the whole
                            // list at twice loadedCount rather than for an offset.
                            if (CoworkerListPresenter.this.loadMode == 1) {
                                CoworkerListPresenter coworkerListPresenter = CoworkerListPresenter.this;
                                coworkerListPresenter.loadCoworkers( coworkerListPresenter.query, CoworkerListPresenter.this.loadedCount * 2, false, true, CoworkerListPresenter.this.extraFlags );
                            } else if (CoworkerListPresenter.this.loadMode == CoworkerListPresenter.this.filterMode) {
                                CoworkerListPresenter.this.loadFilteredList( StringDecoder.decode( -324229325886182L ), CoworkerListPresenter.this.filterId, CoworkerListPresenter.this.filterPosition, CoworkerListPresenter.this.loadedCount * 2, false );
                            } else if (CoworkerListPresenter.this.loadMode == CoworkerListPresenter.this.searchMode) {
                                CoworkerListPresenter.this.loadAlternateList( StringDecoder.decode( -324233620853478L ), CoworkerListPresenter.this.loadedCount * 2, false, true );
                            }
                            // Shows the adapter's loading footer; every load callback turns it off
                            // again.
                            CoworkerListPresenter.this.adapter.setLoading( true );
                        }
                    }
                }
            }
        } );
    }

    /**
     * Sets up the primary list. The adapter's profile flag is on only when the account config
     * enables profiles and its quarantined value is not 1. Cached rows show first, and the fetch
     * of 50 shows a loading indicator only when no cache was shown.
     */
    public void setupPrimaryList(View emptyView, CoworkerListener coworkerListener, String searchText, boolean showSettings, String sessionKey, boolean showDelegations) {
        this.coworkers = new ArrayList<>();
        this.listener = coworkerListener;
        this.emptyView = emptyView;
        this.searchText = searchText;
        this.adapter = new CoworkerAdapter( this.activity, this.coworkers, this.adapterMode, this.account.getConfig().isProfileEnabled() && this.account.getConfig().getQuarantined() != 1, true, this.account, showSettings, new CoworkerAdapter.CoworkerAdapterListener() {

            @Override
            public void onItemClick(View view) {
                if (coworkerListener != null) {
                    coworkerListener.onCoworkerChosen( (Coworker) view.getTag() );
                }
            }

            @Override
            public void onFooterClick(View v) {
                CoworkerListPresenter.this.loadNextPage();
            }

            @Override
            public void onUserInfoClick(UserInfo user) {
                if (coworkerListener != null) {
                    coworkerListener.onUserInfo( user );
                }
            }

            @Override
            public void onActionClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                // Toggles follow, sending 1 when the coworker is not followed and 0 when it is;
                // type 4 makes onFavoriteRemoved reload the primary list afterwards.
                CoworkerListPresenter.this.setFollowState( coworker.getId(), !coworker.isFollow() ? 1 : 0, 4 );
            }
        }, showDelegations );
        this.recyclerView.setAdapter( this.adapter );
        this.sessionKey = sessionKey;
        // tryLoadCachedPrimary returns true only when no cached list was shown, so the loading
        // indicator appears only in that case.
        boolean showLoading = tryLoadCachedPrimary();
        // loadMode is set before the fetch so the scroll listener and setQuery use the primary
        // loader.
        this.loadMode = 1;
        loadCoworkers( this.query, 50, showLoading, true, this.extraFlags );
    }

    /**
     * Filters only what the adapter shows; coworkers, loadedCount and paging stay as loaded. The
     * match is case-sensitive String.contains on first or last name, so an empty name keeps
     * everyone and "ann" misses "Ann". A setup must have run, since it iterates coworkers.
     */
    public void filterByName(String name) {
        ArrayList<Coworker> coworkersAux = new ArrayList<>();
        Iterator<Coworker> it = this.coworkers.iterator();
        while (it.hasNext()) {
            Coworker coworker = it.next();
            if (coworker.getName().contains( name ) || coworker.getLastName().contains( name )) {
                coworkersAux.add( coworker );
            }
        }
        this.adapter.replaceCoworkers( coworkersAux );
    }

    /**
     * Like setupPrimaryList, but it stores extraFlags first, so this call and every later
     * loadCoworkers call send it. The profile flag is always on and user-info clicks are ignored.
     */
    public void setupPositionedList(View emptyView, CoworkerListener coworkerListener, String searchText, boolean showSettings, String sessionKey, int extraFlags) {
        this.extraFlags = extraFlags;
        this.listener = coworkerListener;
        this.coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.searchText = searchText;
        this.adapter = new CoworkerAdapter( this.activity, this.coworkers, this.adapterMode, true, true, this.account, showSettings, new CoworkerAdapter.CoworkerAdapterListener() {

            @Override
            public void onItemClick(View view) {
                if (coworkerListener != null) {
                    coworkerListener.onCoworkerChosen( (Coworker) view.getTag() );
                }
            }

            @Override
            public void onFooterClick(View v) {
                CoworkerListPresenter.this.loadNextPage();
            }

            @Override
            public void onUserInfoClick(UserInfo user) {
            }

            @Override
            public void onActionClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                CoworkerListPresenter.this.setFollowState( coworker.getId(), !coworker.isFollow() ? 1 : 0, 4 );
            }
        }, false );
        this.recyclerView.setAdapter( this.adapter );
        this.sessionKey = sessionKey;
        boolean showLoading = tryLoadCachedPrimary();
        this.loadMode = 1;
        loadCoworkers( this.query, 50, showLoading, true, extraFlags );
    }

    /**
     * Like setupPrimaryList, but it hands selectedIds to the adapter before attaching it and
     * ignores user-info clicks.
     */
    public void setupSelectionList(View emptyView, CoworkerListener coworkerListener, String searchText, boolean showSettings, String sessionKey, ArrayList<String> selectedIds) {
        this.coworkers = new ArrayList<>();
        this.listener = coworkerListener;
        this.emptyView = emptyView;
        this.searchText = searchText;
        this.adapter = new CoworkerAdapter( this.activity, this.coworkers, this.adapterMode, true, true, this.account, showSettings, new CoworkerAdapter.CoworkerAdapterListener() {

            @Override
            public void onActionClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                CoworkerListPresenter.this.setFollowState( coworker.getId(), !coworker.isFollow() ? 1 : 0, 4 );
            }

            @Override
            public void onItemClick(View view) {
                if (coworkerListener != null) {
                    coworkerListener.onCoworkerChosen( (Coworker) view.getTag() );
                }
            }

            @Override
            public void onUserInfoClick(UserInfo user) {
            }

            @Override
            public void onFooterClick(View v) {
                CoworkerListPresenter.this.loadNextPage();
            }
        }, false );
        this.adapter.setSelectedIds( selectedIds );
        this.recyclerView.setAdapter( this.adapter );
        this.sessionKey = sessionKey;
        boolean showLoading = tryLoadCachedPrimary();
        this.loadMode = 1;
        loadCoworkers( this.query, 50, showLoading, true, this.extraFlags );
    }

    /**
     * The follow type 2 passed below makes onFavoriteRemoved reload this filtered list.
     */
    public void setupFilteredList(String filterId, int positionIndex, androidx.appcompat.app.AlertDialog dialog, View emptyView, CoworkerListener coworkerListener, String sessionKey) {
        this.coworkers = new ArrayList<>();
        this.listener = coworkerListener;
        this.filterId = filterId;
        this.filterPosition = positionIndex;
        this.emptyView = emptyView;
        // Kept so the filtered-cache callback can close it when the filter returns nothing.
        this.dialog = dialog;
        this.adapter = new CoworkerAdapter( this.activity, this.coworkers, this.adapterMode, true, true, this.account, false, new CoworkerAdapter.CoworkerAdapterListener() {

            @Override
            public void onItemClick(View view) {
                if (coworkerListener != null) {
                    coworkerListener.onCoworkerChosen( (Coworker) view.getTag() );
                }
            }

            @Override
            public void onFooterClick(View v) {
                // The footer pages through the filtered loader, while the primary setups page
                // through loadNextPage.
                CoworkerListPresenter.this.loadMoreFiltered();
            }

            @Override
            public void onUserInfoClick(UserInfo user) {
            }

            @Override
            public void onActionClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                CoworkerListPresenter.this.setFollowState( coworker.getId(), !coworker.isFollow() ? 1 : 0, 2 );
            }
        }, false );
        this.recyclerView.setAdapter( this.adapter );
        this.sessionKey = sessionKey;
        // Reads the filtered cache slot, the same slot the filtered-cache callback writes.
        boolean showLoading = tryLoadCachedFiltered();
        this.loadMode = this.filterMode;
        // First filtered page of 50 rows; the query argument is a decoded constant rather than
        // this.query.
        loadFilteredList( StringDecoder.decode( -324718952157926L ), filterId, positionIndex, 50, showLoading );
    }

    /**
     * Sets up the alternate list. The adapter's profile flag follows the account config alone,
     * without the quarantine check of setupPrimaryList, and follow toggles use type 5 so this list
     * reloads.
     */
    public void setupSecondaryList(View emptyView, CoworkerListener coworkerListener, String searchText, boolean showSettings, String sessionKey) {
        this.coworkers = new ArrayList<>();
        this.listener = coworkerListener;
        this.emptyView = emptyView;
        this.searchText = searchText;
        this.adapter = new CoworkerAdapter( this.activity, this.coworkers, this.adapterMode, this.account.getConfig().isProfileEnabled(), true, this.account, showSettings, new CoworkerAdapter.CoworkerAdapterListener() {

            @Override
            public void onItemClick(View view) {
                if (coworkerListener != null) {
                    coworkerListener.onCoworkerChosen( (Coworker) view.getTag() );
                }
            }

            @Override
            public void onFooterClick(View v) {
                CoworkerListPresenter.this.loadMoreAlternate();
            }

            @Override
            public void onUserInfoClick(UserInfo user) {
            }

            @Override
            public void onActionClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                CoworkerListPresenter.this.setFollowState( coworker.getId(), !coworker.isFollow() ? 1 : 0, 5 );
            }
        }, false );
        this.recyclerView.setAdapter( this.adapter );
        this.sessionKey = sessionKey;
        // Reads the secondary slot, which the Bundle-carrying onCoworkersLoaded writes when the
        // query is empty.
        boolean showLoading = tryLoadCachedSecondary();
        this.loadMode = this.searchMode;
        loadAlternateList( this.query, 50, showLoading, true );
    }

    /**
     * Sets up a list that reports loading through the given ProgressBar instead of a dialog, since
     * loadCoworkers and the callbacks check progressBar first. The action click does nothing and
     * the profile flag is off.
     */
    public void setupWithProgress(View emptyView, CoworkerListener coworkerListener, String sessionKey, ProgressBar progressBar) {
        this.coworkers = new ArrayList<>();
        this.listener = coworkerListener;
        this.emptyView = emptyView;
        this.adapter = new CoworkerAdapter( this.activity, this.coworkers, this.adapterMode, false, true, this.account, false, new CoworkerAdapter.CoworkerAdapterListener() {

            @Override
            public void onActionClick(View v) {
            }

            @Override
            public void onFooterClick(View v) {
                CoworkerListPresenter.this.loadNextPage();
            }

            @Override
            public void onUserInfoClick(UserInfo user) {
            }

            @Override
            public void onItemClick(View view) {
                if (coworkerListener != null) {
                    coworkerListener.onCoworkerChosen( (Coworker) view.getTag() );
                }
            }
        }, false );
        this.recyclerView.setAdapter( this.adapter );
        this.sessionKey = sessionKey;
        // Set before the cache read and the fetch so the first loading indicator already goes to
        // the bar.
        this.progressBar = progressBar;
        boolean showLoading = tryLoadCachedPrimary();
        this.loadMode = 1;
        loadCoworkers( this.query, 50, showLoading, true, this.extraFlags );
    }

    /**
     * The search mode reloads through the alternate loader; any other mode than 1 reloads through
     * the filtered loader.
     */
    public void setQuery(String q, boolean showLoading) {
        // Stored before loading, because the loaders build their URLs from this.query and the
        // callbacks compare replies with it.
        this.query = q;
        if (this.loadMode == 1) {
            loadCoworkers( q, 50, showLoading, true, this.extraFlags );
        } else if (this.loadMode == this.searchMode) {
            loadAlternateList( q, 50, showLoading, true );
        } else {
            loadFilteredList( q, this.filterId, this.filterPosition, 50, showLoading );
        }
    }

    /**
     * Footer paging for the primary loader. It asks for twice loadedCount rows with a loading
     * indicator, unless shouldSkipLoad finds that the last reply already ended the list.
     */
    public void loadNextPage() {
        if (!shouldSkipLoad()) {
            loadCoworkers( this.query, this.loadedCount * 2, true, true, this.extraFlags );
        }
    }

    /**
     * Removes the coworker by equals from the full list and redraws; updateList(size) then marks
     * no-results only when the list has become empty.
     */
    public void removeCoworker(Coworker coworker) {
        this.coworkers.remove( coworker );
        updateList( this.coworkers.size() );
    }

    /**
     * Re-fetches at least as many rows as are shown, never fewer than 50: 30 loaded gives 50, and
     * 120 loaded gives 120.
     */
    public void reloadCoworkers(boolean showLoading, boolean appendList) {
        int pageSize;
        if (this.loadedCount < 50) {
            pageSize = 50;
        } else {
            pageSize = this.loadedCount;
        }
        loadCoworkers( this.query, pageSize, showLoading, appendList, this.extraFlags );
    }

    /**
     * Shows a fixed list with no loading. The adapter gets both flags off, no-op click handlers
     * and no selection, and nothing is fetched or cached. The given list itself becomes coworkers,
     * so later paging and filterByName work on it.
     */
    public void showCoworkers(ArrayList<Coworker> coworkers) {
        this.coworkers = coworkers;
        this.adapter = new CoworkerAdapter( this.activity, this.coworkers, this.adapterMode, false, false, this.account, false, new CoworkerAdapter.CoworkerAdapterListener() {

            @Override
            public void onActionClick(View v) {
            }

            @Override
            public void onFooterClick(View v) {
            }

            @Override
            public void onUserInfoClick(UserInfo user) {
            }

            @Override
            public void onItemClick(View v) {
            }
        }, false );
        this.recyclerView.setAdapter( this.adapter );
    }

    /**
     * Merges the rows into the current list and re-sorts all of it by complete name with the
     * default locale's Collator, so case and accents order as the locale does rather than by char
     * code. Duplicates are kept.
     */
    public void appendCoworkers(ArrayList<Coworker> coworkers) {
        this.coworkers.addAll( coworkers );
        Collections.sort( this.coworkers, (first, second) -> compareByName( first, second ) );
        updateList( this.coworkers.size() );
    }

    private static int compareByName(Coworker first, Coworker second) {
        return Collator.getInstance().compare( first.getCompleteName(), second.getCompleteName() );
    }

    /**
     * Records the limit for shouldSkipLoad, builds the filtered URL from session, filter id,
     * position, limit, q and device data, and passes it with q to TaggedCoworkerLoader. This path
     * uses the dialog even when progressBar is set.
     */
    private void loadFilteredList(String q, String filterId, int positionIndex, int limit, boolean showLoading) {
        this.requestLimit = limit;
        String url = UrlBuilder.buildFilteredList( this.account.getSessionId(), filterId, positionIndex, limit, q, DeviceInfo.getDeviceId( this.activity ), DeviceInfo.getDeviceType( this.activity ) );
        if (showLoading) {
            showLoading();
        }
        TaggedCoworkerLoader.loadTaggedCoworkers( url, q, this );
    }

    /**
     * Primary fetch. The URL uses this.query, not q, while q, limit and appendList go in the
     * bundle that onCommentsLoaded reads. The last parameter carries extraFlags at every call.
     */
    private void loadCoworkers(String q, int limit, boolean showLoading, boolean appendList, int positionIndex) {
        this.requestLimit = limit;
        String tmpUrl = TextUtils.isEmpty( this.searchText ) ? UrlBuilder.buildCoworkerListUrl( this.account.getSessionId(), this.query, limit, positionIndex, DeviceInfo.getDeviceId( this.activity ), DeviceInfo.getDeviceType( this.activity ) ) : UrlBuilder.buildTaggedCoworkerListUrl( this.account.getSessionId(), this.query, limit, positionIndex, DeviceInfo.getDeviceId( this.activity ), this.searchText, DeviceInfo.getDeviceType( this.activity ) );
        if (showLoading) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility( View.VISIBLE );
            } else {
                showLoading();
            }
        }
        // The bundle goes with the request so the reply can be matched to the query and row count
        // it was sent for.
        Bundle args = new Bundle();
        args.putString( StringDecoder.decode( -324731837059814L ), q );
        args.putInt( StringDecoder.decode( -324783376667366L ), limit );
        args.putBoolean( StringDecoder.decode( -324826326340326L ), appendList );
        FetchCommentsCall.send( tmpUrl, args, this );
    }

    /**
     * Alternate fetch through CoworkerLoader; like loadCoworkers, it puts this.query in the URL
     * and q, limit and replaceList in the bundle.
     */
    private void loadAlternateList(String q, int limit, boolean showLoading, boolean replaceList) {
        this.requestLimit = limit;
        String tmpUrl = UrlBuilder.buildAlternateList( this.account.getSessionId(), this.query, limit, DeviceInfo.getDeviceId( this.activity ), DeviceInfo.getDeviceType( this.activity ) );
        if (showLoading) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility( View.VISIBLE );
            } else {
                showLoading();
            }
        }
        Bundle args = new Bundle();
        args.putString( StringDecoder.decode( -324869276013286L ), q );
        args.putInt( StringDecoder.decode( -324920815620838L ), limit );
        args.putBoolean( StringDecoder.decode( -324963765293798L ), replaceList );
        CoworkerLoader.loadCoworkers( tmpUrl, args, this );
    }

    /**
     * Filtered footer paging at twice loadedCount with no indicator; the query is a decoded
     * constant.
     */
    private void loadMoreFiltered() {
        if (!shouldSkipLoad()) {
            loadFilteredList( StringDecoder.decode( -324723247125222L ), this.filterId, this.filterPosition, this.loadedCount * 2, false );
        }
    }

    /**
     * Alternate footer paging at twice loadedCount; unlike the scroll path, it shows a loading
     * indicator.
     */
    private void loadMoreAlternate() {
        if (!shouldSkipLoad()) {
            loadAlternateList( StringDecoder.decode( -324727542092518L ), this.loadedCount * 2, true, true );
        }
    }

    /**
     * Handles a list reply that is cached under the filtered key. It always replaces the list and,
     * unlike the Bundle callbacks, never compares the reply with lastSyncKey. UI work is skipped
     * once the activity is finishing or destroyed, but the paging lock and the loading footer are
     * released in every case.
     */
    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers, String result, String page) {
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {
                dismissLoading();
                this.coworkers = coworkers;
                if (this.coworkers.size() > 0) {
                    // An empty reply leaves loadedCount unchanged, and the raw result is cached
                    // only when rows came back.
                    this.loadedCount = this.coworkers.size();
                    this.cacheStore.storeValue( CacheKeys.filteredKey( this.sessionKey, this.account.getId() ), result );
                } else {
                    androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
                    if (alertDialog != null && page.isEmpty()) {
                        alertDialog.dismiss();
                    }
                }
                this.adapter.replaceCoworkers( this.coworkers );
                // A short or empty reply means the list has ended, so the adapter switches to its
                // no-results footer.
                if (shouldSkipLoad()) {
                    refreshAdapter( false );
                }
            }
        }
        // Released even when the activity is finishing, so the lock is cleared after every reply.
        this.canLoadMore = true;
        this.adapter.setLoading( false );
    }

    /**
     * Error counterpart that hides the bar or dialog and releases the paging lock; the list and
     * requestLimit stay as they were.
     */
    @Override
    public void onTaggedCoworkersError(HappyException sux) {
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {
                if (this.progressBar != null) {
                    this.progressBar.setVisibility( View.GONE );
                } else {
                    dismissLoading();
                }
            }
        }
        this.canLoadMore = true;
        this.adapter.setLoading( false );
    }

    /**
     * Handles a reply whose raw token is cached under the secondary key. The token is accepted
     * only if it is non-null, differs from lastSyncKey and the bundled query still equals
     * this.query. The cache is written only for an empty query, so searches do not overwrite the
     * unfiltered cache. A null bundle makes the call do nothing.
     */
    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers, String token, Bundle args) {
        if (args != null) {
            String requestQuery = args.getString( StringDecoder.decode( -325586535551718L ) );
            int limitCount = args.getInt( StringDecoder.decode( -325638075159270L ), 0 );
            boolean fromDisk = args.getBoolean( StringDecoder.decode( -325681024832230L ), false );
            if (!this.activity.isFinishing()) {
                if (!this.activity.isDestroyed()) {
                    if (coworkers != null && token != null && !token.equals( this.lastSyncKey ) && this.query.equals( requestQuery )) {
                        if (TextUtils.isEmpty( this.query )) {
                            this.cacheStore.storeValue( CacheKeys.secondaryKey( this.sessionKey, this.account.getId() ), token );
                        }
                        this.lastSyncKey = token;
                        // When the bundled flag is false, the token is still recorded but the rows
                        // on screen stay as they were.
                        if (fromDisk) {
                            this.coworkers = coworkers;
                            // limitCount lets updateList show the no-results footer when fewer
                            // rows came back than were asked for.
                            updateList( limitCount );
                        }
                    }
                    if (shouldSkipLoad()) {
                        refreshAdapter( false );
                    }
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility( View.GONE );
                    } else {
                        dismissLoading();
                    }
                }
            }
            this.canLoadMore = true;
            this.adapter.setLoading( false );
        }
    }

    /**
     * On failure the limit check is relaxed: requestLimit halves, and below 50 it becomes 0. For
     * example, 200 becomes 100, while 80 gives 40 and then 0, after which shouldSkipLoad blocks
     * paging only for an empty list until the next request sets a new limit.
     */
    @Override
    public void onCoworkersError(HappyException sux) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            dismissLoading();
        }
        this.canLoadMore = true;
        int i = this.requestLimit / 2;
        this.requestLimit = i;
        if (i < 50) {
            this.requestLimit = 0;
        }
        this.adapter.setLoading( false );
    }

    /**
     * With false, it turns on the adapter's no-results footer and redraws; with true, it first
     * asks for the next primary page.
     */
    private void refreshAdapter(boolean initialLoad) {
        if (initialLoad) {
            loadNextPage();
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter.setShowNoResults( true );
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Shows the cached filtered response at once and returns whether a loading indicator is still
     * needed, true when nothing was shown. When parsing throws, coworkers keeps its previous
     * value. Only the adapter is updated, not loadedCount or the empty view.
     */
    private boolean tryLoadCachedFiltered() {
        boolean loadFreshData = true;
        this.lastSyncKey = this.cacheStore.readValue( CacheKeys.filteredKey( this.sessionKey, this.account.getId() ) );
        try {
            this.coworkers = ResponseParser.parseLaborCalendarPermissions( this.lastSyncKey ).getUsers();
        } catch (HappyException sux) {
            Logger.error( StringDecoder.decode( -325157038822118L ), StringDecoder.decode( -325238643200742L ), sux );
        }
        if (this.coworkers != null) {
            this.adapter.replaceCoworkers( this.coworkers );
            loadFreshData = false;
        }
        return loadFreshData;
    }

    /**
     * Same as tryLoadCachedFiltered for the secondary slot, but it goes through updateList(0), so
     * loadedCount, the empty view and the no-results flag follow the cached rows.
     */
    private boolean tryLoadCachedSecondary() {
        boolean loadFreshData = true;
        this.lastSyncKey = this.cacheStore.readValue( CacheKeys.secondaryKey( this.sessionKey, this.account.getId() ) );
        try {
            this.coworkers = ResponseParser.parseLaborCalendarPermissions( this.lastSyncKey ).getUsers();
        } catch (HappyException sux) {
            Logger.error( StringDecoder.decode( -325285887840998L ), StringDecoder.decode( -325367492219622L ), sux );
        }
        if (this.coworkers != null) {
            updateList( 0 );
            loadFreshData = false;
        }
        return loadFreshData;
    }

    /**
     * Reads the slot that onCommentsLoaded fills. On success it also passes the parsed result to
     * the listener's onLoadResult, as a fresh reply does.
     */
    private boolean tryLoadCachedPrimary() {
        boolean loadFreshData = true;
        // Stays null when parsing fails; the cached list is then not shown.
        LaborCalendarPermissions result = null;
        // The cached text becomes lastSyncKey, so when the server returns the same text,
        // onCommentsLoaded skips redrawing it.
        this.lastSyncKey = this.cacheStore.readValue( CacheKeys.primaryKey( this.sessionKey, this.account.getId() ) );
        try {
            result = ResponseParser.parseLaborCalendarPermissions( this.lastSyncKey );
            this.coworkers = result.getUsers();
        } catch (HappyException sux) {
            Logger.error( StringDecoder.decode( -325028189803238L ), StringDecoder.decode( -325109794181862L ), sux );
        }
        if (result != null && this.coworkers != null) {
            updateList( 0 );
            CoworkerListener coworkerListener = this.listener;
            if (coworkerListener != null) {
                coworkerListener.onLoadResult( result );
            }
            loadFreshData = false;
        }
        return loadFreshData;
    }

    /**
     * True when the list has ended: it is empty, or the last request asked for more rows than it
     * holds, e.g. a limit of 100 with 73 rows. A null list never blocks, and a requestLimit of 0
     * leaves only the empty check.
     */
    private boolean shouldSkipLoad() {
        return this.coworkers != null && (this.coworkers.size() == 0 || (this.requestLimit > 0 && this.coworkers.size() < this.requestLimit));
    }

    /**
     * Makes coworkers the visible list and syncs loadedCount and the empty view; coworkers and
     * emptyView must be non-null. actualCount is the number of rows asked for: with 100 asked and
     * 73 present the no-results footer turns on, while 0 or a full list turns it on only for an
     * empty list.
     */
    private void updateList(int actualCount) {
        this.loadedCount = this.coworkers.size();
        this.adapter.replaceCoworkers( this.coworkers );
        if (this.coworkers.size() == 0) {
            this.recyclerView.setVisibility( View.GONE );
            this.emptyView.setVisibility( View.VISIBLE );
        } else {
            this.recyclerView.setVisibility( View.VISIBLE );
            this.emptyView.setVisibility( View.GONE );
        }
        if (actualCount <= 0 || this.coworkers == null || this.coworkers.size() >= actualCount) {
            this.adapter.setShowNoResults( this.coworkers != null && this.coworkers.size() == 0 );
            return;
        }
        this.adapter.setShowNoResults( true );
    }

    /**
     * Closes the latest loading dialog only while the activity is alive and the dialog is showing,
     * so callers may call it when no dialog was shown.
     */
    private void dismissLoading() {
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {
                ProgressDialog progressDialog = this.loadingDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    this.loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Each call builds a new ProgressDialog with a translated message and keeps it in
     * loadingDialog. setCancelable(false) keeps the user from closing it, so it stays until
     * dismissLoading runs.
     */
    public void showLoading() {
        this.loadingDialog = new ProgressDialog( this.activity );
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.setMessage( StringUtils.translate( StringDecoder.decode( -325414736859878L ) ) );
            this.loadingDialog.show();
            this.loadingDialog.setCancelable( false );
        }
    }

    /**
     * Sends a follow or unfollow for one coworker behind the loading dialog, with this presenter
     * as the listener for the result.
     */
    private void setFollowState(String coworkerId, int state, int type) {
        String url = UrlBuilder.buildFollowUrl( this.account.getSessionId(), coworkerId, state, DeviceInfo.getDeviceId( this.activity ), DeviceInfo.getDeviceType( this.activity ) );
        new ProgressDialog( this.activity );
        showLoading();
        Bundle args = new Bundle();
        // The type chooses which list onFavoriteRemoved reloads; it is 2, 4 or 5 from the
        // adapter listeners.
        args.putInt( StringDecoder.decode( -325006714966758L ), type );
        RemoveFavoriteCall.send( url, args, this );
    }

    /**
     * Reloads the list of the bundled type with loadedCount as the limit, so the same number of
     * rows come back with fresh follow states: 2 reloads the filtered list, 4 the primary list and
     * 5 the alternate list. Any other value only closes the dialog.
     */
    @Override
    public void onFavoriteRemoved(Bundle extras) {
        int mode = extras.getInt( StringDecoder.decode( -325723974505190L ) );
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            dismissLoading();
            if (mode == 2) {
                loadFilteredList( StringDecoder.decode( -325745449341670L ), this.filterId, this.filterPosition, this.loadedCount, true );
            } else if (mode == 4) {
                loadCoworkers( this.query, this.loadedCount, true, true, this.extraFlags );
            } else if (mode == 5) {
                loadAlternateList( this.query, this.loadedCount, true, true );
            }
        }
    }

    /**
     * Only closes the dialog; the list is left as it was.
     */
    @Override
    public void failureCall(HappyException e) {
        dismissLoading();
    }

    /**
     * Applies a primary-list reply only when its users and syncKey are non-null, syncKey differs
     * from lastSyncKey and the bundled query still equals this.query. An empty query also caches
     * syncKey under the primary key for the next setup. Rows and the listener change only when the
     * bundled flag is true. Indicators close and the paging lock is released whether or not the
     * reply was applied.
     */
    @Override
    public void onCommentsLoaded(LaborCalendarPermissions result, String syncKey, Bundle args) {
        if (args != null) {
            String requestQuery = args.getString( StringDecoder.decode( -325449096598246L ) );
            int limitCount = args.getInt( StringDecoder.decode( -325500636205798L ), 0 );
            boolean fromDisk = args.getBoolean( StringDecoder.decode( -325543585878758L ), false );
            if (!this.activity.isFinishing()) {
                if (!this.activity.isDestroyed()) {
                    if (!(result.getUsers() == null || syncKey == null || syncKey.equals( this.lastSyncKey ) || !this.query.equals( requestQuery ))) {
                        if (TextUtils.isEmpty( this.query )) {
                            this.cacheStore.storeValue( CacheKeys.primaryKey( this.sessionKey, this.account.getId() ), syncKey );
                        }
                        this.lastSyncKey = syncKey;
                        if (fromDisk) {
                            this.coworkers = result.getUsers();
                            updateList( limitCount );
                            CoworkerListener coworkerListener = this.listener;
                            if (coworkerListener != null) {
                                coworkerListener.onLoadResult( result );
                            }
                        }
                    }
                    if (shouldSkipLoad()) {
                        refreshAdapter( false );
                    }
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility( View.GONE );
                    } else {
                        dismissLoading();
                    }
                }
            }
            this.canLoadMore = true;
            this.adapter.setLoading( false );
        }
    }

    /**
     * Hides the bar or dialog and releases the paging lock and the footer; the list and
     * requestLimit are untouched.
     */
    @Override
    public void onCommentsError(HappyException e) {
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {
                if (this.progressBar != null) {
                    this.progressBar.setVisibility( View.GONE );
                } else {
                    dismissLoading();
                }
            }
        }
        this.canLoadMore = true;
        this.adapter.setLoading( false );
    }
}
