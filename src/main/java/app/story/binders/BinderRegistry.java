/*
 * Builds one binder for each key from 0 to 8, plus a table that turns a story type into one of
 * those keys. A caller first calls getLayoutTypeFor with a story type and then passes the key it
 * gets back to getBinder. Every binder receives the same activity, actions, image loader and
 * session given to the constructor.
 */
package app.story.binders;

import android.app.Activity;

import java.util.HashMap;

import app.response.UserSession;
import images.ImageLoader;
import story.StoryActions;

public class BinderRegistry {

    /**
     * Holds binder keys 0 to 8 and is filled only in the constructor. Keys 0 and 1 hold two
     * separate StoryImportantBinder instances.
     */
    private final HashMap<Integer, StoryBinder> binders = new HashMap<>();
    // Maps a story type to the key of the binder that renders it
    private final HashMap<Integer, Integer> layoutTypes = new HashMap<>();

    public BinderRegistry(Activity activity, StoryActions actions, ImageLoader imageLoader, UserSession userSession) {
        binders.put(0, new StoryImportantBinder(activity, actions, imageLoader, userSession));
        binders.put(1, new StoryImportantBinder(activity, actions, imageLoader, userSession));
        binders.put(4, new StoryPlainBinder(activity, actions, imageLoader, userSession));
        binders.put(3, new StoryIdeaBinder(activity, actions, imageLoader, userSession));
        binders.put(2, new IdeaStoryBinder(activity, actions, imageLoader, userSession));
        binders.put(5, new EventStoryBinder(activity, actions, imageLoader, userSession));
        binders.put(6, new DaysCounterBinder(activity, actions, imageLoader, userSession));
        binders.put(7, new StoryImageBinder(activity, actions, imageLoader, userSession));
        binders.put(8, new StoryTextBinder(activity, actions, imageLoader, userSession));

        layoutTypes.put(1, 1);
        layoutTypes.put(5, 1);
        layoutTypes.put(7, 2);
        layoutTypes.put(6, 3);
        layoutTypes.put(4, 4);
        layoutTypes.put(10, 5);
        layoutTypes.put(9, 6);
        layoutTypes.put(21, 7);
        layoutTypes.put(22, 8);
        layoutTypes.put(20, 1);
    }

    /**
     * Returns the mapped key, or -1 when the story type has no entry. For example, type 21 gives 7
     * (StoryImageBinder), type 20 gives 1, and type 99 gives -1. Types 1, 5 and 20 all share key
     * 1.
     */
    public int getLayoutTypeFor(int storyType) {
        Integer type = layoutTypes.containsKey(storyType) ? layoutTypes.get(storyType) : null;
        return type != null ? type : -1;
    }

    /**
     * Accepts exactly the nine keys 0 through 8 that the constructor puts into binders.
     */
    public static boolean isSupportedType(int storyType) {
        return storyType == 0 || storyType == 1 ||
               storyType == 4 || storyType == 3 ||
               storyType == 2 || storyType == 5 ||
               storyType == 6 || storyType == 7 ||
               storyType == 8;
    }

    /**
     * Returns null for any key outside 0 to 8, including the -1 that getLayoutTypeFor returns for
     * an unmapped story type.
     */
    public StoryBinder getBinder(int storyType) {
        return binders.get(storyType);
    }
}
