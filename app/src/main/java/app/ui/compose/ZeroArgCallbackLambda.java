/*
 * Adapts a zero-argument callback to the Kotlin Function0 shape that Compose code calls: invoke
 * runs the wrapped callback once and returns Unit. The kind number only picks a switch branch.
 * Every branch calls the callback and returns Unit, and only kind 3 first checks the callback for
 * null. DialogLambda builds one with kind 4 and keeps it in the composition's remembered slot, so
 * the same wrapper is reused while the callback stays the same instance.
 */
package app.ui.compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ZeroArgCallbackLambda implements Function0 {
    /**
     * Picks the branch in invoke and is fixed at construction. Values outside 0 to 26 fall into
     * the default branch, which behaves like the numbered ones.
     */
    public final int kind;
    /**
     * May be null only for kind 3. Every other branch calls it directly, so a null value there
     * throws NullPointerException.
     */
    public final Function0 callback;

    public ZeroArgCallbackLambda(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Runs the callback synchronously on the caller's thread and returns Unit.INSTANCE, so callers
     * that expect a Unit-returning Kotlin function get a non-null result. Any exception from the
     * callback propagates unchanged.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            // The one null-tolerant branch: with a null callback it does nothing and still returns
            // Unit.
            case 3:
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Reached for negative kinds and kinds above 26, for example -1 or 27, which still
            // just run the callback.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
