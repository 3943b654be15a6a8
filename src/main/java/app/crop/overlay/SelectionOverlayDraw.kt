/*
 * Draws the crop selection overlay: a frame sized from the two handle-size states, optional
 * circles at the corners of the box spanned by the anchor and the selection offset, and optional
 * indicator bars. Every state is read at draw time, so a change to any of them shows on the next
 * draw. Positions combine the fixed anchor with the selection state's packed offset.
 */
package app.crop.overlay

import app.layout.ComposeUtils
import drawing.DrawScope
import app.editor3.GrabMode
import androidx.compose.ui.geometry.Offset
import packing.OffsetFactory
import sizes.PackedSizeFactory
import androidx.compose.runtime.MutableState
import app.ui.common.UiHelpers
import units.Dp
import units.DpSizes
import kotlin.math.abs

class SelectionOverlayDraw(
    val lineColor: Long,
    val showCorners: Boolean,
    val anchor: Long,
    val showGuides: Boolean,
    val showGrabs: Boolean,
    val handleSize: Long,
    val grabMode: GrabMode,
    val verticalHandleSize: MutableState<Dp>,
    val horizontalHandleSize: MutableState<Dp>,
    val selRect: MutableState<Offset>
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope): kotlin.Unit {
        val drawScope = p1
        // Frame border
        drawScope.drawLine(lineColor, OffsetFactory.offset(0.0f, 0.0f), OffsetFactory.offset(drawScope.toPx(verticalHandleSize.value.value), 0.0f), drawScope.toPx(1f), null, 496)
        // verticalHandleSize gives the frame's width and horizontalHandleSize its height, both
        // converted from Dp to pixels; each line is toPx(1f) wide.
        drawScope.drawLine(lineColor, OffsetFactory.offset(0.0f, drawScope.toPx(horizontalHandleSize.value.value)), OffsetFactory.offset(drawScope.toPx(verticalHandleSize.value.value), drawScope.toPx(horizontalHandleSize.value.value)), drawScope.toPx(1f), null, 496)
        drawScope.drawLine(lineColor, OffsetFactory.offset(0.0f, 0.0f), OffsetFactory.offset(0.0f, drawScope.toPx(horizontalHandleSize.value.value)), drawScope.toPx(1f), null, 496)
        drawScope.drawLine(lineColor, OffsetFactory.offset(drawScope.toPx(verticalHandleSize.value.value), 0.0f), OffsetFactory.offset(drawScope.toPx(verticalHandleSize.value.value), drawScope.toPx(horizontalHandleSize.value.value)), drawScope.toPx(1f), null, 496)
        // The four circles sit at the anchor, at the selection's x and y, at the selection's x
        // with the anchor's y, and at the anchor's x with the selection's y.
        if (showCorners) {
            UiHelpers.drawShadowCircle(drawScope.drawContext().canvas(), anchor);
            UiHelpers.drawShadowCircle(drawScope.drawContext().canvas(), OffsetFactory.offset(Offset.x(ComposeUtils.offsetValue(selRect)), Offset.y(selRect.value.packed)));
            UiHelpers.drawShadowCircle(drawScope.drawContext().canvas(), OffsetFactory.offset(Offset.x(selRect.value.packed), Offset.y(anchor)));
            UiHelpers.drawShadowCircle(drawScope.drawContext().canvas(), OffsetFactory.offset(Offset.x(anchor), Offset.y(selRect.value.packed)));
        }
        // Each bar is centred on its point by subtracting half the handle's pixel width and
        // height; its y is half the selection's y, so a selection y of 400 with a 20 px handle
        // height gives a top of 200 - 10 = 190.
        if (showGuides || showGrabs) {
            val s = drawScope.toSize(handleSize);
            // Only CornersAndTextGrabs turns the bar's corner flag on.
            val corners = grabMode == GrabMode.CornersAndTextGrabs;
            val canvas = drawScope.drawContext().canvas();
            val anchorX = Offset.x(anchor);
            val halfWidth = drawScope.toPx(DpSizes.width(handleSize));
            UiHelpers.drawIndicatorBar(s, corners,
                canvas, OffsetFactory.offset(
                anchorX - halfWidth / 2,
                Offset.y(ComposeUtils.offsetValue(selRect)) / 2 - drawScope.toPx(DpSizes.height(handleSize)) / 2
            ));
            // The second bar uses the selection's x instead of the anchor's, at the same half
            // height.
            UiHelpers.drawIndicatorBar(drawScope.toSize(handleSize), grabMode == GrabMode.CornersAndTextGrabs,
                drawScope.drawContext().canvas(), OffsetFactory.offset(
                Offset.x(selRect.value.packed) - drawScope.toPx(DpSizes.width(handleSize)) / 2,
                Offset.y(selRect.value.packed) / 2 - drawScope.toPx(DpSizes.height(handleSize)) / 2
            ));
        };
        // Guide bars sit midway between a selection x and the anchor x; x values 100 and 300
        // centre them at 200. The first uses the anchor's y and is shifted 2 px right and down,
        // the second uses the selection's y with no shift.
        if (showGuides) {
            // Bars are drawn rotated, so height and width swap places
            val s4 = PackedSizeFactory.size(drawScope.toPx(DpSizes.height(handleSize)), drawScope.toPx(DpSizes.width(handleSize)));
            val canvas = drawScope.drawContext().canvas();
            val distance = abs(Offset.x(ComposeUtils.offsetValue(selRect)) - Offset.x(anchor));
            UiHelpers.drawIndicatorBar(s4, false,
                canvas, OffsetFactory.offset(
                (Offset.x(ComposeUtils.offsetValue(selRect)) + Offset.x(anchor)) / 2 - drawScope.toPx(DpSizes.height(handleSize)) / 2 + 2.0f,
                Offset.y(anchor) - drawScope.toPx(DpSizes.width(handleSize)) / 2 + 2.0f
            ));
            UiHelpers.drawIndicatorBar(PackedSizeFactory.size(drawScope.toPx(DpSizes.height(handleSize)), drawScope.toPx(DpSizes.width(handleSize))), false,
                drawScope.drawContext().canvas(), OffsetFactory.offset(
                (Offset.x(selRect.value.packed) + Offset.x(anchor)) / 2 - drawScope.toPx(DpSizes.height(handleSize)) / 2,
                Offset.y(selRect.value.packed) - drawScope.toPx(DpSizes.width(handleSize)) / 2
            ));
        }
    }

}
