/*
 * Holds two shared ComposableBlock instances that wrap the settings top bar's title and back icon
 * content, each with its own fixed integer key.
 */
package settings;

import lambdas.ComposableBlock;

public abstract class ComposableLambdas {
    public static final ComposableBlock titleLambda = new ComposableBlock(
            -439812439,
            TopBarContent.titleContent,
            false);

    public static final ComposableBlock backIconLambda = new ComposableBlock(
            -70580630,
            TopBarContent.backIconContent,
            false);

}
