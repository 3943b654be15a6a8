/*
 * Builds an ApiResponse serializer for a given payload type by wrapping that type's serializer in
 * ApiResponseSerializer.
 */
package app.icons

import kotlinx.serialization.KSerializer

object ApiResponseCompanion {
    fun <T : Any> serializer(typeSerial0: KSerializer<T>): KSerializer<ApiResponse<T>> {
        return ApiResponseSerializer(typeSerial0)
    }
}
