/*
 * Builds the bottom tabs as a map from key to TabItem, with four fixed tabs under keys 0 to 3. An
 * extra home tab is added only when a company area is passed in. Each TabItem gets a normal and a
 * selected icon, two further icons that only the chats and alerts tabs supply (0 elsewhere), a
 * decoded title, and a navigation object. All the navigation objects share one UserSession.
 */
package app.tabs;

import android.content.Context;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.navigation.CompanyAreaNavigation;
import app.navigation.NotificationsNavigation;
import app.navigation.ProfileNavigation;
import app.response.UserSession;
import strings.StringDecoder;
import app.ui.TabItem;

import java.util.HashMap;

public class TabsFactory {
    /**
     * Returns a new map on every call. HashMap keeps no insertion order, so a tab's place is
     * carried only by its key.
     */
    public HashMap<Integer, TabItem> buildTabs(CompanyArea customTab, Context context) {
        HashMap<Integer, TabItem> tabs = new HashMap<>();

        // One session instance from the context is passed to every tab's navigation.
        UserSession data = UserSession.getInstance(context);

        //Tab 1 - Social
        tabs.put(0, new TabItem(
                R.drawable.tabbar_icon_social,
                R.drawable.tabbar_icon_social_selected,
                0,
                0,
                StringDecoder.decode(-552455298061030L),
                new CompanyAreaNavigation(AppUtils.createSocialArea(), data)
        ));

        //Tab 2 - Conversations
        tabs.put(1, new TabItem(
                R.drawable.tabbar_icon_chats,
                R.drawable.tabbar_icon_chats_selected,
                R.drawable.tabbar_icon_chats_unread,
                R.drawable.tabbar_icon_chats_unread_selected,
                StringDecoder.decode(-552485362832102L),
                new CompanyAreaNavigation(AppUtils.createConversationsArea(), data)
        ));

        //Tab 3 - Profile
        tabs.put(2, new TabItem(
                R.drawable.tabbar_icon_profile,
                R.drawable.tabbar_icon_profile_selected,
                0,
                0,
                StringDecoder.decode(-552511132635878L),
                new ProfileNavigation(data)
        ));

        //Tab 4 - Notifications
        tabs.put(3, new TabItem(
                R.drawable.tabbar_icon_alerts,
                R.drawable.tabbar_icon_alerts_selected,
                R.drawable.tabbar_icon_alerts_unread,
                R.drawable.tabbar_icon_alerts_unread_selected,
                StringDecoder.decode(-552558377276134L),
                new NotificationsNavigation(data)
        ));

        //Tab 5 - Home (only when a company area is given)
        if (customTab != null) {
            // Home uses key -7, outside 0 to 3, so the map has five entries when customTab is
            // given and four when it is null.
            tabs.put(-7, new TabItem(
                    R.drawable.tabbar_icon_home,
                    R.drawable.tabbar_icon_home_selected,
                    0,
                    0,
                    StringDecoder.decode(-552618506818278L),
                    new CompanyAreaNavigation(customTab, data)
            ));
        }

        return tabs;
    }
}
