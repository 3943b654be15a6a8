package app.icons

/**
 * Pairs a decoded response with the raw body text it came from.
 */
data class AppResponse(
    val response: ApiResponse<*>,
    val body: String
)
