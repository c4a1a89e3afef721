/*
 * Opens the post-detail screen, passing the post ID from the item's detail plus the item's code
 * and description.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import process.ActionItem;

import strings.StringDecoder;

public class PostDetailIntentFactory implements IntentFactory {

    @Override
    public Intent createIntent(Context context, ActionItem item) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        // The item's detail must be non-null here, or building the intent fails before any extra
        // is set.
        intent.putExtra(StringDecoder.decode(-444947971674854L), item.getDetail().getPostId());
        intent.putExtra(StringDecoder.decode(-444995216315110L), item.getCode());
        intent.putExtra(StringDecoder.decode(-445042460955366L), item.getDescription());
        return intent;
    }
}
