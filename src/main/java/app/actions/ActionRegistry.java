package app.actions;

import java.util.HashMap;

/**
 * Maps action type codes to handlers.
 */
public class ActionRegistry {
    // mapa de acciones registradas
    private HashMap<Integer, ActionHandler> handlers = new HashMap<>();

    public ActionRegistry() {
        // registro de acciones disponibles
        handlers.put(2, new LoginScreenAction());
        handlers.put(5, new LoginRedirectAction());
        handlers.put(8, new SubmitAction());
        handlers.put(3, new NavigateAction());
        handlers.put(4, new ConditionalNavigationAction());
    }

    // obtiene el handler por tipo de acción
    public ActionHandler getHandler(int type) {
        // Returns null for any type that is not registered, so callers must check before use.
        return handlers.get(type);
    }
}
