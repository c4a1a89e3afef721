/*
 * Builds a row of up to four counter tiles for a user profile, each an ItemView with a fixed view
 * id from 100 to 103. The constructor and update both run rebuildItems. It decides from the
 * session and profile which tiles to show, reuses tiles already present or creates new ones, and
 * gives each an equal share of the row width. It then hides the last tile's divider and resets the
 * visible count. Tile clicks call the ProfileActions listener.
 */
package app.ui.items2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.euromaster.myeuromaster.R;

import app.binding.MailboxLayoutBinding;
import display.DisplayUtils;
import app.response.UserProfile;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.wall2.ProfileActions;

import strings.StringDecoder;

public class ItemListView extends RelativeLayout {

    private UserProfile data;
    private UserSession user;
    private ProfileActions listener;
    private int itemWidth;
    private int visibleCount;

    private boolean hasSkills = false;
    private boolean hasPeople = false;
    private boolean hasWall = false;
    private boolean hasWallExtra = false;

    private Context context;
    private MailboxLayoutBinding binding;

    public ItemListView(Context context, UserProfile data, UserSession user, ProfileActions listener) {
        super(context);
        this.context = context;
        this.data = data;
        this.user = user;
        this.listener = listener;
        init();
    }

    /**
     * When hasItem is set, a missing tile is created with the given click listener. A found tile
     * instead gets its number and label refreshed and is added back, keeping the listener it was
     * built with. When hasItem is false, a found tile is only set GONE and stays out of the
     * emptied row.
     */
    private void addOrUpdateItem(ItemView currentView, boolean hasItem, int id, int count, String title, OnClickListener listener) {
        if (hasItem) {
            if (currentView == null) {
                ItemData newItem = createItem(id, count, title);
                ItemView itemView = new ItemView(context, newItem, listener);
                addItemView(itemView);
            } else {
                currentView.setNumberBox(count);
                currentView.setTextBox(title);
                addItemView((LinearLayout) currentView);
            }
        } else {
            if (currentView != null) {
                currentView.setVisibility(GONE);
            }
        }
    }

    private void addItemView(LinearLayout layout) {
        // Each tile gets itemWidth / visibleCount pixels, so a 1000 px row with four visible tiles
        // gives 250 px each. This is only reached while visibleCount is at least 1, because a tile
        // is added only when its has-flag was set, which also raised the count.
        layout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth / visibleCount, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.itemsLayout.addView(layout);
    }

    /**
     * visibleCount must be zero on entry, as resetCount leaves it, since this method only adds to
     * it. The wall condition counts two tiles at once, the wall and its extra, so with all three
     * conditions true the count is 4.
     */
    private void updateVisibility() {
        // skills
        if (user.getCompany().isSkillsEnabled() && !data.isGuest() && !user.isExternal()) {
            if (isSameUser() || user.getCompany().isAssignSkillsEnabled() || data.getSkills().size() > 0) {
                visibleCount++;
                hasSkills = true;
            } else {
                hasSkills = false;
            }
        } else {
            hasSkills = false;
        }

        // people
        if (data.getCompetences().size() > 0 && !data.isGuest() && !user.isExternal()) {
            visibleCount++;
            hasPeople = true;
        } else {
            hasPeople = false;
        }

        // wall
        if (!data.isGuest() && !user.isExternal() && user.getCompany().isPersonalWallEnabled()) {
            visibleCount += 2;
            hasWall = true;
            hasWallExtra = true;
        } else {
            hasWall = false;
            hasWallExtra = false;
        }

        // hide box if nothing to visualize
        if (visibleCount == 0) {
            // Hides the row; it is shown again when a later update finds items.
            binding.mailboxLayout.setVisibility(GONE);
        } else {
            binding.mailboxLayout.setVisibility(VISIBLE);
        }
    }

    private void rebuildItems() {
        updateVisibility();

        // Existing tiles are looked up before removeAllViews, because afterwards findViewById on
        // the row would no longer find them.
        ItemView skills = (ItemView) findItem(100);
        ItemView people = (ItemView) findItem(101);
        ItemView wall = (ItemView) findItem(102);
        ItemView extra = (ItemView) findItem(103);

        binding.itemsLayout.removeAllViews();

        addOrUpdateItem(skills, hasSkills, 100,
                data.getSkills().size(),
                StringUtils.translate(StringDecoder.decode(-177105221161702L)),
                view -> onFirstClick(view));

        addOrUpdateItem(people, hasPeople, 101,
                data.getCompetences().size(),
                StringUtils.translate(StringDecoder.decode(-177135285932774L)),
                view -> onSecondClick(view));

        addOrUpdateItem(wall, hasWall, 102,
                data.getNumFollowsMe(),
                StringUtils.translate(StringDecoder.decode(-177186825540326L)),
                view -> onSkillsClick(view));

        addOrUpdateItem(extra, hasWallExtra, 103,
                data.getNumFollow(),
                StringUtils.translate(StringDecoder.decode(-177229775213286L)),
                view -> onPeopleClick(view));

        hideLastDivider();
        // Reset so the next rebuild counts from zero; addItemView and hideLastDivider have already
        // used the count.
        resetCount();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-177036501684966L));
        if (inflater != null) {
            binding = MailboxLayoutBinding.inflate(inflater, this, true);
            // Row width is the screen width less 24 dp converted to pixels, then split among the
            // visible tiles.
            itemWidth = DisplayUtils.getScreenWidth(context) - DeviceInfo.dpToPx(24);
            rebuildItems();
        }
    }

    private void onFirstClick(View view) {
        listener.openSkills();
    }

    private void onSecondClick(View view) {
        listener.openCompetences();
    }

    /**
     * Opens the list only when the count shown on this tile is above zero; the same holds for
     * onPeopleClick.
     */
    private void onSkillsClick(View view) {
        if (data.getNumFollowsMe() > 0) {
            listener.openFollowers();
        }
    }

    private void onPeopleClick(View view) {
        if (data.getNumFollow() > 0) {
            listener.openFollows();
        }
    }

    private void hideLastDivider() {
        if (visibleCount > 0) {
            LinearLayout group = binding.itemsLayout;
            // The last child is the last tile added in this rebuild, since the row was emptied
            // beforehand; its line_box divider is hidden.
            LinearLayout item = (LinearLayout) group.getChildAt(group.getChildCount() - 1);
            FrameLayout childLineBox = item.findViewById(R.id.line_box);
            childLineBox.setVisibility(GONE);
        }
    }

    private void resetCount() {
        visibleCount = 0;
    }

    public void update(UserProfile data, UserSession user) {

        this.data = data;
        this.user = user;

        rebuildItems();
    }

    private ItemData createItem(int id, int count, String title) {
        return new ItemData(id, String.valueOf(count), title);
    }

    private LinearLayout findItem(int id) {
        LinearLayout group = binding.itemsLayout;
        return (LinearLayout) group.findViewById(id);
    }

    private boolean isSameUser() {
        return user.getId().equals(data.getId());
    }
}
