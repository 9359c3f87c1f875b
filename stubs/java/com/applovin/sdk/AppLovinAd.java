// Stand-in for the AppLovin SDK: AppLovinAd; a type only.
package com.applovin.sdk;

public interface AppLovinAd {
}
