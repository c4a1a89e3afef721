/*
 * Drives a coworker picker screen. restoreState reads the launch extras and chooses between a
 * filtered mode and a mode keyed by a group id and a secondary id, then setup starts loading. In
 * filtered mode a list helper owns the list and the search. Otherwise the data source calls back
 * into this presenter: showCoworkers stores the list and asks for the page, and setSelectedIds
 * then builds or refreshes the adapter. The selectedIds list is shared with the adapter and
 * mirrors the screen's picks; in read-only mode a tapped coworker is shown, not added.
 */
package app.dravilio;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.area.CoworkerAdapter;
import app.area.CoworkerListenerAdapter;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import listeners.CoworkerSelectionListener;

import posts.PostContent;

import app.response.UserSession;

import strings.StringDecoder;

import app.util.StringUtils;

public class CoworkerPresenter implements CoworkerSelectionListener, CoworkerView {
    /**
     * Created lazily by setupAdapter in unfiltered mode only, and stays null while searchHelper
     * drives the list.
     */
    private CoworkerAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; showCoworkers replaces its contents in
     * place. It is null until setup runs with user data.
     */
    private ArrayList<Coworker> coworkers;
    private final CoworkerDataSource dataSource;
    private String entityId;
    private PostContent filter;
    private int groupId;
    /**
     * Set only by restoreState when the filter key is present; it switches setup, onResume and
     * onListLoaded to the filtered path.
     */
    private boolean hasFilter = false;
    /**
     * Non-null only in filtered mode, where it takes over searching and the list from the data
     * source and the local adapter.
     */
    private app.area.CoworkerListPresenter searchHelper;
    /**
     * Ids of coworkers already picked, handed to the adapter so it can mark them; setSelectedIds
     * swaps the whole list unless read-only.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private int secondaryId;
    private final CoworkerScreen screen;
    private final UserSession userData;
    /**
     * Last query submitted from the keyboard action; searchCurrent reruns it.
     */
    private String searchText = StringDecoder.decode(-518400502371046L);
    private boolean readOnly = false;

    /**
     * Builds its own remote source and registers itself as that source's view, so each request
     * result comes back through the CoworkerView methods here. User data is read once; if it is
     * null, setup builds nothing.
     */
    public CoworkerPresenter(CoworkerScreen screen) {
        this.screen = screen;
        this.dataSource = new CoworkerRemoteSource(screen.getContext());
        this.dataSource.setView(this);
        this.userData = this.dataSource.getUserData();
    }

    /**
     * In filtered mode the query goes to the helper, otherwise to the remote search; showLoading
     * is passed through and decides whether a loading message appears.
     */
    private void search(String search, boolean showLoading) {
        if (this.searchHelper == null) {
            this.dataSource.requestSearch(this.groupId, search, showLoading);
        } else {
            this.searchHelper.setQuery(search, showLoading);
        }
    }

    @Override // app.dravilio.CoworkerView
    public void onEditorAction(TextView textView, int action) {
        // Only the search IME action submits; other actions are ignored.
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            this.searchText = textView.getText().toString();
            search(this.searchText, true);
        }
    }

    @Override // app.dravilio.CoworkerView
    public void onListLoaded(ArrayList<Coworker> coworkers) {
        // In filtered mode an enabled filter with no results shows the empty state; otherwise the
        // filtered request is sent with the screen's current picks. The returns keep either
        // filtered case from also sending the unfiltered request below.
        if (this.hasFilter) {
            if (this.filter.isEnabled() && coworkers.isEmpty()) {
                this.screen.showEmptyState();
                return;
            } else {
                this.dataSource.requestCoworkersFor(StringDecoder.decode(-519079107203814L), this.filter, false, this.screen.getSelectedCoworkers());
                return;
            }
        }
        this.dataSource.requestCoworkers(this.groupId, this.secondaryId, this.screen.getSelectedCoworkers());
    }

    /**
     * Three cases: in filtered mode the helper is bound to the search view with a chooser that
     * forwards to onCoworkerClicked; the first unfiltered call builds the adapter over the shared
     * coworkers list and attaches it; later calls only refresh it.
     */
    public void setupAdapter(TextViewCF searchView) {
        if (this.searchHelper != null) {
            this.searchHelper.setupSelectionList(searchView, new CoworkerListenerAdapter() {
                @Override
                public void onCoworkerChosen(Coworker coworker) {
                    CoworkerPresenter.this.onCoworkerClicked(coworker);
                }
            }, String.valueOf(this.entityId), false, StringDecoder.decode(-519083402171110L), this.selectedIds);
        } else if (this.adapter == null) {
            // The adapter gets the coworkers list itself, so in-place changes from showCoworkers
            // appear once notifyDataSetChanged runs.
            this.adapter = new CoworkerAdapter(this.screen.getActivity(), this.coworkers, 4, true, true, this.userData, false, new CoworkerAdapter.CoworkerAdapterListener() {
                @Override
                public void onItemClick(View view) {
                }

                @Override
                public void onUserInfoClick(UserInfo userInfo) {
                }

                @Override
                public void onActionClick(View view) {
                }

                @Override
                public void onFooterClick(View view) {
                }
            }, false);
            this.screen.setAdapter(this.adapter);
            // Gives the new adapter the current selection list so rows that are already picked are
            // marked.
            this.adapter.setSelectedIds(this.selectedIds);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        // The empty view is driven by the local list only in unfiltered mode.
        if (this.searchHelper == null) {
            this.screen.setEmptyVisible(this.coworkers.isEmpty());
        }
    }

    @Override // listeners.CoworkerSelectionListener
    public void onResume() {
        // In unfiltered mode resuming disables the search box, and a fixed subtitle is set when
        // entityId equals one decoded value.
        if (!this.hasFilter) {
            if (StringDecoder.decode(-519143531713254L).equals(this.entityId)) {
                this.screen.setSubtitle(StringUtils.translate(StringDecoder.decode(-519152121647846L)));
            }
            this.screen.setSearchEnabled(false);
        }
    }

    @Override // listeners.CoworkerSelectionListener
    public void onCoworkerChanged(Coworker coworker) {
    }

    @Override // listeners.CoworkerSelectionListener
    public void onCoworkerRemoved(Coworker coworker) {
        // remove returns false when the id was not selected, so the adapter is refreshed only on a
        // real change; it is read from the recycler view, not from the adapter field, which is
        // null in filtered mode.
        if (this.selectedIds.remove(coworker.getId()) && this.screen.getRecyclerView().getAdapter() != null) {
            ((CoworkerAdapter) this.screen.getRecyclerView().getAdapter()).setSelectedIds(this.selectedIds);
        }
    }

    @Override // app.dravilio.CoworkerView
    public void onCoworkerSelected(Coworker coworker) {
        // Fetches the story for the tapped coworker's id with the stored ids; the result comes
        // back through showStory.
        this.dataSource.requestStory(coworker.getId(), this.groupId, this.secondaryId, 3);
    }

    @Override // app.dravilio.CoworkerView
    public void restoreState(Bundle extras) {
        // Null extras leave every field at its default: unfiltered, both ids 0, not read-only. The
        // filter key alone selects filtered mode, even when the serialized filter is absent, in
        // which case entityId stays unset.
        if (extras != null) {
            if (extras.containsKey(StringDecoder.decode(-518404797338342L))) {
                this.screen.setSearchEnabled(true);
                this.hasFilter = true;
                this.screen.setSubtitle(StringUtils.translate(StringDecoder.decode(-518447747011302L)));
                this.screen.setTitle(StringUtils.translate(StringDecoder.decode(-518503581586150L)));
                this.filter = (PostContent) extras.getSerializable(StringDecoder.decode(-518559416160998L));
                if (this.filter != null) {
                    this.entityId = this.filter.getSummary();
                }
                // Filtered mode starts with no picks, dropping any earlier list.
                this.selectedIds = new ArrayList<>();
            } else {
                this.screen.setSearchEnabled(false);
                this.screen.setSubtitle(StringUtils.translate(StringDecoder.decode(-518602365833958L)));
                // Missing keys fall back to a decoded default id, ids of 0 and read-only off.
                this.entityId = extras.getString(StringDecoder.decode(-518675380277990L), StringDecoder.decode(-518709740016358L));
                this.groupId = extras.getInt(StringDecoder.decode(-518718329950950L), 0);
                this.secondaryId = extras.getInt(StringDecoder.decode(-518756984656614L), 0);
                this.readOnly = extras.getBoolean(StringDecoder.decode(-518817114198758L), false);
                // The title depends on read-only mode, so readOnly has to be read first.
                if (this.readOnly) {
                    this.screen.setTitle(StringUtils.translate(StringDecoder.decode(-518838589035238L)));
                } else {
                    this.screen.setTitle(StringUtils.translate(StringDecoder.decode(-518915898446566L)));
                }
            }
        }
    }

    /**
     * Read-only mode only displays the coworker. Otherwise a coworker is added once and only with
     * block type 0; e.g. an id already in selectedIds, or block type 1, is ignored.
     */
    private void onCoworkerClicked(Coworker coworker) {
        if (this.readOnly) {
            this.screen.showBlockedCoworker(coworker);
        } else if (!this.selectedIds.contains(coworker.getId()) && coworker.getBlockType() == 0) {
            this.screen.addCoworker(coworker);
            // The id is recorded after the screen adds the coworker so selectedIds follows the
            // screen's picks; the adapter is then told so it can mark the row.
            this.selectedIds.add(coworker.getId());
            if (this.screen.getRecyclerView().getAdapter() != null) {
                ((CoworkerAdapter) this.screen.getRecyclerView().getAdapter()).setSelectedIds(this.selectedIds);
            }
        }
    }

    @Override // app.dravilio.CoworkerView
    public void onLoadFailed() {
        // The loading indicator is stopped before the error is shown.
        this.screen.finishLoading();
        this.screen.showError();
    }

    @Override // app.dravilio.CoworkerView
    public void setup() {
        // Without user data nothing is built and no request is sent. Filtered mode builds the
        // helper and binds it at once; unfiltered mode starts with a search for a fixed query, and
        // the adapter is built later, when setSelectedIds calls setupAdapter.
        if (this.userData == null) {
            return;
        }
        // A fresh list on each setup; the adapter built later wraps this instance.
        this.coworkers = new ArrayList<>();
        if (this.hasFilter) {
            this.searchHelper = new app.area.CoworkerListPresenter(this.screen.getActivity(), this.screen.getRecyclerView(), this.userData, 4);
            setupAdapter(this.screen.getSearchView());
        } else {
            this.dataSource.requestSearch(this.groupId, StringDecoder.decode(-518988912890598L), true);
        }
        this.screen.setupSearch(this, StringUtils.translate(StringDecoder.decode(-518993207857894L)));
    }

    @Override // app.dravilio.CoworkerView
    public void showCoworkers(ArrayList<Coworker> coworkers) {
        // Contents are replaced in place so an existing adapter still holds the list; nothing is
        // redrawn here, only on the next setupAdapter call.
        this.coworkers.clear();
        this.coworkers.addAll(coworkers);
        // The page for the stored ids is requested after the list is stored.
        this.dataSource.requestPage(this.groupId, this.secondaryId);
    }

    @Override // app.dravilio.CoworkerView
    public void showStory(Story story) {
        // Loading ends even when no story came back; a null story just shows nothing.
        this.screen.finishLoading();
        if (story != null) {
            this.screen.showStory(story);
        }
    }

    @Override // app.dravilio.CoworkerView
    public void setSelectedIds(ArrayList<String> selectedIds) {
        // In read-only mode incoming ids are ignored and the current list is kept; the list is
        // rebuilt or refreshed either way.
        if (!this.readOnly) {
            this.selectedIds = selectedIds;
        }
        setupAdapter(this.screen.getSearchView());
    }

    @Override // listeners.CoworkerSelectionListener
    public void onShow() {
    }

    @Override // listeners.CoworkerSelectionListener
    public void onHide() {
    }

    @Override // app.dravilio.CoworkerView
    public TextWatcher getSearchWatcher() {
        return new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box resets the search with a fixed query; one or two characters send
                // nothing; from three characters on each change searches without a loading
                // message. E.g. typing "a" and then "ab" sends nothing, and "abc" searches.
                if (s.length() == 0) {
                    CoworkerPresenter.this.search(StringDecoder.decode(-518396207403750L), false);
                } else if (s.length() >= 3) {
                    CoworkerPresenter.this.search(s.toString(), false);
                }
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Called by the clear button; unlike the watcher path it shows the loading message.
     */
    private void clearSearch() {
        search(StringDecoder.decode(-519169301517030L), true);
    }

    @Override // app.dravilio.CoworkerView
    public ClearableEditText.OnClearListener getClearListener() {
        return () -> clearSearch();
    }

    @Override // listeners.CoworkerSelectionListener
    public void onLoadStart() {
        // The search box is enabled once loading starts.
        this.screen.setSearchEnabled(true);
    }

    @Override // app.dravilio.CoworkerView
    public void errorService(HappyException ex) {
        this.screen.errorService(ex);
    }

    @Override // app.dravilio.CoworkerView
    public void searchCurrent() {
        // Reruns the last submitted query only when it has text.
        if (this.searchText.length() > 0) {
            search(this.searchText, true);
        }
    }

    @Override // app.dravilio.CoworkerView
    public void finishLoading() {
        this.screen.finishLoading();
    }

    @Override // app.dravilio.CoworkerView
    public void startLoading(String message, boolean progressCircular) {
        // The message is shown as a toast; progressCircular is not used here.
        this.screen.showToast(message);
    }
}
