/*
 * A two-argument composable body that redraws an icon option from arguments it captured. The
 * constructor used fixes kind. The one taking the icon second sets 0, and invoke then calls
 * ComposeUtils.clickableOptionItem. The one taking the icon fourth sets 1, and invoke then calls
 * Logger.iconOption. Both paths pass the same modifier, icon, enabled flag, click callback and
 * change flags.
 */
package app.ui.layout;

import app.compose.util.ComposeUtils;
import app.editor2.IconComponent;
import app.support2.Logger;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonContent implements Function2 {

    /**
     * Set only by the constructor, to 0 or 1. Any value other than 0 takes the Logger.iconOption
     * path.
     */
    public final int kind;
    public final Modifier modifier;
    public final IconComponent content;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;

    public ButtonContent(Modifier modifier, IconComponent iconComponent, boolean z, Function0 function0, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = iconComponent;
        this.enabled = z;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument must be the Composer. The Integer second argument is only
                // cast and dereferenced, and its value is never used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the saved flags before updateChangedFlags, as a Compose
                // restart body does. For example, flags 6 go in as 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IconComponent iconComponent = this.content;
                boolean z = this.enabled;
                Function0 function0 = this.onClick;
                // The callee takes the flags first and the composer fourth. The constructor's
                // argument order is different.
                ComposeUtils.clickableOptionItem(changed, iconComponent, this.modifier, composer, function0, z);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 function02 = this.onClick;
                Logger.iconOption(changed2, this.content, this.modifier, composer2, function02, this.enabled);
                return Unit.INSTANCE;
        }
    }

    /**
     * This is the second constructor. It sets kind to 1, so invoke renders through
     * Logger.iconOption.
     */
    public ButtonContent(Modifier modifier, boolean z, Function0 function0, IconComponent iconComponent, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.content = iconComponent;
        this.flags = i;
    }
}
