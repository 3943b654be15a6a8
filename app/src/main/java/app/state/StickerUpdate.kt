package app.state

/** What the stickers view model tells the editor (fileFlow): OnStickerFileDownloaded. */
interface StickerUpdate
