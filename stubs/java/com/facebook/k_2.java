// Stand-in for the Facebook SDK's FacebookCallback (shrunk name k_2); the app's callback uses no member.
package com.facebook;

public interface k_2<RESULT> {
}
