/*
 * Contract for objects that expose a request strategy and an image loader.
 */
package app.request;

import loader.ImageLoader;

public interface ComponentRegistry {
    RequestStrategy getStrategy();

    ImageLoader getImageLoader();
}
