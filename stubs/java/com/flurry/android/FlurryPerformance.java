// Stand-in for Flurry Analytics: FlurryPerformance metric flags.
package com.flurry.android;

public final class FlurryPerformance {
    /** Cold start and screen time. */
    public static final int ALL = 3;
}
