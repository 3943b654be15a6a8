/*
 * Exposes one shared j7.c_2, built from null once when the class is initialized.
 */
package app.drawing;

public abstract class DefaultHolder {

    public static final j7.c_2 defaultValue = new j7.c_2(null);
}
