/*
 * Pairs a chosen LayerMask with its AssetPath, sent as an ExportEvent.
 */
package app.editor.event

import app.mask.AssetPath
import app.media.LayerMask

data class OnMaskSelected(val mask: LayerMask, val path: AssetPath) : ExportEvent
