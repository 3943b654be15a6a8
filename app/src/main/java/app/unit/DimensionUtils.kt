package app.unit

/** A width and height packed into one Long (IntOffsetFactory.pack). */
class DimensionUtils(val packed: Long)
