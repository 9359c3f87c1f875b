// Stand-in for AppCompat's MenuItemImpl (androidx.appcompat.view.menu).
package androidx.appcompat.view.menu;

/**
 * An item of a MenuBuilder menu: setExclusiveCheckable makes it checkable exclusively, like a radio
 * button.
 */
public final class MenuItemImpl {
    public final int group;
    public final int id;
    public final int order;
    public final CharSequence title;
    public boolean exclusiveCheckable;

    MenuItemImpl(int group, int id, int order, CharSequence title) {
        this.group = group;
        this.id = id;
        this.order = order;
        this.title = title;
    }

    public void setExclusiveCheckable(boolean exclusive) {
        exclusiveCheckable = exclusive;
    }
}
