package notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;

import strings.StringDecoder;

/**
 * The screen a push opens when its host cannot show it in place: the push's link when it has one
 * that can be opened, otherwise the screen its type names. Types 1 and 8 are a post (8 an event's),
 * 2 a survey, 16 the working hours, and the area types 4, 5, 7, 9 and 15 open the area's wall,
 * which replays the push in place; 22, a chat message, opens its conversation. Other types open
 * nothing.
 */
public class PushIntentBuilder {

    /**
     * Returns null for null data and for types with no screen, so callers must check. The type
     * must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    public Intent build(PushData data, Context context) {
        if (data == null) return null;
        if (!TextUtils.isEmpty(data.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
            // A link that nothing on the device can open falls through to the type's screen.
            if (intent.resolveActivity(context.getPackageManager()) != null) return intent;
        }
        Intent intent = null;
        switch (Integer.parseInt(data.getType())) {
            case 1:
            case 8:
                intent = new Intent(context, DetailPostActivity.class);
                intent.putExtra(StringDecoder.decode(-436740289172198L), data.getId());
                break;
            case 2:
                intent = new Intent(context, SurveyActivity.class);
                intent.putExtra(StringDecoder.decode(-270907306906342L), data.getId());
                break;
            case 16:
                // Working hours opens without the item id.
                intent = new Intent(context, WorkingHoursDetailTabsActivity.class);
                break;
            case 4:
            case 5:
            case 7:
            case 9:
            case 15:
                // The wall's presenter reads a push from an intent that has an identifier, and
                // replays it from the extras PushNavigator reads.
                intent = new Intent(context, WallActivity.class);
                // The identifier and the replay extras both carry the item id; removing either
                // stops the wall from replaying the push.
                intent.putExtra("identifier", data.getId());
                intent.putExtra(StringDecoder.decode(-548521108017894L), data.getType());
                intent.putExtra(StringDecoder.decode(-548568352658150L), data.getId());
                intent.putExtra(StringDecoder.decode(-548589827494630L), data.getUserId());
                intent.putExtra(StringDecoder.decode(-548632777167590L), data.getSubId());
                intent.putExtra(StringDecoder.decode(-548671431873254L), data.getUrl());
                break;
            case 22:
                // A chat message opens its conversation's wall as a chat.
                intent = new Intent(context, WallActivity.class);
                // Only the group id and the chat flag are passed; type, user, sub id and link are
                // not.
                intent.putExtra("group_id", data.getId());
                intent.putExtra("chat", true);
                break;
        }
        return intent;
    }
}
