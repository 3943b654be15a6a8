/*
 * Holds two composable lambda wrappers, created once in the static initialiser from the FIRST and
 * SECOND SectionLambdas with fixed keys.
 */
package app.settings2;

import app.lambdas.LambdaHolder;

public abstract class ComposableSingletons {
    public static final LambdaHolder composableOne;
    public static final LambdaHolder composableTwo;

    static {
        SectionLambdas first = SectionLambdas.FIRST;
        composableOne = new LambdaHolder(1283931709, first, false);
        SectionLambdas second = SectionLambdas.SECOND;
        composableTwo = new LambdaHolder(-2082887684, second, false);
    }
}
