// Stand-in for the InMobi adapter's InMobiExtrasBuilder (shrunk into androidx.work.impl as b_2):
// k builds the request extras from the mediation extras and the protocol, b gives them.
package androidx.work.impl;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private final Map<String, String> parameters;

    private b_2(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public static b_2 k(Context context, String protocol, Bundle mediationExtras) {
        Map<String, String> parameters = new HashMap<>();
        if (mediationExtras != null) {
            for (String key : mediationExtras.keySet()) {
                parameters.put(key, String.valueOf(mediationExtras.get(key)));
            }
        }
        parameters.put("tp", protocol);
        return new b_2(parameters);
    }

    public Map<String, String> b() {
        return parameters;
    }
}
