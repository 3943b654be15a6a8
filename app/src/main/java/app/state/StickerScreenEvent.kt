/*
 * Wraps an AssetEvent as a StickerEvent for HandleStickerEvent to dispatch.
 */
package app.state

import app.asset.flow.AssetEvent

data class StickerScreenEvent(val presetActions: AssetEvent) : StickerEvent
