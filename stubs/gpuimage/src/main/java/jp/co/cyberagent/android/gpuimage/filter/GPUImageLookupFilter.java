// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter: the real filter is a
// fragment shader reading a 512x512 lookup image (8x8 tiles of 64x64, blue picks the tile, red and
// green the texel); this one does the shader's arithmetic on the CPU, with the texture's bilinear
// sampling, and mixes the result with the source by the intensity.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageFilter {
    private float intensity;
    private Bitmap lookup;

    public GPUImageLookupFilter() {
        this(1.0f);
    }

    public GPUImageLookupFilter(float intensity) {
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setBitmap(Bitmap bitmap) {
        lookup = bitmap;
    }

    public Bitmap getBitmap() {
        return lookup;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        if (lookup == null) return super.apply(source);
        int w = source.getWidth(), h = source.getHeight();
        int lw = lookup.getWidth(), lh = lookup.getHeight();
        int[] pixels = new int[w * h];
        int[] lut = new int[lw * lh];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        lookup.getPixels(lut, 0, lw, 0, 0, lw, lh);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = (p >>> 24) / 255f, r = ((p >> 16) & 0xff) / 255f, g = ((p >> 8) & 0xff) / 255f, b = (p & 0xff) / 255f;
            float blue = b * 63f;
            float[] c1 = sample(lut, lw, lh, (float) Math.floor(blue), r, g);
            float[] c2 = sample(lut, lw, lh, (float) Math.ceil(blue), r, g);
            float f = blue - (float) Math.floor(blue);
            float[] src = {r, g, b};
            int out = Math.round(a * 255f) << 24;
            for (int k = 0; k < 3; k++) {
                float lutValue = c1[k] + (c2[k] - c1[k]) * f;
                float v = src[k] + (lutValue - src[k]) * intensity;
                out |= Math.max(0, Math.min(255, Math.round(v * 255f))) << (16 - 8 * k);
            }
            pixels[i] = out;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** texPos = tile * 0.125 + 0.5/512 + (0.125 - 1/512) * colour, read with bilinear filtering. */
    private static float[] sample(int[] lut, int lw, int lh, float tile, float r, float g) {
        float qy = (float) Math.floor(tile / 8f), qx = tile - qy * 8f;
        float u = (qx * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * r) * lw - 0.5f;
        float v = (qy * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * g) * lh - 0.5f;
        int x0 = clamp((int) Math.floor(u), lw), y0 = clamp((int) Math.floor(v), lh);
        int x1 = clamp(x0 + 1, lw), y1 = clamp(y0 + 1, lh);
        float fx = u - (float) Math.floor(u), fy = v - (float) Math.floor(v);
        float[] out = new float[3];
        for (int k = 0; k < 3; k++) {
            int shift = 16 - 8 * k;
            float c00 = ((lut[y0 * lw + x0] >> shift) & 0xff), c10 = ((lut[y0 * lw + x1] >> shift) & 0xff);
            float c01 = ((lut[y1 * lw + x0] >> shift) & 0xff), c11 = ((lut[y1 * lw + x1] >> shift) & 0xff);
            float top = c00 + (c10 - c00) * fx, bottom = c01 + (c11 - c01) * fx;
            out[k] = (top + (bottom - top) * fy) / 255f;
        }
        return out;
    }

    private static int clamp(int i, int size) {
        return Math.max(0, Math.min(size - 1, i));
    }
}
