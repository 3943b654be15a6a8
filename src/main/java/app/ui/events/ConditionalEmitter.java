/*
 * Turns each incoming value into a result and sends it to the sink. Accepted data yields the
 * predicate's own payload wrapped as present, and anything else yields a fixed action result.
 */
package app.ui.events;

import app.flow.ScreenScope;
import app.flow.SliderStateLambda;
import app.results.ActionLambda;
import app.results.EmitResult;
import app.results.ValuePresent;

public final class ConditionalEmitter {

    public final EmitCondition predicate;
    public final SliderStateLambda sink;

    public ConditionalEmitter(EmitCondition predicate, SliderStateLambda sink) {
        this.predicate = predicate;
        this.sink = sink;
    }

    public final void emit(Object data) {
        EmitCondition check = predicate;
        EmitResult result;
        if (check.accepts(data)) {
            result = new ValuePresent(check.payload());
        } else {
            result = ActionLambda.INSTANCE;
        }
        // The sink field must actually be a ScreenScope, or this cast throws.
        ScreenScope target = (ScreenScope) sink;
        target.send(result);
    }
}
