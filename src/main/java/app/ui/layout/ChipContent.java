/*
 * A two-argument composable body that redraws a labelled control from a captured modifier, label,
 * click callback and enabled flag. The constructor used fixes kind. The one taking the label
 * second sets 1, and invoke then calls BlendModes.ChipRow. The one taking the enabled flag second
 * sets 0, and invoke then calls SharedHelpers.TextDialog.
 */
package app.ui.layout;

import app.support2.BlendModes;
import app.support2.SharedHelpers;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChipContent implements Function2 {

    /**
     * Only 0 picks TextDialog. Every other value picks ChipRow.
     */
    public final int kind;
    public final Modifier modifier;
    public final String label;
    public final Function0 onClick;
    public final boolean enabled;
    public final int flags;

    public ChipContent(Modifier modifier, String str, Function0 function0, boolean z, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = str;
        this.onClick = function0;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer second argument is cast and dereferenced but not used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 of the saved flags before updateChangedFlags. For example, flags 4
                // become 5.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str = this.label;
                Function0 function0 = this.onClick;
                SharedHelpers.TextDialog(changed, this.modifier, composer, str, function0, this.enabled);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BlendModes.ChipRow(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.modifier, composer2, this.label, this.onClick, this.enabled);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor sets kind to 0, so invoke renders through SharedHelpers.TextDialog.
     */
    public ChipContent(Modifier modifier, boolean z, String str, Function0 function0, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = z;
        this.label = str;
        this.onClick = function0;
        this.flags = i;
    }
}
