/*
 * Navigates to a company area's wall. It first dresses the host's action bar with a header view
 * describing the area, then shows a WallFragment for that area. navigate runs
 * configureNavigationBar first, which binds the header through bindHeader. isSpecialArea decides
 * both where the header icon comes from and a flag passed to the fragment. The session, when
 * present, controls whether the header shows a subtitle.
 */
package app.navigation;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserSession;

import app.wall.WallFragment;

import header.RoomHeaderView;

import app.sidemenu.MenuView;

import app.util.ImageUrlBuilder;
import app.util.StringUtils;

public class CompanyAreaNavigation implements NavigationAction {

    private final CompanyArea companyArea;
    private final UserSession session;
    /**
     * These three values are passed through to WallFragment unchanged; the two-argument
     * constructor sets them to false, false and -1.
     */
    private final boolean isCollapsible;
    private final boolean isHighlighted;
    private final int position;

    public CompanyAreaNavigation(CompanyArea companyArea, UserSession session) {
        this.companyArea = companyArea;
        this.session = session;
        this.isCollapsible = false;
        this.isHighlighted = false;
        this.position = -1;
    }

    public CompanyAreaNavigation(CompanyArea companyArea, UserSession session, boolean isCollapsible,
                                 boolean isHighlighted, int position) {
        this.companyArea = companyArea;
        this.session = session;
        this.isCollapsible = isCollapsible;
        this.isHighlighted = isHighlighted;
        this.position = position;
    }

    /**
     * Binds the header before installing it as the action bar's custom view and hiding the plain
     * title; every action-bar step is skipped when getAppBar returns null, but the header is still
     * bound.
     */
    private void configureNavigationBar(NavigationHost host) {
        RoomHeaderView header = host.getHeaderView();
        this.bindHeader(header, host.getUserAvailability(),
                host.getItemClickListener(this.companyArea));
        ActionBar actionBar = host.getAppBar();
        if (actionBar != null) {
            actionBar.setSubtitle(null);
            actionBar.setCustomView(header.getView());
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            if (host.shouldShowBackButton()) {
                // The back arrow drawable is tinted with the app's primary color using SRC_ATOP,
                // so only its visible pixels change color. If the resource lookup returns null,
                // the indicator is left as it was, but the home button is still enabled.
                Drawable drawable = ResourcesCompat.getDrawable(host.getContext().getResources(), 2131231101,
                        null);
                if (drawable != null) {
                    drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(drawable);
                }
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setElevation(0.0f);
            }
        }
    }

    // Areas with these fixed negative ids use a local drawable resource as icon.
    private boolean isSpecialArea() {
        // Calls equals on the area's id, so the area and its id must be non-null.
        return this.companyArea.getId().equals(String.valueOf(-2))
                || this.companyArea.getId().equals(String.valueOf(-5))
                || this.companyArea.getId().equals(String.valueOf(-8))
                || this.companyArea.getId().equals(String.valueOf(-7))
                || this.companyArea.getId().equals(String.valueOf(-9))
                || this.companyArea.getId().equals(String.valueOf(-10));
    }

    private void bindHeader(RoomHeaderView viewById,
                            RoomHeaderView.UserAvailability availability,
                            View.OnClickListener onClickListener) {

        viewById.setIconUserAvailabilityVisibility(false);
        if (this.isSpecialArea()) {
            viewById.setTitle(this.companyArea.getName());
            // A special area may store a drawable resource id as its icon text; when that text is
            // not an integer, it is used as an image address at 72x72 instead.
            try {
                Drawable drawable = ResourcesCompat.getDrawable(viewById.getContext().getResources(),
                        Integer.parseInt(this.companyArea.getIcon()),
                        null);
                viewById.setIcon(drawable);
            } catch (NumberFormatException e) {
                viewById.setIcon(ImageUrlBuilder.build(this.companyArea.getIcon(),
                        "72x72"));
            }
            viewById.setIconColor(AppUtils.primaryColor);
        } else {
            viewById.setTitle(this.companyArea.getName());
            viewById.setIcon(ImageUrlBuilder.build(this.companyArea.getIcon(),
                    "66x66"));
            viewById.setIconColor(0);
        }
        // The subtitle appears only when there is a session, its company is interactive and the
        // area is not individual. Otherwise the subtitle is hidden, and only an individual area
        // with a non-null listener gets a click handler.
        if (this.session != null && this.session.getCompany()
                .isInteractiveEnabled() && !this.companyArea.isIndividual()) {
            viewById.setSubtitleVisibility(true);
            viewById.setSubtitle(StringUtils.translate("GROUP_TAP_CHANGE"));
            if (availability != null) {
                viewById.setUserAvailability(availability);
            }
        } else {
            viewById.setSubtitleVisibility(false);
            if (onClickListener != null && this.companyArea.isIndividual()) {
                viewById.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    public void navigate(NavigationHost host, MenuView view) {
        this.configureNavigationBar(host);
        // Special areas pass false as the second argument and regular areas pass true; the menu
        // view becomes the fragment's page listener.
        WallFragment instance = WallFragment.newInstance(this.companyArea, !this.isSpecialArea(),
                this.isCollapsible,
                this.isHighlighted, this.position,
                host.getOutgoingMessage());
        instance.setPageListener(view);
        host.showFragment(instance);
    }

    @Override
    public CompanyArea getCompanyArea() {
        return this.companyArea;
    }

}
