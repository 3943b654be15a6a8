/*
 * Creates a DecodeStep from a source and a set of request options.
 */
package image.decode;

public interface DecoderFactory {
   DecodeStep create(s4.i_2 source, B4.n_2 requestOptions);
}
