/*
 * A property with flags that can be read with no arguments, through get or invoke.
 */
package types;

import kotlin.jvm.functions.Function0;

public interface ValueSupplier extends PropertyFlags, Function0 {
    Object get();
}
