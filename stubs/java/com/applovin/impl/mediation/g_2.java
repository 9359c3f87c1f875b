// Stand-in for an internal class of the AppLovin SDK under its shrunk name g_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.mediation;

import standin.Calls;

public class g_2 {
    public static void e(g_2 target, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters parameters, android.app.Activity activity) {
        Calls.add("com.applovin.impl.mediation.g_2.e", target, parameters, activity);
    }

    public static void k(g_2 target) {
        Calls.add("com.applovin.impl.mediation.g_2.k", target);
    }
}
