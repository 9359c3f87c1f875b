// Stand-in for Firebase components (com.google.firebase.components): Component and its Builder.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class Component<T> {
    final Class<T> type;
    final boolean intoSet;
    final List<Dependency> dependencies;
    final ComponentFactory factory;

    private Component(Class<T> type, boolean intoSet, List<Dependency> dependencies, ComponentFactory factory) {
        this.type = type;
        this.intoSet = intoSet;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<Dependency> dependencies = new ArrayList<>();
        private ComponentFactory factory;

        Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory factory) {
            this.factory = factory;
            return this;
        }

        /**
         * No check that a factory was set; Firebase's build throws IllegalStateException without
         * one, while here ComponentContainer fails later with NullPointerException.
         */
        public Component<T> build() {
            return new Component<>(type, intoSet, dependencies, factory);
        }
    }
}
