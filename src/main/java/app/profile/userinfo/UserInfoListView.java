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
    /**
     * Shows or hides the add button.
     */
    void setProgressVisible(boolean visible);

    default void setAddEnabled(boolean enabled) {
        setProgressVisible(enabled);
    }

    /**
     * Shows or hides the edit (log) button.
     */
    void setSecondaryProgressVisible(boolean visible);

    default void setEditEnabled(boolean enabled) {
        setSecondaryProgressVisible(enabled);
    }

    void showOptionsDialog(ArrayList<String> options);

    default void showActionButtons(ArrayList<String> titles) {
        showOptionsDialog(titles);
    }

    /**
     * The infos changed: the screen reports RESULT_OK when it closes.
     */
    void finishWithOk();

    default void hideLoading() {
        finishWithOk();
    }

    void setAdapter(UserInfoAdapter adapter);

    /**
     * Shows the list in place of the empty state.
     */
    void showList();

    default void clearList() {
        showList();
    }

    void expandGroups(int size);

    default void setGroupCount(int groupCount) {
        expandGroups(groupCount);
    }

    void setTint(int color);

    default void setHeaderColor(int color) {
        setTint(color);
    }

    /**
     * The month is zero-based, as returned by Calendar.
     */
    void showDatePicker(UserInfo info, int year, int month, int day);

    void showEmptyState(String message);

    default void showEmptyMessage(String message) {
        showEmptyState(message);
    }

    /**
     * Shows the dialog that edits the info's value.
     */
    void showDetailDialog(UserInfo info);

    default void openEditor(UserInfo info) {
        showDetailDialog(info);
    }

    void errorService(HappyException e);

    /**
     * Asks for the input needed before the edited info is sent.
     */
    void showDeleteDialog(UserInfo info);

    default void showEditedInfo(UserInfo info) {
        showDeleteDialog(info);
    }

    /**
     * options and values are parallel: options[i] is the displayed title of values.get(i).
     */
    void showTypeDialog(String[] typeList, ArrayList<BaseData> values, UserInfo info);

    default void showOptions(String[] options, ArrayList<BaseData> values, UserInfo info) {
        showTypeDialog(options, values, info);
    }
}
