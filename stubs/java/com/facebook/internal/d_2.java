// Stand-in for the Facebook SDK's CallbackManagerImpl (shrunk name d_2).
package com.facebook.internal;

public final class d_2 {
}
