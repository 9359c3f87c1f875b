// Stand-in for the Facebook SDK's FacebookCallback; the app's callback uses no member.
package com.facebook;

public interface FacebookCallback<RESULT> {
}
