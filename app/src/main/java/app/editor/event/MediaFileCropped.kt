/*
 * Carries a layer id, its media URI and crop info, which may be null.
 */
package app.editor.event

import app.model.CropInfo2

data class MediaFileCropped(val layerId: String, val mediaUri: String, val cropInfo: CropInfo2?) :
    EditorEvent
