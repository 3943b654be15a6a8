/*
 * Component factory: create builds a component from a Context, and AppInitializer creates every
 * class that dependencies lists before calling it.
 */
package app.startup;

import J2.r;

import android.content.Context;

import java.security.NoSuchAlgorithmException;
import java.util.List;

public interface Initializer {
    Object create(Context context) throws r, NoSuchAlgorithmException;

    List dependencies();
}
