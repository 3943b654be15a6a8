/*
 * Holds a serializable response envelope with an optional success flag, message and typed payload,
 * each of which may be null. The static block builds a kotlinx serialization descriptor with three
 * elements, all marked optional. The mask constructor keeps only the fields whose bit is set and
 * leaves the rest null. serializer(typeSerial0) forwards to the companion, so callers supply the
 * serializer for the payload type.
 */
package app.icons;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.Serializable;

/**
 * Represents an API response with optional success flag, message and payload.
 * @param <T> The type of the data payload.
 */
@Serializable
public final class ApiResponse<T> {
    public static final ApiResponseCompanion Companion = ApiResponseCompanion.INSTANCE;
    public final Boolean success;
    public final String msg;
    public final T data;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.elvibex.networking.ApiResponse", null, 3);
        pluginGeneratedSerialDescriptor.addElement("success", true);
        pluginGeneratedSerialDescriptor.addElement("msg", true);
        pluginGeneratedSerialDescriptor.addElement("data", true);
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public String getMsg() {
        return this.msg;
    }

    /** Kotlin callers write ApiResponse.serializer(x) as for a Kotlin class with a companion. */
    public static <T> kotlinx.serialization.KSerializer<ApiResponse<T>> serializer(kotlinx.serialization.KSerializer<T> typeSerial0) {
        return Companion.serializer(typeSerial0);
    }

    public T getData() {
        return this.data;
    }

    /**
     * Bit 0 keeps success, bit 1 keeps msg and bit 2 keeps data. For example, mask 0b101 keeps
     * success and data but sets msg to null even when a msg is passed.
     */
    public ApiResponse(int mask, Boolean success, String msg, T data) {
        if ((mask & 0b00000001) == 0) {
            this.success = null;
        } else {
            this.success = success;
        }
        if ((mask & 0b00000010) == 0) {
            this.msg = null;
        } else {
            this.msg = msg;
        }
        if ((mask & 0b00000100) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
    }
}
