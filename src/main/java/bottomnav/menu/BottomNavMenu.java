/*
 * Accepts at most five plain items, makes each exclusive-checkable as it is added, and throws on
 * any submenu request.
 */
package bottomnav.menu;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class BottomNavMenu extends MenuBuilder {
    public BottomNavMenu(Context ctx) {
        super(ctx);
    }

    @Override
    protected final MenuItemImpl addInternal(int group, int id, int order, CharSequence title) {
        // The check runs before the add, so with four items the fifth is accepted (4 + 1 = 5) and
        // a sixth fails (5 + 1 > 5) with nothing added.
        if (this.size() + 1 > 5) {
            throw new IllegalArgumentException("Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
        } else {
            // Change notifications are paused until the new item has been made
            // exclusive-checkable.
            this.stopDispatchingItemsChanged();
            MenuItemImpl item = super.addInternal(group, id, order, title);
            item.setExclusiveCheckable(true);
            this.startDispatchingItemsChanged();
            return item;
        }
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int order, CharSequence title) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }
}
