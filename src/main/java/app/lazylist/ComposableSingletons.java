/*
 * Creates three Compose lambda wrappers once, in the static initializer, around
 * ContentLambda.first, second and third, so every caller shares the same instances.
 */
package app.lazylist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {

    public static final ComposableLambdaImpl firstContent;
    public static final ComposableLambdaImpl secondContent;
    public static final ComposableLambdaImpl thirdContent;

    static {
        // Each integer is a fixed key, and false disables tracking.
        firstContent = new ComposableLambdaImpl(-683989873, ContentLambda.first, false);
        secondContent = new ComposableLambdaImpl(1116490820, ContentLambda.second, false);
        thirdContent = new ComposableLambdaImpl(-1778412601, ContentLambda.third, false);
    }
}
