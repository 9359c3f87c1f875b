// Stand-in for AppCompat's MenuItemImpl (androidx.appcompat.view.menu) under its shrunk name i_2.
package androidx.appcompat.view.menu;

/**
 * An item of a g_2 menu (MenuItemImpl, shrunk name i_2): q makes it checkable exclusively, like a
 * radio button.
 */
public final class i_2 {
    public final int group;
    public final int id;
    public final int order;
    public final CharSequence title;
    public boolean exclusiveCheckable;

    i_2(int group, int id, int order, CharSequence title) {
        this.group = group;
        this.id = id;
        this.order = order;
        this.title = title;
    }

    public void q(boolean exclusive) {
        exclusiveCheckable = exclusive;
    }
}
