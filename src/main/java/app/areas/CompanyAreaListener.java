package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

/**
 * Callback for a selected company area.
 */
public interface CompanyAreaListener {
    /**
     * Notifies the host that an area was selected.
     */
    void onCompanyAreaSelected(CompanyArea selectedArea);
}
