// Stand-in for an internal class of Firebase Installations under its shrunk name b_2; the calls
// made to it are recorded in standin.Calls.
package com.google.firebase.installations;

import standin.Calls;

public class b_2 {
    public static void a(b_2 target, boolean flag) {
        Calls.add("com.google.firebase.installations.b_2.a", target, flag);
    }

    public static void b(b_2 target) {
        Calls.add("com.google.firebase.installations.b_2.b", target);
    }
}
