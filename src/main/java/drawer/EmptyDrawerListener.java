/*
 * Implements every DrawerLayout.DrawerListener callback as an empty method, so it can stand in as
 * a listener that ignores all drawer events.
 */
package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class EmptyDrawerListener implements DrawerLayout.DrawerListener {

    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerClosed(View view) {

    }

    @Override
    public void onDrawerStateChanged(int state) {

    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {

    }
}
