/*
 * Decides whether a source is SVG. The source is accepted when its mime type is image/svg+xml.
 * Otherwise its peeked content must begin with tagStart and contain svgPrefix somewhere. An
 * accepted source gets a ConfigurableProcessor, and any other source gets null.
 */
package app.drawing

import app.ui.common.UiHelpers
import image.decode.DecodeStep
import image.decode.DecoderFactory
import fetch.SourceStream
import app.request.RequestOptions

class SvgDecoderFactory : DecoderFactory {
    /**
     * These three flags are fixed, and every call to create forwards them unchanged to the
     * processor.
     */
    val enableSvgMime: Boolean = true
    val enableSniffing: Boolean = true
    val strictSizing: Boolean = false

    override fun create(source: SourceStream, options: RequestOptions): DecodeStep? {
        if (source.mimeType != "image/svg+xml") {
            // Sniff the content when the mime type does not already say SVG
            val peeked = source.stream.peek()
            if (!peeked.rangeEquals(0L, MarkupTokens.tagStart) ||
                UiHelpers.indexOf(peeked, MarkupTokens.svgPrefix) == -1L
            ) {
                return null
            }
        }
        return ConfigurableProcessor(source.stream, options, enableSvgMime, enableSniffing, strictSizing)
    }
}
