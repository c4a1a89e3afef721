/*
 * Contract that turns a category listener into a fragment.
 */
package app.fragments;

import app.base.BaseFragment;
import feed.CategoryListener;

public interface FragmentFactory {
    BaseFragment create(CategoryListener categoryListener);
}
