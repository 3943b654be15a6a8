/*
 * An InitCallback that tracks a font load on a shared FontLoadStatus. resetState puts
 * LoadStates.FALSE into the holder. activate sets the source value to true and gives the holder a
 * new BooleanValue(true).
 */
package spans;

import app.compose.util.InitCallback;

import compose.MutableValue;

import fonts.FontLoadStatus;

public final class ActivationTask extends InitCallback {

    public final MutableValue source;
    public final FontLoadStatus holder;

    public ActivationTask(MutableValue mutableValue, FontLoadStatus fontLoadStatus) {
        this.source = mutableValue;
        this.holder = fontLoadStatus;
    }

    @Override
    public final void resetState() {
        BooleanValue state = LoadStates.FALSE;
        holder.loadState = state;
    }

    @Override
    public final void activate() {
        source.setValue(Boolean.TRUE);
        // activate makes a new instance each time rather than reusing a shared true constant.
        BooleanValue booleanValue = new BooleanValue(true);
        this.holder.loadState = booleanValue;
    }
}
