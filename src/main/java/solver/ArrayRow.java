/*
 * Holds one linear row as a variable, a constant and a list of weighted terms, and rewrites it
 * while solving. pickPivot chooses the entering variable, updateFromRow substitutes another row's
 * definition into this one, and updateFromPivot folds a now-fixed variable into the constant.
 * RowVariables keeps the terms in two parallel lists and registers or unregisters this row with
 * each variable as its terms appear and vanish.
 */
package solver;

import java.util.ArrayList;

/**
 * One row of the tableau: variable = constant + the sum of value times variable over variables.
 * A variable in the row has the row registered with it, so pivots and substitutions reach it.
 */
public class ArrayRow {
    SolverVariable variable;
    float constant;
    final Cache cache;
    final RowVariables variables = new RowVariables();

    public ArrayRow(Cache cache) {
        this.cache = cache;
    }

    /**
     * The variable with the lowest value below zero whose id is not excluded, or null.
     */
    public SolverVariable pickPivot(boolean[] excluded) {
        SolverVariable pivot = null;
        // Starting at 0 means only negative values can win, and a tie keeps the earlier term. E.g.
        // values -1, -3 and 2 with nothing excluded pick the variable of -3. excluded must be long
        // enough for every id in the row.
        float lowest = 0.0f;
        for (int i = 0; i < this.variables.size(); i++) {
            float value = this.variables.getValue(i);
            if (value < lowest && !excluded[this.variables.getVariable(i).id]) {
                lowest = value;
                pivot = this.variables.getVariable(i);
            }
        }
        return pivot;
    }

    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.variables.size() == 0;
    }

    /**
     * Replaces definition.variable in this row by the terms of its defining row.
     */
    public void updateFromRow(LinearSystem linearSystem, ArrayRow definition, boolean removeFromDefinition) {
        // E.g. this row x = 1 + 2y with the definition y = 3 + 4z: value is 2, z gets 8, and the
        // constant becomes 1 + 3 * 2 = 7, giving x = 7 + 8z. When definition.variable is absent,
        // value is 0 and the scaled terms add nothing new.
        float value = this.variables.remove(definition.variable, removeFromDefinition);
        for (int i = 0; i < definition.variables.size(); i++) {
            this.variables.add(definition.variables.getVariable(i), definition.variables.getValue(i) * value);
        }
        this.constant += definition.constant * value;
    }

    /**
     * The pivoted variable now has a fixed value, which moves into the constant.
     */
    public void updateFromPivot(LinearSystem linearSystem, SolverVariable solverVariable, boolean removeFromDefinition) {
        // A variable absent from the row contributes its value times 0, which leaves the constant
        // unchanged.
        this.constant += solverVariable.value * this.variables.remove(solverVariable, removeFromDefinition);
    }

    /**
     * The row's terms in insertion order. A term whose value sums to zero leaves the row.
     */
    final class RowVariables {
        private final ArrayList<SolverVariable> list = new ArrayList<>();
        private final ArrayList<Float> values = new ArrayList<>();

        int size() {
            return this.list.size();
        }

        SolverVariable getVariable(int i) {
            return this.list.get(i);
        }

        float getValue(int i) {
            return this.values.get(i);
        }

        void add(SolverVariable solverVariable, float value) {
            // indexOf makes each add linear in the row's size, and each value stays at the same
            // index as its variable.
            int i = this.list.indexOf(solverVariable);
            if (i < 0) {
                if (value != 0.0f) {
                    this.list.add(solverVariable);
                    this.values.add(value);
                    solverVariable.addRow(ArrayRow.this);
                }
            } else if (Math.abs(this.values.get(i) + value) < 0.0001f) {
                remove(solverVariable, true);
            } else {
                this.values.set(i, this.values.get(i) + value);
            }
        }

        /**
         * Returns the value the variable had here, 0 if absent. The variable's own row list is
         * left alone unless unregister is set, as its caller may be walking that list.
         */
        float remove(SolverVariable solverVariable, boolean unregister) {
            int i = this.list.indexOf(solverVariable);
            if (i < 0) {
                return 0.0f;
            }
            this.list.remove(i);
            float value = this.values.remove(i);
            if (unregister) {
                solverVariable.removeRow(ArrayRow.this);
            }
            return value;
        }
    }
}
