/*
 * Implements several interfaces in one class. It logs install result codes under the
 * ProfileInstaller tag, builds typefaces from a weight and style, caps stack traces at 1024 frames
 * and reads package signatures. Some overrides do nothing or return a fixed value, while c returns
 * the wall-clock time. The companion turns strings and even-length hex strings into ByteString
 * values.
 */
package app.render.decoders

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.util.Log
import e1.B_2
import e1.G_2
import e1.v_2
import e1.z_2
import java.io.Serializable
import okio.ByteString

class ProfileInstallerBridge : J3.d_2, Pb.g_2, Q3.d_2, v2.b_2, G_2,
    o8.c_2, r7.a_2, v8.a_2 {
    override fun a() {}

    override fun b(): String? {
        return null
    }

    override fun c(): Long {
        return System.currentTimeMillis()
    }

    override fun d(configuration: Q3.c_2): Q3.e_2 {
        return R3.h_2(configuration.a, configuration.b, configuration.c, configuration.d, configuration.e)
    }

    override fun e(weight: z_2, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun f(code: Int, serializable: Serializable?) {
        // Code 9, and any code below 1 or above 11, maps to an empty message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log at error level with serializable cast to Throwable, so a non-null
        // serializable that is not a Throwable throws ClassCastException. Every other code logs at
        // debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, serializable as Throwable?)
        }
    }

    override fun g(value: Long, text: String) {}

    @Throws(PackageManager.NameNotFoundException::class)
    fun l(manager: PackageManager, packageName: String): Array<Signature>? {
        // GET_SIGNATURES is deprecated in the platform API, hence the suppression. A missing
        // package throws NameNotFoundException as declared.
        @Suppress("DEPRECATION")
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * fontFamily is ignored; every call uses the sans-serif family.
     */
    override fun m(fontFamily: B_2, weight: z_2, style: Int): Typeface {
        return createTypeface("sans-serif", weight, style)
    }

    override fun t() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun h(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Example: 2000 frames become the first 512 (indices 0 to 511) followed by the last 512
        // (1488 to 1999), and the middle is dropped.
        if (elements.size <= 1024) {
            return elements
        }
        val resized: Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(1024)
        System
            .arraycopy(elements, 0, resized, 0, 512)
        System
            .arraycopy(
                elements,
                elements.size - 512,
                resized,
                resized.size - 512,
                512
            )
        return resized
    }

    companion object {
        /**
         * Create a typeface object given a family name, weight and style
         *
         * @param name   Font family name
         * @param weight font weight
         * @param style  font style; italic when it matches 1
         * @return a typeface
         */
        @JvmStatic
        fun createTypeface(name: String?, weight: z_2, style: Int): Typeface {
            // Typeface.DEFAULT is returned directly only when v_2.a(style, 0) holds, weight is
            // z_2.o and the name is null or empty. Every other case goes through Typeface.create,
            // with weight.j as the numeric weight and italic taken from v_2.a(style, 1).
            if (v_2.a(style, 0) && weight == z_2.o) {
                if (name == null || name.isEmpty()) {
                    return Typeface.DEFAULT
                }
            }
            return Typeface.create(
                if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                weight.j,
                v_2.a(style, 1)
            )
        }

        @JvmStatic
        fun String.toByteString(): ByteString {
            // The string is encoded with the charset ic.a_2.a, and the original string is then
            // stored into l on the new ByteString.
            val bytes = this.toByteArray(ic.a_2.a)
            return ByteString(bytes).apply { l = this@toByteString }
        }

        @JvmStatic
        fun aHexToByteString(str: String): ByteString {
            // An odd length fails require with IllegalArgumentException before any byte is built.
            require(str.length % 2 == 0) { "Unexpected hex string: $str" }

            val byteCount = str.length / 2
            return ByteString(ByteArray(byteCount) { index ->
                val high = jd.b_2.a(str[index * 2])
                val low = jd.b_2.a(str[index * 2 + 1])
                // high stands for the upper hex digit while low stands for the lower hex digit.
                val b = (high shl 4) + low
                b.toByte()
            })
        }
    }
}
