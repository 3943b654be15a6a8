/*
 * Two fixed Compose content lambdas, shared as TITLE and HEADER_IMAGE, each take the composer and
 * change flags directly. Both skip their body when the flags' low two bits are 2 and the composer
 * can skip. The title variant emits a layout node by hand: it starts the node, creates or reuses
 * it, sets the measure policy, locals, key hash and modifier, emits the text child, then ends the
 * node. The header variant draws one padded image.
 */
package app.settings2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import boxes.BoxPolicies
import helpers.ComposeHelpers
import images.Images
import material.ColorLocals
import material.ColorPalette
import material.TextViews
import palette.DarkColors
import palette.LightColors
import palette.TextStyles
import strings.StringResources
import ui.Alignments
import ui.ModifierFactory
import units.Units

/**
 * Content lambda with explicit composer arguments.
 *
 * - 0 -> the "move_and_scale" title text inside a full-width box.
 * - 1 -> an image with 16.dp padding at the start, top and end.
 */
class TextLambdaHolder(
  @JvmField val variant: Int,
) : Function2<Any?, Any?, Unit> {
  override fun invoke(first: Any?, second: Any?) {
    when (variant) {
      0 -> {
        val composer = first as Composer
        // Low bits equal to 2 mean no input changed. Returning early after skipToGroupEnd leaves
        // the existing content as it is.
        if (((second as Number).toInt() and 3) == 2) {
          if (composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
        }
        val modifierRoot = Modifier
        val modifier = modifierRoot.fillMaxWidth(1.0f)
        val measurePolicy = BoxPolicies.measurePolicy(Alignments.BOX_CONTENT, false)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = ModifierFactory.materialize(modifier, composer)
        val factory = ComposeUiNode.Constructor
        // startReusableNode must come before createNode or useNode and is closed by endNode after
        // the text, so the text becomes this node's child.
        composer.startReusableNode()
        // On first insertion a new node is created from ComposeUiNode.Constructor; on
        // recomposition the existing node is reused.
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is applied only on insertion or when the stored value differs from the
        // current compoundKeyHash.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
          ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        val styleDefault = TextStyles.DEFAULT
        val style = TextStyles.textStyle(6, Units.sp(20))
        val title = StringResources.get("move_and_scale", arrayOf<Any>(), composer)
        val paletteLocal = ColorLocals.PALETTE
        // The palette comes from the ColorLocals.PALETTE composition local. It decides between the
        // dark and light primary foreground for the text.
        val color = if (ComposeHelpers.isDarkScheme(composer.consume(paletteLocal) as ColorPalette, composer, 1037589046, composer)) {
          DarkColors.PRIMARY_FOREGROUND
        } else {
          LightColors.PRIMARY_FOREGROUND
        }
        composer.endReplaceGroup()
        TextViews.text(
          title, modifierRoot, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
          composer, 48, 0, 65528,
        )
        composer.endNode()
      }
      else -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2) {
          if (composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
        }
        val modifierRoot = Modifier
        val f = 16.dp
        // Bottom padding stays at its zero default; start, top and end each get 16.dp.
        val modifier = modifierRoot.padding(start = f, top = f, end = f)
        Images.image(SettingsGraphics.HEADER, "", modifier, composer, 54)
      }
    }
  }

  companion object {
    /**
     * One shared instance per variant, so callers can reuse these objects instead of constructing
     * new ones.
     */
    @JvmField val TITLE = TextLambdaHolder(0)
    @JvmField val HEADER_IMAGE = TextLambdaHolder(1)
  }
}
