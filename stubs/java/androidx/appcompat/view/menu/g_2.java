// Stand-in for AppCompat's MenuBuilder (androidx.appcompat.view.menu) under its shrunk name g_2.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.SubMenu;

import java.util.ArrayList;

/**
 * A menu (MenuBuilder, shrunk name g_2): a adds an item, P and O stop and start reporting item
 * changes around a batch of them.
 */
public abstract class g_2 {
    protected final Context context;
    private final ArrayList<i_2> items = new ArrayList<>();

    public g_2(Context context) {
        this.context = context;
    }

    protected i_2 a(int group, int id, int order, CharSequence title) {
        i_2 item = new i_2(group, id, order, title);
        items.add(item);
        return item;
    }

    public int size() {
        return items.size();
    }

    /** Nothing listens for item changes here, so there is nothing to hold back or report. */
    public void P() {
    }

    public void O() {
    }

    public abstract SubMenu addSubMenu(int group, int id, int order, CharSequence title);
}
