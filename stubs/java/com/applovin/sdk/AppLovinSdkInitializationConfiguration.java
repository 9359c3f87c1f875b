// Stand-in for the AppLovin SDK: AppLovinSdkInitializationConfiguration; a type only.
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
}
