/*
 * Thin static wrappers over Android text and surface platform calls, each of them a single call.
 * They create a grapheme cluster segment finder, cast an object to SegmentFinder, set a surface
 * lifecycle mode and create a sync group.
 */
package ui.input;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public abstract class TextPlatformApi {

    public static final GraphemeClusterSegmentFinder createGraphemeClusterFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static final SegmentFinder asSegmentFinder(Object finder) {
        return (SegmentFinder) finder;
    }

    public static final void setSurfaceLifecycle(SurfaceView surfaceView) {
        // Passes the fixed lifecycle mode 2 to the SurfaceView.
        surfaceView.setSurfaceLifecycle(2);
    }

    public static final SurfaceSyncGroup createSurfaceSyncGroup() {
        // Each call builds a new sync group under the same fixed name.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static final void noop() {
    }
}
