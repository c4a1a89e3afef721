package app.util;

import com.valtevel.woworker.beans.Coworker;

/**
 * Hears which coworker was picked in a coworker picker, with the request code the picker was
 * opened with.
 */
public interface CoworkerPickListener {
    void onCoworkerPicked(Coworker coworker, int requestCode);
}
