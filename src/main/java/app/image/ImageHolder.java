/*
 * Keeps one result launcher for callers to use later.
 */
package app.image;

import results.ResultLauncher;

public final class ImageHolder {
    public final ResultLauncher source;

    public ImageHolder(ResultLauncher resultLauncher) {
        this.source = resultLauncher;
    }
}
