package app.profile.userinfo;

import app.userinfo.UserInfoAdapter;
import app.view.BaseView;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Screen showing a profile's info grouped under parent headers, with add and edit controls gated
 * by the presenter.
 */
public interface UserInfoListView extends BaseView {
    void setAddEnabled(boolean enabled);

    void setEditEnabled(boolean enabled);

    void showActionButtons(ArrayList<String> titles);

    void hideLoading();

    void setAdapter(UserInfoAdapter adapter);

    void clearList();

    void setGroupCount(int groupCount);

    void setHeaderColor(int color);

    /**
     * The month is zero-based, as returned by Calendar.
     */
    void showDatePicker(UserInfo info, int year, int month, int day);

    void showEmptyMessage(String message);

    void openEditor(UserInfo info);

    void errorService(HappyException e);

    void showEditedInfo(UserInfo info);

    /**
     * options and options2 are parallel: options[i] is the displayed title of options2.get(i).
     */
    void showOptions(String[] options, ArrayList<BaseData> options2, UserInfo info);
}
