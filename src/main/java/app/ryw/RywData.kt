package app.ryw

/** Holds an RYW token and an optional delay. */
data class RywData(
    val rywToken: String,
    val rywDelay: Long?
)
