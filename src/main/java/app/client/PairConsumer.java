/*
 * Callback that receives two objects, k and v, in one call.
 */
package app.client;

public interface PairConsumer {
    void accept(Object k, Object v);
}
