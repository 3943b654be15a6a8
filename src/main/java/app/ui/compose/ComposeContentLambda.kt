/*
 * Renders one of several Compose UI pieces, picked by `kind`: a tab row item, a preset preview, a
 * text-field decoration, a selection bar, a crop preset column, a cancel option button, a project
 * image with a state overlay, or a component item. `invoke` receives an optional scope or inner
 * text field (p1), the `Composer` (p2) and changed-flag bits (p3). Each body casts `content` and
 * `value` to the types it expects. Most bodies check the flags and skip to the group end when
 * nothing changed. Every start call (replace group, reusable node) is matched by an end call in
 * the same order.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import app.components.Component
import app.components.ValueMapper
import app.crop.ConfigLambda
import app.crop.CropPresetItem
import app.filter.TextFieldValue
import app.layout.LazyItemScope
import app.loading.LoadingIndicator
import app.masks.ui.BooleanSetterLambda
import app.masks.ui.CancelClickLambda
import app.masks.ui.PresetContentLambda
import app.palette.DarkColors
import app.palette.LightColors
import app.presets.PresetLabel
import app.presets.TabItem
import app.preview.PreviewOptions
import app.projects2.PresetSelectAction
import app.resources.Painters
import app.selection.SelectionBar
import app.strings.StringResources
import app.support2.CommonComposables
import app.theme.ThemeComponents
import app.ui.IdleState
import app.ui.LoadingState
import app.ui.SuccessState
import app.ui.common.FillDefaults
import app.widgets.OptionButtons
import app.widgets.UiState
import androidx.compose.ui.graphics.Color
import graphics.Graphics
import graphics.ImageBitmap
import helpers.ComposerHelpers
import interaction.MutableInteractionSource
import androidx.compose.runtime.internal.composableLambda
import layout.Arrangement
import layout.Boxes
import layout.ColumnMeasure
import layout.PaddingValues
import material.Colors
import material.ContentAlpha
import material.ContentColor
import material.MaterialColors
import material.TextFieldColors
import material.TextFieldDefaults
import material3.IconComponent
import material3.TextComponent
import measure.ContentScales
import node.UiNodeSetters
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import runtime.Updater
import shape.RoundedCorners
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer

/**
 * Holds untyped captures whose types depend on `kind`: 0 needs a four-argument function and a
 * `TabItem`, 1 a `PresetLabel` and `MutableState<Boolean>`, 2 a `MutableState<TextFieldValue>` and
 * a `String`, 3 a `Set` and a `Function1`, 4 a `Function1` and a `CropPresetItem`, 5 a `Function0`
 * and `MutableState<Int>`, 6 an `ImageBitmap` and a `UiState`, and any other kind a `Component`
 * and a `Function1`. The casts happen inside `invoke`, so a wrong pairing fails only when that
 * kind is first composed.
 */
class ComposeContentLambda(
    val kind: Int,
    val content: Any?,
    val value: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * p2 must be a `Composer` and p3 a `Number` for every kind. Kinds 0, 2, 4, 5 and 6 also cast
     * p1, so a null or mistyped p1 throws there even though only kinds 0 and 2 pass it on.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val reorderableItem = p1 as ColumnScope
                val composer = p2 as Composer
                var bitflags = (p3 as Number).toInt()
                // When the two bits under mask 0x6 are zero, the caller did not say whether the
                // scope changed. The code then asks the composer and records 0x4 for changed or
                // 0x2 for unchanged, so the skip test below can read a definite answer.
                if ((bitflags and 0x6) == 0) {
                    bitflags = bitflags or (if ((composer as ComposerImpl).changed(reorderableItem)) 0x4 else 0x2)
                }
                // Skipping is allowed only when the masked bits equal 0x12 and the composer is
                // skipping. Example: p3 = 0x10 with an unchanged scope gives 0x12, so it skips; a
                // changed scope gives 0x14, masked to 0x10, so the body runs.
                if ((bitflags and 0x13) != 0x12 || !(composer as ComposerImpl).skipping) {
                    val callback = this.content as Function4<ColumnScope, TabItem, Composer, Int, Unit>
                    // Masking with 0xe forwards only the scope's bits to the callback, so for
                    // example 0x14 becomes 0x4 and 0x12 becomes 0x2.
                    callback.invoke(reorderableItem, this.value as TabItem, composer, bitflags and 0xe)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p2 as Composer
                val bitflags = (p3 as Number).toInt()
                // With no p1 bits to check, this body may skip only when bit 0x10 is set, bit 0x1
                // is clear and the composer is skipping.
                if ((bitflags and 0x11) != 0x10 || !(composer as ComposerImpl).skipping) {
                    val presetInfo = this.content as PresetLabel
                    val title = presetInfo.title
                    val contentScale = ContentScales.Crop
                    val composer1 = composer as ComposerImpl

                    // The three setter callbacks are remembered only on first composition, with no
                    // key. Later invocations reuse the `BooleanSetterLambda` objects built around
                    // the state object seen the first time.
                    composer1.startReplaceGroup(1091369855)
                    var remembered1 = composer1.rememberedValue()
                    val empty = Composer.Empty
                    val state = this.value as MutableState<Boolean>
                    if (remembered1 === empty) {
                        remembered1 = BooleanSetterLambda(0, state)
                        composer1.updateRememberedValue(remembered1)
                    }
                    val callback1 = remembered1 as Function0<Unit>

                    // The value returned here is compared with `Composer.Empty` in the same way as
                    // the first slot, so the second callback is also created just once.
                    var remembered2 = ComposerHelpers.restartReplaceGroup(composer1, false, 1091372062)
                    if (remembered2 === empty) {
                        remembered2 = BooleanSetterLambda(1, state)
                        composer1.updateRememberedValue(remembered2)
                    }
                    val callback2 = remembered2 as Function0<Unit>

                    var remembered3 = ComposerHelpers.restartReplaceGroup(composer1, false, 1091367647)
                    if (remembered3 === empty) {
                        remembered3 = BooleanSetterLambda(2, state)
                        composer1.updateRememberedValue(remembered3)
                    }
                    val callback3 = remembered3 as Function0<Unit>

                    // Closes the group opened before the first callback; it must follow all three
                    // remember steps.
                    composer1.endReplaceGroup()

                    // The preview receives the label's title, a Crop content scale and the three
                    // callbacks in order. Its content slot is a `composableLambda` wrapping
                    // `PresetContentLambda` over the same label.
                    PreviewOptions.previewOption(
                        null, title, null, null, contentScale, null, callback1, callback2, callback3,
                        composableLambda(composer1, -1637565266, true, PresetContentLambda(0, presetInfo)),
                        composer1, 920150016, 45
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            2 -> {
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var bitflags = (p3 as Number).toInt()
                // Same fill-in as kind 0, but uses `changedInstance` because p1 here is a function
                // (the inner text field) rather than a scope.
                if ((bitflags and 0x6) == 0) {
                    bitflags = bitflags or (if ((composer as ComposerImpl).changedInstance(innerTextField)) 0x4 else 0x2)
                }
                if ((bitflags and 0x13) != 0x12 || !(composer as ComposerImpl).skipping) {
                    val decoration = TextFieldDefaults
                    val state = this.content as MutableState<TextFieldValue>
                    // The field's current plain text is passed to the decoration box below.
                    val typo = state.value.annotatedString.text
                    val interactionSource = MutableInteractionSource()
                    val unspecified = Color.Unspecified
                    val contentColorLocal = ContentColor.LocalContentColor
                    val composer1 = composer as ComposerImpl
                    val contentColor = (composer1.consume(contentColorLocal) as Color).value
                    // The text color is the current content color with its alpha replaced by the
                    // current content alpha. Several disabled colors below scale from this value.
                    val textColor = Color.copy(
                        (composer1.consume(ContentAlpha.LocalContentAlpha) as Number).toFloat(),
                        contentColor
                    )

                    // The luminance lookups in both branches below have no effect on the result
                    val textBase = (composer1.consume(contentColorLocal) as Color).value
                    val colorsLocal = MaterialColors.LocalColors
                    if ((composer1.consume(colorsLocal) as Colors).isLight()) {
                        Graphics.luminance(textBase)
                    } else {
                        Graphics.luminance(textBase)
                    }
                    // Disabled variants use alpha 0.38 of their enabled color: text here, and
                    // later indicator, icons, label and placeholder.
                    val disabledTextColor = Color.copy(0.38f, textColor)
                    val backgroundColor = if ((0x1ffffb and 4) != 0) {
                        Color.copy(0.12f, (composer1.consume(colorsLocal) as Colors).onSurface())
                    } else {
                        unspecified
                    }
                    // Cursor colors come from the theme's primary color and, in the error case,
                    // its error color.
                    val cursorColor = (composer1.consume(colorsLocal) as Colors).primary()
                    val errorCursorColor = (composer1.consume(colorsLocal) as Colors).error()

                    val focusedIndicatorBase = (composer1.consume(colorsLocal) as Colors).primary()
                    val focusedIndicatorContent = (composer1.consume(contentColorLocal) as Color).value
                    // Alpha is 1.0 when the theme is light and the content luminance is above 0.5,
                    // or the theme is dark and it is below 0.5; otherwise it is 0.87. Example: a
                    // light theme with white content (luminance 1.0) gives 1.0, and black content
                    // gives 0.87.
                    val focusedIndicatorColor = Color.copy(
                        if (if ((composer1.consume(colorsLocal) as Colors).isLight()) Graphics.luminance(focusedIndicatorContent) > 0.5 else Graphics.luminance(focusedIndicatorContent) < 0.5) 1.0f else 0.87f,
                        focusedIndicatorBase
                    )

                    // The unfocused indicator is the theme's onSurface color at alpha 0.42, and
                    // the disabled indicator derives from it.
                    val unfocusedIndicatorColor = Color.copy(0.42f, (composer1.consume(colorsLocal) as Colors).onSurface())
                    val indicatorContent = (composer1.consume(contentColorLocal) as Color).value
                    if ((composer1.consume(colorsLocal) as Colors).isLight()) {
                        Graphics.luminance(indicatorContent)
                    } else {
                        Graphics.luminance(indicatorContent)
                    }
                    val disabledIndicatorColor = Color.copy(0.38f, unfocusedIndicatorColor)
                    val errorIndicatorColor = (composer1.consume(colorsLocal) as Colors).error()

                    // Leading and trailing icons both use onSurface at alpha 0.54; the error
                    // trailing icon uses the theme's error color.
                    val leadingIconColor = Color.copy(0.54f, (composer1.consume(colorsLocal) as Colors).onSurface())
                    val leadingIconContent = (composer1.consume(contentColorLocal) as Color).value
                    if ((composer1.consume(colorsLocal) as Colors).isLight()) {
                        Graphics.luminance(leadingIconContent)
                    } else {
                        Graphics.luminance(leadingIconContent)
                    }
                    val disabledLeadingIconColor = Color.copy(0.38f, leadingIconColor)

                    val trailingIconColor = Color.copy(0.54f, (composer1.consume(colorsLocal) as Colors).onSurface())
                    val trailingIconContent = (composer1.consume(contentColorLocal) as Color).value
                    if ((composer1.consume(colorsLocal) as Colors).isLight()) {
                        Graphics.luminance(trailingIconContent)
                    } else {
                        Graphics.luminance(trailingIconContent)
                    }
                    val disabledTrailingIconColor = Color.copy(0.38f, trailingIconColor)
                    val errorTrailingIconColor = (composer1.consume(colorsLocal) as Colors).error()

                    val focusedLabelBase = (composer1.consume(colorsLocal) as Colors).primary()
                    val focusedLabelContent = (composer1.consume(contentColorLocal) as Color).value
                    // The focused label uses the same luminance rule as the focused indicator,
                    // applied to the primary color.
                    val focusedLabelColor = Color.copy(
                        if (if ((composer1.consume(colorsLocal) as Colors).isLight()) Graphics.luminance(focusedLabelContent) > 0.5 else Graphics.luminance(focusedLabelContent) < 0.5) 1.0f else 0.87f,
                        focusedLabelBase
                    )

                    val unfocusedLabelBase = (composer1.consume(colorsLocal) as Colors).onSurface()
                    val unfocusedLabelContent = (composer1.consume(contentColorLocal) as Color).value
                    // Same luminance test, but it yields alpha 0.74 when true and 0.6 otherwise.
                    // Example: a dark theme with content luminance 0.2 gives 0.74 on onSurface.
                    val unfocusedLabelColor = Color.copy(
                        if (if ((composer1.consume(colorsLocal) as Colors).isLight()) Graphics.luminance(unfocusedLabelContent) > 0.5 else Graphics.luminance(unfocusedLabelContent) < 0.5) 0.74f else 0.6f,
                        unfocusedLabelBase
                    )
                    val disabledLabelContent = (composer1.consume(contentColorLocal) as Color).value
                    if ((composer1.consume(colorsLocal) as Colors).isLight()) {
                        Graphics.luminance(disabledLabelContent)
                    } else {
                        Graphics.luminance(disabledLabelContent)
                    }
                    val disabledLabelColor = Color.copy(0.38f, unfocusedLabelColor)
                    val errorLabelColor = (composer1.consume(colorsLocal) as Colors).error()

                    val placeholderBase = (composer1.consume(colorsLocal) as Colors).onSurface()
                    val placeholderContent = (composer1.consume(contentColorLocal) as Color).value
                    // The placeholder uses the same 0.74/0.6 rule on onSurface, and its disabled
                    // form takes 0.38 of the result.
                    val placeholderColor = Color.copy(
                        if (if ((composer1.consume(colorsLocal) as Colors).isLight()) Graphics.luminance(placeholderContent) > 0.5 else Graphics.luminance(placeholderContent) < 0.5) 0.74f else 0.6f,
                        placeholderBase
                    )
                    val disabledPlaceholderContent = (composer1.consume(contentColorLocal) as Color).value
                    if ((composer1.consume(colorsLocal) as Colors).isLight()) {
                        Graphics.luminance(disabledPlaceholderContent)
                    } else {
                        Graphics.luminance(disabledPlaceholderContent)
                    }
                    val disabledPlaceholderColor = Color.copy(0.38f, placeholderColor)

                    // The arguments are positional, so their order must match the
                    // `TextFieldColors` constructor exactly; swapping two colors would compile but
                    // recolor the wrong part.
                    val colors = TextFieldColors(
                        textColor, disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor,
                        unfocusedIndicatorColor, errorIndicatorColor, disabledIndicatorColor, leadingIconColor,
                        disabledLeadingIconColor, leadingIconColor, trailingIconColor, disabledTrailingIconColor,
                        errorTrailingIconColor, backgroundColor, focusedLabelColor, unfocusedLabelColor,
                        disabledLabelColor, errorLabelColor, placeholderColor, disabledPlaceholderColor
                    )
                    // The decoration box gets zero padding on all four sides.
                    val noPadding = 0f
                    // The inner text field's change bits are moved three places left into another
                    // field before combining with fixed bits. Example: 0x4 becomes 0x20, and 0x2
                    // becomes 0x10.
                    decoration.decorationBox(
                        ((bitflags shl 3) and 0x70) or 0x6006d80, 27648, interactionSource,
                        PaddingValues(noPadding, noPadding, noPadding, noPadding), colors, innerTextField, null,
                        composableLambda(composer, 461643209, true, TextLabelLambda(this.value as String, 3)),
                        null, null, composer, typo, null, false
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p2 as Composer
                // This body has no skip check and recomposes in full every time. The count is the
                // set's size, so an empty set passes 0.
                val selectedSet = this.content as Set<*>
                val count = selectedSet.size
                val compose1 = composer as ComposerImpl

                compose1.startReplaceGroup(1686382260)
                val stateA = this.value as Function1<Any?, Unit>
                // Both callbacks are keyed on the captured function. If a different function
                // arrives, new `PresetSelectAction` objects replace the remembered ones instead of
                // calling the stale function.
                val changed1 = compose1.changed(stateA)
                var remembered1 = compose1.rememberedValue()
                val empty = Composer.Empty
                if (changed1 || remembered1 === empty) {
                    remembered1 = PresetSelectAction(2, stateA)
                    compose1.updateRememberedValue(remembered1)
                }
                val callback1 = remembered1 as Function0<Unit>
                compose1.endReplaceGroup()

                compose1.startReplaceGroup(1686385416)
                val changed2 = compose1.changed(stateA)
                var remembered2 = compose1.rememberedValue()
                if (changed2 || remembered2 === empty) {
                    remembered2 = PresetSelectAction(3, stateA)
                    compose1.updateRememberedValue(remembered2)
                }
                val callback2 = remembered2 as Function0<Unit>
                compose1.endReplaceGroup()

                // The selection bar receives the count and the two callbacks in the order they
                // were built.
                SelectionBar.selectionBar(count, callback1, callback2, compose1, 0)
            }
            4 -> {
                val reorderableItem = p1 as ColumnScope
                val composer = p2 as Composer
                val bitflags = (p3 as Number).toInt()
                if ((bitflags and 0x11) != 0x10 || !(composer as ComposerImpl).skipping) {
                    val base = BaseModifier

                    val composer1 = composer as ComposerImpl
                    composer1.startReplaceGroup(-248109855)
                    val screenInfo = this.content as Function1<Any?, Unit>
                    val screenChanged = composer1.changed(screenInfo)
                    val item = this.value as CropPresetItem
                    // The callback is rebuilt when either the function or the item instance
                    // changes, so the click always acts on the current pair.
                    val anyChanged = screenChanged or composer1.changedInstance(item)
                    var remembered = composer1.rememberedValue()
                    if (anyChanged || remembered === Composer.Empty) {
                        remembered = ConfigLambda(screenInfo, item, 0)
                        composer1.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function0<Unit>
                    composer1.endReplaceGroup()

                    // The remembered callback is attached to the base modifier here; this modifier
                    // becomes the column node's modifier.
                    val clickable = androidx.compose.foundation.a_2.e(base, null, callback, false, 7)
                    val alignment = Alignments.CenterHorizontally
                    // Children are stacked from the top and centered horizontally.
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, alignment, composer1, 48)
                    val keyHash = composer1.compoundKeyHash
                    val localMap = composer1.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(clickable, composer1)

                    // Emit the column's layout node
                    val factory = UiNodeSetters.Constructor
                    // Starts the column node: a new node is created while inserting, otherwise the
                    // existing one is reused. The setters after it update that node, and the node
                    // stays open until `endNode` below.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(factory)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set(UiNodeSetters.SetMeasurePolicy, composer1, measurePolicy)
                    Updater.set(UiNodeSetters.SetCompositionLocalMap, composer1, localMap)

                    val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                    // The composite key hash is written only when the node is new or the stored
                    // value differs, which avoids a redundant write on every recomposition.
                    if (composer1.inserting || composer1.rememberedValue() != keyHash) {
                        ComposerHelpers.applyCompositeKeyHash(keyHash, composer1, keyHash, setKeyHash)
                    }
                    Updater.set(UiNodeSetters.SetModifier, composer1, materialized)

                    composer1.startReplaceGroup(-214468998)
                    // The optional icon sits in its own replace group, so the item's link field
                    // changing between null and non-null swaps that group cleanly.
                    if (item.instagramLink != null) {
                        val iconModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.d_2.k(base, 32f),
                            0f, 8f, 1
                        )
                        // The icon is drawn in white at size 32 with vertical padding arguments.
                        IconComponent.icon(Painters.painterByName("ic_instagram", composer1), null, iconModifier, Color.White, composer1, 3504)
                    }
                    composer1.endReplaceGroup()

                    // The title is resolved through string resources. Highlighted items use a
                    // fixed RGB color instead of black.
                    TextComponent.text(
                        StringResources.resolve(item.title, composer1),
                        androidx.compose.foundation.layout.a_2.k(base, 8f),
                        if (item.highlighted) Graphics.color(252, 89, 119, 255) else Color.Black,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer1, 48, 0, 131064
                    )
                    // Closes the column node started before the setters; the icon and text above
                    // become its children.
                    composer1.endNode()
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            5 -> {
                val lazyItem = p1 as LazyItemScope
                val composer = p2 as Composer
                val bitflags = (p3 as Number).toInt()
                if ((bitflags and 0x11) != 0x10 || !(composer as ComposerImpl).skipping) {
                    val base = BaseModifier
                    val stateA = this.value as MutableState<Int>
                    // The button counts as selected only while the state holds 0.
                    val selected = stateA.value == 0
                    val cancelStr = CommonComposables.localizedString("cancel", emptyArray<Any>(), composer)
                    val compose1 = composer as ComposerImpl
                    compose1.startReplaceGroup(425335891)

                    val stateB = this.content as Function0<Unit>
                    val changed = compose1.changed(stateB)
                    var remembered = compose1.rememberedValue()
                    // Keyed only on the `Function0`; the `MutableState` captured at creation stays
                    // in the callback until that function changes.
                    if (changed || remembered === Composer.Empty) {
                        remembered = CancelClickLambda(stateB, stateA, 1)
                        compose1.updateRememberedValue(remembered)
                    }
                    val callback2 = remembered as Function0<Unit>
                    compose1.endReplaceGroup()

                    // The option button gets the localized cancel label, the remembered callback
                    // and the selected flag.
                    OptionButtons.optionButton(6, base, compose1, cancelStr, callback2, selected)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            6 -> {
                val reorderableItem = p1 as ColumnScope
                val composer = p2 as Composer
                val bitflags = (p3 as Number).toInt()
                if ((bitflags and 0x11) != 0x10 || !(composer as ComposerImpl).skipping) {
                    val imageBox = BaseModifier
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    // The outer box aligns children to the top start and fills the space given by
                    // its modifier.
                    val boxPolicy = Boxes.boxMeasurePolicy(Alignments.TopStart, false)

                    val m1 = composer as ComposerImpl
                    val keyHash = m1.compoundKeyHash
                    val localMap = m1.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(fillMaxSize, composer)

                    // Emit the outer box node
                    val item = UiNodeSetters.Constructor
                    // Node emission follows the same create-or-reuse and key-hash rules as the
                    // column in kind 4.
                    m1.startReusableNode()
                    if (m1.inserting) {
                        m1.createNode(item)
                    } else {
                        m1.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.SetMeasurePolicy
                    Updater.set(setMeasurePolicy, composer, boxPolicy)
                    val setLocalMap = UiNodeSetters.SetCompositionLocalMap
                    Updater.set(setLocalMap, composer, localMap)

                    val item4 = UiNodeSetters.SetCompositeKeyHash
                    if (m1.inserting || m1.rememberedValue() != keyHash) {
                        ComposerHelpers.applyCompositeKeyHash(keyHash, m1, keyHash, item4)
                    }
                    val setModifier = UiNodeSetters.SetModifier
                    Updater.set(setModifier, composer, materialized)

                    val a3 = androidx.compose.foundation.layout.b_2.a
                    val imageModifier = a3.b()
                    val crop = ContentScales.Crop
                    // The bitmap is cropped to fill the modifier's bounds, with a fixed content
                    // description.
                    CommonComposables.image(
                        this.content as ImageBitmap,
                        "Project image",
                        imageModifier,
                        null,
                        crop,
                        0f,
                        null,
                        0,
                        composer,
                        24624,
                        232
                    )

                    m1.startReplaceGroup(-2696947)
                    val idle = IdleState
                    val state = this.value as UiState
                    // An overlay appears only when the state is not the `IdleState` object. The
                    // dimming box, black at alpha 0.2, is drawn over the image before the
                    // state-specific content.
                    if (state != idle) {
                        // Dim the image while an overlay state is shown
                        val bgB = androidx.compose.foundation.a_2.b(a3.b(), Color.copy(0.2f, Color.Black), Graphics.RectangleShape)
                        Boxes.box(bgB, composer, 0)

                        // Each branch opens its own replace group with a distinct key, so
                        // switching from loading to success replaces one subtree instead of
                        // mismatching slots. Even the empty idle branch opens and closes a group.
                        if (state is IdleState) {
                            m1.startReplaceGroup(-2687954)
                            m1.endReplaceGroup()
                        } else if (state is LoadingState) {
                            m1.startReplaceGroup(-2666499)
                            LoadingIndicator.loadingIndicator(null, null, null, composer, 0, 7)
                            m1.endReplaceGroup()
                        } else {
                            if (state !is SuccessState) {
                                m1.startReplaceGroup(-2688902)
                                m1.endReplaceGroup()
                                // A `UiState` that is none of idle, loading or success closes its
                                // group and then throws.
                                throw NoWhenBranchMatchedException()
                            }
                            m1.startReplaceGroup(-82564654)
                            // The check badge is 50 units square with a 4-unit border, and corners
                            // rounded by 50 percent.
                            val checkSize = 50f
                            val m2A = androidx.compose.foundation.layout.d_2.k(imageBox, checkSize)
                            val borderWidth = 4f

                            val checkContext = composer as ComposerImpl
                            checkContext.startReplaceGroup(613099086)
                            // The accent color follows the dark or light theme. It is read inside
                            // a short group, and the same read is repeated for the icon below.
                            val m2C = if (ThemeComponents.isDarkTheme(checkContext)) DarkColors.accent else LightColors.accent
                            checkContext.endReplaceGroup()

                            val borderBg = FillDefaults.border(m2A, borderWidth, m2C, RoundedCorners.percent(50))
                            val cornerCenter = Boxes.boxMeasurePolicy(Alignments.Center, false)
                            val m3A = m1.compoundKeyHash
                            val m3B = m1.currentCompositionLocalMap()
                            val m3C = ModifierMaterializer.materialize(borderBg, composer)

                            // Emit the bordered checkmark box node
                            m1.startReusableNode()
                            // The badge node nests inside the outer box node and reuses the same
                            // constructor and setters.
                            if (m1.inserting) {
                                m1.createNode(item)
                            } else {
                                m1.useNode()
                            }
                            Updater.set(setMeasurePolicy, composer, cornerCenter)
                            Updater.set(setLocalMap, composer, m3B)
                            if (m1.inserting || m1.rememberedValue() != m3A) {
                                ComposerHelpers.applyCompositeKeyHash(m3A, m1, m3A, item4)
                            }
                            Updater.set(setModifier, composer, m3C)

                            val checkmark = Painters.painterByName("ic_checkmark", composer)
                            // The checkmark is padded by 12 and sized to 50 inside the badge.
                            val borderSize = androidx.compose.foundation.layout.d_2.k(
                                androidx.compose.foundation.layout.a_2.k(imageBox, 12f),
                                checkSize
                            )

                            checkContext.startReplaceGroup(613099086)
                            val colorFilter = if (ThemeComponents.isDarkTheme(checkContext)) DarkColors.accent else LightColors.accent
                            checkContext.endReplaceGroup()

                            // The icon is tinted with the theme accent, then the badge node and
                            // its success group are closed in that order.
                            IconComponent.icon(checkmark, null, borderSize, colorFilter, composer, 432)
                            m1.endNode()
                            m1.endReplaceGroup()
                        }
                    }
                    // Closes the overlay group opened before the idle check and then the outer box
                    // node. Reordering these two calls would unbalance the composer.
                    m1.endReplaceGroup()
                    m1.endNode()
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as Composer
                val bitflags = (p3 as Number).toInt()
                if ((bitflags and 0x11) != 0x10 || !(composer as ComposerImpl).skipping) {
                    val stateA = composer as ComposerImpl
                    stateA.startReplaceGroup(1912104968)
                    val componentInfo = this.value as Function1<Any?, Unit>
                    val changed = stateA.changed(componentInfo)
                    var remembered = stateA.rememberedValue()
                    // The `ValueMapper` is rebuilt whenever the captured function changes, so the
                    // component item always forwards to the current function.
                    if (changed || remembered === Composer.Empty) {
                        remembered = ValueMapper(19, componentInfo)
                        stateA.updateRememberedValue(remembered)
                    }
                    val callback2 = remembered as Function1<Any?, Unit>
                    stateA.endReplaceGroup()
                    // The component item receives the captured `Component` and the remembered
                    // callback, with zero change flags.
                    ThemeComponents.componentItem(this.content as Component, callback2, stateA, 0)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
        }
    }
}
