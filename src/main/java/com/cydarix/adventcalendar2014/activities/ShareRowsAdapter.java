/*
 * Lets a ListView use a ShareRows object. Each of the twelve ListAdapter methods calls its
 * namesake on rows with the same arguments and returns the result unchanged, so rows alone decides
 * the count, the views and which rows are enabled.
 */
package com.cydarix.adventcalendar2014.activities;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter that passes every call to the ShareRows it wraps.
 */
final class ShareRowsAdapter implements ListAdapter {
    /**
     * Set once. Observers the ListView registers are handed to rows, so only rows can tell them
     * that the data changed.
     */
    private final ShareRows rows;

    ShareRowsAdapter(ShareRows rows) {
        this.rows = rows;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return rows.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return rows.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        rows.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        rows.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return rows.getCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return rows.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return rows.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rows.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.getItemViewType(position);
    }

    /**
     * The ListView sizes its view recycling from this, so every getItemViewType answer must lie
     * between 0 and this count minus 1.
     */
    @Override
    public int getViewTypeCount() {
        return rows.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return rows.isEmpty();
    }
}
