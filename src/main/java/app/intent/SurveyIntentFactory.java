/*
 * Opens the survey screen, passing the survey ID from the item's detail together with the item's
 * code and description.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

import process.ActionItem;

import strings.StringDecoder;

public class SurveyIntentFactory implements IntentFactory {

    @Override
    public Intent createIntent(Context context, ActionItem item) {
        Intent intent = new Intent(context, SurveyActivity.class);
        // Like the post factory, this needs a non-null detail on the item.
        intent.putExtra(StringDecoder.decode(-444501295076070L), item.getDetail().getSurveyId());
        intent.putExtra(StringDecoder.decode(-444548539716326L), item.getCode());
        intent.putExtra(StringDecoder.decode(-444595784356582L), item.getDescription());
        return intent;
    }
}
