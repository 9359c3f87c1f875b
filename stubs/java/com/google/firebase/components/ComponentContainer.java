// Stand-in for Firebase components (com.google.firebase.components): ComponentContainer over the
// components it is made with. Each call makes the instances anew through the components' factories.
package com.google.firebase.components;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Firebase declares ComponentContainer as an interface; here it is a concrete class that holds the
 * component list itself.
 */
public final class ComponentContainer {
    private final List<Component<?>> components;

    public ComponentContainer(List<Component<?>> components) {
        this.components = components;
    }

    public <T> T get(Class<T> type) {
        for (Component<?> component : components) {
            if (!component.intoSet && component.type == type) {
                return type.cast(component.factory.create(this));
            }
        }
        throw new IllegalArgumentException("No component for " + type.getName());
    }

    public <T> Set<T> setOf(Class<T> type) {
        Set<T> result = new LinkedHashSet<>();
        for (Component<?> component : components) {
            if (component.intoSet && component.type == type) {
                result.add(type.cast(component.factory.create(this)));
            }
        }
        return result;
    }
}
