/*
 * Holds one shared composable lambda wrapper around ComposableBody.instance.
 */
package app.image;

import composables.LambdaHolder;

public abstract class ComposeStyles {
    public static final LambdaHolder transition = new LambdaHolder(1859419510, ComposableBody.instance, false);
}
