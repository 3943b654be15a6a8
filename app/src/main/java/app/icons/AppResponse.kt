/*
 * Pairs a decoded ApiResponse with a raw body string.
 */
package app.icons

data class AppResponse<T>(
    val response: ApiResponse<T>,
    val body: String
)
