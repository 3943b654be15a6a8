package app.asset.flow

/** An event of an asset panel: OnActionClicked, OnSearch, OnStickerDownloaded. */
interface AssetEvent
