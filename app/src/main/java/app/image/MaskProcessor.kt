/*
 * Gives the mask step a holder for a context that can also read files.
 */
package app.image

import android.content.Context
import java.io.File

/** What the mask step reads: a decoder with its context, and a reader of the mask file's bytes. */
class MaskProcessor(val context: Context) {
    /**
     * Both properties return this same instance.
     */
    val decoder: MaskProcessor get() = this
    val fileReader: MaskProcessor get() = this

    fun readBytes(path: String): ByteArray = File(path).readBytes()
}
