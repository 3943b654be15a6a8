/*
 * A callable member that is also a core Function and adds no members.
 */
package types;

import core.Function;

public interface TypeView extends CallableMember, Function {
}
