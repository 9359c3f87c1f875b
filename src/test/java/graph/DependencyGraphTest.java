/*
 * Checks DependencyGraph over View nodes: an edge from a to b makes b a dependency of a, and
 * topologicalSort lists every dependency before its dependents.
 */
package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DependencyGraphTest {
    @Test
    public void sortsDependenciesFirstAndRejectsCycles() {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        View c = new View(RuntimeEnvironment.getApplication());
        DependencyGraph<View> graph = new DependencyGraph<>();
        graph.addNode(a);
        graph.addNode(b);
        graph.addNode(c);
        graph.addEdge(a, b);
        graph.addEdge(b, c);
        graph.addEdge(a, c);
        // c depends on nothing, b on c and a on both, so c, b, a is the only valid order.
        assertEquals(Arrays.asList(c, b, a), graph.topologicalSort());
        assertEquals(Arrays.asList(b, c), graph.getDependencies(a));
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(graph.getDependents(c)));
        // A node nothing depends on gives null, not an empty list.
        assertNull(graph.getDependents(a));
        assertTrue(graph.isDependency(b));
        assertFalse(graph.isDependency(a));

        // c to a closes the cycle a, b, c, a, which topologicalSort reports with a
        // RuntimeException.
        graph.addEdge(c, a);
        assertThrows(RuntimeException.class, graph::topologicalSort);
        graph.clear();
        assertFalse(graph.containsNode(a));
        // After clear() the nodes are gone, and addEdge requires both ends to have been added
        // first.
        assertThrows(IllegalArgumentException.class, () -> graph.addEdge(a, b));
    }
}
