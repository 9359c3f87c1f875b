// Stand-in for the AppLovin SDK: AppLovinAdRewardListener; a type only.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
