package app.image

/** Bitmap operations of the editor's image tools; the jobs in the build call none of its members. */
class BitmapProcessor

/** Mask operations of the editor's mask tool; the jobs in the build call none of its members. */
class MaskProcessor
