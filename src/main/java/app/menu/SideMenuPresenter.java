/*
 * Builds the side navigation menu of menuView from a UserSession and a list of company areas.
 * populate clears the menu and adds items in a fixed order: home, then areas and external content
 * merged and sorted by priority, then chat and conversations, sections, event and surveys. It then
 * hands itself to navigator for further items. Each item builder inflates a binding, puts a
 * navigation object in the root view's tag, adds the root to menuView as an area or filtered view,
 * and attaches navigator's click listener. badgeId links the conversations item built during
 * populate to later updateBadge calls, and setSession swaps the session that later builds read.
 */
package app.menu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.binding.MenuHeaderItemBinding;
import app.binding.MenuIconItemBinding;
import app.binding.MenuImageItemBinding;
import app.navigation.CompanyAreaNavigation;
import app.navigation.ExternalContentNavigation;
import app.navigation.NavigationAction;
import app.response.UserSession;
import sorting.PriorityComparator;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import awards.request.CatalogRequest;

import com.androidquery.AQuery;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SideMenuPresenter {

    /**
     * Receives every item view; its context is used to inflate bindings and resolve drawables.
     */
    private final CustomNavigationView menuView;
    /**
     * Supplies the click listener set on every item and receives this presenter once the built-in
     * items exist.
     */
    private final CatalogRequest navigator;
    /**
     * AQuery bound to the menu's context, used for each icon loaded from a URL.
     */
    private final AQuery imageLoader;
    /**
     * Not final because setSession replaces it; each builder reads the value current when it runs.
     */
    private UserSession session;
    /**
     * View id of the conversations badge counter, recorded by addConversationsItem; it stays 0
     * until a conversations item has been built.
     */
    private int badgeId;

    public SideMenuPresenter(CustomNavigationView view, UserSession userSession, CatalogRequest navigator) {
        this.menuView = view;
        this.session = userSession;
        this.navigator = navigator;
        this.imageLoader = new AQuery(view.getContext());
    }

    /**
     * Populates the menu with response model
     *
     * @return defaultArea
     */
    public CompanyArea populate(ArrayList<CompanyArea> areas, String areaId) {
        menuView.getMenu().clear();
        CompanyArea defaultArea = null;

        // Null when the session has no home, and that null lets addAreas take the first area as
        // fallback instead.
        CompanyArea homeArea = addHomeItem();

        // The result is the area whose id equals areaId, else the home area, else the first area
        // in sorted order, else null. With no home, sorted areas A then B and areaId "B", A is
        // taken first because the fallback is null, and B then replaces it.
        defaultArea = addAreas(areas, areaId, homeArea);

        addConversationsItem();

        addSectionItem();
        addEventItem();
        addSurveysItem();

        // buildMenu runs before onMenuShown, and both run only after all built-in items have been
        // added.
        navigator.buildMenu(this);
        navigator.onMenuShown(this);

        return defaultArea;
    }

    /**
     * Adds an entry for each area and for each external content whose scroll value is 1, in
     * priority order, and returns the area to select. fallbackArea starts as the home area or
     * null. A null fallback is replaced by the first area met, and any area whose id equals areaId
     * replaces it, so with several matches the last one wins.
     */
    private CompanyArea addAreas(ArrayList<CompanyArea> areas, String areaId, CompanyArea fallbackArea) {
        // Merge areas and content
        ArrayList<Object> items = new ArrayList<>(areas);
        // The copy made above keeps the sort from reordering the caller's list; external content
        // joins it only when the session reports some.
        if (session.hasExternalContent())
            items.addAll(session.getCompany().getExternalContent());

        // Sort all the areas and content by priority
        Collections.sort(items, new PriorityComparator());

        for (int i = 0; i < items.size(); i++) {
            // Anything in the merged list that is not a CompanyArea is cast to ExternalContent.
            if (items.get(i) instanceof CompanyArea) {
                CompanyArea area = (CompanyArea) items.get(i);
                addAreaItem(area.getIcon(), area.getName(), area);
                // area.getId() must be non-null; a null areaId never matches, which leaves the
                // home area or the first area as the result.
                if (area.getId().equals(areaId) || fallbackArea == null)
                    fallbackArea = area;
            } else {
                ExternalContent content = (ExternalContent) items.get(i);
                // Content with any other scroll value gets no entry here; passing scroll 1 sends
                // it down addContentItem's area-view branch.
                if (content.getScroll() == 1) {
                    addContentItem(content.getIcon(), content.getName(),
                            new ExternalContentNavigation(content), content.getScroll());
                }
            }
        }
        return fallbackArea;
    }

    /**
     * Returns the home area it added, or null without adding anything when the session has no
     * home.
     */
    private CompanyArea addHomeItem() {
        CompanyArea result = null;
        // Home item
        if (session.hasHome()) {
            final String areaIconId = session.getCompany().getHomeIcon();
            // The home icon string goes to addIconAreaItem, which treats it either as a drawable
            // resource id or as an image reference.
            CompanyArea homeArea = AppUtils.createHomeArea(areaIconId);
            addIconAreaItem(
                homeArea.getIcon(),
                StringUtils.translate(StringDecoder.decode(-161209547199206L)),
                homeArea);
            result = homeArea;
        }
        return result;
    }

    /**
     * The event entry appears only when the company reports an event; a fresh area object is
     * created on each call.
     */
    private void addEventItem() {
        if (session.getCompany().hasEvent()) {
            CompanyArea area = AppUtils.createEventArea();
            addIconAreaItem(
                area.getIcon(),
                StringUtils.translate(StringDecoder.decode(-160977618965222L)),
                area);
        }
    }

    private void addSectionItem() {
        // Guarded by the session's sections flag, unlike event and surveys, which ask the company.
        if (session.hasSections()) {
            CompanyArea area = AppUtils.createSectionsArea();
            addIconAreaItem(
                area.getIcon(),
                StringUtils.translate(StringDecoder.decode(-161020568638182L)),
                area
            );
        }
    }

    private void addSurveysItem() {
        if (session.getCompany().hasSurveys()) {
            CompanyArea area = AppUtils.createSurveysArea();
            addIconAreaItem(
                    area.getIcon(),
                    StringUtils.translate(StringDecoder.decode(-160930374324966L)),
                    area
            );
        }
    }

    /**
     * Adds up to two entries, chat and conversations, each guarded by its own session flag, so
     * either can appear without the other.
     */
    private void addConversationsItem() {
        if (session.hasChat()) {
            CompanyArea area = AppUtils.createChatArea();
            addIconAreaItem(
                    area.getIcon(),
                    StringUtils.translate(StringDecoder.decode(-161067813278438L)),
                    area
            );
        }
        if (session.hasConversations()) {
            CompanyArea area = AppUtils.createConversationsArea();

            // createAreaItem has already added this view to the menu; the returned root is kept
            // only to reach its badge counter.
            View view = createAreaItem(
                    R.drawable.grouppickercell_icon_conversations,
                    StringUtils.translate(StringDecoder.decode(-161149417657062L)), area);

            TextView notificationCount = view.findViewById(R.id.count_notification);

            // Recorded so updateBadge can find the counter later through menuView; when no
            // conversations item is built, badgeId keeps its earlier value.
            badgeId = notificationCount.getId();

            // The badge background comes from a drawable resource and replaces whatever the layout
            // set.
            notificationCount.setBackground(
                    ResourcesCompat.
                            getDrawable(menuView.getContext().getResources(),
                                    R.drawable.menu_icon_chats, null));
        }
    }

    /**
     * Creates a base item view with icon as drawable
     *
     * @param iconId : Icon drawable
     * @param title  : Title of the item
     * @param action : Action that will be executed when click on item
     */
    public View createIconItem(int iconId, String title, NavigationAction action) {
        MenuIconItemBinding binding = MenuIconItemBinding.inflate(LayoutInflater.from(menuView.getContext()));

        Drawable icon = ResourcesCompat.getDrawable(menuView.getContext().getResources(), iconId, null);

        binding.icon.setImageDrawable(icon);
        binding.title.setText(title);
        binding.title.setTextColor(Color.WHITE);
        // SRC_ATOP tints only the drawable's visible pixels white, so the icon keeps its shape.
        binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // The action travels in the root's tag; the listener set below is obtained from navigator
        // for every item alike.
        binding.getRoot().setTag(action);
        // Filtered views are added without an area, unlike createAreaItem, which registers the
        // view under its CompanyArea.
        menuView.addFilteredView(binding.getRoot());

        binding.getRoot().setOnClickListener(navigator.getItemClickListener());

        return (binding.getRoot());
    }

    /**
     * Creates a base item view with avatar
     *
     * @param icon  : icon
     * @param title : Title of the item
     * @param area  : CompanyArea of the item
     */
    public void addAreaItem(String icon, String title, CompanyArea area) {
        MenuImageItemBinding binding = MenuImageItemBinding.inflate(LayoutInflater.from(menuView.getContext()));

        // AQuery loads the image asynchronously, and the two true flags turn on memory and file
        // caching.
        imageLoader.id(binding.icon).image(
            ImageUrlBuilder.build(icon, StringDecoder.decode(-161256791839462L)),
            true,
            true
        );
        binding.title.setText(title);
        binding.title.setTextColor(Color.WHITE);

        // The navigation object is given the session current at build time; a later setSession
        // does not touch items already built.
        binding.getRoot().setTag(new CompanyAreaNavigation(area, session));
        menuView.addAreaView(binding.getRoot(), area);
        binding.getRoot().setOnClickListener(navigator.getItemClickListener());
    }

    /**
     * Creates a base item view with icon as drawable
     *
     * @param iconId : Icon drawable
     * @param title  : Title of the item
     * @param area   : CompanyArea of the item
     */
    public View createAreaItem(int iconId, String title, CompanyArea area) {
        MenuIconItemBinding binding = MenuIconItemBinding.inflate(LayoutInflater.from(menuView.getContext()));

        Drawable icon = ResourcesCompat.getDrawable(menuView.getContext().getResources(), iconId, null);

        binding.icon.setImageDrawable(icon);
        binding.title.setText(title);
        binding.title.setTextColor(Color.WHITE);
        binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);


        // Unlike createIconItem, the tag is a CompanyAreaNavigation and the view is registered
        // under its area.
        binding.getRoot().setTag(new CompanyAreaNavigation(area, session));
        menuView.addAreaView(binding.getRoot(), area);

        binding.getRoot().setOnClickListener(navigator.getItemClickListener());

        return (binding.getRoot());
    }

    /**
     * Creates a base item view with icon as image
     *
     * @param icon  : icon
     * @param title : Title of the item
     * @param area  : CompanyArea of the item
     */
    public void addIconAreaItem(String icon, String title, CompanyArea area) {
        MenuImageItemBinding binding =
            MenuImageItemBinding.inflate(LayoutInflater.from(menuView.getContext()));

        // icon doubles as a drawable resource id. A string of digits goes to the resource lookup.
        // Any other text, including null, makes parseInt throw NumberFormatException and is loaded
        // as an image URL instead.
        try {
            int rawIcon = Integer.parseInt(icon);
            Drawable d = ResourcesCompat.getDrawable(menuView.getContext().getResources(), rawIcon, null);

            binding.icon.setImageDrawable(d);
        } catch (NumberFormatException nfe) {
            imageLoader.id(binding.icon).image(
                ImageUrlBuilder.build(
                    icon,
                    StringDecoder.decode(-161231022035686L)
                ),
                true,
                true
            );
        }

        // The white tint, half alpha and cleared background apply to icons from either source.
        binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.icon.setAlpha(0.5f);
        binding.icon.setBackground(null);
        binding.title.setText(title);
        binding.title.setTextColor(Color.WHITE);

        binding.getRoot().setTag(new CompanyAreaNavigation(area, session));
        menuView.addAreaView(binding.getRoot(), area);

        binding.getRoot().setOnClickListener(navigator.getItemClickListener());
    }

    /**
     * Creates a base item view with text as header
     *
     * @param title  : Title of the item
     * @param action : Action that will be executed when click on item
     */
    public void addHeaderItem(String title, NavigationAction action) {
        MenuHeaderItemBinding binding =
            MenuHeaderItemBinding.inflate(LayoutInflater.from(menuView.getContext()));

        binding.title.setText(title);

        binding.getRoot().setTag(action);
        // Header entries carry an action tag and take the shared click listener like any other
        // item.
        menuView.addFilteredView(binding.getRoot());

        binding.getRoot().setOnClickListener(navigator.getItemClickListener());
    }

    public void addContentItem(String icon, String title, NavigationAction navigation, int scroll) {
        MenuImageItemBinding binding =
            MenuImageItemBinding.inflate(LayoutInflater.from(menuView.getContext()));

        imageLoader.id(binding.icon).image(
            ImageUrlBuilder.build(icon, StringDecoder.decode(-161282561643238L)),
            true,
            true
        );
        binding.title.setText(title);
        binding.title.setTextColor(Color.WHITE);

        binding.getRoot().setTag(navigation);

        // scroll 0 makes a filtered entry. Any other value registers the root as an area view
        // keyed by the root itself, since content has no CompanyArea.
        if (scroll == 0) {
            menuView.addFilteredView(binding.getRoot());
        } else {
            menuView.addAreaView(binding.getRoot(), binding.getRoot());
        }

        binding.getRoot().setOnClickListener(navigator.getItemClickListener());
    }

    public View createUserItem(String icon, String userName, Object tag) {
        MenuImageItemBinding binding =
            MenuImageItemBinding.inflate(LayoutInflater.from(menuView.getContext()));

        // User mode 1 shows a fixed add-user icon and a translated title, so icon and userName go
        // unused in that case.
        if (session.getUserMode() == 1) {
            binding.icon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    menuView.getContext().getResources(),
                    R.drawable.menucell_icon_add_user,
                    null
                ));
            binding.icon.setBackground(null);
            binding.icon.setColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_ATOP
            );
            binding.title.setText(StringUtils.translate(StringDecoder.decode(-161308331447014L)));
        } else {
            imageLoader.id(binding.icon).image(
                ImageUrlBuilder.build(
                    icon,
                    StringDecoder.decode(-161368460989158L)
                ),
                true,
                true
            );

            binding.title.setText(userName);
        }
        binding.title.setTextColor(Color.WHITE);

        // tag can be any object; the caller decides what the click listener finds on this view.
        binding.getRoot().setTag(tag);
        menuView.addFilteredView(binding.getRoot());

        binding.getRoot().setOnClickListener(navigator.getItemClickListener());

        return (binding.getRoot());
    }

    public void addDivider() {
        View view = new View(menuView.getContext());

        // Height 1 is in pixels, so the line stays one physical pixel thick on every screen
        // density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.WHITE);
        view.setAlpha(0.3f);
        // Placed in the menu's bottom section, apart from the area and filtered entries.
        menuView.addBottomView(view);
    }

    /**
     * Chooses as populate does when no areaId matches: a newly built home area when the session
     * has a home, else the company's first area, else null. The home area is a new object, not the
     * one shown in the menu.
     */
    public CompanyArea getDefaultArea() {


        return session.hasHome() ?
            AppUtils.createHomeArea(session.getCompany().getHomeIcon()) :
            (session.getCompany().getAreas().size() > 0 ? session.getCompany().getAreas().get(0) : null);

    }

    /**
     * lastPosition is the number shown in the conversations badge, and 0 hides it. For example, 7
     * gives a fixed 30 by 30 dp badge, while 120 gives a badge 30 dp tall and as wide as its text.
     * Nothing happens when the badge view is not found in the menu.
     */
    public void updateBadge(int lastPosition) {

        TextView count = menuView.findViewById(badgeId);

        if (count != null) {

            if (lastPosition == 0) {
                count.setVisibility(View.GONE);
            } else {
                count.setVisibility(View.VISIBLE);


                count.setText(String.valueOf(lastPosition));
                if (lastPosition > 99) {
                    count.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    DeviceInfo.dpToPx(30)));
                } else {
                    count.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    DeviceInfo.dpToPx(30),
                                    DeviceInfo.dpToPx(30)));
                }
            }
            // Applied in every case where the badge view is found, hidden or not; the one-argument
            // setTextSize reads 12 as scaled pixels.
            count.setTextSize(12);
        }
    }

    /**
     * Only builds that run after this call use the new session; call populate again to rebuild
     * items with it.
     */
    public void setSession(UserSession session) {
        this.session = session;
    }
}
