// Stand-in for Firebase components (com.google.firebase.components): the factory of a component
// that is a fixed value.
package com.google.firebase.components;

public final class ConstantFactory implements ComponentFactory {
    private final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
