/*
 * Model contract for fetching one page of an area's multimedia and reading its cached copy.
 */
package multimedia;

import app.view.SessionHolder;

public interface MultimediaModel extends SessionHolder {

    void loadMultimedia(boolean loading, String areaId, int page, int pageSize, boolean refresh);

    void setView(MultimediaView view);

    String buildLink(String areaId);
}
