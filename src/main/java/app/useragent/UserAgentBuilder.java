/*
 * Builds a user-agent string from library name/version pairs. The set injected through the setOf
 * dependency is formatted once, at construction. The registry's entries are formatted again on
 * every getUserAgent() call and appended after a single space.
 */
package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public final class UserAgentBuilder implements UserAgentSource {
    private final String agentString;
    private final AgentRegistry registry;

    UserAgentBuilder(Set<LibraryInfo> set, AgentRegistry registry) {
        this.agentString = formatAgents(set);
        this.registry = registry;
    }

    public static Component<UserAgentSource> getComponent() {
        Component.Builder builder = Component.builder(UserAgentSource.class);
        builder.add(Dependency.setOf(LibraryInfo.class));
        builder.factory(new UserAgentComponentFactory());
        return builder.build();
    }

    /**
     * Each entry becomes name/version, and entries are joined by single spaces with no trailing
     * space. For example, {a 1, b 2} gives "a/1 b/2" in the set's iteration order, and an empty
     * set gives an empty string.
     */
    private static String formatAgents(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo libraryInfo = it.next();
            sb.append(libraryInfo.getLibraryName());
            sb.append('/');
            sb.append(libraryInfo.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        String userAgent;
        // With an empty registry, the cached string is returned alone. Otherwise
        // registry.getAgents() is read a second time for formatting.
        if (registry.getAgents().isEmpty()) {
            userAgent = this.agentString;
        } else {
            userAgent = this.agentString + " " + formatAgents(registry.getAgents());
        }
        return userAgent;
    }
}
