package app.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Mood;

import app.response.UserSession;
import images.ImageLoader;

/**
 * Fills the mood row of the home wall: the user's picture, the mood's image and its text.
 */
public class MoodBinder {

    private final Mood mood;
    private final UserSession session;
    private final StoryFeedAdapter.MoodHolder holder;
    private final ImageLoader imageLoader;

    public MoodBinder(Activity activity, Mood mood, UserSession session, StoryFeedAdapter.MoodHolder holder,
                      ImageLoader imageLoader, FeedCallbacks callbacks) {
        this.mood = mood;
        this.session = session;
        this.holder = holder;
        this.imageLoader = imageLoader;
    }

    public void bind() {
        if (session != null && !TextUtils.isEmpty(session.getImage())) {
            imageLoader.with(holder.avatar).load(session.getImage());
        }

        if (!TextUtils.isEmpty(mood.getImage())) {
            holder.image.setVisibility(View.VISIBLE);
            imageLoader.with(holder.image).load(mood.getImage());
        } else {
            holder.image.setVisibility(View.GONE);
        }

        holder.text.setText(mood.getText());
        holder.footer.setVisibility(TextUtils.isEmpty(mood.getText()) ? View.GONE : View.VISIBLE);
    }
}
