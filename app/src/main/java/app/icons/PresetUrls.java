package app.icons;

public final class PresetUrls {

    /** The preset-url string for a preset id. */
    public static String presetUrl(String presetId) {
        // The id is appended as it is, with no encoding.
        return "https://api.example/api/v2.2/presets/".concat(presetId);
    }

    /** The icon API's search URL (IconSearcher adds query, thumbnail_size and limit). */
    public String getNouProjectSearchUrl() {
        return "https://api.thenounproject.com/v2/icon";
    }

    /** The icon API's icon URL, to which StickerDownloader appends "{id}/download". */
    public String getNounProjectIconDownloadUrl() {
        return "https://api.thenounproject.com/v2/icon/";
    }
}
