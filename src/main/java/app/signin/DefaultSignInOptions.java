/*
 * Singleton options value whose equality and hash code use no instance fields.
 */
package app.signin;

import C7.x_2;

import A7.b_2;

import java.util.Arrays;

public final class DefaultSignInOptions implements b_2 {
    public static final DefaultSignInOptions instance = new DefaultSignInOptions();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DefaultSignInOptions)) {
            return false;
        }
        return x_2.a(null, null) && x_2.a(null, null) && x_2.a(null, null) && x_2.a(null, null) && x_2.a(null, null);
    }

    @Override
    public int hashCode() {
        Object[] elements = new Object[9];
        Boolean disabled = Boolean.FALSE;
        elements[0] = disabled;
        elements[1] = disabled;
        elements[2] = null;
        elements[3] = disabled;
        elements[4] = disabled;
        elements[5] = null;
        elements[6] = null;
        elements[7] = null;
        elements[8] = null;
        return Arrays.hashCode(elements);
    }
}
