/*
 * Holds two ComposableLambdaImpl instances, built once when the class loads. One wraps
 * DividerOrSpacer's DIVIDER and the other its SPACER, and each has its own fixed key.
 */
package app.ui.layout;

import composables.ComposableLambdaImpl;

public abstract class ComposableCache {

    public static final ComposableLambdaImpl fallbackLambda;
    public static final ComposableLambdaImpl selectedLambda;

    static {
        // The companion getters are read here, so DividerOrSpacer must be usable before this class
        // is.
        DividerOrSpacer dividerOrSpacer = DividerOrSpacer.Companion.getDIVIDER();
        fallbackLambda = new ComposableLambdaImpl(-220668778, dividerOrSpacer, false);
        DividerOrSpacer dividerOrSpacer2 = DividerOrSpacer.Companion.getSPACER();
        selectedLambda = new ComposableLambdaImpl(-1529936485, dividerOrSpacer2, false);
    }
}
