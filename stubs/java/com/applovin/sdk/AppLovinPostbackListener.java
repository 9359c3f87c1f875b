// Stand-in for the AppLovin SDK: AppLovinPostbackListener; a type only.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
