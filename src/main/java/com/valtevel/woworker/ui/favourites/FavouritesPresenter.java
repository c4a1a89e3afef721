package com.valtevel.woworker.ui.favourites;

import android.content.DialogInterface;

import app.response.UserSession;
import app.util.StringUtils;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.exceptions.HappyException;

import favourites.FavouritesAdapter;
import favourites.FavouritesGrouper;
import favourites.FavouritesListener;
import favourites.FavouritesPresenterApi;
import favourites.FavouritesView;

import java.util.ArrayList;

/**
 * La clase se encarga de gestionar la lista de favoritos del usuario, agrupados por categorías.
 * También le da al usuario la posibilidad de abrir o borrar un favorito.
 */
class FavouritesPresenter implements FavouritesPresenterApi {

    /**
     * La interfaz se compromete a implementar esos métodos. En ellos se actualiza la lista.
     */
    private final FavouritesView view;

    /*
     * Adaptador de la lista de favoritos
     */
    private FavouritesAdapter adapter;

    /*
     * Lista de favoritos
     */
    private ArrayList<Favourite> favourites;

    /**
     * Texto de búsqueda para filtrar los favoritos
     */
    private String searchText;

    /**
     * Repositorio que carga y borra los favoritos.
     */
    private final FavouritesListener repository;

    /**
     * Se crea el contructor del presenter.
     */
    public FavouritesPresenter(FavouritesView view) {
        this.view= view;

        // The repository gets the view's context, which is the application context, not the
        // Activity.
        repository = new FavouritesRepository(view.getContext());
        repository.setActionListener(this);
    }

    @Override
    public void start() {
        this.view.setupSearch();
        this.view.showEmptyState();

        // Search and list wiring happen before the load starts so results have a place to go.
        repository.refresh();
    }

    @Override
    public void confirmRemove(int groupPosition, int childPosition, int index) {

        // The item is looked up now and captured, so the confirmation removes this one even if the
        // list changes.
        Favourite f = (Favourite) adapter.getChild(groupPosition, childPosition);

        this.view.showConfirmDialog(StringUtils.translate("REMOVE_FAVOURITES"), StringUtils.translate("MSG_CONFIRM_REMOVE_FAVOURITE"), (dialog, which) -> onRemoveConfirmed(f, dialog, which));
    }

    @Override
    public void search(String text) {
        // The text filters the list already held; no new request is made.
        searchText= text;
        refresh();
    }

    @Override
    public void openFavourite(int groupPosition, int childPosition) {

        Favourite f = (Favourite) adapter.getChild(groupPosition, childPosition);

        // Types 0 and 1 open the item itself, 2 and 3 open its parent; odd types mark events. 4 is
        // a survey, 5 a document, 6 a parent wall that needs the client id.
        if (f.getType()==0) {
            this.view.openPost(f.getDestinationId(),false);
        } else if (f.getType()==1) {
            this.view.openPost(f.getDestinationId(), true);
        } else if (f.getType()==2) {
            this.view.openPost(f.getParentId(), false);
        } else if (f.getType()==3) {
            this.view.openPost(f.getParentId(), true);
        } else if (f.getType()==4) {
            this.view.openSurvey(f.getDestinationId());
        } else if (f.getType()==5) {
            this.view.openDocument(f.getDestinationId());
        } else if (f.getType()==6) {

            UserSession u = repository.getUserData();
            // With no stored session a type 6 favourite does nothing on tap.
            if (u != null) {
                this.view.openWall(f.getParentId(), u.getClient().getId());
            }
        }
    }

    /**
     * Establece los favoritos y refresca el listado.
     */
    @Override
    public void setFavourites(ArrayList<Favourite> favourites) {
        this.favourites = favourites;
        refresh();
    }

    private void onRemoveConfirmed(Favourite f, DialogInterface dialog, int which) {
        removeFavourite(f);
    }

    /**
     * Must only run after setFavourites; favourites is null before the first load.
     */
    private void refresh() {

        FavouritesGrouper grouper = new FavouritesGrouper(this.favourites, searchText);
        // Emptiness is judged on the full list, so a search with no matches still shows an empty
        // list, not the empty state.
        if (this.favourites.isEmpty()) {
            this.view.hideContent();
        } else {

            this.view.hideLoading();
            // The adapter is built once and then given new groups, keeping listeners attached to
            // the same list.
            if (adapter == null) {
                adapter = new FavouritesAdapter(this.view.getActivity(), grouper);
                this.view.setAdapter(adapter);
            } else {
                adapter.setGroups(grouper);
            }
        }
        // Runs in both branches so groups are expanded after each rebuild.
        this.view.showCount(grouper.getGroupCount());
    }

    @Override
    public void showMessage(String message) {
        this.view.showToast(message);
    }

    @Override
    public void errorService(HappyException error) {
        this.view.errorService(error);
    }

    /**
     * Este método realiza la llamada al API para borrar los favoritos.
     */
    private void removeFavourite(Favourite favourite) {
        // Removal sends the destination id and type, so both must match the stored favourite.
        repository.showItem(favourite.getDestinationId(), favourite.getType());
    }

    @Override
    public void reload() {
        repository.refresh();
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

}
