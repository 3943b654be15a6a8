/*
 * Composes a transform panel with three parts: a selector between a free and an original mode, a
 * size row, and a rotation row; each row holds a label and a slider. The constructor's scale,
 * rotation, layer and onChange feed every remembered handler, and each handler is rebuilt when a
 * value it captures changes. Rows are emitted as layout nodes straight through the composer, in a
 * fixed order. The composer creates or reuses the node, then sets its measure policy, locals, key
 * hash and modifier. It then composes the children and closes the node with endNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.Colors
import app.compose.util.ComposableStrings
import app.editor2.IconComponent
import app.effects.Effects
import app.layer.FreeValue
import app.layer.OriginalValue
import app.layout.ComposeUtils
import app.model.LayerModel
import app.sliders.SliderIcons
import app.theme.ColorSchemesKt
import app.theme.Typography
import app.transform.SliderStateLambda
import app.util.ThemeSupport
import app.widgets.ColorPalette
import app.widgets.Labels
import app.widgets.ThemeLocals
import kotlin.math.roundToInt

/**
 * scale is shown as a percentage on a slider from 0 to 100, while rotation is shown unchanged on a
 * slider from -180 to 180.
 */
class SliderPanelLambda(
    val isFree: Boolean,
    val onChange: Function1<*, *>,
    val scale: Float,
    val rotation: Float,
    val layer: LayerModel
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // When skipping is allowed and the flags show no change, the panel already composed is
        // kept and none of the steps below run.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = Modifier
            val spacing = 16.dp
            val topPadded = base.padding(top = spacing)
            val freeLabel = ComposableStrings.string("free", arrayOf<Any>(), composer)
            val free = FreeValue(freeLabel)
            val originalLabel = ComposableStrings.string("original", arrayOf<Any>(), composer)
            // The option order must match selectedIndex: index 0 is the free value and index 1 is
            // the original one.
            val options = listOf(free, OriginalValue(originalLabel))
            val selectedIndex = if (!isFree) 1 else 0
            composer.startReplaceGroup(-1271947409)
            val onChange = this.onChange
            val onChangeChanged = composer.changed(onChange)
            val scale = this.scale
            val scaleChanged = onChangeChanged or composer.changed(scale)
            val rotation = this.rotation
            val invalid = scaleChanged or composer.changed(rotation)
            var modeHandler = composer.rememberedValue()
            val empty = Composer.Empty
            // The mode handler captures onChange, scale and rotation, so any change to one of them
            // replaces it.
            if (invalid || modeHandler === empty) {
                modeHandler = ModelLambda(onChange, scale, rotation)
                composer.updateRememberedValue(modeHandler)
            }
            val onModeSelected = modeHandler as Function1<*, *>
            composer.endReplaceGroup()
            ComposeUtils.optionSelector(topPadded, options, selectedIndex, onModeSelected, composer, 6)
            composer.startReplaceGroup(-1271932822)
            val layer = this.layer
            // The non-short-circuiting or makes every changed call run, so all four keys are
            // checked and stored on each composition, even after an earlier one has already
            // reported a change.
            val layerInvalid = composer.changed(layer) or composer.changed(onChange) or
                composer.changed(scale) or composer.changed(rotation)
            var stateHandler = composer.rememberedValue()
            if (layerInvalid || stateHandler === empty) {
                val created = SliderStateLambda(layer, onChange, scale, rotation, 1)
                composer.updateRememberedValue(created)
                stateHandler = created
            }
            val onStateResult = stateHandler as Function1<*, *>
            composer.endReplaceGroup()
            Effects.observe(0, null, composer, onStateResult)

            // size row
            val verticalAlignment = Alignment.CenterVertically
            val arrangement = Arrangement.Start
            // Both rows lay out their children from the start and centre them vertically.
            val sizeRowPolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer, 48)
            val sizeRowKeyHash = composer.compoundKeyHash
            val sizeRowLocals = composer.currentCompositionLocalMap
            val sizeRowModifier = composer.materializeModifier(base)
            val nodeFactory = ComposeUiNode.Constructor
            // A node is created only while inserting, as on first composition; later compositions
            // reuse the node already in place.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(sizeRowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(sizeRowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only when inserting or when it differs from the
            // one remembered last time, so an unchanged hash costs no node update.
            if (composer.inserting || composer.rememberedValue() != sizeRowKeyHash) {
                composer.updateRememberedValue(sizeRowKeyHash)
                composer.apply(sizeRowKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(sizeRowModifier, setModifier)
            val rowScope = RowScopeInstance
            // Weight 1 for the label against weight 3 for the slider gives the label a quarter of
            // the row width and the slider three quarters. The padding then applies inside the
            // label's share.
            val sizeLabelModifier = with(rowScope) { base.weight(1.0F) }.padding(spacing)
            val stable = Typography.stable
            val sizeLabelStyle = Typography.style(6, 15.sp, 0L, null)
            Labels.text(
                ComposableStrings.string("size", arrayOf<Any>(), composer), sizeLabelModifier, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, sizeLabelStyle, composer, 0, 0, 65532
            )
            val sizeSliderModifier = with(rowScope) { base.weight(3.0F) }
            val sizeInactiveIcon = SliderIcons.thumb()
            val colorSchemeLocal = ThemeLocals.colorScheme
            ThemeSupport.prepare(composer.consume(colorSchemeLocal) as ColorPalette)
            // The inactive thumb uses the accent colour at 30 percent alpha, and the active thumb
            // uses the full accent colour.
            val sizeInactiveColor = Colors.withAlpha(0.3F, ColorSchemesKt.accentColor(composer))
            val sizeInactive = IconComponent(sizeInactiveIcon, sizeInactiveColor)
            val sizeActiveIcon = SliderIcons.thumb()
            ThemeSupport.prepare(composer.consume(colorSchemeLocal) as ColorPalette)
            val sizeActiveColor = ColorSchemesKt.accentColor(composer)
            val sizeActive = IconComponent(sizeActiveIcon, sizeActiveColor)
            val percentArgs = arrayOfNulls<Any>(1)
            // For example, scale 0.456 gives a slider value of 45.6 and a label argument of 46.
            val percent = scale * 100
            percentArgs[0] = percent.roundToInt()
            val percentLabel = ComposableStrings.string("percent", percentArgs, composer)
            val sizeTitle = ComposableStrings.string("size", arrayOf<Any>(), composer)
            composer.startReplaceGroup(2017313657)
            // The size handler keys on the values it captures, onChange, rotation and layer, and
            // scale is not one of its keys.
            val sizeInvalid = composer.changed(onChange) or composer.changed(rotation) or composer.changed(layer)
            var sizeHandler = composer.rememberedValue()
            if (sizeInvalid || sizeHandler === empty) {
                sizeHandler = SliderChangeLambda(onChange, rotation, layer, 0)
                composer.updateRememberedValue(sizeHandler)
            }
            val onSizeChange = sizeHandler as Function1<*, *>
            composer.endReplaceGroup()
            ComposeUtils.valueSlider(
                true, onSizeChange, sizeSliderModifier, sizeInactive, sizeActive, 0.0F, 100.0F, percent,
                percentLabel, sizeTitle, false, composer, 102432774, 0, 2048
            )
            // Closing the size row here keeps its label and slider inside it. The rotation row
            // below repeats the same node steps with its own policy, locals and modifier.
            composer.endNode()

            // rotation row
            val rotateRowPolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer, 48)
            val rotateRowKeyHash = composer.compoundKeyHash
            val rotateRowLocals = composer.currentCompositionLocalMap
            val rotateRowModifier = composer.materializeModifier(base)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rotateRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rotateRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rotateRowKeyHash) {
                composer.updateRememberedValue(rotateRowKeyHash)
                composer.apply(rotateRowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rotateRowModifier, setModifier)
            val rotateLabelModifier = with(rowScope) { base.weight(1.0F) }.padding(spacing)
            val rotateLabelStyle = Typography.style(6, 15.sp, 0L, null)
            Labels.text(
                ComposableStrings.string("rotate", arrayOf<Any>(), composer), rotateLabelModifier, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, rotateLabelStyle, composer, 0, 0, 65532
            )
            val rotateSliderModifier = with(rowScope) { base.weight(3.0F) }
            val rotateInactiveIcon = SliderIcons.thumb()
            ThemeSupport.prepare(composer.consume(colorSchemeLocal) as ColorPalette)
            val rotateInactiveColor = Colors.withAlpha(0.3F, ColorSchemesKt.accentColor(composer))
            val rotateInactive = IconComponent(rotateInactiveIcon, rotateInactiveColor)
            val rotateActiveIcon = SliderIcons.thumb()
            ThemeSupport.prepare(composer.consume(colorSchemeLocal) as ColorPalette)
            val rotateActiveColor = ColorSchemesKt.accentColor(composer)
            val rotateActive = IconComponent(rotateActiveIcon, rotateActiveColor)
            val rotateArgs = arrayOfNulls<Any>(1)
            val rotationValue = this.rotation
            // roundToInt rounds halves upward, so -30.6 gives -31 and 12.5 gives 13 in the label,
            // while the slider keeps the unrounded value.
            rotateArgs[0] = rotationValue.roundToInt()
            val rotateLabel = ComposableStrings.string("percent_rotate", rotateArgs, composer)
            val rotateTitle = ComposableStrings.string("rotate", arrayOf<Any>(), composer)
            composer.startReplaceGroup(2017360063)
            // This mirrors the size handler but captures scale instead of rotation and passes 1
            // instead of 0 as its last argument.
            val rotateInvalid = composer.changed(onChange) or composer.changed(scale) or composer.changed(layer)
            var rotateHandler = composer.rememberedValue()
            if (rotateInvalid || rotateHandler === empty) {
                rotateHandler = SliderChangeLambda(onChange, scale, layer, 1)
                composer.updateRememberedValue(rotateHandler)
            }
            val onRotateChange = rotateHandler as Function1<*, *>
            composer.endReplaceGroup()
            ComposeUtils.valueSlider(
                true, onRotateChange, rotateSliderModifier, rotateInactive, rotateActive, -180.0F, 180.0F,
                rotationValue, rotateLabel, rotateTitle, false, composer, 102236166, 0, 2048
            )
            // This closes the rotation row, so each of the two startReusableNode calls above has
            // its own endNode.
            composer.endNode()
        }
    }
}
