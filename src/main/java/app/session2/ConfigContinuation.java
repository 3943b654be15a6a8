/*
 * Suspension state for ConfigTarget.fetch. It keeps the result, the label and a target reference,
 * and resuming re-enters fetch with itself.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public Object result;
    public final ConfigTarget owner;
    public int label;
    public ConfigTarget target;

    public ConfigContinuation(ConfigTarget config, ContinuationImpl continuation) {
        super(continuation);
        this.owner = config;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
