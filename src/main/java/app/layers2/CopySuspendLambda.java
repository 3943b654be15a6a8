/*
 * Coroutine body that draws a layer onto a q1.d_2 target through ComposeUtils.renderToCanvas.
 * invoke builds a fresh copy through create and runs it at once. invokeSuspend makes no call that
 * takes a continuation, so invoke always hands Unit back synchronously. For a BackgroundLayer2
 * whose fill is an ImageFill, the fill's own layer is drawn before the background layer itself.
 */
package app.layers2;

import app.editor.EditorViewModel;
import app.fill.FillType;
import app.fill.ImageFill;
import app.layer.BackgroundLayer2;
import app.layer.Layer2;
import app.layout.ComposeUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CopySuspendLambda extends SuspendLambda implements Function2 {
   public final Layer2 source;
   public final EditorViewModel scope;
   public final q1.d_2 target;

   public CopySuspendLambda(Layer2 source, EditorViewModel scope, q1.d_2 target, Continuation completion) {
      super(2, completion);
      this.source = source;
      this.scope = scope;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      q1.d_2 target = this.target;
      return new CopySuspendLambda(this.source, this.scope, target, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      CopySuspendLambda lambda = (CopySuspendLambda) this.create((CoroutineScope) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      cc.a_2.J0(result);
      Layer2 source = this.source;
      q1.d_2 target = this.target;
      // Order matters for backgrounds. For example, a BackgroundLayer2 with an ImageFill renders
      // the fill's layer first and then the background onto the same target. Any other layer, or a
      // background with another fill, is rendered exactly once.
      if (source instanceof BackgroundLayer2) {
         FillType fill = ((BackgroundLayer2) source).fillType;
         if (fill instanceof ImageFill) {
            ComposeUtils.renderToCanvas(((ImageFill) fill).layer, target);
         }

         ComposeUtils.renderToCanvas(source, target);
      } else {
         ComposeUtils.renderToCanvas(source, target);
      }

      return Unit.INSTANCE;
   }
}
