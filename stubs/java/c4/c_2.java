// Stand-in for Firebase components (com.google.firebase.components): ComponentContainer (shrunk
// name c_2) over the components it is made with: a is get(type), d is setOf(type). Each call makes
// the instances anew through the components' factories.
package c4;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class c_2 {
    private final List<b_2<?>> components;

    public c_2(List<b_2<?>> components) {
        this.components = components;
    }

    public <T> T a(Class<T> type) {
        for (b_2<?> component : components) {
            if (!component.intoSet && component.type == type) {
                return type.cast(component.factory.a(this));
            }
        }
        throw new IllegalArgumentException("No component for " + type.getName());
    }

    public <T> Set<T> d(Class<T> type) {
        Set<T> result = new LinkedHashSet<>();
        for (b_2<?> component : components) {
            if (component.intoSet && component.type == type) {
                result.add(type.cast(component.factory.a(this)));
            }
        }
        return result;
    }
}
