/*
 * Screen contract: show a loaded profile or service error, and toggle the empty state and pager
 * visibility.
 */
package profile2;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;
import app.view.BaseView;

public interface ProfileView extends BaseView {
    void errorService(HappyException ex);
    void showProfiles(UserProfile profiles);
    void showEmptyState(boolean visible);
    void showPager(boolean visible);
}
