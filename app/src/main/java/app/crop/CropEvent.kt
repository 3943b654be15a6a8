/*
 * The crop screen's requests to its view model, plus a leave signal for the route's host and an
 * alias for the io dispatcher.
 */
package app.crop

/** What the crop screen asks its view model to do (CropEventHandler carries each out). */
sealed interface CropEvent {
    /** Decode the image file the crop session was opened on. */
    data object LoadImage : CropEvent
    /**
     * Sent by Cancel and followed by ActionLambda.
     */
    data object Cancel : CropEvent
    data object Dismiss : CropEvent
    data object Ratio16x9 : CropEvent
    data object Ratio9x16 : CropEvent
    /**
     * Sent by Reset, alongside the screen's ZoomResetCoroutine.
     */
    data object SelectFirstPreset : CropEvent
    /** The crop was applied: the view model leaves the crop screen. */
    data object ActionLambda : CropEvent
    data object Reset : CropEvent
    /**
     * Sent by Apply after onEvent has the crop, and followed by ActionLambda.
     */
    data object ApplyCrop : CropEvent
}

/** The reset event under the name the Java callers use. */
typealias ResetEvent = CropEvent.Reset

/** Asks the crop route's host to leave the crop screen. */
data object OnStackChange

/** The io dispatcher under the name the crop handler uses. */
internal val app.image.ConfigHolder.io get() = dispatcher
