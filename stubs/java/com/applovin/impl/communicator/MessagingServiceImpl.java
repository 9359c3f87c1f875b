// Stand-in for the AppLovin SDK: MessagingServiceImpl; the calls made to it are recorded in
// standin.Calls.
package com.applovin.impl.communicator;

import standin.Calls;

public class MessagingServiceImpl {
    public static void b(com.applovin.communicator.AppLovinCommunicatorMessage message) {
        Calls.add("com.applovin.impl.communicator.MessagingServiceImpl.b", message);
    }
}
