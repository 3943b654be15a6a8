package types;

import functions.BiFunction;

/**
 * Property flags on a callable that takes two arguments.
 */
public interface ReflectAccess extends PropertyFlags, BiFunction {
}
