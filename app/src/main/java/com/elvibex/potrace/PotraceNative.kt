/*
 * Wraps the native "potrace" library, which is loaded when the class is constructed. traceImage
 * hands an ImageBitmap's Android bitmap to native code, gets back the head of a linked list of
 * PotracePath outlines, and converts the whole list into one path. hasTransparentPixels likewise
 * forwards the bitmap to native code. Each public method calls through a new PotraceNative
 * instance rather than this one.
 */
package com.elvibex.potrace

import android.graphics.Bitmap
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asAndroidPath
import com.elvibex.potrace.objects.Curve
import com.elvibex.potrace.objects.PotracePath

class PotraceNative {
    init {
        // Runs on every construction; the external functions can only be called once this library
        // has loaded.
        System.loadLibrary("potrace")
    }

    private external fun nativeTraceImage(bitmap: Bitmap): PotracePath

    private external fun hasTransparentPixels(bitmap: Bitmap): Boolean

    private external fun thresholdImage(bitmap: Bitmap, threshold: Int, output: Bitmap)

    fun traceImage(imageBitmap: ImageBitmap): Path {
        val bitmap = imageBitmap.asAndroidBitmap()
        val potracePath = PotraceNative().nativeTraceImage(bitmap)
        val path = convertPotracePathToAndroidPath(potracePath)
        return AndroidPath(path)
    }

    fun hasTransparentPixels(image: ImageBitmap): Boolean {
        val hasPixels = PotraceNative().hasTransparentPixels(image.asAndroidBitmap())
        return hasPixels
    }

    /**
     * Walks the next links from the head path, adding one contour per usable curve to a single
     * Compose Path, and returns its Android form.
     */
    private fun convertPotracePathToAndroidPath(potracePath: PotracePath): android.graphics.Path {
        val androidPath: Path = Path()
        var currentPath: PotracePath? = potracePath

        while (currentPath != null) {
            val curve: Curve? = currentPath.curve

            // Paths with no curve or no segments add nothing, but the walk still follows their
            // next link.
            if (curve != null && curve.n > 0 && curve.c.isNotEmpty()) {
                // Start path at last point
                val lastPoint = curve.c[curve.n - 1][2]
                // Every segment ends at its third point, so starting at the last segment's end
                // lets segment 0 begin where the outline closes. With n = 3, the pen starts at
                // c[2][2].
                androidPath.moveTo(lastPoint.x.toFloat(), lastPoint.y.toFloat())

                // Process each segment
                for (i in 0 until curve.n) {
                    val tag = curve.tag[i]
                    val points = curve.c[i]

                    // Tags other than these two constants add no segment.
                    when (tag) {
                        Curve.POTRACE_CORNER -> {
                            // Simple line segments
                            if (points.size >= 3) {
                                // A corner uses only points 1 and 2: a line to the corner vertex,
                                // then a line to the segment end; point 0 is ignored.
                                androidPath.lineTo(points[1].x.toFloat(), points[1].y.toFloat())
                                androidPath.lineTo(points[2].x.toFloat(), points[2].y.toFloat())
                            }
                        }
                        Curve.POTRACE_CURVETO -> {
                            // Bezier curves
                            if (points.size >= 3) {
                                // Points 0 and 1 are the control points and point 2 is the end
                                // point.
                                androidPath.cubicTo(
                                    points[0].x.toFloat(), points[0].y.toFloat(),
                                    points[1].x.toFloat(), points[1].y.toFloat(),
                                    points[2].x.toFloat(), points[2].y.toFloat()
                                )
                            }
                        }
                    }
                }

                // Close the path when it has segments and the first traced path has a sign
                if (!androidPath.isEmpty && potracePath.sign != 0) {
                    // The sign is read from the head path, not the current one, so either every
                    // drawn contour is closed or none is.
                    androidPath.close()
                }
            }

            currentPath = currentPath.next
        }

        return androidPath.asAndroidPath()
    }
}
