// Stand-in for Firebase components (com.google.firebase.components): ComponentFactory, which makes
// a component's instance from the container.
package com.google.firebase.components;

/**
 * Firebase's ComponentFactory is generic; this one returns Object.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
