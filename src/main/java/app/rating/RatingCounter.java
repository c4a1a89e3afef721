/*
 * Keeps an integer counter in encrypted preferences and compares it with a threshold of three to
 * decide when a rating prompt is due. incrementCount and decrementCount move the counter and
 * resetCount sets it to zero. onRatingPrompted resets it only once it has passed the threshold.
 */
package app.rating;

import android.content.Context;

import app.prefs.EncryptedPrefs;
import strings.StringDecoder;

/**
 * Clase para manejar los conteos y resetear el contador
 */
public class RatingCounter {

    public static final String prefsName = StringDecoder.decode(-130826948547302L);

    private final Context context;

    public RatingCounter(Context context) {
        this.context = context;
    }

    /**
     * Resets only when the stored count is above 3: a count of 4 becomes 0, while a count of 3 is
     * left as it is.
     */
    public void onRatingPrompted() {
        int count = EncryptedPrefs.getInt(context, StringDecoder.decode(-130723869332198L));
        if (count > 3) {
            resetCount();
        }
    }

    public boolean shouldShowRating() {
        // Only true once the count goes above 3: counts 0 to 3 give false and 4 gives true. A null
        // context gives false.
        return context != null && EncryptedPrefs.getInt(context, StringDecoder.decode(-130655149855462L)) > 3;
    }

    public void incrementCount() {
        if (context != null) {
            int count = EncryptedPrefs.getInt(context, StringDecoder.decode(-130552070640358L));
            // Read, add one, then write back; the new value is stored under the preference key.
            count++;
            EncryptedPrefs.putInt(context, StringDecoder.decode(-130586430378726L), count);
        }
    }

    public void resetCount() {
        if (context != null)
            EncryptedPrefs.putInt(context, StringDecoder.decode(-130620790117094L), 0);
    }

    public void decrementCount() {
        if (context != null) {
            int count = EncryptedPrefs.getInt(context, StringDecoder.decode(-130758229070566L));

            // The count never goes below zero: a stored 0 is left unchanged.
            if (count > 0) {
                count--;
                EncryptedPrefs.putInt(context, StringDecoder.decode(-130792588808934L), count);
            }
        }
    }

    public boolean hasReachedLimit() {
        return EncryptedPrefs.getInt(context, StringDecoder.decode(-130689509593830L)) > 3;
    }

}
