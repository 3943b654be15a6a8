package app.state

/** The sticker list's state (LoadingState, LoadedState2, StickerErrorState); the first commit names it app.support2.Logger. */
abstract class StickerListState
