/*
 * Wraps a t0_2 drawable as a j_2 image that paints by calling the drawable's c with the stored
 * bounds, and reports the width and height given to the constructor.
 */
package app.drawing;

import app.ui.util.t0_2;

import android.graphics.Canvas;

import n4.j_2;

public final class CanvasDrawable implements j_2 {
    public final t0_2 drawable;
    public final Tc.a_2 bounds;
    public final int width;
    public final int height;

    public CanvasDrawable(t0_2 drawable, Tc.a_2 bounds, int width, int height) {
        this.drawable = drawable;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public void e(Canvas canvas) {
        // Nothing is drawn here directly; painting is handed to the drawable, using the bounds
        // fixed at construction.
        drawable.c(canvas, bounds);
    }

    // Fixed size reported for this image.
    @Override
    public long c() {
        return 2048L;
    }

    @Override
    public int b() {
        return this.width;
    }

    @Override
    public int a() {
        return this.height;
    }
}
