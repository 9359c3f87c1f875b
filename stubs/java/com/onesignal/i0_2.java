// Stand-in for a OneSignal SDK class under its shrunk name i0_2; g() is recorded only.
package com.onesignal;

public final class i0_2 {
    /** Number of g() calls (read by tests). */
    public static int calls;

    public static void g() {
        calls++;
    }
}
