/*
 * Supplies values by integer index for lazy initialization. invoke switches on the index fixed at
 * construction and returns one of three things: a Compose StringResource descriptor, a Compose
 * mutable state holding default EditorSettings, or the serializer of one of several entity types.
 * Each StringResource pairs an Arabic variant with a default variant, both pointing into generated
 * .cvr string tables of the editor, exceptions or projects resource packages. StringKeys wraps
 * instances in LazyKt.lazy so invoke runs once per handle, on first read. Indexes 0 to 28 each
 * have their own case, and every other index yields the projects load-failure string.
 */
package app.resources.strings;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import app.editor3.EditorSettings;
import org.jetbrains.compose.resources.StringResource;
import com.elvibex.entities.ContentFillStatus;
import com.elvibex.entities.PaletteValue;
import com.elvibex.entities.TextAlignment;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Implementing Function0 lets one class act as the initializer for many Lazy handles, with each
 * instance bound to a single value by its index. The cases that use new build a fresh object on
 * every call, so caching is left to the Lazy wrapper.
 */
public final class ResourceProvider implements Function0 {

    /**
     * Selects the branch of invoke. It is set once in the constructor and never changed, so an
     * instance always yields the same kind of value. No range check happens here: an out-of-range
     * index is accepted and only shows up as the default string at invoke time.
     */
    public final int index;

    public ResourceProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every case returns directly, so there is no fall-through between cases, and the braces
        // around case 0 only add a block scope. Example: new ResourceProvider(2).invoke() matches
        // case 2 and returns the descriptor keyed editor_crop_preset_2_1.
        switch(this.index) {
            case 0: {
                // A StringResource takes three arguments: an id made of the prefix string: plus
                // the key, the bare key, and the set of ResourceItems holding the text. The item
                // qualified with LanguageQualifier("ar") serves the Arabic locale, and the item
                // with an empty qualifier set is the default. The two numbers after each path are
                // that entry's offset and size in the named file, so each pair belongs to its own
                // path and must not be swapped between variants.
                return new StringResource("string:search_no_results", "search_no_results", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 867, 93), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 815, 73)}));
            }
            case 1:
                // Cases 1 and 2 back StringKeys.cropPreset1to1 and StringKeys.cropPreset2to1,
                // which construct ResourceProvider with these indexes.
                return new StringResource("string:editor_crop_preset_1_1", "editor_crop_preset_1_1", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 144, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 140, 38)}));
            case 2:
                return new StringResource("string:editor_crop_preset_2_1", "editor_crop_preset_2_1", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 183, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 179, 38)}));
            case 3:
                // Case 3 is not a string: it returns a new Compose MutableState starting from
                // EditorSettings("", false, true). structuralEqualityPolicy compares old and new
                // values with equals, so assigning an equal EditorSettings is not treated as a
                // change and does not notify readers.
                return SnapshotStateKt.mutableStateOf(new EditorSettings("", false, true), SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                // Cases 4 to 9 return serializers. Case 4 goes through ContentFillStatus's
                // companion object, and cases 5 to 9 go through singleton INSTANCE objects of
                // PaletteValue and TextAlignment subtypes, one case per alignment.
                return ContentFillStatus.Companion.serializer();
            case 5:
                return PaletteValue.TransparentColorValue.INSTANCE.serializer();
            case 6:
                return TextAlignment.Center.INSTANCE.serializer();
            case 7:
                return TextAlignment.Justified.INSTANCE.serializer();
            case 8:
                return TextAlignment.Left.INSTANCE.serializer();
            case 9:
                return TextAlignment.Right.INSTANCE.serializer();
            case 10:
                // Cases 10 to 26 describe error messages stored in the exceptions package's string
                // tables, under a different path prefix from the editor strings above. A key moved
                // between packages therefore needs its path changed along with its numbers.
                return new StringResource("string:error_decoding_project_failed", "error_decoding_project_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 10, 121), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 10, 93)}));
            case 11:
                return new StringResource("string:error_failed_to_save_masks", "error_failed_to_save_masks", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 263, 82), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 211, 62)}));
            case 12:
                return new StringResource("string:error_file_not_found", "error_file_not_found", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 346, 100), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 274, 72)}));
            case 13:
                return new StringResource("string:error_internal_server_error", "error_internal_server_error", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 447, 159), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 347, 115)}));
            case 14:
                return new StringResource("string:error_no_internet_connection", "error_no_internet_connection", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 607, 92), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 463, 68)}));
            case 15:
                return new StringResource("string:error_project_deprecated_project_version", "error_project_deprecated_project_version", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 700, 124), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 532, 108)}));
            case 16:
                return new StringResource("string:error_project_newer_project_version", "error_project_newer_project_version", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 825, 347), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 641, 219)}));
            case 17:
                return new StringResource("string:error_request_timeout", "error_request_timeout", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1173, 193), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 861, 137)}));
            case 18:
                return new StringResource("string:error_serialization_exception", "error_serialization_exception", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1367, 85), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 999, 61)}));
            case 19:
                return new StringResource("string:error_something_went_wrong", "error_something_went_wrong", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1453, 114), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1061, 62)}));
            case 20:
                return new StringResource("string:error_unknown_error", "error_unknown_error", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1568, 59), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1124, 47)}));
            case 21:
                return new StringResource("string:error_unsupported_feature", "error_unsupported_feature", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1628, 177), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1172, 77)}));
            case 22:
                return new StringResource("string:error_unsupported_video_project", "error_unsupported_video_project", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1806, 147), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1250, 75)}));
            case 23:
                return new StringResource("string:error_video_not_supported_in_this_version", "error_video_not_supported_in_this_version", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 1954, 125), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1326, 117)}));
            case 24:
                return new StringResource("string:font_not_found", "font_not_found", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 2080, 90), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 1444, 74)}));
            case 25:
                // Cases 25 and 26 also read the exceptions tables. Their place after
                // font_not_found does not matter, because each case is matched only by its index.
                return new StringResource("string:error_empty_data", "error_empty_data", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 132, 56), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 104, 44)}));
            case 26:
                return new StringResource("string:error_failed_to_read_file", "error_failed_to_read_file", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.exceptions.generated.resources/values-ar/strings.commonMain.cvr", 189, 73), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.exceptions.generated.resources/values/strings.commonMain.cvr", 149, 61)}));
            case 27:
                // Cases 27 and 28, and the fallback below, read the projects package's tables.
                return new StringResource("string:create_design", "create_design", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.projects.generated.resources/values-ar/strings.commonMain.cvr", 10, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.projects.generated.resources/values/strings.commonMain.cvr", 10, 41)}));
            case 28:
                return new StringResource("string:projects_empty", "projects_empty", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.projects.generated.resources/values-ar/strings.commonMain.cvr", 60, 158), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.projects.generated.resources/values/strings.commonMain.cvr", 52, 94)}));
            // Any index without a case, such as -1 or 29, breaks out of the switch instead of
            // throwing.
            default:
                break;
        }
        // Fallback result: an unknown index silently becomes projects_error_failed_to_load, so a
        // wrong index passed to the constructor yields this message rather than an error.
        return new StringResource("string:projects_error_failed_to_load", "projects_error_failed_to_load", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.projects.generated.resources/values-ar/strings.commonMain.cvr", 219, 189), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.projects.generated.resources/values/strings.commonMain.cvr", 147, 65)}));
    }
}
