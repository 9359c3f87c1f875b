// Stand-in for the Facebook SDK: CameraEffectArguments, the named arguments of a camera effect.
package com.facebook.share.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraEffectArguments {
    private final Map<String, Object> arguments;

    public CameraEffectArguments(Map<String, Object> arguments) {
        this.arguments = new LinkedHashMap<>(arguments);
    }

    public Set<String> keySet() {
        return arguments.keySet();
    }

    public Object get(String key) {
        return arguments.get(key);
    }
}
