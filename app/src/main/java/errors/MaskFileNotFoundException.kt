package errors

/** A mask file that is not on disk: the app's file-not-found error, named by the file. */
typealias MaskFileNotFoundException = app.exception.FileNotFound
