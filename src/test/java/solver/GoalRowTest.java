/*
 * Checks GoalRow's pivot choice: with only positive terms there is no pivot, and after a row is
 * substituted in, the variable with a negative coefficient is picked unless the array flags it.
 * Fixing a variable then folds its value into every row's constant.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GoalRowTest {
    @Test
    public void substitutingARowMakesItsNegativeTermThePivot() {
        LinearSystem system = new LinearSystem();
        GoalRow goal = new GoalRow(new Cache());
        SolverVariable x = new SolverVariable(1);
        SolverVariable y = new SolverVariable(1);
        x.id = 0;
        y.id = 1;
        goal.addSingleVariable(x);
        goal.addSingleVariable(y);
        // Both variables enter with coefficient 1, so nothing is negative yet and pickPivot
        // returns null.
        assertNull(goal.pickPivot(new boolean[2]));

        // y = 3 - 2x, folded into the goal: x's slot becomes 1 - 2 = -1, the constant 3 * -2
        ArrayRow row = new ArrayRow(new Cache());
        row.variable = y;
        row.constant = 3;
        row.variables.add(x, -2);
        goal.updateFromRow(system, row, false);
        assertSame(x, goal.pickPivot(new boolean[2]));
        // Flagging slot 0, which is x's id, rules x out, and no other candidate is left.
        assertNull(goal.pickPivot(new boolean[] {true, false}));

        // x fixed at 5: every row that x is in takes 5 times its value into the constant
        x.pivot(system, 5);
        // 3 + 5 * -2 = -7, and x leaves the row, which is then empty.
        assertEquals(-7.0f, row.constant, 0);
        assertEquals(0, row.variables.size());
    }
}
