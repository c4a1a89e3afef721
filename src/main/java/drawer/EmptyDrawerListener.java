package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class EmptyDrawerListener implements DrawerLayout.e_2 {

    @Override
    public void a(View view) {

    }

    @Override
    public void b(View view) {

    }

    @Override
    public void c(int state) {

    }
}
