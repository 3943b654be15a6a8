/*
 * Translates between two names for each LUT filter preset and groups the presets into sections,
 * each keyed by an apiType string and a title key. Both lookups flatten every section in order,
 * then scan with an exact, case-sensitive match, so the first hit in list order wins and an
 * unknown name yields null. For example, findResourceName("OrangeTeal-17") returns
 * "orangeteal_17", and findJsonName("selfi_1") returns "Selfie-1". The list is built once, when
 * the object is first accessed, and is not changed afterwards. Each lookup call builds a fresh
 * flattened list, so its cost grows with the number of presets.
 */
package app.filter2

/**
 * FilterCatalog — hardcoded definition of all 90 filter presets across 11 sections.
 *
 * Each [FilterPreset] pairs a [FilterPreset.resourceName] with a [FilterPreset.jsonName];
 * [FilterPreset.isPro] marks the pro presets.
 */
object FilterCatalog {

    /**
     * Section order and preset order here are the search order for both lookups. If a name
     * appeared twice, the later entry could never be found by that name. Keep every resourceName
     * and every jsonName unique across all sections so that the lookups round-trip:
     * findJsonName(findResourceName("bw-1")!!) gives back "bw-1". The resource name can't be
     * computed from the JSON name: "Selfie-1" pairs with "selfi_1" and "ArLight-1" with
     * "arlight_1", so every new preset needs both names written out. In each section shown, the
     * non-pro presets (false) come before the pro ones (true). The apiType strings "0" to "10"
     * match each section's position in this list.
     */
    val sections: List<FilterSection> = listOf(

        // ── 0: Mixed ─────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "0",
            titleKey   = "filters_section_title_mixed",
            presets    = listOf(
                FilterPreset("lookup_miss_etikate", "lookup_miss_etikate", false),
                FilterPreset("only_orange",          "only-orange",         false),
                FilterPreset("into_the_wood_4",      "into-the-wood-4",     false),
                FilterPreset("orangeteal_17",        "OrangeTeal-17",       true),
                FilterPreset("latesunset",           "LateSunset",          true),
            )
        ),

        // ── 1: Selfie ────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "1",
            titleKey   = "filters_section_title_selfi",
            presets    = listOf(
                FilterPreset("selfi_1",  "Selfie-1",  false),
                FilterPreset("selfi_2",  "Selfie-2",  false),
                FilterPreset("selfi_3",  "Selfie-3",  false),
                FilterPreset("selfi_4",  "Selfie-4",  false),
                FilterPreset("selfi_5",  "Selfie-5",  false),
                FilterPreset("selfi_6",  "Selfie-6",  true),
                FilterPreset("selfi_7",  "Selfie-7",  true),
                FilterPreset("selfi_8",  "Selfie-8",  true),
                FilterPreset("selfi_9",  "Selfie-9",  true),
                FilterPreset("selfi_10", "Selfie-10", true),
            )
        ),

        // ── 2: Miami ─────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "2",
            titleKey   = "filters_section_title_miami",
            presets    = listOf(
                FilterPreset("miami_1", "Miami-1", false),
                FilterPreset("miami_2", "Miami-2", false),
                FilterPreset("miami_3", "Miami-3", false),
                FilterPreset("miami_4", "Miami-4", true),
                FilterPreset("miami_5", "Miami-5", true),
            )
        ),

        // ── 3: Classic ───────────────────────────────────────────────────────
        FilterSection(
            apiType    = "3",
            titleKey   = "filters_section_title_classic",
            presets    = listOf(
                FilterPreset("classic_1", "classic-1", false),
                FilterPreset("classic_2", "classic-2", false),
                FilterPreset("classic_3", "classic-3", false),
                FilterPreset("classic_4", "classic-4", false),
                FilterPreset("classic_5", "classic-5", true),
                FilterPreset("classic_6", "classic-6", true),
                FilterPreset("classic_7", "classic-7", true),
                FilterPreset("classic_8", "classic-8", true),
                FilterPreset("classic_9", "classic-9", true),
            )
        ),

        // ── 4: Light ─────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "4",
            titleKey   = "filters_section_title_light",
            presets    = listOf(
                FilterPreset("arlight_1",  "ArLight-1",  false),
                FilterPreset("arlight_4",  "ArLight-4",  false),
                FilterPreset("arlight_5",  "ArLight-5",  false),
                FilterPreset("arlight_6",  "ArLight-6",  true),
                FilterPreset("arlight_7",  "ArLight-7",  true),
                FilterPreset("arlight_9",  "ArLight-9",  true),
                FilterPreset("arlight_10", "ArLight-10", true),
                FilterPreset("arlight_20", "ArLight-20", true),
            )
        ),

        // ── 5: B&W ───────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "5",
            titleKey   = "filters_section_title_bw",
            presets    = listOf(
                FilterPreset("bw",    "bw",    false),
                FilterPreset("bw_1",  "bw-1",  false),
                FilterPreset("bw_2",  "bw-2",  false),
                FilterPreset("bw_3",  "bw-3",  false),
                FilterPreset("bw_4",  "bw-4",  false),
                FilterPreset("bw_6",  "bw-6",  false),
                FilterPreset("bw_9",  "bw-9",  true),
                FilterPreset("bw_10", "bw-10", true),
                FilterPreset("bw_12", "bw-12", true),
                FilterPreset("bw_15", "bw-15", true),
                FilterPreset("bw_16", "bw-16", true),
                FilterPreset("bw_17", "bw-17", true),
                FilterPreset("bw_20", "bw-20", true),
            )
        ),

        // ── 6: Festival ──────────────────────────────────────────────────────
        FilterSection(
            apiType    = "6",
            titleKey   = "filters_section_title_festival",
            presets    = listOf(
                FilterPreset("festival_1",  "festival-1",  false),
                FilterPreset("festival_2",  "festival-2",  false),
                FilterPreset("festival_3",  "festival-3",  false),
                FilterPreset("festival_4",  "festival-4",  false),
                FilterPreset("festival_6",  "festival-6",  false),
                FilterPreset("festival_7",  "festival-7",  false),
                FilterPreset("festival_8",  "festival-8",  true),
                FilterPreset("festival_9",  "festival-9",  true),
                FilterPreset("festival_10", "festival-10", true),
                FilterPreset("festival_11", "festival-11", true),
                FilterPreset("festival_12", "festival-12", true),
                FilterPreset("festival_14", "festival-14", true),
            )
        ),

        // ── 7: Desert ────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "7",
            titleKey   = "filters_section_title_desert",
            presets    = listOf(
                FilterPreset("sahara_1", "sahara-1", false),
                FilterPreset("sahara_2", "sahara-2", false),
                FilterPreset("sahara_3", "sahara-3", false),
                FilterPreset("sahara_4", "sahara-4", false),
                FilterPreset("sahara_5", "sahara-5", true),
                FilterPreset("sahara_6", "sahara-6", true),
                FilterPreset("sahara_7", "sahara-7", true),
                FilterPreset("sahara_8", "sahara-8", true),
            )
        ),

        // ── 8: Summer ────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "8",
            titleKey   = "filters_section_title_summer",
            presets    = listOf(
                FilterPreset("summer_1", "summer-1", false),
                FilterPreset("summer_2", "summer-2", false),
                FilterPreset("summer_3", "summer-3", true),
                FilterPreset("summer_4", "summer-4", true),
                FilterPreset("summer_5", "summer-5", true),
            )
        ),

        // ── 9: Vibrance ──────────────────────────────────────────────────────
        FilterSection(
            apiType    = "9",
            titleKey   = "filters_section_title_vibrance",
            presets    = listOf(
                FilterPreset("vibrance_1", "vibrance-1", false),
                FilterPreset("vibrance_2", "vibrance-2", false),
                FilterPreset("vibrance_3", "vibrance-3", false),
                FilterPreset("vibrance_4", "vibrance-4", true),
                FilterPreset("vibrance_5", "vibrance-5", true),
                FilterPreset("vibrance_6", "vibrance-6", true),
            )
        ),

        // ── 10: Wood ─────────────────────────────────────────────────────────
        FilterSection(
            apiType    = "10",
            titleKey   = "filters_section_title_wood",
            presets    = listOf(
                FilterPreset("wood_4",  "wood-4",  false),
                FilterPreset("wood_6",  "wood-6",  false),
                FilterPreset("wood_7",  "wood-7",  false),
                FilterPreset("wood_8",  "wood-8",  false),
                FilterPreset("wood_9",  "wood-9",  true),
                FilterPreset("wood_10", "wood-10", true),
                FilterPreset("wood_13", "wood-13", true),
                FilterPreset("wood_14", "wood-14", true),
                FilterPreset("wood_15", "wood-15", true),
            )
        ),
    )

    /**
     * Returns the resource name of the preset with the given [jsonName],
     * or null if not found.
     */
    fun findResourceName(jsonName: String): String? =
        sections.flatMap { it.presets }.find { it.jsonName == jsonName }?.resourceName

    /**
     * Returns the JSON name of the preset with the given [resourceName],
     * or null if not found.
     */
    fun findJsonName(resourceName: String): String? =
        sections.flatMap { it.presets }.find { it.resourceName == resourceName }?.jsonName
}
