/*
 * Declares the UI operations StoryFeedPresenter performs on its screen. The presenter calls
 * setAdapter once, then setFeedItems, setAppSettings and setEmptyVisible on every refresh. It uses
 * the dialog, menu and navigation methods in response to feed actions, and calls
 * requestSecurityCode when anonymous stories lack a stored code or device key.
 */
package story.feed;

import app.view.BaseView;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.feed.StoryFeedAdapter;

import popup.PopupItem;

import feeditem.FeedItem;

import settings.AppSettings;

import java.util.ArrayList;

public interface StoryFragmentView extends BaseView {

    void requestSecurityCode();

    void setAdapter(StoryFeedAdapter adapter);

    Fragment getFragment();

    void showCompanyArea(CompanyArea area);

    void showShareMenu(View anchor, String type, String title, String url, String id, boolean b);

    void openStoryDetail(Story story);

    /**
     * The listener is invoked when the user confirms the deletion.
     */
    void showDeleteConfirmation(DialogInterface.OnClickListener listener);

    void openDocument(Document doc);

    void setFeedItems(ArrayList<FeedItem> items);

    void errorService(HappyException exception);

    void showPopupMenu(View view, ArrayList<PopupItem> items);

    void setAppSettings(AppSettings appSettings);

    void setEmptyVisible(boolean empty);

    void openChatScreen(String s, String chatToken);
}
