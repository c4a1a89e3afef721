/*
 * Maps numeric route ids to Intents for the post detail, survey and wall screens, falling back to
 * route 0 for a missing or unknown id.
 */
package multimedia;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.HashMap;

public class IntentRouter {
    /**
     * Built once per router; resolve hands out these stored Intent objects themselves, not new
     * ones.
     */
    protected HashMap<Integer, Intent> routes;

    public IntentRouter(Context context) {
        this.routes = new HashMap<Integer, Intent>();
        this.routes.put(0, new Intent(context, DetailPostActivity.class));
        this.routes.put(1, new Intent(context, DetailPostActivity.class));
        this.routes.put(2, new Intent(context, SurveyActivity.class));
        this.routes.put(3, new Intent(context, WallActivity.class));
        this.routes.put(4, new Intent(context, WallActivity.class));
    }

    public Intent resolve(String routeId) {
        // An id that is null or empty becomes "0", and a non-numeric id makes Integer.parseInt
        // throw NumberFormatException. Example: "3" gives the wall Intent, while "9" has no entry
        // and falls back to route 0.
        String targetRouteId = TextUtils.isEmpty(routeId) ? String.valueOf(0) : routeId;
        Intent resolvedIntent = this.routes.get(Integer.parseInt(targetRouteId));
        return resolvedIntent == null ? this.routes.get(0) : resolvedIntent;
    }
}
