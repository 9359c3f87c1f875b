// Stand-in for the Facebook SDK's AppEventsLogger. Events are recorded in memory only.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppEventsLogger {
    /** Logged event names, in order, and their parameters at the same index (read by tests). */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bundle> eventParams = Collections.synchronizedList(new ArrayList<Bundle>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /**
     * Events stay in memory and nothing is sent, unlike the Facebook SDK; the parameters are
     * copied, and null becomes an empty Bundle.
     */
    public void logEvent(String eventName, Bundle parameters) {
        synchronized (events) {
            events.add(eventName);
            eventParams.add(parameters == null ? new Bundle() : new Bundle(parameters));
        }
    }
}
