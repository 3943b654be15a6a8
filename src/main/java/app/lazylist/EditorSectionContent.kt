/*
 * Builds the editor's option panels as composable lambdas. Compose invokes each
 * EditorSectionContent with a Composer and a changed mask, and the instance's sectionIndex picks
 * one of twenty branches. The titled branches are 1, 3, 5, 7, 9, 12, 14, 17 and the default. Each
 * resolves a title string and passes a fresh EditorSectionContent for the index one lower to
 * StrokeDefaults.section. That inner instance shows a single EditorSectionItems entry through
 * SectionColumn.show. Branch 10 emits its own row node holding four arrow icon buttons and a
 * divider, and branch 15 emits a row with apply and cancel buttons. The same onValueChange
 * instance is handed to every nested EditorSectionContent, every EditorSectionItems and every
 * ActionLambda built here.
 */
package app.lazylist

import D.X0_2
import J.a0_2
import J.c0_2
import J.d0_2
import J.j_2
import kotlin.Unit
import Q0.k_2
import a0.G0_2
import a0.e0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import app.action.ActionLambda
import app.button.IconButtons
import app.core.SectionColumn
import kotlin.Function2
import app.icon.TintedIcon
import app.icons.NudgeIcons
import app.input.StrokeDefaults
import app.outline.ComposeOutlines
import app.palette.DarkPalette
import app.palette.IconTint
import app.palette.LightPalette
import app.scheme.SchemeUtils
import app.spacer.Spacers
import app.strings.Strings
import app.util.ListHelpers
import app.vector.VectorIcons
import app.widgets.ArrowIcons
import app.widgets.Widgets
import f0.c1_2
import androidx.compose.runtime.Composer
import f0.p0_2
import androidx.compose.runtime.ComposerImpl
import f0.t_2
import r0.r
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Composable content of the editor's option sections, selected by [sectionIndex].
 */
class EditorSectionContent(
    @JvmField val sectionIndex: Int,
    @JvmField val onValueChange: Function1<*, *>
) : Function2 {

    /**
     * Compose calls this with the composer and the changed mask. Both arrive as Any? because the
     * class implements the raw Function2, so each branch casts them. A composer that is not a
     * ComposerImpl, or a mask that is not a Number, throws ClassCastException. Every branch
     * returns Unit, whether it draws or skips.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Indexes 0 through 18 each have a branch of their own. Any other value, including
        // negatives, falls to the default branch. For example, index 3 resolves the "blending"
        // title around EditorSectionContent(2), which in turn shows EditorSectionItems(3).
        when (sectionIndex) {
            0 -> {
                val composer = composerArg as Composer
                // Every branch repeats this skip rule: the low two bits of the mask must equal 2
                // and the composer must report skipping. Masks 2 and 6 both give 2 and may skip,
                // while 1 or 3 always redraw. Skipping jumps to the group end, so the output from
                // the previous composition stays in place.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // An item branch wraps one composable lambda, built by n0.c_2.c from a fixed
                    // integer key and EditorSectionItems(0, onValueChange), in a one-element list
                    // for SectionColumn.show. Each call site in this method passes a different
                    // key.
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(-208744787, EditorSectionItems(0, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                // Unit fills Function2's Any? result; callers get no value back from a section.
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    // Every titled branch builds this same container modifier: 16f in three of the
                    // four float slots, 0f in the fourth, and 8 as the last argument. Changing the
                    // spacing therefore means editing each titled branch.
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    // The title is looked up by key with an empty argument array. Apart from the
                    // nested index and the lambda key, this string key is the only thing that
                    // differs between the titled branches.
                    val title = Strings.resolve("canvas_size_title", arrayOf<Any>(), composer)
                    // The body is a new instance with index 0 that shares this onValueChange, so
                    // invoking the body runs branch 0. The instance is created during every
                    // composition that does not skip.
                    StrokeDefaults.section(
                        n0.c_2.c(-1105504667, EditorSectionContent(0, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // This follows branch 0's pattern, but with EditorSectionItems(3). The item
                    // number does not track the section index: 0→0, 2→3, 4→5, 6→6, 8→7, 11→8,
                    // 13→9, 16→11, 18→12.
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(-2056266068, EditorSectionItems(3, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Here the body lambda is built before the title is resolved, the reverse of
                    // branch 1. The modifier is also built inline rather than held in a local.
                    val content = n0.c_2.c(-1832992268, EditorSectionContent(2, onValueChange), composer)
                    val title = Strings.resolve("blending", arrayOf<Any>(), composer)
                    val base = Modifier
                    val padding = 16f
                    StrokeDefaults.section(
                        content,
                        title,
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8),
                        composer,
                        6
                    )
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Item branch for section 4, showing EditorSectionItems(5).
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(-1056023398, EditorSectionItems(5, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    val title = Strings.resolve("filters", arrayOf<Any>(), composer)
                    // The filters section's body is branch 4.
                    StrokeDefaults.section(
                        n0.c_2.c(649342546, EditorSectionContent(4, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Item branch for section 6, showing EditorSectionItems(6).
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(-1303241682, EditorSectionItems(6, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    val title = Strings.resolve("font_size", arrayOf<Any>(), composer)
                    // The font size section's body is branch 6.
                    StrokeDefaults.section(
                        n0.c_2.c(-1079967882, EditorSectionContent(6, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Item branch for section 8, showing EditorSectionItems(7).
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(1925051295, EditorSectionItems(7, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    val title = Strings.resolve("nudge", arrayOf<Any>(), composer)
                    // The nudge section's body is branch 8, an item list. The arrow row of branch
                    // 10 runs only when an instance is constructed with index 10, since no titled
                    // branch here nests it.
                    StrokeDefaults.section(
                        n0.c_2.c(-1365043881, EditorSectionContent(8, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Row of nudge arrow buttons: up, down, divider, left, right
                    val base = Modifier
                    // The row's base modifier is built in two steps: 1.0f goes to d_2.b and 68f to
                    // d_2.c. Then a_2.k adds the same 16f that is passed to j_2.g for the measure
                    // policy.
                    val sizedModifier: Modifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.d_2.b(base, 1.0f), 68f
                    )
                    val padding = 16f
                    val rowModifier: Modifier = androidx.compose.foundation.layout.a_2.k(sizedModifier, padding)
                    // The measure policy comes from a0_2.a with j_2.g(16f), r0.b_2.t and flag 54.
                    // Branch 15 instead passes j_2.g without a call, r0.b_2.s and 6.
                    val measurePolicy: c0_2 = a0_2.a(j_2.g(padding), r0.b_2.t, composer, 54)
                    val composerImpl = composer as ComposerImpl
                    // The compound key hash and the current composition-local map are read before
                    // the node is started. Both are then written onto the node, alongside the
                    // measure policy and the materialized modifier.
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap: p0_2 = composerImpl.currentCompositionLocalMap
                    val materializedModifier: Modifier = r.d(rowModifier, composer)
                    val nodeFactory: Q0.j_2 = k_2.b
                    // This startReusableNode must be matched by the endNode after the right-arrow
                    // button. Every node emitted between the two, meaning the four buttons and the
                    // divider, becomes a child of this row.
                    composerImpl.startReusableNode()
                    // A node is created only while the composer is inserting, that is, on the
                    // first composition at this position. On recomposition, useNode moves onto the
                    // existing node instead of adding a second one.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, the local map and, further down, the modifier are each
                    // passed to t_2.Z with a different k_2 field. These calls follow createNode or
                    // useNode.
                    t_2.Z(k_2.f, composer, measurePolicy)
                    t_2.Z(k_2.e, composer, localMap)
                    val setCompositeKeyHash: Q0.i_2 = k_2.g
                    // The key hash is written only while inserting, or when k_2.c rejects the pair
                    // of the remembered value and the hash. Recompositions where the check passes
                    // leave the hash untouched.
                    if (composerImpl.inserting || !kotlin.jvm.internal.k_2.c(composerImpl.rememberedValue(), compositeKeyHash)) {
                        ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    t_2.Z(k_2.d, composer, materializedModifier)
                    // The RowScope instance comes from d0_2.a. Each button's modifier below is
                    // RowScope.a on this instance with the base Modifier and 1.0f, so all four
                    // buttons get the same settings.
                    val rowScope = d0_2.a

                    // Up
                    val upModifier: Modifier = RowScope.a(rowScope, base, 1.0f)
                    // Each arrow's ImageVector lives in its own static field: NudgeIcons,
                    // VectorIcons, ArrowIcons or Widgets. It is built by the first composition
                    // that finds the field null and reused after that, so the path code normally
                    // runs once per process.
                    var arrowUp: ImageVector? = NudgeIcons.nudgeArrowUp
                    if (arrowUp == null) {
                        val size = 21.0f
                        // The builder is named "NudgeArrowUp" and gets 21 for all four dimension
                        // arguments. Every path coordinate in the four arrows lies between about
                        // 3.1 and 17.5, inside that 21-unit box.
                        val builder = E0.e_2("NudgeArrowUp", size, size, 21.0f, 21.0f, 0L, 0, false, 224)
                        // The path is filled with this one solid color. The visible color comes
                        // later from the tint paired with the vector in TintedIcon, so a color
                        // change never needs a rebuild.
                        val black = Color(4278190080L)
                        val fill = SolidColor(black)
                        // The outline starts at (5.4042, 8.8829). The last six-value call ends on
                        // that same point just before path.e(), so the shape meets its own start.
                        val path: X0_2 = ComposeOutlines.startPath(5.4042f, 8.8829f)
                        path.f(6.1772f, 7.5221f, 6.7847f, 6.4528f, 7.3412f, 5.6909f)
                        path.f(7.9015f, 4.9239f, 8.4872f, 4.3566f, 9.2593f, 4.1534f)
                        path.f(9.8255f, 4.0044f, 10.4211f, 4.0044f, 10.9873f, 4.1534f)
                        path.f(11.7594f, 4.3566f, 12.3451f, 4.9239f, 12.9054f, 5.6909f)
                        path.f(13.4618f, 6.4528f, 14.0693f, 7.5221f, 14.8424f, 8.8828f)
                        path.h(14.8424f, 8.8828f)
                        path.f(15.5892f, 10.1973f, 16.2189f, 11.3058f, 16.5769f, 12.1473f)
                        path.f(16.9377f, 12.9955f, 17.1205f, 13.7689f, 16.9075f, 14.5205f)
                        path.f(16.751f, 15.0728f, 16.4539f, 15.5754f, 16.0455f, 15.9803f)
                        path.f(15.4911f, 16.5298f, 14.7248f, 16.7503f, 13.8027f, 16.8547f)
                        path.f(12.8874f, 16.9583f, 11.6891f, 16.9583f, 10.165f, 16.9583f)
                        path.h(10.165f, 16.9583f)
                        path.h(10.0815f, 16.9583f)
                        path.h(10.0815f, 16.9583f)
                        path.f(8.5575f, 16.9583f, 7.3592f, 16.9583f, 6.4439f, 16.8547f)
                        path.f(5.5217f, 16.7503f, 4.7555f, 16.5298f, 4.2011f, 15.9803f)
                        path.f(3.7926f, 15.5754f, 3.4956f, 15.0728f, 3.339f, 14.5205f)
                        path.f(3.126f, 13.7689f, 3.3089f, 12.9955f, 3.6697f, 12.1473f)
                        path.f(4.0276f, 11.3058f, 4.6574f, 10.1973f, 5.4042f, 8.8829f)
                        path.e()
                        // The path's data, path.j, and the solid fill are passed to E0.e_2.d on
                        // the builder. builder.e() then produces the ImageVector assigned below.
                        E0.e_2.d(builder, path.j, 0, fill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                        arrowUp = builder.e()
                        // The built vector is stored back in the static field. Later compositions,
                        // and any other instance with index 10, then skip the rebuild.
                        NudgeIcons.nudgeArrowUp = arrowUp
                    }
                    val colorSchemeLocal: c1_2 = e0_2.a
                    // The composition local held in e0_2.a is consumed and cast to ColorScheme, so
                    // a provider of any other type throws here. The same local is consumed again
                    // before each later icon and for the divider.
                    SchemeUtils.verify(composerImpl.consume(colorSchemeLocal) as ColorScheme)
                    // The tint is read from IconTint.current for this composition and paired with
                    // the shared vector. The cached ImageVector itself is not rebuilt when the
                    // tint changes.
                    val upTint = IconTint.current(composer)
                    val upIcon = TintedIcon(arrowUp, upTint)
                    // A replace group with a key unique to this button keeps its remembered click
                    // lambda in a slot of its own. The other arrows use keys 1506131593,
                    // 1506154186 and 1506169833.
                    composerImpl.startReplaceGroup(1506115978)
                    // changed() compares onValueChange with the value recorded at the last
                    // composition. A different callback instance forces a fresh ActionLambda.
                    val upChanged = composerImpl.changed(onValueChange)
                    var upRemembered = composerImpl.rememberedValue()
                    val empty: Any = Composer.Empty
                    // A lambda is built on first composition, when the slot holds Composer.Empty,
                    // or after onValueChange changed. Otherwise the stored one is reused, so
                    // iconButton receives the same instance across recompositions.
                    if (upChanged || upRemembered === empty) {
                        // Code 19 is the up action. Down, left and right use 20, 21 and 22, and
                        // branch 15's apply and cancel use 25 and 26.
                        upRemembered = ActionLambda(19, onValueChange)
                        composerImpl.updateRememberedValue(upRemembered)
                    }
                    val onNudgeUp = upRemembered as Function0<*>
                    // The group is closed before iconButton runs, so the button's own composition
                    // is not placed inside this remember group.
                    composerImpl.endReplaceGroup()
                    IconButtons.iconButton(384, upIcon, upModifier, composer, onNudgeUp, true)

                    // Down
                    val downModifier: Modifier = RowScope.a(rowScope, base, 1.0f)
                    // The down arrow follows the same cache-or-build steps, with its holder in
                    // VectorIcons.nudgeArrowDown and the builder name "NudgeArrowDown". Its path
                    // starts and ends at (15.0924, 12.1171).
                    var arrowDown: ImageVector? = VectorIcons.nudgeArrowDown
                    if (arrowDown == null) {
                        val size = 21.0f
                        val builder = E0.e_2("NudgeArrowDown", size, size, 21.0f, 21.0f, 0L, 0, false, 224)
                        val black = Color(4278190080L)
                        val fill = SolidColor(black)
                        val path: X0_2 = ComposeOutlines.startPath(15.0924f, 12.1171f)
                        path.f(14.3194f, 13.4779f, 13.7119f, 14.5472f, 13.1554f, 15.309f)
                        path.f(12.5951f, 16.0761f, 12.0094f, 16.6434f, 11.2373f, 16.8466f)
                        path.f(10.6711f, 16.9956f, 10.0755f, 16.9956f, 9.5093f, 16.8466f)
                        path.f(8.7372f, 16.6434f, 8.1515f, 16.0761f, 7.5912f, 15.3091f)
                        path.f(7.0347f, 14.5472f, 6.4272f, 13.4779f, 5.6542f, 12.1172f)
                        path.h(5.6542f, 12.1172f)
                        path.f(4.9074f, 10.8027f, 4.2776f, 9.6942f, 3.9197f, 8.8527f)
                        path.f(3.5589f, 8.0045f, 3.376f, 7.2311f, 3.589f, 6.4795f)
                        path.f(3.7456f, 5.9272f, 4.0427f, 5.4246f, 4.4511f, 5.0197f)
                        path.f(5.0055f, 4.4702f, 5.7717f, 4.2497f, 6.6939f, 4.1453f)
                        path.f(7.6092f, 4.0417f, 8.8075f, 4.0417f, 10.3315f, 4.0417f)
                        path.h(10.3315f, 4.0417f)
                        path.h(10.415f, 4.0417f)
                        path.h(10.415f, 4.0417f)
                        path.f(11.9391f, 4.0417f, 13.1374f, 4.0417f, 14.0527f, 4.1453f)
                        path.f(14.9748f, 4.2497f, 15.7411f, 4.4702f, 16.2955f, 5.0197f)
                        path.f(16.7039f, 5.4246f, 17.001f, 5.9272f, 17.1575f, 6.4795f)
                        path.f(17.3705f, 7.2311f, 17.1877f, 8.0045f, 16.8269f, 8.8527f)
                        path.f(16.4689f, 9.6942f, 15.8392f, 10.8027f, 15.0924f, 12.1171f)
                        path.e()
                        E0.e_2.d(builder, path.j, 0, fill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                        arrowDown = builder.e()
                        VectorIcons.nudgeArrowDown = arrowDown
                    }
                    SchemeUtils.verify(composerImpl.consume(colorSchemeLocal) as ColorScheme)
                    val downTint = IconTint.current(composer)
                    val downIcon = TintedIcon(arrowDown, downTint)
                    // This check reuses the Composer.Empty value captured for the up button.
                    composerImpl.startReplaceGroup(1506131593)
                    val downChanged = composerImpl.changed(onValueChange)
                    var downRemembered = composerImpl.rememberedValue()
                    if (downChanged || downRemembered === empty) {
                        downRemembered = ActionLambda(20, onValueChange)
                        composerImpl.updateRememberedValue(downRemembered)
                    }
                    val onNudgeDown = downRemembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    IconButtons.iconButton(384, downIcon, downModifier, composer, onNudgeDown, true)

                    // Divider between the vertical and horizontal buttons
                    val dividerModifier: Modifier = androidx.compose.foundation.layout.d_2.q(base, null, false, 3)
                    // The divider color is DarkPalette.divider when isDarkInGroup returns true for
                    // the consumed ColorScheme, and LightPalette.divider otherwise. The call
                    // receives the composer twice and the group key -1865153054.
                    val dividerColor = if (ComposeOutlines.isDarkInGroup(
                            composerImpl.consume(colorSchemeLocal) as ColorScheme,
                            composerImpl,
                            -1865153054,
                            composerImpl
                        )
                    ) DarkPalette.divider else LightPalette.divider
                    // This endReplaceGroup has no startReplaceGroup in this method; it pairs with
                    // the keyed isDarkInGroup call above. Keep the two together when moving or
                    // removing the divider.
                    composerImpl.endReplaceGroup()
                    // The divider's modifier comes from d_2.q with null, false and 3, and the
                    // chosen color is passed to G0_2.k with 0.0f.
                    G0_2.k(dividerModifier, 0.0f, dividerColor, composer, 6, 2)

                    // Left
                    val leftModifier: Modifier = RowScope.a(rowScope, base, 1.0f)
                    // The left arrow is cached in ArrowIcons.nudgeArrowLeft. Its path starts and
                    // ends at (9.0062, 15.2191).
                    var arrowLeft: ImageVector? = ArrowIcons.nudgeArrowLeft
                    if (arrowLeft == null) {
                        val size = 21.0f
                        val builder = E0.e_2("NudgeArrowLeft", size, size, 21.0f, 21.0f, 0L, 0, false, 224)
                        val black = Color(4278190080L)
                        val fill = SolidColor(black)
                        val path: X0_2 = ComposeOutlines.startPath(9.0062f, 15.2191f)
                        path.f(7.6454f, 14.4461f, 6.576f, 13.8386f, 5.8142f, 13.2821f)
                        path.f(5.0472f, 12.7218f, 4.4799f, 12.1361f, 4.2767f, 11.364f)
                        path.f(4.1277f, 10.7978f, 4.1277f, 10.2022f, 4.2767f, 9.636f)
                        path.f(4.4799f, 8.8639f, 5.0472f, 8.2782f, 5.8142f, 7.7179f)
                        path.f(6.576f, 7.1614f, 7.6454f, 6.5539f, 9.0061f, 5.7809f)
                        path.h(9.0061f, 5.7809f)
                        path.f(10.3206f, 5.0341f, 11.4291f, 4.4043f, 12.2706f, 4.0464f)
                        path.f(13.1188f, 3.6856f, 13.8922f, 3.5028f, 14.6438f, 3.7157f)
                        path.f(15.1961f, 3.8723f, 15.6987f, 4.1694f, 16.1036f, 4.5778f)
                        path.f(16.6531f, 5.1322f, 16.8736f, 5.8984f, 16.978f, 6.8206f)
                        path.f(17.0816f, 7.7359f, 17.0816f, 8.9342f, 17.0815f, 10.4582f)
                        path.h(17.0815f, 10.4583f)
                        path.h(17.0815f, 10.5417f)
                        path.h(17.0815f, 10.5418f)
                        path.f(17.0816f, 12.0658f, 17.0816f, 13.2641f, 16.978f, 14.1794f)
                        path.f(16.8736f, 15.1016f, 16.6531f, 15.8678f, 16.1036f, 16.4222f)
                        path.f(15.6987f, 16.8306f, 15.1961f, 17.1277f, 14.6438f, 17.2843f)
                        path.f(13.8922f, 17.4972f, 13.1188f, 17.3144f, 12.2706f, 16.9536f)
                        path.f(11.4291f, 16.5957f, 10.3206f, 15.9659f, 9.0062f, 15.2191f)
                        path.e()
                        E0.e_2.d(builder, path.j, 0, fill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                        arrowLeft = builder.e()
                        ArrowIcons.nudgeArrowLeft = arrowLeft
                    }
                    // The ColorScheme is consumed again here, and a fresh tint is read for the
                    // left icon.
                    SchemeUtils.verify(composerImpl.consume(colorSchemeLocal) as ColorScheme)
                    val leftTint = IconTint.current(composer)
                    val leftIcon = TintedIcon(arrowLeft, leftTint)
                    // This is the left button's own remember group. Its ActionLambda uses code 21.
                    composerImpl.startReplaceGroup(1506154186)
                    val leftChanged = composerImpl.changed(onValueChange)
                    var leftRemembered = composerImpl.rememberedValue()
                    if (leftChanged || leftRemembered === empty) {
                        leftRemembered = ActionLambda(21, onValueChange)
                        composerImpl.updateRememberedValue(leftRemembered)
                    }
                    val onNudgeLeft = leftRemembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    IconButtons.iconButton(384, leftIcon, leftModifier, composer, onNudgeLeft, true)

                    // Right
                    val rightModifier: Modifier = RowScope.a(rowScope, base, 1.0f)
                    // The right arrow is cached in Widgets.nudgeArrowRight. Its path starts and
                    // ends at (12.4904, 5.7809).
                    var arrowRight: ImageVector? = Widgets.nudgeArrowRight
                    if (arrowRight == null) {
                        val size = 21.0f
                        val builder = E0.e_2("NudgeArrowRight", size, size, 21.0f, 21.0f, 0L, 0, false, 224)
                        val black = Color(4278190080L)
                        val fill = SolidColor(black)
                        val path: X0_2 = ComposeOutlines.startPath(12.4904f, 5.7809f)
                        path.f(13.8512f, 6.5539f, 14.9205f, 7.1614f, 15.6823f, 7.7179f)
                        path.f(16.4494f, 8.2782f, 17.0167f, 8.8639f, 17.2198f, 9.636f)
                        path.f(17.3689f, 10.2022f, 17.3689f, 10.7978f, 17.2198f, 11.364f)
                        path.f(17.0167f, 12.1361f, 16.4494f, 12.7218f, 15.6823f, 13.2821f)
                        path.f(14.9205f, 13.8386f, 13.8512f, 14.4461f, 12.4905f, 15.2191f)
                        path.h(12.4905f, 15.2191f)
                        path.f(11.176f, 15.9659f, 10.0675f, 16.5957f, 9.226f, 16.9536f)
                        path.f(8.3778f, 17.3144f, 7.6044f, 17.4972f, 6.8528f, 17.2843f)
                        path.f(6.3005f, 17.1277f, 5.7979f, 16.8306f, 5.393f, 16.4222f)
                        path.f(4.8435f, 15.8678f, 4.623f, 15.1016f, 4.5186f, 14.1794f)
                        path.f(4.415f, 13.2641f, 4.415f, 12.0658f, 4.415f, 10.5418f)
                        // Three single-value path.m calls (10.5417, 10.4583, 10.4582) stand where
                        // the left arrow makes two-value path.h calls at x 17.0815 with nearly the
                        // same y values.
                        path.m(10.5417f)
                        path.m(10.4583f)
                        path.m(10.4582f)
                        path.f(4.415f, 8.9342f, 4.415f, 7.7359f, 4.5186f, 6.8206f)
                        path.f(4.623f, 5.8984f, 4.8435f, 5.1322f, 5.393f, 4.5778f)
                        path.f(5.7979f, 4.1694f, 6.3005f, 3.8723f, 6.8528f, 3.7157f)
                        path.f(7.6044f, 3.5028f, 8.3778f, 3.6856f, 9.226f, 4.0464f)
                        path.f(10.0675f, 4.4043f, 11.176f, 5.0341f, 12.4904f, 5.7809f)
                        path.e()
                        E0.e_2.d(builder, path.j, 0, fill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                        arrowRight = builder.e()
                        Widgets.nudgeArrowRight = arrowRight
                    }
                    SchemeUtils.verify(composerImpl.consume(colorSchemeLocal) as ColorScheme)
                    val rightTint = IconTint.current(composer)
                    val rightIcon = TintedIcon(arrowRight, rightTint)
                    // This is the right button's remember group. Its ActionLambda uses code 22,
                    // and it is the last child before the node ends.
                    composerImpl.startReplaceGroup(1506169833)
                    val rightChanged = composerImpl.changed(onValueChange)
                    var rightRemembered = composerImpl.rememberedValue()
                    if (rightChanged || rightRemembered === empty) {
                        rightRemembered = ActionLambda(22, onValueChange)
                        composerImpl.updateRememberedValue(rightRemembered)
                    }
                    val onNudgeRight = rightRemembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    IconButtons.iconButton(384, rightIcon, rightModifier, composer, onNudgeRight, true)
                    // This closes the row node opened by startReusableNode. It must stay the last
                    // call in the branch, after every child has been emitted.
                    composerImpl.endNode()
                }
                return Unit
            }
            11 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Item branch for section 11, showing EditorSectionItems(8).
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(-49073474, EditorSectionItems(8, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            12 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    // This branch titles the section "opacity".
                    val title = Strings.resolve("opacity", arrayOf<Any>(), composer)
                    // The opacity section's body is branch 11. Index 10 is skipped because 10 is
                    // the arrow row rather than an item list.
                    StrokeDefaults.section(
                        n0.c_2.c(1037191174, EditorSectionContent(11, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Item branch for section 13, showing EditorSectionItems(9).
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(-175172379, EditorSectionItems(9, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            14 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    val title = Strings.resolve("paragraph", arrayOf<Any>(), composer)
                    // The paragraph section's body is branch 13.
                    StrokeDefaults.section(
                        n0.c_2.c(1470652973, EditorSectionContent(13, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
            15 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Row with the apply and cancel buttons
                    val base = Modifier
                    // This row's modifier is d_2.b with 1.0f, followed by a_2.k with 8f. Unlike
                    // branch 10, it has no 68f step.
                    val rowModifier: Modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.d_2.b(base, 1.0f), 8f
                    )
                    // This measure policy passes j_2.g as a value, r0.b_2.s and flag 6.
                    val measurePolicy: c0_2 = a0_2.a(j_2.g, r0.b_2.s, composer, 6)
                    val composerImpl = composer as ComposerImpl
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap: p0_2 = composerImpl.currentCompositionLocalMap
                    val materializedModifier: Modifier = r.d(rowModifier, composer)
                    val nodeFactory: Q0.j_2 = k_2.b
                    // The node lifecycle is the same as in branch 10: create while inserting,
                    // otherwise reuse, then close with endNode after secondaryButton.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    t_2.Z(k_2.f, composer, measurePolicy)
                    t_2.Z(k_2.e, composer, localMap)
                    val setCompositeKeyHash: Q0.i_2 = k_2.g
                    if (composerImpl.inserting || !kotlin.jvm.internal.k_2.c(composerImpl.rememberedValue(), compositeKeyHash)) {
                        ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    t_2.Z(k_2.d, composer, materializedModifier)
                    val rowScope = d0_2.a
                    val applyModifier: Modifier = RowScope.a(rowScope, base, 1.0f)
                    // Both button labels are resolved inside the row, between node start and end.
                    val applyText = Strings.resolve("apply", arrayOf<Any>(), composer)
                    // Keys 660717117 and 660726877 keep the apply and cancel callbacks in separate
                    // remember slots.
                    composerImpl.startReplaceGroup(660717117)
                    val applyChanged = composerImpl.changed(onValueChange)
                    var applyRemembered = composerImpl.rememberedValue()
                    val empty: Any = Composer.Empty
                    // The apply lambda (code 25) is rebuilt only on first composition or after
                    // onValueChange changed.
                    if (applyChanged || applyRemembered === empty) {
                        applyRemembered = ActionLambda(25, onValueChange)
                        composerImpl.updateRememberedValue(applyRemembered)
                    }
                    val onApply = applyRemembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The primary button takes its text first, then the callback and the modifier,
                    // followed by false, five nulls, the composer, 0 and 504.
                    Widgets.primaryButton(applyText, onApply, applyModifier, false, null, null, null, null, null, composer, 0, 504)
                    // A spacer built with 10f through d_2.o sits between the buttons. Each button
                    // on either side gets RowScope.a with 1.0f.
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.o(base, 10f), composer)
                    val cancelModifier: Modifier = RowScope.a(rowScope, base, 1.0f)
                    val cancelText = Strings.resolve("cancel", arrayOf<Any>(), composer)
                    composerImpl.startReplaceGroup(660726877)
                    val cancelChanged = composerImpl.changed(onValueChange)
                    var cancelRemembered = composerImpl.rememberedValue()
                    if (cancelChanged || cancelRemembered === empty) {
                        cancelRemembered = ActionLambda(26, onValueChange)
                        composerImpl.updateRememberedValue(cancelRemembered)
                    }
                    val onCancel = cancelRemembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The secondary button's argument order differs from the primary one:
                    // modifier, then text, false, and the callback.
                    Widgets.secondaryButton(cancelModifier, cancelText, false, onCancel, composer, 0, 4)
                    // This closes the apply and cancel row node. It must come after both buttons.
                    composerImpl.endNode()
                }
                return Unit
            }
            16 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Item branch for section 16, showing EditorSectionItems(11).
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(-398982722, EditorSectionItems(11, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            17 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    val title = Strings.resolve("spacing", arrayOf<Any>(), composer)
                    // The spacing section's body is branch 16.
                    StrokeDefaults.section(
                        n0.c_2.c(687281926, EditorSectionContent(16, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
            18 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Item branch for section 18, showing EditorSectionItems(12).
                    SectionColumn.show(
                        ListHelpers.listOfOne(n0.c_2.c(1020134635, EditorSectionItems(12, onValueChange), composer)),
                        composer,
                        6
                    )
                }
                return Unit
            }
            else -> {
                // The default branch is reached by 19 and by every index outside 0 to 18. It draws
                // the transform section with branch 18 as its body.
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val base = Modifier
                    val padding = 16f
                    val containerModifier: Modifier =
                        androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0f, 8)
                    val title = Strings.resolve("transform", arrayOf<Any>(), composer)
                    StrokeDefaults.section(
                        n0.c_2.c(469022883, EditorSectionContent(18, onValueChange), composer),
                        title,
                        containerModifier,
                        composer,
                        6
                    )
                }
                return Unit
            }
        }
    }
}
