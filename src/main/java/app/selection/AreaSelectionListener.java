/*
 * Callbacks that deliver a chosen area, or an area together with a coworker, along with the
 * menu-placement flags.
 */
package app.selection;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;

public interface AreaSelectionListener {
    void onAreaSelected(CompanyArea area, boolean isFirstMenu, boolean isSecondMenu, 
                       boolean isSingleMenu);
    void onCoworkerSelected(CompanyArea area, boolean isFirstMenu, Coworker coworker);
}
