package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public final class UserAgentBuilder implements UserAgentSource {
    private final String agentString;
    private final AgentRegistry registry;

    /**
     * The given set is formatted once here, so later changes to it never reach agentString.
     */
    UserAgentBuilder(Set<LibraryInfo> set, AgentRegistry agentRegistry) {
        this.agentString = formatAgents(set);
        this.registry = agentRegistry;
    }

    public static Component<UserAgentSource> getComponent() {
        Component.Builder componentBuilderH = Component.builder(UserAgentSource.class);
        componentBuilderH.add(Dependency.setOf(LibraryInfo.class));
        componentBuilderH.factory(new UserAgentComponentFactory());
        return componentBuilderH.build();
    }

    /**
     * Joins entries as "name/version" with single spaces and no trailing space, in set iteration
     * order. {a 1.0, b 2} gives "a/1.0 b/2", and an empty set gives "".
     */
    private static String formatAgents(Set<LibraryInfo> set) {
        StringBuilder sb2 = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo LibraryVersion = it.next();
            sb2.append(LibraryVersion.getLibraryName());
            sb2.append('/');
            sb2.append(LibraryVersion.getVersion());
            if (it.hasNext()) {
                sb2.append(' ');
            }
        }
        return sb2.toString();
    }

    @Override
    public final String getUserAgent() {
        AgentRegistry registry = this.registry;
        String string;
        // Registry entries are read on every call. The joining space is added only when there is
        // something to append.
        if (registry.getAgents().isEmpty()) {
            string = this.agentString;
        } else {
            string = this.agentString + " " + formatAgents(registry.getAgents());
        }
        return string;
    }
}
