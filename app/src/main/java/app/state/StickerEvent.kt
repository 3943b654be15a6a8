package app.state

/** What the stickers panel sends its view model: StickerScreenEvent (a panel event) or OnDownloadClicked (a found icon). */
interface StickerEvent
