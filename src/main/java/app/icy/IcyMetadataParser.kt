/*
 * Turns a metadata byte buffer into text with a primary charset decoder, falling back to a second
 * decoder on a coding error. It then scans the text for key='value'; pairs and keeps StreamTitle
 * and StreamUrl, with keys matched case-insensitively. Each result also carries the raw bytes, and
 * if both decoders fail, the title and url are null. The decoders are fields reused across calls,
 * so each is reset after every attempt.
 */
package app.icy

import X7.d_2
import animation.ExtendedCounter
import app.support2.UiUtils
import app.metadata.ParseResult
import app.metadata.StreamMetadata
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CharsetDecoder
import java.util.regex.Pattern

internal class IcyMetadataParser : UiUtils() {

    private val primaryDecoder: CharsetDecoder = d_2.c.newDecoder()
    private val fallbackDecoder: CharsetDecoder = d_2.b.newDecoder()

    override fun decodeTypefaceBuffer(
        counter: ExtendedCounter,
        buffer: ByteBuffer,
    ): ParseResult {
        val metaString: String? = try {
            val result = primaryDecoder.decode(buffer).toString()
            primaryDecoder.reset()
            // Rewinding lets the fallback decoder, or the copy below, read the same bytes again
            // from position zero.
            buffer.rewind()
            result
        } catch (e: CharacterCodingException) {
            primaryDecoder.reset()
            buffer.rewind()
            try {
                val result = fallbackDecoder.decode(buffer).toString()
                fallbackDecoder.reset()
                buffer.rewind()
                result
            } catch (e: CharacterCodingException) {
                fallbackDecoder.reset()
                buffer.rewind()
                null
            } catch (e: Throwable) {
                fallbackDecoder.reset()
                buffer.rewind()
                throw e
            }
        } catch (e: Throwable) {
            primaryDecoder.reset()
            buffer.rewind()
            throw e
        }

        // The copy covers bytes zero to limit, and it relies on every path above having rewound
        // the buffer.
        val rawBytes = ByteArray(buffer.limit())
        buffer.get(rawBytes)

        if (metaString == null) {
            return ParseResult(arrayOf<StreamMetadata>(DefaultStreamMetadata(null, null, rawBytes)))
        }

        var streamTitle: String? = null
        var streamUrl: String? = null

        val matcher = METADATA_PATTERN.matcher(metaString)
        var pos = 0
        // find(pos) resumes after the previous match, so a later duplicate key overwrites an
        // earlier one. For example, "StreamTitle='A';StreamUrl='';" gives title A and an empty
        // url.
        while (matcher.find(pos)) {
            val key = matcher.group(1)
            val value = matcher.group(2)
            when (key?.lowercase()) {
                "streamtitle" -> streamTitle = value
                "streamurl" -> streamUrl = value
            }
            pos = matcher.end()
        }

        return ParseResult(arrayOf<StreamMetadata>(DefaultStreamMetadata(streamTitle, streamUrl, rawBytes)))
    }

    companion object {
        private val METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL)
    }
}
