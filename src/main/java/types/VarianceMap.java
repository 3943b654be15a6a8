/*
 * A lookup table for switching on Variance. It is filled once when the class loads, storing 1, 2
 * and 3 in slots 0, 1 and 2.
 */
package types;

public abstract class VarianceMap {
    public static final int[] $SwitchMap$types$Variance;

    static {
        // Sized by Variance.values(), so any slot not written stays 0.
        int[] map = new int[Variance.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from one write leaves the others
        // set.
        try {
            Variance variance = Variance.INVARIANT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$types$Variance = map;
    }
}
