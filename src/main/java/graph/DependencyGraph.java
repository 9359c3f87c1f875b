/*
 * Directed graph whose map sends each node to the list of nodes it depends on. Both ends of an
 * edge must be added with addNode first. topologicalSort runs a depth-first walk from every node
 * and lists each node after all its dependencies, throwing on a cycle. Edge lists are created
 * lazily and recycled through a small pool when cleared.
 */
package graph;

import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DependencyGraph<T> {
  /**
   * Keeps up to 10 released edge lists; addEdge takes from it before allocating a new one.
   */
  private final Pools.SimplePool pool = new Pools.SimplePool<>(10);
  private final SimpleArrayMap<T, ArrayList<T>> edges = new SimpleArrayMap<>();
  /**
   * The sorted list and the visiting set are reused across sorts, so each topologicalSort
   * overwrites the list the previous call returned.
   */
  private final ArrayList<T> sorted = new ArrayList<>();
  private final HashSet<T> visiting = new HashSet<>();

  private void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
    // Already emitted, either from another root or through a duplicate edge.
    if (sorted.contains(node)) {
      return;
    }

    // A node still on the current path means a back edge. For example, with A→B and B→A, visiting
    // A reaches B, then A again, and throws.
    if (visiting.contains(node)) {
      throw new RuntimeException("This graph contains cyclic dependencies");
    }

    visiting.add(node);

    // Recurse on dependencies (all outgoing edges)
    final ArrayList<T> dependencies = edges.getOrDefault(node, null);
    if (dependencies != null) {
      for (int i = 0, size = dependencies.size(); i < size; i++) {
        visit(dependencies.get(i), sorted, visiting);
      }
    }

    visiting.remove(node);
    // Post-order: a node is added only after every one of its dependencies has been added.
    sorted.add(node);
  }

  public final void addEdge(View from, View to) {
    final SimpleArrayMap<T, ArrayList<T>> edges = this.edges;

    if (!edges.containsKey(from) || !edges.containsKey(to)) {
      throw new IllegalArgumentException(
          "All nodes must be present in the graph before"
              + " being added as an edge");
    }

    // A null value means the node has no edges yet, so a list is fetched from the pool or newly
    // created.
    ArrayList dependencies = edges.getOrDefault(from, null);
    if (dependencies == null) {
      dependencies = (ArrayList) pool.acquire();
      if (dependencies == null) {
        dependencies = new ArrayList<>();
      }
      edges.put((T) from, dependencies);
    }

    // Duplicate edges are not filtered out; the same target can appear twice.
    dependencies.add(to);
  }

  public final void addNode(View node) {
    final SimpleArrayMap<T, ArrayList<T>> edges = this.edges;
    if (!edges.containsKey(node)) {
      // Stored with a null list so the node is counted in sorts before it has any edges.
      edges.put((T) node, null);
    }
  }

  public final void clear() {
    final SimpleArrayMap<T, ArrayList<T>> edges = this.edges;
    for (int i = 0, size = edges.size(); i < size; i++) {
      final ArrayList<T> edge = edges.valueAt(i);
      if (edge != null) {
        edge.clear();
        pool.release(edge);
      }
    }
    edges.clear();
  }

  public final boolean containsNode(View node) {
    return edges.containsKey(node);
  }

  /**
   * Returns the live internal list, or null if the node has no edges.
   */
  public final List getDependencies(T node) {
    return edges.getOrDefault(node, null);
  }

  /**
   * Scans every edge list, so cost grows with the number of edges. Returns null rather than an
   * empty list when nothing depends on the node.
   */
  public final ArrayList getDependents(Object node) {
    final SimpleArrayMap edges = this.edges;
    ArrayList result = null;
    for (int i = 0, size = edges.size(); i < size; i++) {
      final ArrayList edge = (ArrayList) edges.valueAt(i);
      if (edge != null && edge.contains(node)) {
        if (result == null) {
          result = new ArrayList();
        }
        result.add(edges.keyAt(i));
      }
    }
    return result;
  }

  /**
   * Example: A depends on B, and C stands alone, with keys in the order A, B, C. Visiting A adds B
   * and then A, B is skipped, and C is added, giving [B, A, C].
   */
  public final ArrayList<T> topologicalSort() {
    final ArrayList<T> sorted = this.sorted;
    sorted.clear();
    final HashSet<T> visiting = this.visiting;
    visiting.clear();

    final SimpleArrayMap<T, ArrayList<T>> edges = this.edges;
    for (int i = 0, size = edges.size(); i < size; i++) {
      visit(edges.keyAt(i), sorted, visiting);
    }
    return sorted;
  }

  public final boolean isDependency(View node) {
    final SimpleArrayMap<T, ArrayList<T>> edges = this.edges;
    for (int i = 0, size = edges.size(); i < size; i++) {
      final ArrayList<T> edge = edges.valueAt(i);
      if (edge != null && edge.contains(node)) {
        return true;
      }
    }
    return false;
  }
}
