package app.ui.destinations;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import p8.A0_2;

/**
 * One class for several deferred calls; kind selects which call invoke makes.
 */
public final class DeferredValue implements Function0 {
    public final int kind;
    public final NavRouter value;

    public DeferredValue(final NavRouter navRouter, final int i) {
        this.kind = i;
        this.value = navRouter;
    }

    @Override
    public final Object invoke() {

        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            // Kinds 4 and higher run the same call with the same argument.
                            final Q6.c_2 i = Q6.c_2.i;

                            NavRouter artworkSelector = value;
                            android.support.v4.media.session.b_2.x(artworkSelector, i);

                            return Unit.INSTANCE;
                        }
                        final Q6.c_2 i2 = Q6.c_2.i;

                        NavRouter artworkProcessor = value;
                        android.support.v4.media.session.b_2.x(artworkProcessor, i2);


                        return Unit.INSTANCE;
                    }

                    // Kind 3 also passes the SDK level and a fixed version label.
                    return A0_2.M(value, Build.VERSION.SDK_INT, "1.0 (12)");
                }
                return A0_2.M(value);
            }
            return A0_2.M(value);
        }

        return A0_2.M(value);
    }
}
