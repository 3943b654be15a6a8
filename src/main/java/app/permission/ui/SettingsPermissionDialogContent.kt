package app.permission.ui

import actions.PermissionButtonAction

import decor.Decorations

import graphics.Appearance

import layout.Arrangements
import layout.ColumnMeasure

import modifier.Alignments
import modifier.BaseModifier
import modifier.ModifierMaterializer

import node.NodeOps

import runtime.NodeUpdater
import runtime.UiComposer
import runtime.UiComposerImpl

import style.TextAlignment

import support.SharedHelpers

import text.TextComponent
import androidx.compose.runtime.Composer

/**
 * Column content of the permission dialog: a decoration followed by a full-width action button.
 */
class SettingsPermissionDialogContent(
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val openSettings: Boolean,
) : Function2<UiComposer, Int, Unit> {
    /**
     * Bits 0-1 of changed describe parameter stability; the value 2 means nothing changed, so the
     * group may be skipped.
     */
    override fun invoke(
        composer: UiComposer,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
            composer.skipGroup()
        } else {
            val base = BaseModifier.DEFAULT
            val columnModifier = androidx.compose.foundation.layout.d_2.b(base, 1.0f)
            val measurePolicy = ColumnMeasure.policy(Arrangements.DEFAULT, Alignments.HORIZONTAL, composer, 0)
            val composerImpl = composer as UiComposerImpl
            val keyHash = composerImpl.groupKeyHash
            val locals = composerImpl.currentLocals()
            val materialized = ModifierMaterializer.materialize(columnModifier, composer)
            val nodeFactory = NodeOps.CONSTRUCTOR
            // Node start, create or reuse, setters and endGroup(true) must stay paired in this
            // order, or the slot table is corrupted.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(NodeOps.SET_MEASURE_POLICY, composer, measurePolicy)
            NodeUpdater.set(NodeOps.SET_LOCALS, composer, locals)
            val setKeyHash = NodeOps.SET_KEY_HASH
            // The key hash is written only on insert or when it differs from the remembered value,
            // so the node is not touched on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                SharedHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            NodeUpdater.set(NodeOps.SET_MODIFIER, composer, materialized)
            // Drawn before the button, so it appears above it in the column.
            Decorations.draw(null, Appearance.DEFAULT, 0.0f, 0.0f, composer, 48)
            val label = if (openSettings) "Go to app setting" else "OK"
            val buttonModifier = androidx.compose.foundation.layout.d_2.b(base, 1.0f)
            // The group key must stay constant so the remembered click handler is found again on
            // recomposition.
            composerImpl.startReplaceGroup(1187883914)
            // Non-short-circuit or, so every changed call runs and its slot is always consumed.
            val invalid = composerImpl.changedBoolean(openSettings) or
                composerImpl.changedInstance(onPrimaryAction) or
                composerImpl.changedInstance(onSecondaryAction)
            var onClick = composerImpl.rememberedValue()
            // A new handler is built when any input changed or nothing was remembered yet;
            // otherwise the stored instance is reused.
            if (invalid || onClick === Composer.Empty) {
                onClick = PermissionButtonAction(openSettings, onPrimaryAction, onSecondaryAction, 2)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endGroup(false)
            TextComponent.show(
                label,
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.e(buttonModifier, null, onClick as () -> Unit, false, 7),
                    16,
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                130556,
            )
            composerImpl.endGroup(true)
        }
    }
}
