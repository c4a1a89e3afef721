/*
 * Turns push notification extras into navigation. restore reads the extras into pendingData and
 * navigates if the push's user id matches the logged-in profile; otherwise it reports the mismatch
 * to the listener. navigate picks a route from the push type: types handled by
 * DefaultActionResolver get its intent, type 0 does nothing, types 4, 5, 7, 9 and 15 go to the
 * listener when inline opening is allowed, and any other type gets an intent from
 * PushIntentBuilder. Type 22 starts with a fade animation, and type 16 is launched for a result,
 * which onActivityResult passes to the activity. The activity must be a BaseActivity for type 16
 * and a MainLeftActivity when a result carries an incidence.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;

import app.base.BaseActivity;
import app.response.UserSession;
import app.response.WorkingHoursStatus;

import notifications.PushData;
import notifications.PushIntentBuilder;

import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import navigation.LinkResolver;

import strings.StringDecoder;

public class PushNavigator {

    private final NavigationListener listener;
    private final Activity activity;
    /**
     * When false, the inline types are built into intents like any other type instead of going to
     * the listener.
     */
    private final boolean canOpenInline;

    /**
     * Set only by readExtras; navigatePending and isCurrentUser read it, so restore must have run
     * first.
     */
    private PushData pendingData;

    public PushNavigator(Activity activity, NavigationListener listener, boolean canOpenInline) {
        this.listener = listener;
        this.activity = activity;
        this.canOpenInline = canOpenInline;
    }

    /**
     * A missing key gives the decoded default value, while a present key returns its stored value,
     * which may be null.
     */
    private String readString(Bundle extras, String key) {
        String defValue = StringDecoder.decode(-548804575859430L);
        if (extras.containsKey(key)) {
            return extras.getString(key);
        } else {
            return defValue;
        }
    }

    private boolean isCurrentUser() {
        // With no session this returns false, so restore takes the mismatch path.
        UserSession userSession = UserSession.fromContext(activity);
        if (userSession != null) {
            return userSession.getProfile().getId().equals(pendingData.getUserId());
        }
        return false;
    }

    private void readExtras(Bundle extras) {
        String pushType = readString(extras, StringDecoder.decode(-548521108017894L));
        String pushId = readString(extras, StringDecoder.decode(-548568352658150L));
        String pushAuthorId = readString(extras, StringDecoder.decode(-548589827494630L));
        String pushSubId = readString(extras, StringDecoder.decode(-548632777167590L));
        String pushLink = readString(extras, StringDecoder.decode(-548671431873254L));

        // When this second key is present its value replaces the sub id read above.
        if (extras.containsKey(StringDecoder.decode(-548701496644326L))) {
            pushSubId = readString(extras, StringDecoder.decode(-548753036251878L));
        }

        // An empty or null sub id becomes the string "-1".
        if (TextUtils.isEmpty(pushSubId)) {
            pushSubId = String.valueOf(-1);
        }

        pendingData = new PushData(pushType, pushId, pushAuthorId, pushSubId, pushLink);
    }


    private void onActivityResult(ActivityResult result) {
        // Only a RESULT_OK result with data and a non-null incidence extra is passed on to the
        // activity.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

            if (data != null) {
                WorkingHoursStatus incidence = (WorkingHoursStatus) data.getSerializableExtra(StringDecoder.decode(-548430913704678L));
                if (incidence != null) {
                    ((MainLeftActivity) activity).onIncidenceSelected(incidence);
                }
            }
        }
    }

    public void restore(Bundle extras) {
        readExtras(extras);

        // A matching user navigates at once; otherwise the listener gets a title and the push's
        // user id.
        if (isCurrentUser()) {
           navigatePending();
        } else {
           NavigationListener l = listener;
           if (l != null) {
               String title = StringDecoder.decode(-548426618737382L);
               l.onSessionMismatch(title, pendingData.getUserId());
           }
        }
    }

    public void navigate(PushData data) {

        Intent intent = null;
        int requestCode = 0;
        Bundle options = null;

        // A null type leaves the intent null, so nothing is started.
        if (data.getType() != null) {
            LinkResolver customActionResolver = new DefaultActionResolver();
            // The resolver is checked before any parsing, so types it handles skip the numeric
            // checks; any other type that is not an integer makes parseInt throw
            // NumberFormatException.
            if (customActionResolver.canHandle(data.getType())) {
                intent = customActionResolver.getIntent(data, activity);
            } else if (Integer.parseInt(data.getType()) == 0) {
                return;
            } else if (canOpenInline && (
                    4 == Integer.parseInt(data.getType()) ||
                    5 == Integer.parseInt(data.getType()) ||
                    7 == Integer.parseInt(data.getType()) ||
                    9 == Integer.parseInt(data.getType()) ||
                    15 == Integer.parseInt(data.getType())
                )) {
                // The inline route builds no intent, so nothing is started below; with no listener
                // the push is ignored.
                if (listener != null) {
                    listener.onOpenPushItem(data.getType(), data.getId(), data.getUrl());
                }
            } else {
                intent = new PushIntentBuilder().build(data, activity);

                // For example, type "22" gets fade-in and fade-out options, which startActivity
                // uses below.
                if (22 == Integer.parseInt(data.getType())) {
                    options = ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out).toBundle();
                }

                // Type 16 is opened for a result
                if (data.getType().equals(String.valueOf(16))) {
                    // Only type 16 sets a non-zero requestCode; the value serves only as a flag
                    // below and is not passed on.
                    requestCode = Integer.parseInt(data.getType());
                }
            }
        }

        if (intent != null) {
            // The result launch uses its own fade animation and sends the result to
            // onActivityResult.
            if (requestCode != 0) {
                ((BaseActivity)activity).launchForResultWithOptions(intent,
                        this::onActivityResult,
                        ActivityOptionsCompat.makeCustomAnimation(
                                activity,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                        ));

            } else {
                // The options stay null for every type except 22, which leaves the default
                // transition.
                activity.startActivity(intent, options);

            }
        }
    }

    public void navigatePending() {
        // Uses whatever data the last restore call read.
        navigate(pendingData);
    }



}
