/*
 * Chooses an intent factory by the action item's status code and delegates intent creation to it.
 */
package app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import process.ActionItem;

public class IntentRouter {

    // Factories keyed by the item's status code
    private final HashMap<Integer, IntentFactory> factories = new HashMap<>();

    /**
     * Only statuses 2, 3, 4, 10 and 16 are routed; the activity is passed solely to the URL
     * factory, which starts screens itself.
     */
    public IntentRouter(Activity activity) {
        factories.put(2, new PostDetailIntentFactory());
        factories.put(3, new UrlIntentFactory(activity));
        factories.put(4, new TicketIntentFactory());
        factories.put(10, new SurveyIntentFactory());
        factories.put(16, new ActionQuestionIntentFactory());
    }

    public Intent buildIntent(ActionItem item, Context context) {
        if (factories.containsKey(item.getStatus())) {
            IntentFactory factory = factories.get(item.getStatus());
            if (factory != null) {
                return factory.createIntent(context, item);
            }
        }
        // Unmapped statuses reach here, and status 3's factory also returns null, so callers must
        // handle a null intent.
        return null;
    }

}
