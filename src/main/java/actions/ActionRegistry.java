/*
 * Maps integer action ids to handler instances that are built once in the constructor, so the same
 * instance serves every lookup. An id that was never registered returns null.
 */
package actions;

import java.util.HashMap;

public class ActionRegistry {
    private HashMap<Integer, ActionHandler> handlers = new HashMap<>();


    public ActionRegistry(){
        handlers.put(2, new UserLogoutAction());
        handlers.put(5, new LogoutAction());
        handlers.put(8, new OpenIdLoginAction());
    }

    public ActionHandler getHandler(int id) {
        return handlers.get(id);
    }
}
