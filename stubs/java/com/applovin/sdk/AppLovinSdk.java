// Stand-in for the AppLovin SDK: AppLovinSdk, with its nested SdkInitializationListener; a type
// only.
package com.applovin.sdk;

public class AppLovinSdk {
    public static interface SdkInitializationListener {
    }
}
