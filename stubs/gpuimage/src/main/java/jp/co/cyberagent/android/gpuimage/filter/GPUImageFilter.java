// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter: the real base filter is a
// pass-through shader; here apply() returns an ARGB_8888 copy of the pixels.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {
    public Bitmap apply(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
