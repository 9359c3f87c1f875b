package com.cydarix.adventcalendar2014.IabUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for in-app billing updates.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {
    /**
     * May be null, in which case broadcasts are ignored.
     */
    private final IabBroadcastReceiver.IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastReceiver.IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (mListener != null) {
            mListener.onBroadcastReceived();
        }
    }

    public interface IabBroadcastListener {
        /**
         * Called when a broadcast about in-app billing purchases is received.
         */
        void onBroadcastReceived();
    }
}
