package com.cydarix.adventcalendar2014;

import android.view.MotionEvent;
import android.view.View;

/**
 * A View.OnTouchListener that consumes all touch events, so views behind it don't receive them.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event, including ACTION_DOWN, so no part of a gesture reaches
        // views behind.
        return true;
    }
}
