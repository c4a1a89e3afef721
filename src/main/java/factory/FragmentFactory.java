package factory;

import app.base.BaseFragment;
import feed.CategoryListener;

/**
 * Builds the screen for a category type; the listener is passed on so the screen can report
 * category changes.
 */
public interface FragmentFactory {
    /**
     * Nothing here limits the range of type; an implementation decides what an unknown type
     * yields.
     */
    BaseFragment createFragment(int type, CategoryListener categoryListener);
}
