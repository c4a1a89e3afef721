/*
 * Builds the flat list of share destinations from session data and cached groups. Header
 * destinations made from a translated string come before the items they introduce. getDestinations
 * checks the session permissions and appends, in order, a synthetic personal wall, the company
 * areas, the personal groups and the chat groups. Company areas and groups are walked recursively
 * and filtered by share mode: 0 keeps interactive-with-categories or chat, 1 keeps categories of
 * type 5, and 2 keeps chat. Group and chat data are read from SecureCacheDatabase, so a missing or
 * unparsable entry drops that section. getCategoryDestinations expands one chosen area into its
 * creatable categories.
 */
package com.valtevel.woworker.ui.share;

import android.content.Context;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.areas.CompanyAreaFilter;
import app.response.CompanyAreaGroups;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class DefaultDestinationProvider implements DestinationProvider {

    private static final String TAG = StringDecoder.decode(-503986592125670L);

    private final Context context;
    private final SecureCacheDatabase database;

    public DefaultDestinationProvider(Context context) {
        this.context = context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Depth-first walk. An area is added if it is interactive with at least one type-5 create
     * category, or if it has a chat whatever its interactive state. Children are visited after
     * their parent. The result is true if any area at any depth was added. Example: a parent that
     * fails the test with one child that has a chat adds only the child and returns true.
     */
    private boolean addInteractiveAreas(ArrayList<CompanyArea> areas, ArrayList<Destination> lst, boolean shouldAdd) {
        for (CompanyArea a : areas) {
            if ((a.isInteractiveEnabled() && a.getCreateCategoriesByType(5, true).size() > 0) || a.hasChat()) {
                shouldAdd = true;
                lst.add(new Destination(a));
            }
            if (!a.getAreas().isEmpty()) {
                // The flag is passed down and reassigned, and it is only ever set to true, so a
                // true from earlier siblings or levels is kept.
                shouldAdd = addInteractiveAreas(a.getAreas(), lst, shouldAdd);
            }
        }

        return shouldAdd;
    }

    /**
     * Same walk as addInteractiveAreas, but an area needs both interactive and chat to be added.
     */
    private boolean addChatAreas(ArrayList<CompanyArea> areas, ArrayList<Destination> lst, boolean shouldAdd) {
        for (CompanyArea a : areas) {
            if (a.isInteractiveEnabled() && a.hasChat()) {
                shouldAdd = true;
                lst.add(new Destination(a));
            }
            if (!a.getAreas().isEmpty()) {
                shouldAdd = addChatAreas(a.getAreas(), lst, shouldAdd);
            }
        }

        return shouldAdd;
    }

    /**
     * Same walk, requiring interactive and at least one type-5 create category.
     */
    private boolean addCategoryAreas(ArrayList<CompanyArea> areas, ArrayList<Destination> lst, boolean shouldAdd) {
        for (CompanyArea a : areas) {
            if (a.isInteractiveEnabled() && a.getCreateCategoriesByType(5, true).size() > 0) {
                shouldAdd = true;
                lst.add(new Destination(a));
            }
            if (!a.getAreas().isEmpty()) {
                shouldAdd = addCategoryAreas(a.getAreas(), lst, shouldAdd);
            }
        }

        return shouldAdd;
    }

    /**
     * Adds one destination that is not taken from the company tree: an area and a category, both
     * with id "-2" and type 5, interactive and using the session image. ShareActivity recognises
     * it by that area id. No header is added here; getDestinations adds it first.
     */
    private void addPersonalWall(UserSession session, ArrayList<Destination> lst) {
        CompanyArea areaTemp = new CompanyArea();
        areaTemp.setId(String.valueOf(-2));
        areaTemp.setName(StringUtils.translate(StringDecoder.decode(-503810498466534L)));
        areaTemp.setIcon(session.getImage());
        areaTemp.setInteractiveEnabled(1);
        areaTemp.setInteractiveReaction(1);
        areaTemp.setType(String.valueOf(5));

        Category categoryTemp = new Category();
        categoryTemp.setName(StringUtils.translate(StringDecoder.decode(-503857743106790L)));
        categoryTemp.setImage(session.getImage());
        categoryTemp.setId(String.valueOf(-2));
        categoryTemp.setType(5);
        categoryTemp.setInteractiveEnabled(1);
        categoryTemp.setCreateEnabled(1);
        categoryTemp.setHelpMsg(StringUtils.translate(StringDecoder.decode(-503904987747046L)));

        Destination destination = new Destination();
        destination.setCompanyArea(areaTemp);
        destination.setCategory(categoryTemp);
        lst.add(destination);
    }

    /**
     * Skips the whole section, header included, when the cache gives no chat groups. Otherwise it
     * adds the header even if filterIndividual keeps nothing, and applies no share-mode filter.
     */
    private void addChatDestinations(UserSession session, ArrayList<Destination> lst) {
        CompanyAreaGroups groups = loadChatArea(session);

        if (groups == null) {
            return;
        }

        lst.add(new Destination(StringUtils.translate(StringDecoder.decode(-503518440690406L))));

        ArrayList<CompanyArea> areas = CompanyAreaFilter.filterIndividual(groups.getGroups());

        Iterator<CompanyArea> it = areas.iterator();
        while (it.hasNext()) {
            lst.add(new Destination(it.next()));
        }
    }

    /**
     * A missing or unparsable cache entry skips the section. Otherwise the groups kept by
     * filterCompanies go through the same mode filter as company areas.
     */
    private void addGroupDestinations(UserSession session, int mode, ArrayList<Destination> lst) {
        CompanyAreaGroups groups = loadGroupArea(session);

        if (groups == null) {
            return;
        }

        ArrayList<CompanyArea> areas = CompanyAreaFilter.filterCompanies(groups.getGroups());

        addAreasByMode(mode, StringUtils.translate(StringDecoder.decode(-503436836311782L)), areas, lst);
    }

    /**
     * Returns null when nothing is cached under the session's chat key, or when parsing throws
     * HappyException. The exception is logged and not rethrown.
     */
    private CompanyAreaGroups loadChatArea(UserSession session) {
        String cached = database.readValue(CacheKeys.keyForChatArea(session.getId()));

        CompanyAreaGroups groups = null;
        try {
            if (cached != null) {
                groups = ResponseParser.parseCompanyAreaResult(cached);
            }
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-503694534349542L), StringDecoder.decode(-503763253826278L), e);
        }

        return groups;
    }

    /**
     * Same as loadChatArea, but with the group key and the group parser.
     */
    private CompanyAreaGroups loadGroupArea(UserSession session) {
        CompanyAreaGroups groups = null;
        String cached = database.readValue(CacheKeys.keyForGroupArea(session.getId()));
        try {
            if (cached != null) {
                groups = ResponseParser.parseGroupAreaResult(cached);
            }
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-503578570232550L), StringDecoder.decode(-503647289709286L), e);
        }

        return groups;
    }

    /**
     * The header is appended first and removed from the end when no walk adds anything. This works
     * because the walks only append, so the last element is still the header. A mode other than 0,
     * 1 or 2 runs no walk, so its header is always removed.
     */
    private void addAreasByMode(int mode, String header, ArrayList<CompanyArea> areas, ArrayList<Destination> lst) {
        boolean shouldAdd = false;
        lst.add(new Destination(header));

        switch (mode) {
            case 0:
                shouldAdd = addInteractiveAreas(areas, lst, false);
                break;
            case 1:
                shouldAdd = addCategoryAreas(areas, lst, false);
                break;
            case 2:
                shouldAdd = addChatAreas(areas, lst, false);
                break;
        }

        //Quitar la cabecera si no se ha añadido ningún destino
        if (!shouldAdd) {
            lst.remove(lst.size() - 1);
        }
    }

    /**
     * Type 0 collects type-5 then type-8 create categories, 1 only type 5, 2 only type 8, and any
     * other value collects none. Each result carries both the category and the source area, which
     * ShareActivity relies on when classifying a selection.
     */
    @Override
    public ArrayList<Destination> getCategoryDestinations(int type, Destination destination) {
        ArrayList<Category> categories = new ArrayList<>();
        switch (type) {
            case 0:
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(5, true));
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(8, true));
                break;
            case 1:
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(5, true));
                break;
            case 2:
                categories.addAll(destination.getCompanyArea().getCreateCategoriesByType(8, true));
                break;
        }

        ArrayList<Destination> result = new ArrayList<>();
        Iterator<Category> it = categories.iterator();
        while (it.hasNext()) {
            Destination categoryDestination = new Destination(it.next());
            categoryDestination.setCompanyArea(destination.getCompanyArea());
            result.add(categoryDestination);
        }

        return result;
    }

    /**
     * Returns an empty list when there is no session or interactive sharing is off. The personal
     * wall needs profile and personal wall permissions, a shareType other than 2, and
     * shouldAddPersonalWall (declared as isPrivate in the interface). Groups and chats each need
     * their own permission.
     */
    @Override
    public ArrayList<Destination> getDestinations(int shareType, boolean shouldAddPersonalWall) {
        UserSession userData = getUserData();
        ArrayList<Destination> lst = new ArrayList<>();

        if (userData != null && userData.getPermissions().isInteractiveEnabled()) {
            if (userData.getPermissions().isProfileEnabled() && userData.getPermissions().isPersonalWallEnabled() && shareType != 2 && shouldAddPersonalWall)
            {
                lst.add(new Destination(StringUtils.translate(StringDecoder.decode(-503359526900454L))));
                addPersonalWall(userData, lst);
            }

            addAreaDestinations(userData, shareType, lst);

            if (userData.getPermissions().isPersonalGroupEnabled())
            {
                addGroupDestinations(userData, shareType, lst);
            }

            if (userData.getPermissions().isChatEnabled())
            {
                addChatDestinations(userData, lst);
            }
        }

        return lst;
    }

    /**
     * Company areas come straight from the session's company and use the same mode filter as
     * groups.
     */
    private void addAreaDestinations(UserSession session, int mode, ArrayList<Destination> lst) {
        addAreasByMode(mode, StringUtils.translate(StringDecoder.decode(-503406771540710L)), session.getCompany().getAreas(), lst);
    }

    /**
     * getDestinations treats a null result from here as having no session.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
