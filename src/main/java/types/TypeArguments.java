/*
 * A type container that exposes its argument list, its nullability and its bounds.
 */
package types;

import java.util.List;

public interface TypeArguments extends TypeContainer {
    List getArguments();

    boolean isNullable();

    TypeBounds getBounds();
}
