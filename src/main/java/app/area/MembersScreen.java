/*
 * Operations a members screen offers its presenter: opening profiles, group creation, invites and
 * other intents; showing FAB actions, menus, option dialogs and errors; toggling the compare
 * button; and exposing the list and empty-state views.
 */
package app.area;

import app.view.BaseView;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import fabmenu.FabMenuItem;

public interface MembersScreen extends BaseView {
    void openProfile(Coworker coworker);

    void setFabAction(FabMenuItem menuItem);

    void errorService(HappyException error);

    void openCreateGroup();

    void openInviteUser();

    void setCompareVisible(boolean visible);

    void openIntent(Intent profileIntent);

    View getEmptyStateView();

    RecyclerView getRecyclerView();

    void showFabMenu(ArrayList<FabMenuItem> menuItems);

    void hideFab();

    void showCoworkerDialog(Coworker coworker, List<String> options);
}
