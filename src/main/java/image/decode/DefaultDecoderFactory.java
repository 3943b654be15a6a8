/*
 * Produces a new DecodeInput on every create call, combining the source's a field and the request
 * options with the scope and ScaleMode fixed at construction.
 */
package image.decode;

public final class DefaultDecoderFactory implements DecoderFactory {
   public final ScaleMode options;
   public final yc.j_2 scope;

   public DefaultDecoderFactory(yc.j_2 scope, ScaleMode options) {
      this.scope = scope;
      this.options = options;
   }

   @Override
   public final DecodeStep create(s4.i_2 source, B4.n_2 requestOptions) {
      return new DecodeInput(source.a, requestOptions, this.scope, this.options);
   }
}
