package bottomnav.menu;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.g_2;
import androidx.appcompat.view.menu.i_2;

public final class BottomNavMenu extends g_2 {
    public BottomNavMenu(Context ctx) {
        super(ctx);
    }

    @Override
    protected final i_2 a(int group, int init1, int order, CharSequence title) {
        // The check runs before anything is added. With 5 items present, 5 + 1 > 5 throws, so the
        // menu never exceeds 5.
        if (this.size() + 1 > 5) {
            throw new IllegalArgumentException("Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
        } else {
            this.P();
            i_2 item = super.a(group, init1, order, title);
            item.q(true);
            this.O();
            return item;
        }
    }

    @Override
    public final SubMenu addSubMenu(int group, int init1, int init2, CharSequence init3) {
        // Always throws, so items can only be added flat through the method above.
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }
}
