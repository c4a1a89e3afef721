package app.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.MoodSettings;

import java.util.ArrayList;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;

/**
 * The row of mood icons shown in a mood prompt. Tapping an icon picks that mood: the other icons
 * fade, the listener is told to step the content aside and receives the choice to send. Once the
 * mood is recorded (refresh) the listener may close the prompt; if sending failed (hide) the row
 * goes back to its idle state.
 */
public class MoodPopup {

    /** Alpha of the icons that were not picked. */
    private static final float UNSELECTED_ALPHA = 0.4f;

    private final MoodListener listener;
    private final LinearLayout iconRow;
    private final ArrayList<ImageView> iconViews = new ArrayList<>();
    private int selectedIndex;
    private boolean sending;

    /**
     * @param container     the prompt's view; the icons go into its mood_layout
     * @param settings      the moods offered
     * @param selectedIndex the mood shown as picked, or -1 for none
     */
    public MoodPopup(Activity activity, View container, MoodSettings settings, int selectedIndex,
                     MoodListener listener) {
        this.listener = listener;
        this.selectedIndex = selectedIndex;

        View moodLayout = container.findViewById(R.id.mood_layout);
        iconRow = new LinearLayout(activity);
        iconRow.setOrientation(LinearLayout.HORIZONTAL);
        ((ViewGroup) (moodLayout != null ? moodLayout : container)).addView(iconRow);

        ArrayList<MoodSettings.MoodIcon> icons = settings != null ? settings.getIcons() : new ArrayList<>();
        int size = Math.round(48 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < icons.size(); i++) {
            MoodSettings.MoodIcon icon = icons.get(i);
            ImageView view = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1f);
            view.setLayoutParams(params);
            if (!TextUtils.isEmpty(icon.getImage())) {
                ImageLoader.with(activity.getApplicationContext())
                        .load(ImageUrlBuilder.build(icon.getImage(), null))
                        .into(view);
            }
            final Choice choice = new Choice(i, icon);
            view.setOnClickListener(v -> pick(choice));
            iconRow.addView(view);
            iconViews.add(view);
        }
        showSelection();
    }

    private void pick(Choice choice) {
        // A second tap while a pick is being sent is ignored.
        if (sending) {
            return;
        }
        sending = true;
        selectedIndex = choice.index;
        showSelection();
        listener.onHide();
        listener.onMoodSelected(choice);
    }

    private void showSelection() {
        for (int i = 0; i < iconViews.size(); i++) {
            iconViews.get(i).setAlpha(selectedIndex == -1 || selectedIndex == i ? 1f : UNSELECTED_ALPHA);
        }
    }

    /**
     * Sending the picked mood failed: nothing is picked any more and the content shows again.
     */
    public void hide() {
        sending = false;
        selectedIndex = -1;
        showSelection();
        listener.onShow();
    }

    /**
     * The picked mood was recorded.
     */
    public void refresh() {
        showSelection();
        listener.onDismiss();
    }

    /**
     * A mood of the prompt.
     */
    public static class Choice {

        private final int index;
        private final MoodSettings.MoodIcon icon;

        Choice(int index, MoodSettings.MoodIcon icon) {
            this.index = index;
            this.icon = icon;
        }

        /**
         * The id of the mood, sent with the pick.
         */
        public int getMoodId() {
            return icon.getId();
        }
    }
}
