/*
 * A single-method callback that a list uses to report a tapped row.
 */
package app.calendar2;

/**
 * Told which row of the grotto's item list was tapped: the adapter position, which is
 * RecyclerView.NO_POSITION (-1) while a layout is pending.
 */
public interface GrottoItemClickListener {
    void grottoItemClicked(int position);
}
