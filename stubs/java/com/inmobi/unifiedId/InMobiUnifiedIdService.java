// Stand-in for the InMobi SDK: InMobiUnifiedIdService; the calls made to it are recorded in
// standin.Calls.
package com.inmobi.unifiedId;

import standin.Calls;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) {
        Calls.add("com.inmobi.unifiedId.InMobiUnifiedIdService.a", model);
    }

    public static void b(InMobiUnifiedIdInterface callback) {
        Calls.add("com.inmobi.unifiedId.InMobiUnifiedIdService.b", callback);
    }
}
