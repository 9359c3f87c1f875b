// Stand-in for Flurry Analytics: FlurryAgent. Events are recorded in memory only.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    /** The api key given to Builder.build (read by tests). */
    public static String apiKey;
    /** Logged event names, in order, and their parameters at the same index (read by tests). */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Map<String, String>> eventParams = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static synchronized void logEvent(String eventId) {
        logEvent(eventId, new HashMap<String, String>());
    }

    /**
     * Events stay in memory with a copy of their parameters, and nothing is sent, unlike Flurry.
     */
    public static synchronized void logEvent(String eventId, Map<String, String> parameters) {
        events.add(eventId);
        eventParams.add(new HashMap<>(parameters));
    }

    /**
     * Every option setter ignores its argument, and build only keeps the key, so no Flurry session
     * is started.
     */
    public static class Builder {
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return this;
        }

        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            return this;
        }

        public void build(Context context, String key) {
            apiKey = key;
        }
    }
}
