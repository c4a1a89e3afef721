/*
 * Screen side of the user log feature: it receives the adapter and reveals the list.
 */
package mitevel;

import app.view.BaseView;

public interface UserInfoLogView extends BaseView {
	void setAdapter(UserInfoLogAdapter adapter);
	void showList();
}
