package app.icons;

public final class PresetUrls {

    /** The preset-url string for a preset id. */
    public static String presetUrl(String presetId) {
        // The id is appended as it is, with no encoding.
        return "https://api.example/api/v2.2/presets/".concat(presetId);
    }
}
