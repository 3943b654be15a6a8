/*
 * Restart block with two modes fixed by the constructor. Kind 0 replays
 * android.support.v4.media.session.b_2.a with an EditorItem, a Modifier and a flag. Kind 1 replays
 * IconPanel.IconItem for an Icon at an index with a Function1 callback. The subject and flag
 * fields serve both modes, but modifierOrCallback and the two int fields change meaning with the
 * kind.
 */
package app.ui.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import com.elvibex.entities.Icon;
import kotlin.Unit;
import items.EditorItem;
import panels.IconPanel;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModeSwitchedLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final Object modifierOrCallback;
    public final boolean flag;
    /**
     * Change mask in kind 0, item index in kind 1.
     */
    public final int changedOrIndex;
    /**
     * Default mask in kind 0, change mask in kind 1.
     */
    public final int defaultsOrChanged;

    public ModeSwitchedLambda(EditorItem editorItem, Modifier modifier, boolean flag, int changed, int defaults) {
        this.kind = 0;
        this.subject = editorItem;
        this.modifierOrCallback = modifier;
        this.flag = flag;
        this.changedOrIndex = changed;
        this.defaultsOrChanged = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 keeps its change mask in changedOrIndex and passes defaultsOrChanged as
                // the trailing default mask.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedOrIndex | 1);
                android.support.v4.media.session.b_2.a((EditorItem) this.subject, (Modifier) this.modifierOrCallback, this.flag, composer, iUpdateChangedFlags, this.defaultsOrChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 1 has no default mask, so the force bit goes on defaultsOrChanged and
                // changedOrIndex is passed as the index. For example, index 3 with mask 4 replays
                // with index 3 and a mask built from 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultsOrChanged | 1);
                IconPanel.IconItem((Icon) this.subject, this.changedOrIndex, this.flag, (Function1) this.modifierOrCallback, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ModeSwitchedLambda(Icon icon, int index, boolean flag, Function1 function1, int changed) {
        this.kind = 1;
        this.subject = icon;
        this.changedOrIndex = index;
        this.flag = flag;
        this.modifierOrCallback = function1;
        this.defaultsOrChanged = changed;
    }
}
