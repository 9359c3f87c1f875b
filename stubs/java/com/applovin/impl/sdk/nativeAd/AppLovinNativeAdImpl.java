// Stand-in for the AppLovin SDK: AppLovinNativeAdImpl; a type only.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
