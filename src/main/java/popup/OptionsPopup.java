package popup;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import share.ShareListener;

/**
 * Menu of up to three options shown under an anchor for one item (a document, a story, a
 * profile). Null options are left out; the first one shows as checked when the flag is set.
 * Picking an option hands the item id (for a shared item, its link) to the listeners.
 */
public class OptionsPopup {

    /**
     * Told the id of the item whose option was picked.
     */
    public interface Listener {
        void onOptionSelected(String id);
    }

    /**
     * Read when an option is clicked, so a listener set after the constructor has shown the menu
     * still receives the id.
     */
    private ShareListener shareListener;

    public OptionsPopup(Context context, View anchor, String firstOption, String secondOption,
                        String thirdOption, String id, boolean firstChecked) {
        this(context, anchor, firstOption, secondOption, thirdOption, null, id, firstChecked);
    }

    public OptionsPopup(Context context, View anchor, String firstOption, String secondOption,
                        String thirdOption, final Listener listener, final String id,
                        boolean firstChecked) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        Menu menu = popupMenu.getMenu();
        String[] options = {firstOption, secondOption, thirdOption};
        for (int i = 0; i < options.length; i++) {
            if (options[i] != null) {
                // The item id is the option's slot (0 to 2), so ids stay the same when an earlier
                // option is null.
                menu.add(Menu.NONE, i, i, options[i]);
            }
        }
        // Item 0 exists only when the first option was added, hence the null check before
        // findItem.
        if (firstOption != null && firstChecked) {
            menu.findItem(0).setCheckable(true).setChecked(true);
        }
        // Every option hands on the same id; which option was picked is not passed on.
        popupMenu.setOnMenuItemClickListener(item -> {
            if (listener != null) {
                listener.onOptionSelected(id);
            }
            if (shareListener != null) {
                shareListener.handleLink(id);
            }
            return true;
        });
        popupMenu.show();
    }

    public void setOnShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
