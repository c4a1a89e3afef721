/*
 * Adds optional action items to an Android Menu. Each method decides whether to add its item from
 * the company area's id, its individual and corporative-chat flags, the session and the
 * showSettings flag. Every item gets a translated title that is then replaced by a copy colored
 * with AppUtils.primaryColor, an icon tinted the same way, and a fixed item id and order passed to
 * Menu.add. Callers pick which add methods to run; each call appends a new item, so calling one
 * twice yields duplicates. Only addAlertItem returns its item, or null when it is not added.
 */
package app.menu2;

import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.ui.alerts.NotificationCounter;

import app.response.NotificationsResponse;
import app.response.UserSession;

import strings.StringDecoder;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Construye las opciones del menu de la app
 */
public class MenuBuilder {

    /**
     * Target menu that every add method appends to; items are never removed here.
     */
    private final Menu menu;
    /**
     * May be null; the conditions that check it treat a null session as not qualifying, while
     * hasNoTypeThreeTab treats it as having no type 3 tab.
     */
    private final UserSession session;
    private final CompanyArea companyArea;
    /**
     * Switches addAlertItem to a different visibility rule and gates addCompanyItem.
     */
    private final boolean showSettings;

    public MenuBuilder(UserSession session, CompanyArea companyArea, boolean showSettings, Menu menu) {
        this.session = session;
        this.companyArea = companyArea;
        this.showSettings = showSettings;
        this.menu = menu;
    }

    /**
     * Returns false as soon as any configured tab has type 3, and true when none does or there is
     * no session; the configuration and tab list are read without null checks.
     */
    private boolean hasNoTypeThreeTab() {
        if (session != null) {
            for (TabMain tab : session.getConfiguration().getListTabs()) {
                if (tab.getType() == 3) {
                    return false;
                }
            }
        }
        return true;
    }

    public void addFollowItem() {
        //Setea el item para seguir
        if (String.valueOf(-2).equals(companyArea.getId())) {
            // Added only when the area id equals the string form of -2, with item id 0 and order
            // 0; a null id just fails the equals check.
            MenuItem follow = menu.add(0, 0, 0, StringUtils.translate(StringDecoder.a(-468295413895910L)));
            // The title given to menu.add is replaced below by this span-colored copy so the text
            // shows in the primary color.
            SpannableString s = new SpannableString(StringUtils.translate(StringDecoder.a(-468338363568870L)));
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
            follow.setIcon(R.drawable.network_icon_follow);
            follow.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            follow.setTitle(s);
            follow.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addLogoutItem() {
        // Added unconditionally with item id 5, and kept in the overflow menu by
        // SHOW_AS_ACTION_NEVER.
        MenuItem logout = menu.add(0, 5, 0, StringUtils.translate(StringDecoder.a(-468776450233062L)));
        SpannableString s = new SpannableString(StringUtils.translate(StringDecoder.a(-468797925069542L)));
        s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
        logout.setIcon(R.drawable.tab_icon_logout);
        logout.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        logout.setTitle(s);
        logout.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public MenuItem addAlertItem(NotificationsResponse notificationsResponse,
                                 String lastAlertId,
                                 FragmentActivity activity,
                                 Animation animation,
                                 View.OnClickListener alertClickListener) {

        boolean showItem;

        // With showSettings the item depends only on the area id being -8. Otherwise it needs no
        // type 3 tab, an area id other than -5, -8 and -2, a non-individual area and a session
        // with user type 0.
        if (showSettings) {
            showItem = String.valueOf(-8).equals(companyArea.getId());
        } else {
            showItem = hasNoTypeThreeTab() && !String.valueOf(-5)
                    .equals(companyArea.getId()) && !String.valueOf(-8)
                    .equals(companyArea.getId()) && !String.valueOf(-2)
                    .equals(companyArea.getId()) && !companyArea.isIndividual() &&
                    (session != null && session.getUserType() == 0);
        }

        //Setea el item de notificaciones.
        if (showItem) {

            //Setea el item
            @SuppressWarnings("ResourceType") MenuItem alerts = menu.add(0, 2, 0, StringUtils.translate(StringDecoder.a(-468561701868262L)));
            // An ImageView action view lets the icon carry its own click listener and animation
            // instead of the default item rendering.
            NotificationCounter notificationCounter = new NotificationCounter();
            ImageView icon = new ImageView(activity);
            icon.setOnClickListener(alertClickListener);
            alerts.setActionView(icon);

            // Only the unread case starts the animation; both cases tint the icon with the primary
            // color.
            if (notificationCounter.hasUnreadNotifications(notificationsResponse, lastAlertId)) {
                icon.setImageResource(R.drawable.wow_icon_alerts_unread);
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                alerts.getActionView().startAnimation(animation);
            } else {
                icon.setImageResource(R.drawable.wow_icon_alerts_read);
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            alerts.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return alerts;
        }
        // Null means the item was not added, so callers must check before using the result.
        return null;
    }

    public void addSearchItem() {
        // Setea el item de búsqueda.
        if (!String.valueOf(-5).equals(companyArea.getId()) && !String.valueOf(-8)
                .equals(companyArea.getId()) && !String.valueOf(-2)
                .equals(companyArea.getId()) && !companyArea.isIndividual() &&
                (session != null && session.getUserType() == 0)) {
            // Uses the same area and user-type-0 conditions as the non-settings alert rule,
            // without the tab check; item id 1, order 1.
            MenuItem addConversation = menu.add(0, 1, 1, StringUtils.translate(StringDecoder.a(-468501572326118L)));
            SpannableString s = new SpannableString(StringUtils.translate(StringDecoder.a(-468531637097190L)));
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
            addConversation.setIcon(R.drawable.wow_icon_search);
            addConversation.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            addConversation.setTitle(s);
            addConversation.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addAddUserItem() {
        //Setea el item para añadir usuarios.
        if (!String.valueOf(-5).equals(companyArea.getId()) && !String.valueOf(-8)
                .equals(companyArea.getId()) && !String.valueOf(-2)
                .equals(companyArea.getId()) && !companyArea.isIndividual() &&
                (session != null && session.canAddUsers())) {
            // Same area conditions as search, but gated by session.canAddUsers() instead of the
            // user type; item id 6, order 1.
            MenuItem addUser = menu.add(0, 6, 1, StringUtils.translate(StringDecoder.a(-468381313241830L)));
            SpannableString s = new SpannableString(StringUtils.translate(StringDecoder.a(-468441442783974L)));
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
            addUser.setIcon(R.drawable.menucell_icon_add_user);
            addUser.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            addUser.setTitle(s);
            addUser.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addSettingsItem() {
        //Setea el item de ajustes.
        if (companyArea.isIndividual() && !companyArea.isCorporativeChat()) {
            // Only for an individual area that is not a corporative chat; order 10 places it after
            // items with lower order values.
            MenuItem settings = menu.add(0, 3, 10, StringUtils.translate(StringDecoder.a(-468621831410406L)));
            SpannableString s = new SpannableString(StringUtils.translate(StringDecoder.a(-468660486116070L)));
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
            settings.setIcon(R.drawable.menu_icon_settings);
            settings.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            settings.setTitle(s);
            settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addCompanyItem() {
        MenuItem company;

        // Requires both the -8 area id and showSettings, the same id that makes addAlertItem show
        // in settings mode; item id 4, kept in the overflow.
        if (String.valueOf(-8).equals(companyArea.getId()) && showSettings) {
            company = menu.add(0, 4, 1, StringUtils.translate(StringDecoder.a(-468699140821734L)));
            SpannableString s = new SpannableString(StringUtils.translate(StringDecoder.a(-468737795527398L)));
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
            company.setIcon(2131231422);
            company.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            company.setTitle(s);
            company.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }
}
