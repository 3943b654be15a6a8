package app.editor3

/** Which grab handles the selection frame shows around the selected layer. */
enum class GrabMode { CornersOnly, CornersAndTextGrabs, SidesOnly, NoGrabs }
