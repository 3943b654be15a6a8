/*
 * Maps an integer index, fixed at construction, to one object per invoke call. Index 0 runs a
 * class-loading probe, 1 to 5 return the INSTANCE field of a resource kind class, and 6 upward
 * build Compose resources. Each resource branch pairs an Arabic-qualified entry with a
 * default-qualified entry, pointing at a values-ar file and a values file of either the core-UI or
 * the editor resource set. Nothing is cached, so every call to case 0 or a resource case allocates
 * new objects. The index is the only state, so instances can be invoked any number of times and in
 * any order.
 */
package app.resources;

import collections.DefaultLocaleQualifier;
import kotlin.collections.SetsKt;

import kinds.StringResourceKind;
import kinds.ImageResourceKind;
import kinds.FontResourceKind;
import kinds.PluralResourceKind;
import kinds.ArrayResourceKind;

import java.util.Set;

import org.jetbrains.compose.resources.StringArrayResource;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.ResourceItem;

import kotlin.jvm.functions.Function0;

import locale.LocaleQualifiers;

// Supplies the object picked by index: a java.nio.file availability probe, a resource kind,
// or a string / string-array resource with its Arabic and default file entries.
public final class ResourceSupplier implements Function0<Object> {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 falls to the default branch instead
     * of failing.
     */
    public final int index;

    /**
     * No range check is made here, so an unexpected index only shows up at invoke time, as the
     * editor default-text resource.
     */
    public ResourceSupplier(int index) {
        this.index = index;
    }

    /**
     * Implements Kotlin's Function0 so the supplier can stand in for a no-argument lambda, and its
     * result is computed only when invoked.
     */
    @Override
    public final Object invoke() {
        // Every branch returns, so there is no fall-through between cases.
        switch (this.index) {
            // The probe result is wrapped in a NioAvailability, and a new wrapper is made on every
            // call.
            case 0: {
                // 1 when java.nio.file.Files can be loaded on this runtime, else 0
                try {
                    // Class.forName with only a name uses this class's loader and initializes
                    // Files if it is found; only ClassNotFoundException is caught, so a linkage
                    // error during loading propagates to the caller.
                    Class.forName("java.nio.file.Files");
                    return new NioAvailability(1);
                } catch (ClassNotFoundException unused) {
                    // Absence is reported as the value 0 rather than as an exception, so callers
                    // branch on the available field.
                    return new NioAvailability(0);
                }
            }
            // Cases 1 to 5 return existing INSTANCE fields without allocating, and this numbering
            // is the only mapping from index to kind, so changing a number changes what every
            // caller using it receives.
            case 1:
                return ImageResourceKind.INSTANCE;
            case 2:
                return ArrayResourceKind.INSTANCE;
            case 3:
                return PluralResourceKind.INSTANCE;
            case 4:
                return StringResourceKind.INSTANCE;
            case 5:
                return FontResourceKind.INSTANCE;
            // Cases 6 to 14 read the core-UI string files, and each ResourceItem takes qualifiers,
            // a path, then the entry's start offset and length inside that file. For example, the
            // Arabic entry here starts at 10 and spans 45, and case 7's Arabic entry starts at 10
            // + 45 + 1 = 56.
            case 6:
                {
                    // The Arabic entry is built first and listed first in the set given to the
                    // resource.
                    Set localeResourceQualifiers = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry = new ResourceItem(localeResourceQualifiers, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 10L, 45L);
                    // The default entry has its own offsets because the texts differ in length:
                    // here 10 and 41, so case 7's default entry starts at 10 + 41 + 1 = 52.
                    Set localeResourceQualifiers2 = DefaultLocaleQualifier.DEFAULT;
                    // The id is the key with a type prefix, string: for plain strings, and the
                    // same pattern holds in every resource branch.
                    return new StringResource("string:dialog_action_dismiss", "dialog_action_dismiss", SetsKt.setOf(new ResourceItem[]{resourceFileEntry, new ResourceItem(localeResourceQualifiers2, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 10L, 41L)}));
                }
            // The chain continues: Arabic 56 + 44 + 1 = 101 and default 52 + 36 + 1 = 89 give case
            // 8's starts, so resizing one text shifts every later offset in its own file only.
            case 7:
                {
                    Set localeResourceQualifiers3 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry2 = new ResourceItem(localeResourceQualifiers3, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 56L, 44L);
                    Set localeResourceQualifiers4 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:dialog_action_submit", "dialog_action_submit", SetsKt.setOf(new ResourceItem[]{resourceFileEntry2, new ResourceItem(localeResourceQualifiers4, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 52L, 36L)}));
                }
            case 8:
                {
                    Set localeResourceQualifiers5 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry3 = new ResourceItem(localeResourceQualifiers5, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 101L, 78L);
                    Set localeResourceQualifiers6 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:manage_subscription_dialog_dismiss", "manage_subscription_dialog_dismiss", SetsKt.setOf(new ResourceItem[]{resourceFileEntry3, new ResourceItem(localeResourceQualifiers6, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 89L, 70L)}));
                }
            // Arabic 101 + 78 + 1 = 180 and default 89 + 70 + 1 = 160.
            case 9:
                {
                    Set localeResourceQualifiers7 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry4 = new ResourceItem(localeResourceQualifiers7, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 180L, 57L);
                    Set localeResourceQualifiers8 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:manage_subscription_dialog_submit", "manage_subscription_dialog_submit", SetsKt.setOf(new ResourceItem[]{resourceFileEntry4, new ResourceItem(localeResourceQualifiers8, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 160L, 53L)}));
                }
            case 10:
                {
                    Set localeResourceQualifiers9 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry5 = new ResourceItem(localeResourceQualifiers9, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 238L, 60L);
                    Set localeResourceQualifiers10 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:manage_subscription_dialog_type_free", "manage_subscription_dialog_type_free", SetsKt.setOf(new ResourceItem[]{resourceFileEntry5, new ResourceItem(localeResourceQualifiers10, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 214L, 52L)}));
                }
            // Arabic 238 + 60 + 1 = 299 and default 214 + 52 + 1 = 267.
            case 11:
                {
                    Set localeResourceQualifiers11 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry6 = new ResourceItem(localeResourceQualifiers11, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 299L, 79L);
                    Set localeResourceQualifiers12 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:manage_subscription_dialog_type_monthly", "manage_subscription_dialog_type_monthly", SetsKt.setOf(new ResourceItem[]{resourceFileEntry6, new ResourceItem(localeResourceQualifiers12, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 267L, 71L)}));
                }
            // These are the widest core-UI entries, 166 in Arabic against 118 in default, which
            // widens the gap between the two files' offsets from 379 - 339 = 40 to 88 in the next
            // case.
            case 12:
                {
                    Set localeResourceQualifiers13 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry7 = new ResourceItem(localeResourceQualifiers13, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 379L, 166L);
                    Set localeResourceQualifiers14 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:manage_subscription_dialog_type_preregistration_reward", "manage_subscription_dialog_type_preregistration_reward", SetsKt.setOf(new ResourceItem[]{resourceFileEntry7, new ResourceItem(localeResourceQualifiers14, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 339L, 118L)}));
                }
            // Follows case 12's long entries: Arabic 379 + 166 + 1 = 546 and default 339 + 118 + 1
            // = 458.
            case 13:
                {
                    Set localeResourceQualifiers15 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry8 = new ResourceItem(localeResourceQualifiers15, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 546L, 78L);
                    Set localeResourceQualifiers16 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:manage_subscription_dialog_type_yearly", "manage_subscription_dialog_type_yearly", SetsKt.setOf(new ResourceItem[]{resourceFileEntry8, new ResourceItem(localeResourceQualifiers16, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 458L, 70L)}));
                }
            // This is the last core-UI entry, and from the next case on the branches read the
            // editor string files, whose offsets start again from 10.
            case 14:
                {
                    Set localeResourceQualifiers17 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry9 = new ResourceItem(localeResourceQualifiers17, "composeResources/elvibex.coreui.generated.resources/values-ar/strings.commonMain.cvr", 625L, 69L);
                    Set localeResourceQualifiers18 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:manage_subscription_title", "manage_subscription_title", SetsKt.setOf(new ResourceItem[]{resourceFileEntry9, new ResourceItem(localeResourceQualifiers18, "composeResources/elvibex.coreui.generated.resources/values/strings.commonMain.cvr", 529L, 61L)}));
                }
            // This is the only branch that returns a StringArrayResource, so its id takes the
            // string-array: prefix. It is also the first editor entry, at offset 10 in both files,
            // spanning 93 in Arabic and 89 in default.
            case 15:
                {
                    Set localeResourceQualifiers19 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry10 = new ResourceItem(localeResourceQualifiers19, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 10L, 93L);
                    Set localeResourceQualifiers20 = DefaultLocaleQualifier.DEFAULT;
                    return new StringArrayResource("string-array:editor_share_sheet_export_sizes", "editor_share_sheet_export_sizes", SetsKt.setOf(new ResourceItem[]{resourceFileEntry10, new ResourceItem(localeResourceQualifiers20, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 10L, 89L)}));
                }
            // Follows the array directly: Arabic 10 + 93 + 1 = 104 and default 10 + 89 + 1 = 100.
            case 16:
                {
                    Set localeResourceQualifiers21 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry11 = new ResourceItem(localeResourceQualifiers21, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 104L, 39L);
                    Set localeResourceQualifiers22 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_16_9", "editor_crop_preset_16_9", SetsKt.setOf(new ResourceItem[]{resourceFileEntry11, new ResourceItem(localeResourceQualifiers22, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 100L, 39L)}));
                }
            // The editor offsets do not chain across every case. Case 16's Arabic entry would
            // place the next one at 104 + 39 + 1 = 144, yet this one starts at 222, so no branch
            // here covers the span between them.
            case 17:
                {
                    Set localeResourceQualifiers23 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry12 = new ResourceItem(localeResourceQualifiers23, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 222L, 38L);
                    Set localeResourceQualifiers24 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_3_1", "editor_crop_preset_3_1", SetsKt.setOf(new ResourceItem[]{resourceFileEntry12, new ResourceItem(localeResourceQualifiers24, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 218L, 38L)}));
                }
            // From case 17 to case 20 each entry spans 38 in both files, so each start is 39 past
            // the previous one: Arabic 222, 261, 300, 339 and default 218, 257, 296, 335.
            case 18:
                {
                    Set localeResourceQualifiers25 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry13 = new ResourceItem(localeResourceQualifiers25, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 261L, 38L);
                    Set localeResourceQualifiers26 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_3_2", "editor_crop_preset_3_2", SetsKt.setOf(new ResourceItem[]{resourceFileEntry13, new ResourceItem(localeResourceQualifiers26, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 257L, 38L)}));
                }
            case 19:
                {
                    Set localeResourceQualifiers27 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry14 = new ResourceItem(localeResourceQualifiers27, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 300L, 38L);
                    Set localeResourceQualifiers28 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_4_3", "editor_crop_preset_4_3", SetsKt.setOf(new ResourceItem[]{resourceFileEntry14, new ResourceItem(localeResourceQualifiers28, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 296L, 38L)}));
                }
            case 20:
                {
                    Set localeResourceQualifiers29 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry15 = new ResourceItem(localeResourceQualifiers29, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 339L, 38L);
                    Set localeResourceQualifiers30 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_4_5", "editor_crop_preset_4_5", SetsKt.setOf(new ResourceItem[]{resourceFileEntry15, new ResourceItem(localeResourceQualifiers30, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 335L, 38L)}));
                }
            // Arabic 339 + 38 + 1 = 378 and default 335 + 38 + 1 = 374.
            case 21:
                {
                    Set localeResourceQualifiers31 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry16 = new ResourceItem(localeResourceQualifiers31, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 378L, 45L);
                    Set localeResourceQualifiers32 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_custom", "editor_crop_preset_custom", SetsKt.setOf(new ResourceItem[]{resourceFileEntry16, new ResourceItem(localeResourceQualifiers32, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 374L, 41L)}));
                }
            // Arabic 378 + 45 + 1 = 424 and default 374 + 41 + 1 = 416.
            case 22:
                {
                    Set localeResourceQualifiers33 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry17 = new ResourceItem(localeResourceQualifiers33, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 424L, 47L);
                    Set localeResourceQualifiers34 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_portrait", "editor_crop_preset_portrait", SetsKt.setOf(new ResourceItem[]{resourceFileEntry17, new ResourceItem(localeResourceQualifiers34, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 416L, 47L)}));
                }
            case 23:
                {
                    Set localeResourceQualifiers35 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry18 = new ResourceItem(localeResourceQualifiers35, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 472L, 47L);
                    Set localeResourceQualifiers36 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_post", "editor_crop_preset_post", SetsKt.setOf(new ResourceItem[]{resourceFileEntry18, new ResourceItem(localeResourceQualifiers36, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 464L, 39L)}));
                }
            // Arabic 472 + 47 + 1 = 520, but default 464 + 39 + 1 = 504, because the previous
            // case's lengths differ between the files.
            case 24:
                {
                    Set localeResourceQualifiers37 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry19 = new ResourceItem(localeResourceQualifiers37, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 520L, 40L);
                    Set localeResourceQualifiers38 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_store", "editor_crop_preset_store", SetsKt.setOf(new ResourceItem[]{resourceFileEntry19, new ResourceItem(localeResourceQualifiers38, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 504L, 40L)}));
                }
            case 25:
                {
                    Set localeResourceQualifiers39 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry20 = new ResourceItem(localeResourceQualifiers39, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 561L, 43L);
                    Set localeResourceQualifiers40 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_crop_preset_wide", "editor_crop_preset_wide", SetsKt.setOf(new ResourceItem[]{resourceFileEntry20, new ResourceItem(localeResourceQualifiers40, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 545L, 39L)}));
                }
            // Case order is not file order here. Case 27 sits first at 605 in Arabic and 585 in
            // default, and this entry follows it at 605 + 56 + 1 = 662 and 585 + 52 + 1 = 638.
            case 26:
                {
                    Set localeResourceQualifiers41 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry21 = new ResourceItem(localeResourceQualifiers41, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 662L, 53L);
                    Set localeResourceQualifiers42 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_share_sheet_resolution", "editor_share_sheet_resolution", SetsKt.setOf(new ResourceItem[]{resourceFileEntry21, new ResourceItem(localeResourceQualifiers42, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 638L, 53L)}));
                }
            // This case's Arabic start of 605 is 561 + 43 + 1, taken from case 25, which makes it
            // the entry that directly follows case 25 in both files.
            case 27:
                {
                    Set localeResourceQualifiers43 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry22 = new ResourceItem(localeResourceQualifiers43, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 605L, 56L);
                    Set localeResourceQualifiers44 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_share_sheet_resolution_custom", "editor_share_sheet_resolution_custom", SetsKt.setOf(new ResourceItem[]{resourceFileEntry22, new ResourceItem(localeResourceQualifiers44, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 585L, 52L)}));
                }
            // Arabic 662 + 53 + 1 = 716 and default 638 + 53 + 1 = 692, both following case 26.
            case 28:
                {
                    Set localeResourceQualifiers45 = LocaleQualifiers.forLanguage("ar");
                    ResourceItem resourceFileEntry23 = new ResourceItem(localeResourceQualifiers45, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 716L, 61L);
                    Set localeResourceQualifiers46 = DefaultLocaleQualifier.DEFAULT;
                    return new StringResource("string:editor_share_sheet_type_image_png", "editor_share_sheet_type_image_png", SetsKt.setOf(new ResourceItem[]{resourceFileEntry23, new ResourceItem(localeResourceQualifiers46, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 692L, 57L)}));
                }
            // This branch catches 29 and every other unmatched index, negative ones included, so a
            // wrong index quietly yields this resource. Its starts are 716 + 61 + 1 = 778 and 692
            // + 57 + 1 = 750, following case 28.
            default: {
                Set localeResourceQualifiers47 = LocaleQualifiers.forLanguage("ar");
                ResourceItem resourceFileEntry24 = new ResourceItem(localeResourceQualifiers47, "composeResources/elvibex.editor.generated.resources/values-ar/strings.commonMain.cvr", 778L, 88L);
                Set localeResourceQualifiers48 = DefaultLocaleQualifier.DEFAULT;
                // Like every resource branch, this builds a new two-entry set and resource object
                // on each call.
                return new StringResource("string:editor_writing_view_default_text", "editor_writing_view_default_text", SetsKt.setOf(new ResourceItem[]{resourceFileEntry24, new ResourceItem(localeResourceQualifiers48, "composeResources/elvibex.editor.generated.resources/values/strings.commonMain.cvr", 750L, 64L)}));
            }
        }
    }
}
