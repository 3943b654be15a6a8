/*
 * One shared, read-only empty set for items with no qualifiers, reachable from Java.
 */
package collections;

import java.util.Set;

import kotlin.collections.SetsKt;

/** The qualifiers of a default-locale resource item (compose resources): none. */
public final class DefaultLocaleQualifier {
    public static final Set DEFAULT = SetsKt.emptySet();
}
