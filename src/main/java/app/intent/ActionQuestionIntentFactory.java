/*
 * Opens the question-detail screen for an action item, handing over the whole item rather than
 * separate fields.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;

import process.ActionItem;

import strings.StringDecoder;

public class ActionQuestionIntentFactory implements IntentFactory {

    @Override
    public Intent createIntent(Context context, ActionItem item) {
        Intent intent = new Intent(context, ActionQuestionDetailActivity.class);
        // Passing the item itself compiles only because ActionItem matches a Serializable or
        // Parcelable overload of putExtra.
        intent.putExtra(StringDecoder.decode(-445072525726438L), item);
        return intent;
    }
}
