/*
 * Declares attaching a BaseView and fetching a settlements page by offset.
 */
package app.views;

import handlers.BaseResult;
import app.response.SettlementsResponse;

public interface DataCallback {

    void attach(BaseView view);

    SettlementsResponse fetchPage(int offset, BaseResult result);
}
