// Stand-in for the Facebook SDK's AppEventsLogger (shrunk name j_2): newLogger as h, logEvent as g and f.
// Events are recorded in memory only.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class j_2 {
    /** Logged event names, in order, and their parameters at the same index (read by tests). */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bundle> eventParams = Collections.synchronizedList(new ArrayList<Bundle>());

    private j_2() {
    }

    public static j_2 h(Context context) {
        return new j_2();
    }

    public void g(String eventName) {
        f(null, eventName);
    }

    public void f(Bundle parameters, String eventName) {
        synchronized (events) {
            events.add(eventName);
            eventParams.add(parameters == null ? new Bundle() : new Bundle(parameters));
        }
    }
}
