package com.cydarix.adventcalendar2014;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Grid layout manager for the item list that supplies no default layout params
final class NoLayoutParamsGridLayoutManager extends GridLayoutManager {

    NoLayoutParamsGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Item views must carry their own layout params; any view without them gets null from
        // here.
        return null;
    }
}
