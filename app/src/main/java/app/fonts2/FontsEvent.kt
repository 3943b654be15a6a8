package app.fonts2

/** What the fonts panel's view model tells its screen (ApplyFont), and what the screen tells it (OnFontSelected). */
sealed interface FontsEvent
