/*
 * A callable member that reports whether it is const or lateinit.
 */
package types;

public interface PropertyFlags extends CallableMember {
    boolean isConst();

    boolean isLateinit();
}
