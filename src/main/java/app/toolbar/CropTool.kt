package app.toolbar

import app.image.ResourceLookup
import java.util.ArrayList
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class CropTool : ModeOption("crop", ResourceLookup.getStringResource("crop"), null, loadIcon(), 20, 0) {

    val originalImage: String = ""

    val croppedImage: String = ""

    val cropWidth: Float = 0.0f

    val cropHeight: Float = 0.0f

    /**
     * Floats are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which
     * keeps the result consistent with hashCode.
     */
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
        if (java.lang.Float.compare(cropWidth, other.cropWidth) != 0) {
            return false
        }
        return java.lang.Float.compare(cropHeight, other.cropHeight) == 0
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over the four fields, in the same order as equals.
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
            var icon = android.support.v4.media.session.b_2.f
            if (icon == null) {
                val size = 24.0f
                val builder = E0.e_2("ToolBarCropIcon", size, size, 24.0f, 24.0f, 0L, 0, false, 224)
                val lowerStroke = SolidColor(Color(4288849843L))
                val lower = ArrayList<Any?>(32)
                lower.add(E0.n_2(6.0f, 18.0f))
                lower.add(E0.l_2(22.2857f))
                // The two straight strokes pass 0 as the second integer argument where the corner
                // passes 1.
                E0.e_2.d(builder, lower, 0, null, 1.0f, lowerStroke, 2.57143f, 1, 0, 1.0f)
                val cornerStroke = SolidColor(Color(4290627278L))
                val corner = ArrayList<Any?>(32)
                corner.add(E0.n_2(18.0f, 22.2857f))
                corner.add(E0.m_2(18.0f, 5.99999f))
                corner.add(E0.m_2(1.71428f, 5.99999f))
                E0.e_2.d(builder, corner, 0, null, 1.0f, cornerStroke, 2.57143f, 1, 1, 1.0f)
                val upperStroke = SolidColor(Color(4288849843L))
                val upper = ArrayList<Any?>(32)
                upper.add(E0.n_2(6.0f, 1.71429f))
                upper.add(E0.A_2(18.0f))
                E0.e_2.d(builder, upper, 0, null, 1.0f, upperStroke, 2.57143f, 1, 0, 1.0f)
                icon = builder.e()
                android.support.v4.media.session.b_2.f = icon
            }
            return icon
        }
    }
}
