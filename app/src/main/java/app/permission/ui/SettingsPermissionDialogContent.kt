/*
 * Draws a divider above one centered, clickable text row that fills the width. The row's label and
 * click handler both depend on openSettings. The handler is a PermissionButtonAction built from
 * openSettings and both callbacks, and it is remembered, so recomposition reuses it until one of
 * those inputs changes.
 */
package app.permission.ui

import actions.PermissionButtonAction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Column content of the permission dialog: a decoration followed by a full-width action button.
 */
class SettingsPermissionDialogContent(
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val openSettings: Boolean,
) {
    @Composable
    operator fun invoke() {
        val base = Modifier
        val columnModifier = base.fillMaxWidth(1.0f)
        Column(columnModifier) {
            HorizontalDivider()
            // When openSettings is true, the row offers to open app settings; otherwise it is a
            // plain acknowledgement.
            val label = if (openSettings) "Go to app setting" else "OK"
            val buttonModifier = base.fillMaxWidth(1.0f)
            // key gives the remembered action a fixed group identity, and remember rebuilds it
            // only when openSettings or either callback changes.
            val onClick = key(1187883914) {
                remember(openSettings, onPrimaryAction, onSecondaryAction) {
                PermissionButtonAction(openSettings, onPrimaryAction, onSecondaryAction, 2)
                }
            }
            // Because clickable comes before padding, the 16dp padding lies inside the click area.
            Text(
                label,
                buttonModifier.clickable(onClick = onClick as () -> Unit).padding(16.dp),
                textAlign = TextAlign.Center,
            )
            }
    }
}
