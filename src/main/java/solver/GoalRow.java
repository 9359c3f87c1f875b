/*
 * Keeps the simplex objective as a list of variables plus an inherited constant. Each variable's
 * weight in the goal lives in that variable's own nine-slot coefficients array, not in the row.
 * Variables enter through addSingleVariable, or through updateFromRow, which substitutes a solved
 * row into the goal. They leave when all nine coefficients fall to zero. pickPivot scans the list
 * for the variable whose coefficients, read from slot 8 down, form the smallest negative value.
 * One shared RowCursor is reused by these methods, so their calls must not interleave.
 */
package solver;

import java.util.Arrays;

/**
 * Special type of ArrayRow used specifically for the cost row showing up as the optimization row
 * in the simplex solver.
 */
public final class GoalRow extends ArrayRow {
    /**
     * Only the first size entries are live, and the array doubles when full.
     */
    private SolverVariable[] goalVariables = new SolverVariable[128];
    /**
     * Scratch array that receives a copy of the live entries for sorting.
     */
    private SolverVariable[] sortBuffer = new SolverVariable[128];
    private int size = 0;
    /**
     * Reused instead of being allocated per call. It holds whichever variable was set last.
     */
    RowCursor cursor = new RowCursor();

    public GoalRow(Cache cache) {
        super(cache);
    }

    /**
     * Appends the variable, marks it inGoal and records this row in the variable's rows list,
     * where addRow ignores a duplicate.
     */
    private final void insertVariable(SolverVariable variable) {
        if (this.size + 1 > this.goalVariables.length) {
            this.goalVariables = Arrays.copyOf(this.goalVariables, this.goalVariables.length * 2);
            this.sortBuffer = Arrays.copyOf(this.goalVariables, this.goalVariables.length * 2);
        }
        this.goalVariables[this.size] = variable;
        this.size++;
        if (this.size > 1 && this.goalVariables[this.size - 1].id > variable.id) {
            for (int i = 0; i < this.size; i++) {
                this.sortBuffer[i] = this.goalVariables[i];
            }
            Arrays.sort(this.sortBuffer, 0, this.size, new VariableComparator());
            for (int i = 0; i < this.size; i++) {
                this.goalVariables[i] = this.sortBuffer[i];
            }
        }
        variable.inGoal = true;
        variable.addRow(this);
    }

    /**
     * Linear search by identity. When the variable is found, later entries shift left one place so
     * order is kept, and inGoal is cleared. An absent variable leaves the row unchanged. The
     * variable's own rows list is not touched.
     */
    private final void removeVariable(SolverVariable variable) {
        for (int i = 0; i < this.size; i++) {
            if (this.goalVariables[i] == variable) {
                for (int j = i; j < this.size - 1; j++) {
                    SolverVariable[] solverVariables = this.goalVariables;
                    solverVariables[j] = solverVariables[j + 1];
                }
                this.size--;
                variable.inGoal = false;
                return;
            }
        }
    }

    /**
     * Returns null when no non-excluded variable has a negative highest non-zero coefficient.
     * excluded is indexed by variable id, so it must cover every id in the list.
     */
    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {
        int pivot = -1;
        for (int candidate = 0; candidate < this.size; candidate++) {
            SolverVariable solverVariable = this.goalVariables[candidate];
            if (!excluded[solverVariable.id]) {
                RowCursor rowCursor = this.cursor;
                rowCursor.variable = solverVariable;
                boolean better = false;
                // pivot stays -1 until some candidate passes this test, so an earlier non-negative
                // variable does not block later ones.
                if (pivot == -1) {
                    // first candidate: its highest non-zero coefficient has to be negative
                    for (int slot = 8; slot >= 0; slot--) {
                        float coefficient = rowCursor.variable.coefficients[slot];
                        if (coefficient > 0.0f) {
                            break;
                        }
                        if (coefficient < 0.0f) {
                            better = true;
                            break;
                        }
                    }
                } else {
                    // later candidates have to compare smaller than the current pick
                    SolverVariable current = this.goalVariables[pivot];
                    for (int slot = 8; slot >= 0; slot--) {
                        float currentCoefficient = current.coefficients[slot];
                        float candidateCoefficient = rowCursor.variable.coefficients[slot];
                        if (candidateCoefficient != currentCoefficient) {
                            // Example: current reads 0 and -1 in slots 8 and 7, and the candidate
                            // reads 0 and -3. They first differ at slot 7, and -3 < -1, so the
                            // candidate wins. Anything smaller than a negative pick is itself
                            // negative in its highest non-zero slot.
                            better = candidateCoefficient < currentCoefficient;
                            break;
                        }
                    }
                }
                // Equal arrays leave better false, so on a tie the earlier variable is kept.
                if (better) {
                    pivot = candidate;
                }
            }
        }
        if (pivot == -1) {
            return null;
        }
        return this.goalVariables[pivot];
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Substitutes a solved row into the goal. For each entry (v, value) of arrayRow, the row
     * variable's coefficients times value are added to v's coefficients. Nothing happens if the
     * row has no variable.
     */
    @Override
    public final void updateFromRow(LinearSystem linearSystem, ArrayRow arrayRow, boolean removeFromDefinition) {
        SolverVariable rowVariable = arrayRow.variable;
        if (rowVariable != null) {
            ArrayRow.RowVariables rowVariables = arrayRow.variables;
            int sizeInVariables = rowVariables.size();
            for (int i = 0; i < sizeInVariables; i++) {
                SolverVariable variable = rowVariables.getVariable(i);
                float value = rowVariables.getValue(i);
                RowCursor rowCursor = this.cursor;
                rowCursor.variable = variable;
                if (variable.inGoal) {
                    boolean allZero = true;
                    for (int slot = 0; slot < 9; slot++) {
                        float[] coefficients = rowCursor.variable.coefficients;
                        float sum = coefficients[slot] + (rowVariable.coefficients[slot] * value);
                        coefficients[slot] = sum;
                        // Near-zero sums are snapped to 0 so rounding noise does not keep a
                        // variable in the goal. For example, 0.3 + (-0.6 × 0.5) gives 0.
                        if (Math.abs(sum) < 0.0001f) {
                            rowCursor.variable.coefficients[slot] = 0.0f;
                        } else {
                            allZero = false;
                        }
                    }
                    // A variable whose nine coefficients all cancel leaves the goal.
                    if (allZero) {
                        GoalRow.this.removeVariable(rowCursor.variable);
                    }
                } else {
                    // A variable outside the goal starts from nothing, so its coefficients are
                    // just the scaled row coefficients, with tiny products also snapped to 0.
                    for (int slot = 0; slot < 9; slot++) {
                        float rowCoefficient = rowVariable.coefficients[slot];
                        if (rowCoefficient != 0.0f) {
                            float scaled = rowCoefficient * value;
                            if (Math.abs(scaled) < 0.0001f) {
                                scaled = 0.0f;
                            }
                            rowCursor.variable.coefficients[slot] = scaled;
                        } else {
                            rowCursor.variable.coefficients[slot] = 0.0f;
                        }
                    }
                    // a variable not yet in the goal is added with the scaled coefficients
                    insertVariable(variable);
                }
                this.constant += arrayRow.constant * value;
            }
            // The solved variable is now expressed through the others, so it leaves the goal.
            removeVariable(rowVariable);
        }
    }

    /**
     * Sets the variable's coefficients to a unit vector at its index, which must lie in 0..8, then
     * inserts it. For example, index 2 gives 1.0 in slot 2 and 0 elsewhere.
     */
    public final void addSingleVariable(SolverVariable solverVariable) {
        RowCursor rowCursor = this.cursor;
        rowCursor.variable = solverVariable;
        Arrays.fill(rowCursor.variable.coefficients, 0.0f);
        rowCursor.variable.coefficients[solverVariable.index] = 1.0f;
        insertVariable(solverVariable);
    }

    /**
     * Only the count and constant are reset. Variables keep their inGoal flags and their rows
     * entries.
     */
    public final void clear() {
        this.size = 0;
        this.constant = 0.0f;
    }

    @Override
    public final String toString() {
        String str = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            this.cursor.variable = this.goalVariables[i];
            str = str + this.cursor + " ";
        }
        return str;
    }

    /**
     * Wraps one variable so it can be compared or printed. compareTo expects a SolverVariable and
     * orders by id difference.
     */
    final class RowCursor implements Comparable {
        SolverVariable variable;

        public RowCursor() {
        }

        @Override
        public final int compareTo(Object obj) {
            return this.variable.id - ((SolverVariable) obj).id;
        }

        @Override
        public final String toString() {
            String str = "[ ";
            SolverVariable solverVariable = this.variable;
            if (solverVariable != null) {
                for (int i = 0; i < 9; i++) {
                    str = str + this.variable.coefficients[i] + " ";
                }
            }
            // When no variable is held, only empty brackets and null are printed.
            return (str + "] ") + this.variable;
        }
    }
}
