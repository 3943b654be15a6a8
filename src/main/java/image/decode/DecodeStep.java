/*
 * Single-method interface for one suspending decode operation.
 */
package image.decode;

import kotlin.coroutines.Continuation;

public interface DecodeStep {
   Object decode(Continuation continuation);
}
