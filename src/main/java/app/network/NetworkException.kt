/*
 * Builds network failure exceptions that carry a numeric code and a subtype. Each constructor that
 * takes a detail code passes it through remapCode before handing it to ApiException, and
 * fromIOException classifies an IOException into a code first. Every constructor except the
 * three-argument one fixes subtype to 1.
 */
package app.network

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException

/**
 * The things that can go wrong in a network call
 */
public open class NetworkException : ApiException {

    @JvmField
    public val subtype: Int

    public constructor()
            : super(2008) {
        subtype = 1
    }

    public constructor(message: String, detailCode: Int)
            : super(message, remapCode(detailCode, 1)) {
        this.subtype = 1
    }

    public constructor(detailCode: Int, subtype: Int, e: IOException)
            : super(e, remapCode(detailCode, subtype)) {
        this.subtype = subtype
    }

    public constructor(message: String, e: IOException, detailCode: Int)
            : super(message, e, remapCode(detailCode, 1)) {
        subtype = 1
    }

    public companion object {
        // The generic code 2000 with the default subtype 1 is reported as 2001
        @JvmStatic
        public fun remapCode(detailCode: Int, subtype: Int): Int {
            // Example: remapCode(2000, 1) gives 2001, while remapCode(2000, 3) and remapCode(2002,
            // 1) return their code unchanged.
            if (detailCode == 2000 && subtype == 1) {
                return 2001
            }

            return detailCode
        }

        @JvmStatic
        public fun fromIOException(subtype: Int, e: IOException): NetworkException {
            // SocketTimeoutException is tested before InterruptedIOException because it is a
            // subclass of it; in the reverse order every timeout would get 1004.
            val mappedCode = when (e) {
                is SocketTimeoutException -> 2002
                is InterruptedIOException -> 1004
                else -> {
                    // The trimmed, lowercased message must match the whole pattern, so "Cleartext
                    // HTTP traffic to host not permitted" gives 2007, while a null message falls
                    // through to 2001.
                    if (e.message?.trim()?.lowercase()?.matches(Regex("""cleartext.*not permitted.*""")) == true) {
                        2007
                    } else {
                        2001
                    }
                }
            }

            // Only the cleartext case yields an EditCategory with a fixed message; the subtype
            // argument is used only on the other branch.
            return if (mappedCode == 2007) {
                EditCategory(
                    "Cleartext HTTP traffic not permitted. See " +
                            "https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted",
                    e,
                    2007
                )
            } else {
                NetworkException(mappedCode, subtype, e)
            }
        }
    }
}
