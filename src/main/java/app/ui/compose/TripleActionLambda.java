/*
 * Restart block for Alignment.TripleActionPanel. It stores four strings, a two-argument content
 * function, three Function0 actions and both masks. It replays the call with them whenever Compose
 * re-invokes the scope.
 */
package app.ui.compose;

import alignment.Alignment;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TripleActionLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final Function2 content;
    public final Function0 firstAction;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    /**
     * Arguments are stored exactly in the order TripleActionPanel takes them, so the constructor
     * and the call must change together. i is the change mask and i2 the default mask.
     */
    public TripleActionLambda(String str, String str2, Function2 biFunction, String str3, String str4, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.firstText = str;
        this.secondText = str2;
        this.content = biFunction;
        this.thirdText = str3;
        this.fourthText = str4;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the change mask is forced. defaults passes through so defaulted parameters stay
        // defaulted, and the incoming Integer is only cast, never read.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Alignment.TripleActionPanel(this.firstText, this.secondText, this.content, this.thirdText, this.fourthText, this.firstAction, this.secondAction, this.thirdAction, composer, iUpdateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
