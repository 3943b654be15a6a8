/*
 * Encodes a stroke model as Result<Stroke>, failing only on null; width passes through, and a fill
 * that fails to encode becomes null rather than failing the stroke.
 */
package app.encoding

import com.elvibex.entities.Stroke
import app.model.StrokeModel

class StrokeEncoder(
    val fillFactoryEncoder: FillEncoder,
) {

    fun encode(stroke: StrokeModel?): Result<Stroke> {
        if (stroke == null) {
            return Result.failure(Exception("Stroke is null"))
        }
        return Result.success(
            Stroke(
                width = stroke.width,
                fill = fillFactoryEncoder.encode(stroke.fill).getOrNull(),
            )
        )
    }
}
