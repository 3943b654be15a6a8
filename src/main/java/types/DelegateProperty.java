/*
 * A property contract that reads a value, looks up its delegate, or gives its getter accessor.
 */
package types;

import kotlin.jvm.functions.Function1;

public interface DelegateProperty extends PropertyFlags, Function1 {
    Object get(Object obj);

    Object getDelegate(Object obj);

    PropertyAccessor getGetter();
}
