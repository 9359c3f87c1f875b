/*
 * Checks that the flow helpers hand elements to a collector in order: a built flow runs its block
 * again on each collect, so 1, 2 appear twice, and iterators are emitted in their own order.
 * Completions are passed as null throughout.
 */
package flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import lazy.Unit;
import org.junit.Test;

public class FlowKtTest {
    @Test
    public void flowsHandTheirElementsToTheCollectorInOrder() {
        List<Object> seen = new ArrayList<>();
        FlowCollector<Object> collector = (value, completion) -> seen.add(value);
        Flow<Integer> flow = FlowKt.buildFlow((scope, completion) -> {
            scope.send(1, null);
            scope.send(2, null);
            return Unit.INSTANCE;
        });
        flow.collect(collector, null);
        flow.collect(collector, null);
        FlowKt.emitAll(collector, () -> List.of("a", "b").iterator(), null);
        FlowKt.toFlow(() -> List.of('z').iterator()).collect(collector, null);
        assertEquals(List.of(1, 2, 1, 2, "a", "b", 'z'), seen);
    }
}
