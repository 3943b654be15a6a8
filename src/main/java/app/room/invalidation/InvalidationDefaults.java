/*
 * Abstract holder of one shared ProfileInstallerBridge, created when the class is initialised.
 */
package app.room.invalidation;

import app.render.decoders.ProfileInstallerBridge;

public abstract class InvalidationDefaults implements Pb.f_2 {
    public static final ProfileInstallerBridge DEFAULT_SCHEDULER = new ProfileInstallerBridge();
}
