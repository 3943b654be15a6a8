/*
 * Suspension state for LayerOps.scaleLayers, keeping two collections, an iterator, a
 * BackgroundLayer2, an EditorViewModel and a long across suspension; resuming stores the result in
 * input, sets label's sign bit and re-enters scaleLayers with itself.
 */
package app.layers2;

import java.util.Collection;
import java.util.Iterator;

import app.editor.EditorViewModel;
import app.layer.BackgroundLayer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {
   public Collection pending;
   public Object input;
   public Collection items;
   public Iterator iterator;
   public BackgroundLayer2 file;
   public EditorViewModel scope;
   public long L$2;
   public int label;

   public ScanContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return LayerOps.scaleLayers(null, null, 0L, this);
   }
}
