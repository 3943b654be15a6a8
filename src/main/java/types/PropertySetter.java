/*
 * A writable DelegateProperty that adds set, which takes two object arguments.
 */
package types;

public interface PropertySetter extends DelegateProperty, PropertyFlags {
    void set(Object obj, Object obj2);
}
