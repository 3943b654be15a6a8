/*
 * A property contract with flags that can be called as a two-argument function.
 */
package types;

import kotlin.jvm.functions.Function2;

public interface ReflectAccess extends PropertyFlags, Function2 {
}
