/*
 * Supplies a crop tool entry built on ModeOption, passing its id, a looked-up title and a vector
 * icon to the superclass. The icon is drawn from three stroked paths on a 24 by 24 viewport and
 * stored in DefaultIcons.cropIcon, so later instances reuse it. Equality, hashing and text output
 * depend on four properties: two image strings and two crop dimensions.
 */
package app.toolbar

import app.image.ResourceLookup
import java.util.ArrayList
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.dp
import icons.DefaultIcons

/**
 * loadIcon runs before the instance exists, because its result is a superclass constructor
 * argument, which is why it lives in the companion object.
 */
class CropTool : ModeOption("crop", ResourceLookup.getStringResource("crop"), null, loadIcon(), 20, 0) {

    val originalImage: String = ""

    val croppedImage: String = ""

    val cropWidth: Float = 0.0f

    val cropHeight: Float = 0.0f

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CropTool) {
            return false
        }
        if (originalImage != other.originalImage) {
            return false
        }
        if (croppedImage != other.croppedImage) {
            return false
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, so
        // equals stays consistent with Float.hashCode.
        if (java.lang.Float.compare(cropWidth, other.cropWidth) != 0) {
            return false
        }
        return java.lang.Float.compare(cropHeight, other.cropHeight) == 0
    }

    override fun hashCode(): Int {
        // The chain yields 31³·hash(originalImage) + 31²·hash(croppedImage) + 31·hash(cropWidth) +
        // hash(cropHeight), with Int overflow wrapping silently.
        var result = originalImage.hashCode() * 31
        result = (result + croppedImage.hashCode()) * 31
        result = (result + cropWidth.hashCode()) * 31
        return cropHeight.hashCode() + result
    }

    override fun toString(): String {
        return "Crop(originalImage=" + originalImage + ", croppedImage=" + croppedImage + ", cropWidth=" + cropWidth + ", cropHeight=" + cropHeight + ")"
    }

    companion object {
        // The icon is built once and cached.
        private fun loadIcon(): ImageVector {
            var icon = DefaultIcons.cropIcon
            if (icon == null) {
                val size = 24.0f
                val builder = ImageVector.Builder("ToolBarCropIcon", size.dp, size.dp, 24.0f, 24.0f)
                val lowerStroke = SolidColor(Color(4288849843L))
                val lower = ArrayList<PathNode>(32)
                // This is a horizontal stroke along y = 18 from x = 6 to about 22.29. With the
                // upper path it forms one L shape, and the corner path forms the other.
                lower.add(PathNode.MoveTo(6.0f, 18.0f))
                lower.add(PathNode.HorizontalTo(22.2857f))
                builder.addPath(lower, stroke = lowerStroke, strokeLineWidth = 2.57143f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f)
                val cornerStroke = SolidColor(Color(4290627278L))
                val corner = ArrayList<PathNode>(32)
                corner.add(PathNode.MoveTo(18.0f, 22.2857f))
                corner.add(PathNode.LineTo(18.0f, 5.99999f))
                corner.add(PathNode.LineTo(1.71428f, 5.99999f))
                builder.addPath(corner, stroke = cornerStroke, strokeLineWidth = 2.57143f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 1.0f)
                val upperStroke = SolidColor(Color(4288849843L))
                val upper = ArrayList<PathNode>(32)
                upper.add(PathNode.MoveTo(6.0f, 1.71429f))
                upper.add(PathNode.VerticalTo(18.0f))
                builder.addPath(upper, stroke = upperStroke, strokeLineWidth = 2.57143f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f)
                icon = builder.build()
                DefaultIcons.cropIcon = icon
            }
            return icon
        }
    }
}
