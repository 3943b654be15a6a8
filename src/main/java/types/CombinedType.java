/*
 * A marker type that joins TypeNode, TypeContainer and TypeBounds and declares nothing of its own.
 */
package types;

public interface CombinedType extends TypeNode, TypeContainer, TypeBounds {
}
