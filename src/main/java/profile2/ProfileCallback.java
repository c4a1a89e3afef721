/*
 * Reports a profile load's parsed result with raw body, a service error, or completion.
 */
package profile2;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;

public interface ProfileCallback {
    void onSuccess(final UserProfile profile, final String body);

    void errorService(HappyException ex);

    void finishLoading();
}
