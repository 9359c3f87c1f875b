// Stand-in for the AppLovin SDK: AppLovinAdLoadListener; a type only.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
