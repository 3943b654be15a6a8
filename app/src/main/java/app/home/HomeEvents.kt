package app.home

import app.export.ExportEvent
import app.templates.TemplatesState

/** What the home screen sends its view model. */
interface HomeEvent

/** Loads the home page again. */
object RefreshHome : HomeEvent

/** Shows the page at [index]. */
data class PageIndexSelected(val index: Int) : HomeEvent

/** A navigation request: the route to open (preset, browse templates, editor). */
data class ActionLambda(val route: String) : HomeEvent

/** Opens the paywall at [placement]. */
data class ShowPaywall(val placement: ExportEvent) : HomeEvent

/** The home page is being fetched. */
object Loading : TemplatesState()
