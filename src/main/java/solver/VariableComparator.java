package solver;

import java.util.Comparator;

// Orders solver variables by their id.
final class VariableComparator implements Comparator {
    /**
     * Subtracting ids stays within int range as long as both are non-negative.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((SolverVariable) obj).id - ((SolverVariable) obj2).id;
    }
}
