/*
 * Builds the value chosen by a fixed integer index. The values are Compose drawable resources for
 * settings icons, localized string resources for the settings and templates modules, fresh
 * snapshot state or map objects, shared singletons, or the list of blend modes. IconResources and
 * SettingsStrings wrap instances in Kotlin Lazy, so each value is built on first access and then
 * reused. invoke caches nothing itself and builds a new object for most indices on every call. The
 * index is set at construction, so an instance always yields the same kind of value.
 */
package app.resources3;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;


import org.jetbrains.compose.resources.LanguageQualifier;

import app.layer.BlendMode;
import app.layer.ColorBlendMode;
import app.layer.ColorBurnBlendMode;
import app.layer.ColorDodgeBlendMode;
import app.layer.DarkenBlendMode;
import app.layer.DifferenceBlendMode;
import app.layer.ExclusionBlendMode;
import app.layer.HardLightBlendMode;
import app.layer.HueBlendMode;
import app.layer.LightenBlendMode;
import app.layer.LuminosityBlendMode;
import app.layer.MultiplyBlendMode;
import app.layer.NormalBlendMode;
import app.layer.OverlayBlendMode;
import app.layer.SaturationBlendMode;
import app.layer.ScreenBlendMode;
import app.layer.SoftLightBlendMode;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import app.navigation.NavControllerHolder;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Implements a zero-argument Kotlin function so that an instance can be passed straight to
 * LazyKt.lazy.
 */
public final class ResourceLoader implements Function0 {

    /**
     * Picks the branch of invoke. Values 0 to 24 each have their own case; any other value,
     * negative ones included, gets the blend mode list.
     */
    public final int index;

    public ResourceLoader(int index) {
        this.index = index;
    }

    /**
     * The return type is Object because the cases return unrelated types. Callers must cast to the
     * type that matches their index: a DrawableResource for 0 to 6, a StringResource for 7 to 19.
     */
    @Override
    public final Object invoke() {
        // The outer switch has only a default branch, so every index goes on to the inner switch.
        switch (index) {
            default:
                Set defaultLocale;
                switch (index) {
                    // Drawable entries carry an empty qualifier set, so one PNG serves every
                    // environment. Both longs are -1, whereas the string entries below give a real
                    // byte offset and length into a .cvr file.
                    case 0:
                        defaultLocale = SetsKt.emptySet();
                        return new DrawableResource("drawable:ic_email", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/elvibex.settings.generated.resources/drawable/ic_email.png", -1L, -1L)));
                    case 1:
                        defaultLocale = SetsKt.emptySet();
                        return new DrawableResource("drawable:ic_instagram_link", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/elvibex.settings.generated.resources/drawable/ic_instagram_link.png", -1L, -1L)));
                    case 2:
                        defaultLocale = SetsKt.emptySet();
                        return new DrawableResource("drawable:ic_language", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/elvibex.settings.generated.resources/drawable/ic_language.png", -1L, -1L)));
                    case 3:
                        defaultLocale = SetsKt.emptySet();
                        return new DrawableResource("drawable:ic_news", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/elvibex.settings.generated.resources/drawable/ic_news.png", -1L, -1L)));
                    case 4:
                        defaultLocale = SetsKt.emptySet();
                        return new DrawableResource("drawable:ic_rate_app", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/elvibex.settings.generated.resources/drawable/ic_rate_app.png", -1L, -1L)));
                    case 5:
                        defaultLocale = SetsKt.emptySet();
                        return new DrawableResource("drawable:ic_share_app", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/elvibex.settings.generated.resources/drawable/ic_share_app.png", -1L, -1L)));
                    case 6:
                        defaultLocale = SetsKt.emptySet();
                        return new DrawableResource("drawable:ic_store", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/elvibex.settings.generated.resources/drawable/ic_store.png", -1L, -1L)));
                    case 7:
                        // Each string has an Arabic item and an unqualified item; the resource
                        // library uses the item whose qualifiers match the environment and
                        // otherwise the unqualified one. The longs are offset and length in that
                        // file: 10 and 46 for Arabic, 10 and 42 for the default.
                        return new StringResource("string:settings_contact_group", "settings_contact_group", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 10L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 10L, 42L)}));
                    case 8:
                        // settings_title sits after settings_options_group in the files even
                        // though it is index 8. Its Arabic entry starts at 456 + 46 + 1 = 503 and
                        // its default entry at 384 + 42 + 1 = 427.
                        return new StringResource("string:settings_title", "settings_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 503L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 427L, 34L)}));
                    case 9:
                        return new StringResource("string:version", "version", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 550L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 462L, 31L)}));
                    case 10:
                        // Offsets chain through each file in key order with one byte between
                        // entries. The Arabic contact-group entry ends at 10 + 46 = 56, so this
                        // one starts at 57; the default one starts at 10 + 42 + 1 = 53. Changing
                        // one string's length shifts every later offset, so these numbers must
                        // stay in step with the .cvr files.
                        return new StringResource("string:settings_item_contact_us", "settings_item_contact_us", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 57L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 53L, 48L)}));
                    case 11:
                        return new StringResource("string:settings_item_instagram", "settings_item_instagram", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 118L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 102L, 43L)}));
                    case 12:
                        return new StringResource("string:settings_item_language", "settings_item_language", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 174L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 146L, 42L)}));
                    case 13:
                        return new StringResource("string:settings_item_rate_app", "settings_item_rate_app", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 221L, 58L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 189L, 50L)}));
                    case 14:
                        return new StringResource("string:settings_item_share", "settings_item_share", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 280L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 240L, 47L)}));
                    case 15:
                        return new StringResource("string:settings_item_store", "settings_item_store", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 344L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 288L, 47L)}));
                    case 16:
                        return new StringResource("string:settings_item_what_news", "settings_item_what_news", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 400L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 336L, 47L)}));
                    case 17:
                        return new StringResource("string:settings_options_group", "settings_options_group", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.settings.generated.resources/values-ar/strings.commonMain.cvr", 456L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.settings.generated.resources/values/strings.commonMain.cvr", 384L, 42L)}));
                    case 18:
                        // The two template strings read the templates module's own .cvr files, so
                        // their offsets restart at 10 instead of continuing the settings sequence.
                        // Index 19 then starts at 10 + 64 + 1 = 75 in Arabic and at 10 + 52 + 1 =
                        // 63 in the default file.
                        return new StringResource("string:presets_error_empty_data", "presets_error_empty_data", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.templates.generated.resources/values-ar/strings.commonMain.cvr", 10L, 64L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.templates.generated.resources/values/strings.commonMain.cvr", 10L, 52L)}));
                    case 19:
                        return new StringResource("string:presets_error_failed_to_load", "presets_error_failed_to_load", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("ar")), "composeResources/elvibex.templates.generated.resources/values-ar/strings.commonMain.cvr", 75L, 116L), new ResourceItem(SetsKt.emptySet(), "composeResources/elvibex.templates.generated.resources/values/strings.commonMain.cvr", 63L, 64L)}));
                    case 20:
                        // Returns a new observable Boolean state set to false on each call. Under
                        // structural equality, writing a value equal to the current one does not
                        // count as a change. Holders built from index 20 and index 22 never share
                        // state.
                        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    case 21:
                        // Returns a new empty map on each call, which iterates in insertion order.
                        return new LinkedHashMap();
                    case 22:
                        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    case 23:
                        // This case and the next return existing singletons, so repeated calls
                        // yield the same object.
                        return NavControllerHolder.INSTANCE;
                    case 24:
                        return Unit.INSTANCE;
                    default:
                        // Any index without its own case, negative ones included, lands here. The
                        // list wraps a new array of the 16 blend modes in this fixed order and has
                        // a fixed size: set works, but add and remove throw.
                        return ArraysKt.asList(new BlendMode[]{NormalBlendMode.INSTANCE, DarkenBlendMode.INSTANCE, ColorBurnBlendMode.INSTANCE, LightenBlendMode.INSTANCE, ScreenBlendMode.INSTANCE, OverlayBlendMode.INSTANCE, ColorDodgeBlendMode.INSTANCE, MultiplyBlendMode.INSTANCE, SoftLightBlendMode.INSTANCE, HardLightBlendMode.INSTANCE, DifferenceBlendMode.INSTANCE, ExclusionBlendMode.INSTANCE, HueBlendMode.INSTANCE, SaturationBlendMode.INSTANCE, ColorBlendMode.INSTANCE, LuminosityBlendMode.INSTANCE});
                }
        }
    }
}
