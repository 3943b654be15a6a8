/*
 * Composable content lambda with two modes chosen by constructor argument order. (String,
 * Function0) shows FillDefaults.Dialog with the text and action. (Function0, String) shows
 * FillDefaults.DialogContent with a remembered wrapper around the action. Both modes first let
 * Compose skip the body when nothing changed.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function2;
import app.ui.common.FillDefaults;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class DialogLambda implements Function2 {
    public final int kind;
    public final Function0 action;
    public final String text;

    public DialogLambda(String str, Function0 function0) {
        this.kind = 0;
        this.text = str;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits equal 2 and the composer reports skipping, the earlier
                // output is kept via skipToGroupEnd. For example, 6 & 3 = 2 may skip, while 7 & 3
                // = 3 always runs the body.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer) composer).getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Default mask 508 sets bits 2 through 8, so all seven arguments after the
                    // text and action come from Dialog's own defaults rather than the nulls and
                    // false passed here.
                    FillDefaults.Dialog(this.text, this.action, null, false, null, null, null, null, null, composer, 0, 508);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer) composer3).getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Function0 function0 = this.action;
                    // With a null action this mode emits nothing and still returns Unit.
                    if (function0 != null) {
                        Composer composer22 = (Composer) composer3;
                        // The keyed group holds a remembered wrapper. A new ZeroArgCallbackLambda
                        // is stored only on first composition, while the slot is still Empty, or
                        // when changed() reports a different action instance. Otherwise
                        // DialogContent receives the same wrapper across recompositions.
                        composer22.startGroup(-488563615);
                        boolean zChanged = composer22.changed(function0);
                        Object objRememberedValue = composer22.rememberedValue();
                        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                            objRememberedValue = new ZeroArgCallbackLambda(4, function0);
                            composer22.updateRememberedValue(objRememberedValue);
                        }
                        Function0 function02 = (Function0) objRememberedValue;
                        composer22.endGroup(false);
                        // Default mask 1 sets only bit 0, so the first parameter takes its default
                        // in place of the null passed.
                        FillDefaults.DialogContent(null, this.text, false, function02, composer22, 384, 1);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public DialogLambda(Function0 function0, String str) {
        this.kind = 1;
        this.action = function0;
        this.text = str;
    }
}
