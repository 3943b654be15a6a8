/*
 * Zero-argument callback whose result is chosen by the integer kind fixed at construction. Kinds
 * 0, 1 and 2 return a Koin parameters holder wrapping only the router. Kind 3 also adds the
 * runtime SDK level and a fixed version string. Every other kind sends the back event through the
 * router and returns Unit.
 */
package app.ui.destinations;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import static org.koin.core.parameter.ParametersHolderKt.parametersOf;
import android.support.v4.media.session.EventSender;
import app.event.BackEvent;

public final class DeferredValue implements Function0 {
    public final int kind;
    public final NavRouter value;

    public DeferredValue(final NavRouter navRouter, final int i) {
        this.kind = i;
        this.value = navRouter;
    }

    @Override
    public final Object invoke() {

        // The checks nest from kind 0 upward, so each return below belongs to the first kind that
        // fails its test. Kind 0 is handled last, at the bottom.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        // Kind 4 and every value outside 0 to 4, negatives included, take the same
                        // two back-event branches.
                        if (this.kind != 4) {
                            final BackEvent i = BackEvent.INSTANCE;

                            NavRouter artworkSelector = value;
                            EventSender.send(artworkSelector, i);

                            return Unit.INSTANCE;
                        }
                        final BackEvent i2 = BackEvent.INSTANCE;

                        NavRouter artworkProcessor = value;
                        EventSender.send(artworkProcessor, i2);


                        return Unit.INSTANCE;
                    }

                    return parametersOf(value, Build.VERSION.SDK_INT, "1.0 (12)");
                }
                return parametersOf(value);
            }
            return parametersOf(value);
        }

        return parametersOf(value);
    }
}
