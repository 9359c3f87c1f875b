/*
 * Lazily created, process-wide registry holding a set of extra LibraryInfo entries. Double-checked
 * locking on a volatile field ensures only one instance is created, even under concurrent first
 * calls. The set starts empty.
 */
package app.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AgentRegistry {
    private static volatile AgentRegistry instance = null;
    private final HashSet agents;

    AgentRegistry() {
        this.agents = new HashSet();
    }

    public static AgentRegistry getInstance() {
        AgentRegistry agentRegistry = instance;
        if (agentRegistry == null) {
            synchronized (AgentRegistry.class) {
                agentRegistry = instance;
                if (agentRegistry == null) {
                    agentRegistry = new AgentRegistry();
                    instance = agentRegistry;
                }
            }
        }
        return agentRegistry;
    }

    final Set<LibraryInfo> getAgents() {
        Set<LibraryInfo> unmodifiableSet;
        synchronized (this.agents) {
            // The returned view is backed by the live set, so later changes to the set show
            // through it. The lock guards only the creation of the view.
            unmodifiableSet = Collections.unmodifiableSet(this.agents);
        }
        return unmodifiableSet;
    }
}
