/*
 * Suspension state for BlendModes.loadLayer: an AssetPath, an EditorViewModel, a LayerMask and an
 * ImageLayer2 are kept in fields between suspension points, and resuming stores the result in
 * input, flags label's sign bit and re-enters loadLayer with itself.
 */
package app.layers2;

import app.assets.AssetPath;
import app.editor.EditorViewModel;
import app.filter3.LayerMask;
import app.layer.ImageLayer2;
import app.support2.BlendModes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object input;
   public int label;
   public AssetPath cache;
   public EditorViewModel scope;
   public LayerMask options;
   public ImageLayer2 source;

   public LoadContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return BlendModes.loadLayer(null, null, null, null, this);
   }
}
