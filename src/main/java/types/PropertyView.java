/*
 * A narrower TypeView marker that declares no members of its own.
 */
package types;

public interface PropertyView extends TypeView {
}
