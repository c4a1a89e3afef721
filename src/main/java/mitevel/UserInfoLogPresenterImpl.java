/*
 * Holds the user log entries restored from a saved Bundle and, on reload, hands them to the view
 * in a fresh adapter. restoreState must run before reload, because while no list has been
 * restored, reload does nothing.
 */
package mitevel;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserInfoLog;

import java.util.List;

import strings.StringDecoder;

public class UserInfoLogPresenterImpl implements UserInfoLogPresenter {

	private List<UserInfoLog> logs;
	private UserInfoLogView view;
	private UserInfoLogAdapter adapter;

	public UserInfoLogPresenterImpl(UserInfoLogView view) {
		this.view = view;
	}

	private void createAdapter() {
		// A new adapter wraps the current list on every reload, and the previous one is replaced
		// in the view.
		adapter = new UserInfoLogAdapter(logs);
		view.setAdapter(adapter);
	}

	@Override
	public void reload() {
		if(logs != null) {
			view.showList();
			createAdapter();
		}
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if(savedInstanceState != null) {
			if(savedInstanceState.containsKey(StringDecoder.decode(-306396621673190L))) {
				logs = (List<UserInfoLog>) savedInstanceState.getSerializable(StringDecoder.decode(-306418096509670L));
			}
		}
	}

}
