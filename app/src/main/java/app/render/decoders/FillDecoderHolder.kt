/*
 * Wraps a single FillDecoder reference and adds no behaviour.
 */
package app.render.decoders

class FillDecoderHolder(val fillFactoryDecoder: FillDecoder)
