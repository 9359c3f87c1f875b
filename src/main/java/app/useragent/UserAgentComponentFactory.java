/*
 * Creates the UserAgentBuilder, passing it the container's LibraryInfo set and the shared
 * AgentRegistry.
 */
package app.useragent;

public final class UserAgentComponentFactory implements com.google.firebase.components.ComponentFactory {
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        return new UserAgentBuilder(container.setOf(LibraryInfo.class), AgentRegistry.getInstance());
    }
}
