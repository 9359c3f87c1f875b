// Stand-in for the AppLovin SDK: AppLovinCommunicatorMessage; a type only.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
