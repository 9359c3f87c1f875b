/*
 * Repeats the ListAdapter methods with the same signatures, so a class that cannot implement
 * ListAdapter can still supply a list's rows and a thin wrapper can forward to it one to one.
 */
package com.cydarix.adventcalendar2014.activities;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The list-adapter answers ChooseMailClient gives for its own rows. An Activity cannot be a
 * ListAdapter itself here, because Context and Adapter both declare getAutofillOptions() with
 * different return types; ShareRowsAdapter hands these answers to the ListView.
 */
interface ShareRows {
    boolean areAllItemsEnabled();

    boolean isEnabled(int position);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getCount();

    Object getItem(int position);

    long getItemId(int position);

    boolean hasStableIds();

    /**
     * As in ListAdapter, convertView is a recycled row to reuse, or null when a new one must be
     * built.
     */
    View getView(int position, View convertView, ViewGroup parent);

    int getItemViewType(int position);

    int getViewTypeCount();

    boolean isEmpty();
}
