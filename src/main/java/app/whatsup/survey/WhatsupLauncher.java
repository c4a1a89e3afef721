package app.whatsup.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import app.response.HomeData;
import app.response.UserSession;

import app.base.BaseActivity;

import strings.StringDecoder;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

/**
 * Launches {@link WhatsupActivity} based on pending HomeData content checks.
 * Encapsulates the logic that decides whether the What's Up screen is shown.
 */
public class WhatsupLauncher {

    private final Context context;
    private final SecureCacheDatabase cache;

    public WhatsupLauncher(Context context) {
        this.context = context;
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Checks the 6 pending content conditions and, if any is true,
     * launches {@link WhatsupActivity} and delivers the result via {@code listener}.
     * <p>
     * Conditions (in order):
     * <ol>
     *   <li>Type-1 password expiration</li>
     *   <li>Legal texts pending</li>
     *   <li>Pending surveys</li>
     *   <li>Unseen wall stories (older than 1 hour or never seen)</li>
     *   <li>Unseen processes (older than 1 day or never seen)</li>
     *   <li>User data stale when organization is disconnected (older than 1 hour or never stored)</li>
     * </ol>
     * The activity is only launched if the context is an alive activity and
     * {@link WhatsupActivity} allows it.
     *
     * @param listener callback invoked when the activity finishes; may be {@code null}
     * @return {@code true} if at least one condition was met
     */
    public boolean showWhatsup(HomeData homeData, ResultListener listener) {
        if (!shouldShow(homeData)) return false;

        // The casts assume the context is a BaseActivity; any other non-null context throws
        // ClassCastException here.
        if (context != null && ((BaseActivity) context).isAlive() && WhatsupActivity.isActive()) {
            Intent intent = new Intent(context, WhatsupActivity.class);
            intent.putExtra(StringDecoder.decode(-524568075408102L), homeData);
            ((BaseActivity) context).launchForResultWithOptions(
                    intent,
                    result -> handleResult(listener, result),
                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context)
            );
        }

        // Returns true whenever a condition holds, even when the launch above was skipped, so true
        // does not mean the screen opened.
        return true;
    }

    /**
     * Returns {@code true} if any of the 6 conditions are met — meaning
     * {@link #showWhatsup(HomeData, ResultListener)} would consider launching the activity.
     * Does NOT launch the activity.
     */
    public boolean shouldShow(HomeData homeData) {
        // Read once per check so every survey is compared against the same snapshot; a null return
        // would throw in hasPendingSurveys when any survey exists.
        PostponeSurvey postponeSurvey = cache.getPostponeSurvey();

        // Short-circuit order matters: later checks, which read the cache and the session, run
        // only if earlier ones are false.
        return isTypeOne(homeData)
                || hasAlerts(homeData)
                || hasPendingSurveys(homeData, postponeSurvey)
                || hasUnseenStories(homeData)
                || hasUnseenProcesses(homeData)
                || isUserDataStale(homeData);
    }

    /**
     * Returns {@code true} if the homeData contains any content worth showing:
     * legal texts, surveys, posts, processes, password expiration or organization disconnection.
     */
    public boolean hasAnyContent(HomeData homeData) {
        // Unlike shouldShow, this ignores seen timestamps and postpone info, so already-seen posts
        // or processes still count as content.
        return isTypeOne(homeData)
                || !homeData.getLegalTexts().isEmpty()
                || !homeData.getSurveys().isEmpty()
                || !homeData.getPosts().isEmpty()
                || !homeData.getProcesses().isEmpty()
                || homeData.isOrganizationDisconnected();
    }

    /**
     * Handles the result from {@link WhatsupActivity} and forwards it to the listener.
     */
    private void handleResult(ResultListener listener, ActivityResult result) {
        deliverResult(result, listener);
    }

    private void deliverResult(ActivityResult result,
                                ResultListener listener) {
        // A null listener is allowed; the result is then dropped.
        if (listener != null) {
            listener.onResult(result.getResultCode(), result.getData());
        }
    }

    // -------------------------------------------------------------------------
    // Condition checks
    // -------------------------------------------------------------------------

    private boolean isTypeOne(HomeData homeData) {
        // Only the exact value 1 counts; other non-zero values do not trigger the screen.
        return homeData.getPasswordExpired() == 1;
    }

    private boolean hasAlerts(HomeData homeData) {
        return !homeData.getLegalTexts().isEmpty();
    }

    /**
     * A survey is pending if it has no stored postpone info for this user,
     * or it is mandatory and the postpone limit (3 times or expired) has been reached.
     */
    private boolean hasPendingSurveys(HomeData homeData,
                                      PostponeSurvey postponeSurvey) {
        for (WhatsupSurvey survey : homeData.getSurveys()) {
            PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(survey.getId());
            // A non-mandatory survey with stored postpone info is never pending, however often it
            // was postponed; a mandatory one is pending from the third postpone on.
            boolean pending =
                    info == null ||
                            (survey.isMandatory() &&
                                    (info.getCountPostpone() >= 3 ||
                                            info.timePostponeFinish(System.currentTimeMillis())));
            if (pending) return true;
        }
        return false;
    }

    /**
     * A story is unseen if it has no stored timestamp for this user,
     * or the stored timestamp is older than 1 hour (3,600,000 ms).
     */
    private boolean hasUnseenStories(HomeData homeData) {
        UserSession userSession = UserSession.fromContext(context);
        // Without a session no story is treated as unseen, so stories alone cannot trigger the
        // screen.
        if (userSession == null) return false;

        for (WhatsupStory post : homeData.getPosts()) {
            if (post == null) continue;

            String value = cache.readValue(
                    CacheKeys.storyTimeKey(post.getId(), userSession.getId()));
            // A missing timestamp means never seen, which ends the scan immediately.
            if (value == null) return true;

            try {
                long timeStored = Long.parseLong(value);
                // Example: stored 1,000,000 and now 4,700,000 gives 3,700,000 > 3,600,000, so the
                // story counts as unseen.
                if (!(System.currentTimeMillis() - timeStored > 3_600_000)) continue;
                return true;
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }

    /**
     * A process is unseen if it has no stored timestamp for this user,
     * or the stored timestamp is older than 1 day (86,400,000 ms).
     */
    private boolean hasUnseenProcesses(HomeData homeData) {
        UserSession userSession = UserSession.fromContext(context);
        if (userSession == null) return false;

        // Unlike stories, null entries are not skipped here and would throw.
        for (com.valtevel.woworker.beans.Process process : homeData.getProcesses()) {
            String value = cache.readValue(
                    CacheKeys.processTimeKey(process.getId(), userSession.getId()));
            if (value == null) return true;

            try {
                long timeStored = Long.parseLong(value);
                // Example: a timestamp stored 25 hours ago gives 90,000,000 > 86,400,000, so the
                // process counts as unseen.
                if (System.currentTimeMillis() - timeStored > 86_400_000) return true;
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }

    /**
     * User data is stale if the organization is disconnected and the stored time
     * is more than 1 hour (3,600,000 ms) old, or was never stored at all.
     */
    private boolean isUserDataStale(HomeData homeData) {
        if (!homeData.isOrganizationDisconnected()) return false;

        UserSession userSession = UserSession.fromContext(context);
        if (userSession == null) return false;

        String value = cache.readValue(CacheKeys.userTimeKey(userSession.getId()));
        if (value == null) return true;

        try {
            long timeStored = Long.parseLong(value);
            return System.currentTimeMillis() - timeStored > 3_600_000L;
        } catch (NumberFormatException ignored) {
            // An unparsable stored time is treated as fresh, not stale.
            return false;
        }
    }
}
