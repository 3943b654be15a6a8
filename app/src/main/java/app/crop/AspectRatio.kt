package app.crop

/** A crop frame's aspect (CropProperties.aspectRatio); no caller reads its members. */
class AspectRatio
