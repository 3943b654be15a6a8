/*
 * Zero-argument callback that wraps its stored long in a new ShareImage event, passes that event
 * to onEvent and returns Unit.
 */
package app.ui;

import app.editor.event.ShareImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScopeInitializer implements Function0 {
    public final Function1 onEvent;
    public final long value;

    public ScopeInitializer(final Function1 onEvent, final long value) {
        this.onEvent = onEvent;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Function1 onEvent = this.onEvent;
        // A fresh ShareImage is built on every invocation, so repeated calls send separate events
        // carrying the same value.
        ShareImage shareImage = new ShareImage(this.value);
        onEvent.invoke(shareImage);
        return Unit.INSTANCE;
    }
}
