// Stand-in for the AppLovin SDK: AppLovinUserService, with its nested
// OnConsentDialogDismissListener; a type only.
package com.applovin.sdk;

public interface AppLovinUserService {
    interface OnConsentDialogDismissListener {
    }
}
