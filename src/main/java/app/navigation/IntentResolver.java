package app.navigation;

import android.app.Activity;
import android.content.Intent;

import app.push.DefaultActionResolver;
import navigation.LinkResolver;
import notifications.PushData;
import notifications.PushIntentBuilder;

/**
 * The screen a tapped notification opens, found the way a push is resolved: the app's custom
 * action resolver decides for the actions it handles, and any other action opens the
 * notification's link when it has one. Null when nothing can be opened; the caller then falls
 * back to its own handler.
 */
public class IntentResolver {

    public Intent resolve(NotificationRequest request, Activity activity) {
        // Without an action nothing can be resolved, and null hands the tap back to the caller's
        // handler.
        if (request == null || request.getAction() == null) {
            return null;
        }
        // The notification's category takes the place of the push sub id and its option that of
        // the push link.
        PushData data = new PushData(request.getAction(), request.getId(), request.getUserId(),
                request.getCategory(), request.getOption());

        // The custom resolver is asked first, so it decides every action it handles; only the
        // other actions reach the link builder.
        LinkResolver resolver = new DefaultActionResolver();
        if (resolver.canHandle(request.getAction())) {
            return resolver.getIntent(data, activity);
        }
        return new PushIntentBuilder().build(data, activity);
    }
}
