/*
 * Draws the settings screen from the view model's state flow and sends each tapped setting back to
 * the view model as a navigation effect. SettingsScreen collects the state and builds one click
 * handler, which it hands down through SettingsSection to every SettingItem, so all rows share it.
 * SectionTitle styles both the group titles and the version line. The file's JvmName lets Java
 * call these functions as static methods of UiHelpers, which ScreenCalls does.
 */
@file:JvmName("UiHelpers")

package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.resources3.SettingsStrings
import app.settings.Setting
import app.settings.SettingsGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import settings.SettingClicked
import settings.SettingsNavigationEffect
import settings.SettingsUiState
import settings.SettingsViewModel

/**
 * The settings screen (the first commit's SettingsScreen, replayed by DispatchComposableLambda kind 2):
 * the top bar with its back action, the groups of the view model's state, and the version line.
 * A tapped row runs SettingsNavigationEffect in the view model's scope.
 */
@Composable
fun SettingsScreen(viewModel: SettingsViewModel, onBack: () -> Unit) {
    // collectAsState recomposes the screen on every new state, and the cast throws
    // ClassCastException if the flow holds anything other than a SettingsUiState.
    val state = viewModel.uiState.collectAsState().value as SettingsUiState
    // The handler is remembered per view model, so recompositions pass the same instance to every
    // row, and a different view model gets a new handler.
    val onClick: (Any?) -> Unit = remember(viewModel) {
        { item ->
            @Suppress("UNCHECKED_CAST")
            val effect = SettingsNavigationEffect(SettingClicked(item as Setting), viewModel, null) as suspend CoroutineScope.() -> Unit
            // Each tap builds its own effect and launches it in viewModelScope rather than a
            // composition scope, so the effect keeps running after the screen leaves and stops
            // only when the view model is cleared. Passing anything but a Setting makes the cast
            // of item throw.
            viewModel.viewModelScope.launch(block = effect)
        }
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onBack) { Text("<") }
            Text(stringResource(SettingsStrings.settingsTitleString.value as StringResource), style = MaterialTheme.typography.headlineMedium)
        }
        // weight(1f) gives the list all the height left after the top bar and the version line, so
        // the version line stays at the bottom however long the list is.
        LazyColumn(Modifier.weight(1f)) {
            // One section per group; since no key is given, items are tracked by their position in
            // the list.
            items(state.groups) { group -> SettingsSection(group, onClick) }
        }
        // The text is the resolved version string, a space, then state.appName. For example,
        // "Version" and "2.3" give "Version 2.3".
        SectionTitle(Modifier.padding(16.dp), stringResource(SettingsStrings.versionString.value as StringResource) + " " + state.appName)
    }
}

/** One group: its title when it has one, then its rows. */
@Composable
fun SettingsSection(group: SettingsGroup, onClick: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // A group whose groupTitle is null skips the title and its 16dp top padding, so its rows
        // follow the previous group directly.
        group.groupTitle?.let { SectionTitle(Modifier.padding(start = 16.dp, top = 16.dp), stringResource(it)) }
        group.settings.forEach { SettingItem(it, onClick) }
    }
}

/** One row: the setting's icon and title; a tap passes the setting to [onClick]. */
@Composable
fun SettingItem(item: Setting, onClick: (Any?) -> Unit) {
    // clickable comes before padding, so the whole padded row is the tap target and shows the
    // ripple.
    Row(Modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null content description leaves the icon out of accessibility, and the title text
        // beside it is read instead.
        Image(painterResource(item.itemIconResId), null, Modifier.size(24.dp))
        Text(stringResource(item.itemTitle), Modifier.padding(start = 16.dp), style = MaterialTheme.typography.bodyLarge)
    }
}

/** A small grey title above a group. */
@Composable
fun SectionTitle(modifier: Modifier, text: String) {
    Text(text, modifier, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
}

/** The toolbar's blending icon (placeholder: one filled shape). */
fun blendingIcon() = app.util.ListHashUtils.placeholderIcon("Blending", 0xFFAD1457L shl 32)

/**
 * This is a getter, so every read calls blendingIcon and builds a new ImageVector. In these icon
 * colours the shift moves a 32-bit ARGB value into the upper half of the Long, the layout
 * Compose's Color uses for sRGB colours.
 */
val toolBarBlendingIcon get() = blendingIcon()

/** The toolbar's transform icon (placeholder: one filled shape). */
val toolBarTransformIcon get() = app.util.ListHashUtils.placeholderIcon("Transform", 0xFF4527A0L shl 32)

/** Cache of the font size tool's icon, drawn in code by FontSizeTool. */
@JvmField
var cachedFontSizeIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
