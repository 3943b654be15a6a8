// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (GPUImage 2.x): the real class renders the
// filter with OpenGL ES; this one keeps the image and the filter and applies the filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    /**
     * Context unused; the real constructor throws when it lacks OpenGL ES 2.0 support.
     */
    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(image);
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (bitmap == null) return null;
        return filter.apply(bitmap);
    }
}
