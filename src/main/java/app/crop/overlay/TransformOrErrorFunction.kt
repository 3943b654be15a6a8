/*
 * Three-argument callback whose mode selects between applying a zoom gesture to an image transform
 * and handing an undelivered channel element back. In mode 0 the held values are a state holding a
 * Rect2, a mutable transform state and the EditorState; otherwise they are the element, a
 * ChannelHolder and a wrapper supplying a context. Each branch returns Unit.
 */
package app.crop.overlay

import channels.ChannelHolder
import channels.Sentinels
import app.layout.ComposeUtils
import dispatch.DispatchUtils
import app.editor3.EditorState
import androidx.compose.ui.geometry.Offset
import geometry.Rect2
import app.uuid.IntOffsetFactory
import packing.OffsetFactory
import sizes.PackedSizeFactory
import androidx.compose.runtime.MutableState
import transform.TransformGesture
import units.ImageTransform
import wrappers.Wrapper
import wrappers.WrapperImpl

// mode 0: applies a zoom around the centroid, otherwise: hands an undelivered element back
internal class TransformOrErrorFunction(
    val onTransformChanged: Any?,
    val transform: Any?,
    val state: Any?,
    val mode: Int
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            0 -> {
                p1 as TransformGesture;
                val zoom = p2 as Float;
                val centroid = p3 as Offset;
                val rect = (onTransformChanged as MutableState<*>).value as Rect2;

                // The rect's centre stays put while its size scales by zoom; a rect at (0, 0)
                // sized 200 by 100 with zoom 2 has centre (100, 50) and half sizes 200 and 100,
                // spanning -100..300 by -50..150.
                val centerX = rect.width() / 2 + rect.left;
                val centerY = rect.height() / 2 + rect.top;
                val halfWidth = rect.width() * zoom / 2;
                val halfHeight = rect.height() * zoom / 2;

                // The centroid is added to every edge, so the whole scaled box moves by the
                // centroid's x and y.
                val left = Offset.x(centroid.packed) + (centerX - halfWidth);
                val top = Offset.y(centroid.packed) + (centerY - halfHeight);
                val right = Offset.x(centroid.packed) + (centerX + halfWidth);
                val bottom = Offset.y(centroid.packed) + (centerY + halfHeight);

                // The new top-left is divided by the viewport scale, and the box size is passed
                // with that scale to ComposeUtils.scaleSize before both are stored as a new
                // ImageTransform.
                val scale = (state as EditorState).viewport.scale();
                val topLeft = OffsetFactory.offset(left, top);
                (transform as MutableState<Any?>).value = ImageTransform(
                    IntOffsetFactory.pack(Offset.x(topLeft) / scale, Offset.y(topLeft) / scale),
                    ComposeUtils.scaleSize(scale, PackedSizeFactory.size(right - left, bottom - top))
                );
                return Unit
            }
            else -> {
                val element = onTransformChanged;
                // The closed sentinel means there is nothing to hand back, so only real elements
                // reach the undelivered handler, together with the wrapper's context.
                if (element !== Sentinels.closed) {
                    val holder = transform as ChannelHolder;
                    val context = ((state as Wrapper) as WrapperImpl).context;
                    DispatchUtils.callUndelivered(holder.undeliveredHandler, element, context);
                }
                return Unit
            }
        }
    }
}
