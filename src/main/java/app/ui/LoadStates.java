/*
 * Holds two static ComposableLambdaImpl wrappers, one around each ActionLambda instance. Each is
 * keyed by its own fixed integer and created with the flag false.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class LoadStates {
    public static final ComposableLambdaImpl firstLambda = new ComposableLambdaImpl(-371529361, ActionLambda.FIRST_INSTANCE, false);
    public static final ComposableLambdaImpl secondLambda = new ComposableLambdaImpl(1917947056, ActionLambda.SECOND_INSTANCE, false);
}
