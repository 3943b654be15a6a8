/*
 * Declares two member-less classes that name the crop frame's kind and its outline.
 */
package app.crop2

/**
 * The kinds CropProperties names for the crop frame: how it may change, and its outline. Nothing
 * in the first commit reads their members (the image cropper they describe isn't in the build;
 * the crop screen stands in for it), so they carry none.
 */
class CropType

class CropOutlineProperty
