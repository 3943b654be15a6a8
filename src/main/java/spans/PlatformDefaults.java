/*
 * Builds one FontLoadStatus when the class loads. Its load state comes from createLoadState when
 * EmojiSupport is configured, and stays null otherwise.
 */
package spans;

import app.compose.util.EmojiSupport;

import fonts.FontLoadStatus;

public final class PlatformDefaults {
    public static final FontLoadStatus prototype;

    static {
        FontLoadStatus status = new FontLoadStatus();
        status.loadState = EmojiSupport.isConfigured() ? status.createLoadState() : null;
        prototype = status;
    }
}
