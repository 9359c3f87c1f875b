/*
 * A solver unknown that carries its own nine-slot coefficient array, which GoalRow uses as the
 * variable's weight in the goal, and a list of the rows that reference it. Rows register through
 * addRow. pivot notifies them with the new value through updateFromPivot, and updateReferences
 * passes them a solved row through updateFromRow. Both calls then empty the list. reset returns
 * the object to a blank state with type 5.
 */
package solver;

import java.util.Arrays;

public final class SolverVariable {
    /**
     * Set and cleared by GoalRow as the variable enters and leaves the goal list.
     */
    public boolean inGoal;
    public int id = -1;
    public int index = 0;
    public float value;
    public boolean wasPivoted = false;
    int sourceIndex = -1;
    int type;
    float[] scratch = new float[9];
    float[] coefficients = new float[9];
    /**
     * The first rowCount entries are live, and addRow doubles the array when it is full.
     */
    ArrayRow[] rows = new ArrayRow[16];
    int rowCount = 0;
    public int referenceCount = 0;

    public SolverVariable(int type) {
        this.type = type;
    }

    /**
     * Rows are compared by identity and a duplicate is ignored, so each row is notified once.
     */
    public final void addRow(ArrayRow arrayRow) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == arrayRow) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = arrayRow;
        this.rowCount++;
    }

    /**
     * Shifts later entries left to keep order. An unknown row changes nothing.
     */
    public final void removeRow(ArrayRow arrayRow) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            if (this.rows[i] == arrayRow) {
                while (i < count - 1) {
                    this.rows[i] = this.rows[i + 1];
                    i++;
                }
                this.rowCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.index = 0;
        this.id = -1;
        this.sourceIndex = -1;
        this.value = 0.0f;
        this.wasPivoted = false;
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            // Slots are nulled so the released rows are no longer reachable from this variable.
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.referenceCount = 0;
        this.inGoal = false;
        Arrays.fill(this.coefficients, 0.0f);
    }

    /**
     * The row count is read once before the loop, so rows registered during the loop are not
     * visited.
     */
    public final void pivot(LinearSystem linearSystem, float value) {
        this.value = value;
        this.wasPivoted = true;
        int count = this.rowCount;
        this.sourceIndex = -1;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromPivot(linearSystem, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * For a GoalRow this runs the substitution in GoalRow.updateFromRow.
     */
    public final void updateReferences(LinearSystem linearSystem, ArrayRow arrayRow) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromRow(linearSystem, arrayRow, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
