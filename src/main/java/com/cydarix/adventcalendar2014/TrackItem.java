/*
 * Mutable record of a track title plus unlocked and highlighted flags.
 */
package com.cydarix.adventcalendar2014;

public final class TrackItem {
    public String title;

    public boolean unlocked;
    public boolean highlighted;

}
