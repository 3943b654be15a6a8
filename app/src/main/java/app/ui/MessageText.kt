/*
 * Draws the string with its lines centred inside the text's own bounds and sets no other styling.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/** A centred message, as the paywall's error shows it. */
@Composable
fun MessageText(text: String) {
    Text(text = text, textAlign = TextAlign.Center)
}
