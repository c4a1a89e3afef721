package awards.request;

import app.sidemenu.MenuPresenter;
import app.sidemenu.MenuView;

import app.response.UserSession;

import app.navigation.NavigationHost;

/**
 * Adds no behaviour of its own. Everything comes from MenuPresenter, built with the same view,
 * session and host.
 */
public class CatalogRequest extends MenuPresenter {

    /**
     * Constructor de la clase.
     *
     * @param view    Vista de la clase
     * @param session Sesión del usuario
     * @param host    Navegador de pantallas
     */
    public CatalogRequest(MenuView view, UserSession session, NavigationHost host) {
        super(view, session, host);
    }
}
