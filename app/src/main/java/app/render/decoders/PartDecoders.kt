/*
 * Provider turns a stored Transform into an OffsetDelta, and runCatching returns any exception as
 * a failed Result instead of throwing.
 */
package app.render.decoders

import androidx.compose.ui.geometry.Offset
import app.model.OffsetDelta
import com.elvibex.entities.Transform

/** Reads a stored transform back: scale, rotation (radians stored, degrees read) and centre. */
class Provider {
    fun decode(transform: Transform): Result<OffsetDelta> = runCatching {
        // Scale and center are read at indices 0 and 1, so a shorter array throws and becomes that
        // failure. For example, a rotation of π/2 radians reads as 90 degrees.
        OffsetDelta(transform.scale[0], transform.scale[1], (transform.rotation * (180 / Math.PI)).toFloat(), Offset(transform.center[0], transform.center[1]))
    }
}

/** The image decoder's crop, filter and mask decoder dependencies; it reads those parts itself. */
class LegacyCropInfoDecoder
class Fetcher
class MaskDecoder
