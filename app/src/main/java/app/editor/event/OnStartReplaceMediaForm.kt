/*
 * Pairs the old and new ImageLayer2 when a media replacement starts.
 */
package app.editor.event

import app.layer.ImageLayer2

data class OnStartReplaceMediaForm(val oldLayer: ImageLayer2, val newLayer: ImageLayer2) :
    EditorEvent2
