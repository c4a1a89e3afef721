package mitevel;

import app.view.BaseView;

/**
 * Screen that shows the user log list.
 */
public interface MiteVelView extends BaseView {
	void setAdapter(MiteVelAdapter adapter);
	void showList();
}
