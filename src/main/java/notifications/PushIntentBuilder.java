package notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The screen a push opens when its host cannot show it in place: the push's link, when it has
 * one. Without a link there is nothing to open.
 */
public class PushIntentBuilder {

    public Intent build(PushData data, Context context) {
        if (data == null || TextUtils.isEmpty(data.getUrl())) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
