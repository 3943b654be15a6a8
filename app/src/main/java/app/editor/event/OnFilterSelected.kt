/*
 * Carries a Filter2 selection, which may be null, sent as an EditorEvent2.
 */
package app.editor.event

import app.model.Filter2

data class OnFilterSelected(val filter: Filter2?) : EditorEvent2
