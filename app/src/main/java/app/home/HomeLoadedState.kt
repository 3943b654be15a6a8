/*
 * Home content once it has loaded: an optional preset bar and shortcuts, the pages kept by index,
 * and the page now on screen. Its toString prints it under the name Loaded.
 */
package app.home

import app.components.PresetComponent
import app.components.ShortcutsComponent
import app.pages.Page
import app.templates.TemplatesState

data class HomeLoadedState(
    val searchBar: PresetComponent?,
    val shortcutsComponent: ShortcutsComponent?,
    val pages: List<Page>,
    val selectedPage: Page
) : TemplatesState() {
    override fun toString(): String =
        "Loaded(searchBar=$searchBar, shortcutsComponent=$shortcutsComponent, pages=$pages, selectedPage=$selectedPage)"
}
