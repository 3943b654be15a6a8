/*
 * Appends two strings to a builder the caller passes in and returns everything that builder now
 * holds, not just the two; the builder stays changed afterwards.
 */
package text;

/** String concatenation as the route objects build their routes. */
public final class StringJoin {
    private StringJoin() {
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
