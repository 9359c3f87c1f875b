/*
 * An empty MyApplication.AdListener implementation that adds no behaviour of its own.
 */
package com.cydarix.adventcalendar2014;

final class NoOpAppOpenListener implements MyApplication.AdListener {
}
