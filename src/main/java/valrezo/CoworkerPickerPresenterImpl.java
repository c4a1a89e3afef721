/*
 * Drives the coworker picker. On start it shows loading, sets the search hint, hides the keyboard
 * and builds a CoworkerListPresenter over the screen's list, and a chosen coworker is handed back
 * through returnCoworker. A query saved in a Bundle is restored by onRestore, which must run
 * before onStart for the hint and list to use it. Later query changes go straight to the list
 * presenter.
 */
package valrezo;

import app.area.CoworkerListPresenter;
import app.area.CoworkerListenerAdapter;
import app.response.UserSession;

import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;

import strings.StringDecoder;

public class CoworkerPickerPresenterImpl implements CoworkerPickerPresenter {

    private final CoworkerPickerScreen screen;
    private final UserDataProvider userDataProvider;
    private final UserSession userData;
    private String query;
    private CoworkerListPresenter adapter;

    public CoworkerPickerPresenterImpl(CoworkerPickerScreen view) {
        this.screen = view;
        userDataProvider = new UserDataProviderImpl(screen.getContext());
        userData = userDataProvider.getUserData();
    }

    @Override
    public void onStart() {
        screen.showLoading();

        screen.setSearchHint(query);

        screen.hideKeyboard();

        screen.setupRecyclerView();
        adapter = new CoworkerListPresenter(
                screen.getActivity(), screen.getRecyclerView(), userData, 1, query);
        adapter.setupPositionedList(screen.getContentLayout(), new CoworkerListenerAdapter() {
            @Override
            public void onCoworkerChosen(Coworker coworker) {
                // Null choices are skipped, so the screen only ever receives a real coworker.
                if (coworker != null) {
                    screen.returnCoworker(coworker);
                }
            }
        }, StringDecoder.decode(-247894872134374L), false, StringDecoder.decode(-247899167101670L), 1);
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            query = savedInstanceState.getString(StringDecoder.decode(-247955001676518L), StringDecoder.decode(-247985066447590L));
        }
    }

    /**
     * onStart must have run first, because adapter is only assigned there.
     */
    @Override
    public void onQueryChanged(String query, boolean showLoading) {
        adapter.setQuery(query, showLoading);
    }
}
