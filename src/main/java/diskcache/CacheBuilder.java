/*
 * Collects disk cache settings and turns them into a CacheOpener. build requires directory to be
 * set first. When maxSizePercent is positive, build measures the volume holding the directory and
 * derives the size limit from it. Otherwise it passes a size of zero.
 */
package diskcache;

import android.os.StatFs;

import cc.a_2;

import id.p_2;

import java.io.File;

import oc.O_2;

import okio.FileSystem;
import okio.Path;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import vc.e_2;

public final class CacheBuilder {
    public final FileSystem fileSystem;
    public Path directory;
    public double maxSizePercent;
    public final CoroutineDispatcher dispatcher;
    public final long maxSize;
    /**
     * Ten MiB. This is also the limit used when measuring the volume throws.
     */
    public final long minSize = 10 * 1024 * 1024;

    public CacheBuilder() {
        this.fileSystem = p_2.j;
        // The default is 2 percent. A value of 0 or below skips the volume measurement, so build
        // passes 0.
        this.maxSizePercent = 0.02;
        this.maxSize = 250 * 1024 * 1024;
        e_2 defaultScheduler = O_2.a;
        this.dispatcher = Dispatchers.getIO();
    }

    public final CacheOpener build() {
        Path directory = this.directory;
        if (directory == null) {
            throw new IllegalStateException("directory == null");
        }
        long calculateMaxSize = 0;
        if (this.maxSizePercent > 0.0) {
            try {
                File file = directory.toFile();
                // Creates the directory before StatFs reads it. The result of mkdir is not
                // checked, so an error from StatFs lands in the catch below.
                file.mkdir();
                StatFs statFs = new StatFs(file.getAbsolutePath());
                // Example: 0.02 of a 64 GiB volume is about 1.28 GiB. That product is handed to
                // a_2.f0 together with the 10 MiB and 250 MiB limits.
                calculateMaxSize = a_2.f0((long) (this.maxSizePercent * (statFs.getBlockSizeLong() * statFs.getBlockCountLong())), this.minSize, this.maxSize);
            } catch (Exception e) {
                // Any exception while creating or measuring the directory falls back to minSize
                // instead of failing build.
                calculateMaxSize = this.minSize;
            }
        }
        return new CacheOpener(calculateMaxSize, this.fileSystem, directory, this.dispatcher);
    }
}
