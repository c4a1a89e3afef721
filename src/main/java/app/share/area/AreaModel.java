/*
 * Serves the share screen's area data by resolving an area from the signed-in session's config,
 * falling back to the AreaSelector, and by writing the chosen group and destination into the
 * secure cache. The session is read from the activity on each call, so a null session turns off
 * area lookups and group saves. AreaModel is also the selector's callback and passes selections on
 * to the presenter when one is set.
 */
package app.share.area;

import android.app.Activity;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserSession;
import app.selection.AreaSelectionListener;
import app.selection.AreaSelector;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

public class AreaModel implements AreaDataSource, AreaSelectionListener {

    private final Activity activity;
    private final SecureCacheDatabase storage;
    private final AreaSelector areaService;
    private SharePresenterContract presenter;

    public AreaModel(Activity activity) {
        this.activity = activity;
        this.storage = SecureCacheDatabase.getInstance(activity);
        // activity must be assigned before this line, because getUserData reads the session
        // through it; the selector keeps that session until refreshTheme hands it a new one.
        this.areaService = new AreaSelector(activity, getUserData(), this);
    }

    @Override
    public CompanyArea getArea(String companyId, boolean areaLoaded, boolean isPermissionException) {
        CompanyArea area = null;
        UserSession session = getUserData();

        if (session != null) {
            area = session.getConfig().getAreaById(companyId);

            // If the area is not in the local config, attempt to fetch it (silently)
            if (area == null) {
                // Reached only when the config has no area with this id; a null result here makes
                // getArea return null.
                area = areaService.getAreaSilently(companyId, areaLoaded, false, isPermissionException, 1550);
            }
        }
        return area;
    }

    @Override
    public void saveGroup(String groupId) {
        UserSession session = getUserData();

        if (session != null) {
            // The key is built from the user id, so each user keeps a separate stored group.
            String groupKey = CacheKeys.groupKey(session.getId());
            storage.storeValue(groupKey, groupId);
        }
    }

    @Override
    public void refreshTheme() {
        UserSession session = UserSession.load(activity);
        areaService.setSession(session);
        AppUtils.initColors(
                session.getConfig().getColor(),
                session.getConfig().getSecondColor(),
                session.getConfig().getThirdColor()
        );
    }

    @Override
    public void onCoworkerSelected(CompanyArea area, boolean chat, Coworker coworker) {
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean chat, boolean isPermissionException, boolean isSpecial) {
        if (presenter != null) {
            presenter.loadArea(area, chat, isSpecial);
        }
    }

    @Override
    public void saveDestination(String destination) {
        storage.storeValue(CacheKeys.destinationKey(), destination);
    }

    @Override
    public UserSession getUserData() {
        return UserSession.get(activity);
    }
}
