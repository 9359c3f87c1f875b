// Stand-in for the Facebook SDK's DialogFeature.
package com.facebook.internal;

public interface DialogFeature {
    String getAction();

    int getMinVersion();
}
