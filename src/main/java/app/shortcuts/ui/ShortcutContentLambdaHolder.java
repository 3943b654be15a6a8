/*
 * Holds one keyed composable lambda wrapping PaddedShortcutContent, created once at class load.
 */
package app.shortcuts.ui;

import app.compose.lambda.KeyedComposableLambda;

public abstract class ShortcutContentLambdaHolder {
    public static final KeyedComposableLambda composableLambda = new KeyedComposableLambda(1167611818, PaddedShortcutContent.instance, false);
}
