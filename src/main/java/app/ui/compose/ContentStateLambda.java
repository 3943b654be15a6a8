/*
 * Restart block for IconsStore.ContentAnimation. It captures every argument of one call: start and
 * end states, enabled flag, modifier, start and end sizes, duration and animation spec. It replays
 * them unchanged whenever Compose re-invokes the scope with a Composer.
 */
package app.ui.compose;

import androidx.compose.ui.Modifier;

import animation.ContentState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import graphics.AnimationSpec;
import icons.IconsStore;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentStateLambda implements Function2 {
    public final ContentState startState;
    public final ContentState endState;
    public final boolean enabled;
    public final Modifier modifier;
    public final float startSize;
    public final float endSize;
    public final long duration;
    public final AnimationSpec animationSpec;
    public final int changed;
    public final int defaultFlags;

    /**
     * changedBits becomes the change mask that receives the force bit on replay. changedBits2 is
     * forwarded untouched as the trailing default mask, so parameters defaulted in the first call
     * stay defaulted.
     */
    public ContentStateLambda(ContentState startState, ContentState endState, boolean enabled, Modifier modifier, float startSize, float endSize, long duration, AnimationSpec animationSpec, int changedBits, int changedBits2) {
        this.startState = startState;
        this.endState = endState;
        this.enabled = enabled;
        this.modifier = modifier;
        this.startSize = startSize;
        this.endSize = endSize;
        this.duration = duration;
        this.animationSpec = animationSpec;
        this.changed = changedBits;
        this.defaultFlags = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming int is only cast to Integer. The stored mask with bit 0 set drives the
        // replayed call; for example, a stored 4 becomes 5 before normalization.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IconsStore.ContentAnimation(this.startState, this.endState, this.enabled, this.modifier, this.startSize, this.endSize, this.duration, this.animationSpec, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
