/*
 * Contract for turning an action item into a navigation intent.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import process.ActionItem;

public interface IntentFactory {
    Intent createIntent(Context context, ActionItem item);
}
