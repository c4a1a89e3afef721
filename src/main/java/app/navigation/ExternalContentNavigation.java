/*
 * Opens external content in one of two ways. An in-app universal link is redirected from the menu
 * view's activity; any other URL starts ExternalContentActivity through the host, with the content
 * in the extras under external_content. It has no company area.
 */
package app.navigation;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

import app.sidemenu.MenuView;

public class ExternalContentNavigation implements NavigationAction {

    private final ExternalContent externalContent;

    public ExternalContentNavigation(ExternalContent externalContent) {
        this.externalContent = externalContent;

    }

    @Override
    public void navigate(NavigationHost host, MenuView view) {
        // Uri.parse is given the content URL directly, so the content and its URL must be non-null
        // here.
        if (UniversalLink.isUrlApp(Uri.parse(this.externalContent.getUrl()))) {
            UniversalLink universalLink = new UniversalLink("",
                    this.externalContent.getUrl());
            universalLink.redirection(view.getActivity());
        } else {
            Bundle extras = new Bundle();
            extras.putSerializable("external_content", this.externalContent);
            host.openActivity(ExternalContentActivity.class, extras);
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }

}
