// Stand-in for the Facebook SDK's DialogFeature (shrunk name f_2): getAction as b, getMinVersion as a.
package com.facebook.internal;

public interface f_2 {
    String b();

    int a();
}
