package app.session2;

import Rb.c_2;

/**
 * Saved state for ConfigTarget.fetch across suspension.
 */
public final class ConfigContinuation extends c_2 {
    public Object result;
    public final ConfigTarget owner;
    public int label;
    public ConfigTarget target;

    public ConfigContinuation(ConfigTarget config, c_2 continuation) {
        super(continuation);
        this.owner = config;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks resumption so fetch continues at the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
