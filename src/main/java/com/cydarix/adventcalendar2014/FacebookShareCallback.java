/*
 * Receives the outcome of the share dialog that AppUtils.shareLink opens.
 */
package com.cydarix.adventcalendar2014;

final class FacebookShareCallback implements com.facebook.FacebookCallback<Object> {
}
