/*
 * Builds a modifier chain and a color that depends on the theme, and hands both to G0_2.k inside a
 * lazy list item scope.
 */
package app.ui2

import a0.G0_2
import a0.e0_2
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.q
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.isDarkTheme
import app.theme.tokenDivider
import app.theme.tokenOutline

object DividerItem {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    with(scope) {
      val modifier = Modifier
      val modifier1 = modifier.q()
      val modifier2 = modifier1.o(1
      )
      val modifier3 = modifier2.o(5.0f, 0f, 5f, 0f)
      val local = e0_2.a
      val current = local.current
      // The theme check runs on the value read from e0_2.a at this point in composition.
      val isDarkTheme = current.isDarkTheme()
      // Dark theme uses tokenOutline; any other result falls back to tokenDivider.
      val value = if (isDarkTheme) tokenOutline else tokenDivider
      G0_2.k(modifier = modifier3, color = value
      )
    }
  }
}
