package app.resources.strings;

import app.collections.DefaultLocaleQualifier;
import app.collections.SetUtilsKt;
import app.locale.LocaleQualifiers;
import app.editor3.EditorSettings;
import app.ui.compose2.ResourceFileEntry;
import app.ui.compose2.StringResource;
import com.elvibex.entities.ContentFillStatus;
import com.elvibex.entities.PaletteValue;
import com.elvibex.entities.TextAlignment;


import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Maps an index to the object it builds. Most indices give a localized StringResource, and a few
 * give state or serializer objects.
 */
public final class ResourceProvider implements Function0 {

    public final int index;

    public ResourceProvider(int index) {
        this.index = index;
    }

    /**
     * Each call builds a new object. Callers wrap it in LazyFactory to get one shared instance.
     */
    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0: {
                // Each string names an Arabic entry and a default-locale entry. The two numbers
                // give the offset and length of the value inside that .cvr file.
                return new StringResource("string:search_no_results", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 867, 93), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 815, 73)}));
            }
            case 1:
                return new StringResource("string:editor_crop_preset_1_1", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 144, 38), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 140, 38)}));
            case 2:
                return new StringResource("string:editor_crop_preset_2_1", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 183, 38), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 179, 38)}));
            case 3:
                // Index 3 gives composition state seeded with an EditorSettings value, not a
                // string resource.
                return SnapshotStateKt.mutableStateOf(new EditorSettings("", false, true), SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                // Indices 4 to 9 give serialization descriptors and serializers for entity types,
                // so their results are not StringResource.
                return ContentFillStatus.createDescriptor();
            case 5:
                return PaletteValue.TransparentColorValue.createSerializer();
            case 6:
                return TextAlignment.Center.createCenterSerializer();
            case 7:
                return TextAlignment.Justified.createJustifiedSerializer();
            case 8:
                return TextAlignment.Left.createLeftSerializer();
            case 9:
                return TextAlignment.Right.createRightSerializer();
            case 10:
                // From here the entries read the exceptions resource file. Offsets are per file,
                // so equal numbers in different files are unrelated.
                return new StringResource("string:error_decoding_project_failed", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 10, 121), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 10, 93)}));
            case 11:
                return new StringResource("string:error_failed_to_save_masks", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 263, 82), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 211, 62)}));
            case 12:
                return new StringResource("string:error_file_not_found", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 346, 100), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 274, 72)}));
            case 13:
                return new StringResource("string:error_internal_server_error", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 447, 159), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 347, 115)}));
            case 14:
                return new StringResource("string:error_no_internet_connection", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 607, 92), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 463, 68)}));
            case 15:
                return new StringResource("string:error_project_deprecated_project_version", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 700, 124), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 532, 108)}));
            case 16:
                return new StringResource("string:error_project_newer_project_version", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 825, 347), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 641, 219)}));
            case 17:
                return new StringResource("string:error_request_timeout", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1173, 193), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 861, 137)}));
            case 18:
                return new StringResource("string:error_serialization_exception", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1367, 85), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 999, 61)}));
            case 19:
                return new StringResource("string:error_something_went_wrong", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1453, 114), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1061, 62)}));
            case 20:
                return new StringResource("string:error_unknown_error", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1568, 59), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1124, 47)}));
            case 21:
                return new StringResource("string:error_unsupported_feature", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1628, 177), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1172, 77)}));
            case 22:
                return new StringResource("string:error_unsupported_video_project", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1806, 147), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1250, 75)}));
            case 23:
                return new StringResource("string:error_video_not_supported_in_this_version", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1954, 125), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1326, 117)}));
            case 24:
                return new StringResource("string:font_not_found", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 2080, 90), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1444, 74)}));
            case 25:
                // Offsets are not in index order here. Each entry's offset must match its own
                // file, not follow on from the entry before.
                return new StringResource("string:error_empty_data", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 132, 56), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 104, 44)}));
            case 26:
                return new StringResource("string:error_failed_to_read_file", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 189, 73), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 149, 61)}));
            case 27:
                // Indices 27 and above read the projects resource file.
                return new StringResource("string:create_design", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.projects.generated.resources/values-ar/strings.commonMain.cvr", 10, 49), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.projects.generated.resources/values/strings.commonMain.cvr", 10, 41)}));
            case 28:
                return new StringResource("string:projects_empty", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.projects.generated.resources/values-ar/strings.commonMain.cvr", 60, 158), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.projects.generated.resources/values/strings.commonMain.cvr", 52, 94)}));
            // Any index not listed, including negative ones, drops out of the switch.
            default:
                break;
        }
        // Default for unlisted indices: the projects load-failure string. A new index without its
        // own case quietly gets this resource.
        return new StringResource("string:projects_error_failed_to_load", SetUtilsKt.setOf(new ResourceFileEntry[]{new ResourceFileEntry(LocaleQualifiers.fromTag("ar"), "composeResources/elvibex.projects.generated.resources/values-ar/strings.commonMain.cvr", 219, 189), new ResourceFileEntry(DefaultLocaleQualifier.INSTANCE, "composeResources/elvibex.projects.generated.resources/values/strings.commonMain.cvr", 147, 65)}));
    }
}
