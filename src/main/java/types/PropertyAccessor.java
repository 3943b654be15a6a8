/*
 * A getter contract: a PropertyView that can also be called as a one-argument function.
 */
package types;

import kotlin.jvm.functions.Function1;

public interface PropertyAccessor extends PropertyView, Function1 {
}
