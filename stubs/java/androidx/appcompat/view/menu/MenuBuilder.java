// Stand-in for AppCompat's MenuBuilder (androidx.appcompat.view.menu).
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.SubMenu;

import java.util.ArrayList;

/**
 * A menu: addInternal adds an item, stopDispatchingItemsChanged and startDispatchingItemsChanged
 * stop and start reporting item changes around a batch of them.
 */
public abstract class MenuBuilder {
    protected final Context context;
    private final ArrayList<MenuItemImpl> items = new ArrayList<>();

    public MenuBuilder(Context context) {
        this.context = context;
    }

    /**
     * Appends the item last, whereas AppCompat's MenuBuilder inserts it among the items by its
     * order value.
     */
    protected MenuItemImpl addInternal(int group, int id, int order, CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(group, id, order, title);
        items.add(item);
        return item;
    }

    public int size() {
        return items.size();
    }

    /** Nothing listens for item changes here, so there is nothing to hold back or report. */
    public void stopDispatchingItemsChanged() {
    }

    public void startDispatchingItemsChanged() {
    }

    public abstract SubMenu addSubMenu(int group, int id, int order, CharSequence title);
}
