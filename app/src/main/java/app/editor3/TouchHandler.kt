package app.editor3

/**
 * The selection frame's grab handles (SelectionViewGrabDragged's grab): the four corners, the
 * middles of the four sides, and the centre and pointer grabs that resize about the centre.
 */
enum class TouchHandler { TopLeft, TopRight, BottomLeft, BottomRight, TopResizer, BottomResizer, LeftResizer, RightResizer, Center, Pointer }
