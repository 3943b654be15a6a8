/*
 * Builds the app's Material 3 theme from a shared Typography, two fixed color schemes taken from
 * the dark and light token classes, and the composable ThemeContent. ThemeContent picks a scheme
 * and hands it to ThemeProvider along with the padding values, the typography and the caller's
 * content. It chooses among five sources. With dynamic colors on API 31 and up, it reads system
 * color resources on API 34 and up, or a TonalPalette built from the context below that, each in a
 * dark and a light form. Otherwise it uses darkColors or lightColors. At the end it registers a
 * ThemeContentLambda on its restart scope so Compose can call it again with the same arguments.
 */
package app.theme;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.foundation.DarkThemeKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.ColorScheme;
import theming.ColorSchemeFactory;
import theming.DynamicColors;
import theming.ThemeProvider;
import theming.TonalPalette;


public abstract class ColorSchemes {
    /**
     * Built once in the static block below, and every ThemeContent call passes this same instance
     * to ThemeProvider.
     */
    public static final androidx.compose.material3.Typography typography;

    static {
        // firstMedium is the same call as the later medium styles; it is only held in a local
        // before the constructor runs.
        TextStyle firstMedium = Typography.mediumTextStyle(7, 0L, 0L, null);
        // The Material 3 Typography constructor takes fifteen styles in the order display,
        // headline, title, body, label, each as large, medium and small. Here each group of three
        // gets a headline, a medium and a regular style, so titleMedium and bodyMedium, for
        // example, are both mediumTextStyle(7, 0L, 0L, null).
        typography = new androidx.compose.material3.Typography(
                Typography.headlineStyle(),
                firstMedium,
                Typography.regularTextStyle(7, 0L, 0L),
                Typography.headlineStyle(),
                Typography.mediumTextStyle(7, 0L, 0L, null),
                Typography.regularTextStyle(7, 0L, 0L),
                Typography.headlineStyle(),
                Typography.mediumTextStyle(7, 0L, 0L, null),
                Typography.regularTextStyle(7, 0L, 0L),
                Typography.headlineStyle(),
                Typography.mediumTextStyle(7, 0L, 0L, null),
                Typography.regularTextStyle(7, 0L, 0L),
                Typography.headlineStyle(),
                Typography.mediumTextStyle(7, 0L, 0L, null),
                Typography.regularTextStyle(7, 0L, 0L)
        );
    }

    /**
     * Static dark scheme built from ColorTokens when the class loads, used whenever dynamic colors
     * are off or the device is below API 31. Each argument's position in ColorSchemeFactory.scheme
     * decides which scheme role it fills.
     */
    public static final ColorScheme darkColors = ColorSchemeFactory.scheme(
            ColorTokens.tokenLinkColor,
            ColorTokens.tokenIconMuted,
            ColorTokens.tokenTextPrimary,
            ColorTokens.tokenTextSecondary,
            ColorTokens.tokenTabFill,
            ColorTokens.tokenTextAccent,
            ColorTokens.tokenMenuBorder,
            ColorTokens.tokenMenuFill,
            ColorTokens.tokenDialogFill,
            ColorTokens.tokenSheetFill,
            ColorTokens.tokenCardBorder,
            ColorTokens.tokenBadgeFill,
            ColorTokens.tokenBadgeText,
            ColorTokens.tokenSnackbarFill,
            ColorTokens.tokenTooltipFill,
            ColorTokens.tokenTextError,
            ColorTokens.tokenTextInfo,
            ColorTokens.tokenRadioRing,
            ColorTokens.tokenTextCaption,
            ColorTokens.tokenProgressTrack,
            ColorTokens.tokenCardFill,
            ColorTokens.tokenProgressFill,
            ColorTokens.tokenTextHint,
            ColorTokens.tokenTextDisabled,
            ColorTokens.tokenTextInverse,
            ColorTokens.tokenTextLink,
            ColorTokens.tokenBorderStrong,
            ColorTokens.tokenBorderSoft,
            ColorTokens.tokenSliderInactive,
            ColorTokens.tokenCheckboxFill,
            ColorTokens.tokenTextWarning,
            ColorTokens.tokenTextSuccess,
            ColorTokens.tokenTabIndicator,
            ColorTokens.tokenSwitchTrack,
            ColorTokens.tokenSwitchThumb,
            ColorTokens.tokenSliderActive
    );

    /**
     * Light counterpart built from LightColorTokens. tokenLinkColor is passed in both the first
     * and the sixth positions, so those two roles share one color.
     */
    public static final ColorScheme lightColors = ColorSchemeFactory.scheme(
            LightColorTokens.tokenLinkColor,
            LightColorTokens.tokenAccent,
            LightColorTokens.tokenIconMuted,
            LightColorTokens.tokenTextPrimary,
            LightColorTokens.tokenTabFill,
            LightColorTokens.tokenLinkColor,
            LightColorTokens.tokenMenuBorder,
            LightColorTokens.tokenMenuFill,
            LightColorTokens.tokenDialogFill,
            LightColorTokens.tokenSheetFill,
            LightColorTokens.tokenCardBorder,
            LightColorTokens.tokenBadgeFill,
            LightColorTokens.tokenBadgeText,
            LightColorTokens.tokenSnackbarFill,
            LightColorTokens.tokenTooltipFill,
            LightColorTokens.tokenTextLink,
            LightColorTokens.tokenTextWarning,
            LightColorTokens.tokenRadioRing,
            LightColorTokens.tokenTextInfo,
            LightColorTokens.tokenProgressTrack,
            LightColorTokens.tokenCardFill,
            LightColorTokens.tokenProgressFill,
            LightColorTokens.tokenTextSecondary,
            LightColorTokens.tokenTextHint,
            LightColorTokens.tokenTextDisabled,
            LightColorTokens.tokenTextInverse,
            LightColorTokens.tokenTextCaption,
            LightColorTokens.tokenBorderStrong,
            LightColorTokens.tokenSliderInactive,
            LightColorTokens.tokenCheckboxFill,
            LightColorTokens.tokenTextSuccess,
            LightColorTokens.tokenTextError,
            LightColorTokens.tokenTabIndicator,
            LightColorTokens.tokenSwitchTrack,
            LightColorTokens.tokenSwitchThumb,
            LightColorTokens.tokenSliderActive
    );

    /**
     * Composable that resolves the two theme flags, picks a color scheme and provides it to
     * content. The $changed mask holds one three-bit slot per parameter starting at bit 1:
     * darkTheme at 0xE, useDynamicColors at 0x70 and content at 0x380. Bit 0 is the bit that
     * ThemeContentLambda sets when it calls this again.
     */
    public static final void ThemeContent(
            boolean darkTheme,
            boolean useDynamicColors,
            ComposableLambda content,
            Composer composer,
            int $changed) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens a restart group under a fixed key, and endRestartGroup at the bottom closes it on
        // every path, the skip path included.
        composerImpl.startRestartGroup(731201242);
        // If the caller left darkTheme's slot empty (mask 6), 2 is set there. 0x30 is always ORed
        // into the useDynamicColors slot, so that argument is never compared.
        int $dirty = (($changed & 6) == 0 ? $changed | 2 : $changed) | 0x30;
        if (($changed & 0x180) == 0) {
            // Content is compared with the stored value only when the caller left its slot empty
            // (0x180 clear). A change sets 256 and no change sets 128.
            $dirty |= composerImpl.changed(content) ? 256 : 128;
        }

        // 0x93 tests bit 0 and the low bit of each slot, and the body is skipped only when the
        // result is 146 (0x92). For the call from ContentLambda with $changed 384: 384 | 2 | 0x30
        // = 434, the content comparison is not made, and 434 & 0x93 = 146, so a skipping composer
        // jumps past the body.
        if (($dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // default parameters
            composerImpl.startDefaults();
            // Both branches below set this to $dirty with darkTheme's slot cleared, and this value
            // is what gets forwarded to ThemeProvider.
            int $dirtyDefaults;
            // When bit 0 is set, as ThemeContentLambda always does, and the defaults are still
            // valid, the defaults group is skipped and darkTheme and useDynamicColors keep the
            // values passed in.
            if ((($changed & 1) != 0) && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                $dirtyDefaults = $dirty & ~0xE;
            } else {
                // Otherwise both parameters are replaced whatever the caller passed: darkTheme
                // follows the system setting and useDynamicColors becomes true.
                darkTheme = DarkThemeKt.isSystemInDarkTheme(composerImpl, 0);
                $dirtyDefaults = $dirty & ~0xE;
                useDynamicColors = true;
            }
            // endDefaults pairs with startDefaults on both branches and must come before any
            // scheme work.
            composerImpl.endDefaults();

            // Select colour scheme
            composerImpl.startReplaceGroup(1442521821);

            ColorScheme colorScheme;
            // Dynamic colors need API 31. Below that, or with useDynamicColors false, the static
            // schemes at the end are used.
            if (useDynamicColors && Build.VERSION.SDK_INT >= 31) {
                // Dynamic colors
                Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                DynamicColors dynColors = DynamicColors.INSTANCE;

                if (darkTheme) {
                    // API 34 and up reads each role directly from the system color resources,
                    // while levels 31 to 33 derive the roles from a TonalPalette.
                    if (Build.VERSION.SDK_INT >= 34) {
                        // Arguments are positional according to ColorSchemeFactory.darkScheme.
                        // This dark call takes light resources in a few positions:
                        // system_primary_light fifth, and system_surface_light and
                        // system_on_surface_light 21st and 22nd. Check each position against that
                        // signature before reordering.
                        colorScheme = ColorSchemeFactory.darkScheme(
                                dynColors.colorOf(context, android.R.color.system_primary_dark),
                                dynColors.colorOf(context, android.R.color.system_on_primary_dark),
                                dynColors.colorOf(context, android.R.color.system_primary_container_dark),
                                dynColors.colorOf(context, android.R.color.system_on_primary_container_dark),
                                dynColors.colorOf(context, android.R.color.system_primary_light),
                                dynColors.colorOf(context, android.R.color.system_secondary_dark),
                                dynColors.colorOf(context, android.R.color.system_on_secondary_dark),
                                dynColors.colorOf(context, android.R.color.system_secondary_container_dark),
                                dynColors.colorOf(context, android.R.color.system_on_secondary_container_dark),
                                dynColors.colorOf(context, android.R.color.system_tertiary_dark),
                                dynColors.colorOf(context, android.R.color.system_on_tertiary_dark),
                                dynColors.colorOf(context, android.R.color.system_tertiary_container_dark),
                                dynColors.colorOf(context, android.R.color.system_on_tertiary_container_dark),
                                dynColors.colorOf(context, android.R.color.system_background_dark),
                                dynColors.colorOf(context, android.R.color.system_on_background_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_dark),
                                dynColors.colorOf(context, android.R.color.system_on_surface_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_variant_dark),
                                dynColors.colorOf(context, android.R.color.system_on_surface_variant_dark),
                                dynColors.colorOf(context, android.R.color.system_primary_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_light),
                                dynColors.colorOf(context, android.R.color.system_on_surface_light),
                                dynColors.colorOf(context, android.R.color.system_outline_dark),
                                dynColors.colorOf(context, android.R.color.system_outline_variant_dark),
                                0L,
                                dynColors.colorOf(context, android.R.color.system_surface_bright_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_container_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_container_high_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_container_highest_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_container_low_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_container_lowest_dark),
                                dynColors.colorOf(context, android.R.color.system_surface_dim_dark),
                                331350016
                        );
                    } else {
                        // The palette is built from the context each time this branch runs.
                        // Several roles reuse one tone: backgroundDark fills the 14th, the 16th
                        // and the last color position.
                        TonalPalette palette = new TonalPalette(context);
                        colorScheme = ColorSchemeFactory.darkScheme(
                                palette.primaryDark(),
                                palette.onPrimaryDark(),
                                palette.primaryContainerDark(),
                                palette.onPrimaryContainerDark(),
                                palette.primaryLight(),
                                palette.secondaryDark(),
                                palette.onSecondaryDark(),
                                palette.secondaryContainerDark(),
                                palette.onSecondaryContainerDark(),
                                palette.tertiaryDark(),
                                palette.onTertiaryDark(),
                                palette.tertiaryContainerDark(),
                                palette.onTertiaryContainerDark(),
                                palette.backgroundDark(),
                                palette.onBackgroundDark(),
                                palette.backgroundDark(),
                                palette.onBackgroundDark(),
                                palette.surfaceVariantDark(),
                                palette.onSurfaceVariantDark(),
                                palette.primaryDark(),
                                palette.onBackgroundDark(),
                                palette.onSurfaceLight(),
                                palette.outlineDark(),
                                palette.surfaceVariantDark(),
                                palette.neutralTone(),
                                palette.surfaceBrightDark(),
                                palette.surfaceContainerDark(),
                                palette.surfaceContainerHighDark(),
                                palette.surfaceContainerHighestDark(),
                                palette.surfaceContainerLowDark(),
                                palette.surfaceContainerLowestDark(),
                                palette.backgroundDark(),
                                62914560
                        );
                    }
                } else {
                    // Light dynamic
                    if (Build.VERSION.SDK_INT >= 34) {
                        // Mirrors the API 34 dark call with _light and _dark swapped in every
                        // position, and it passes one extra trailing int that the darkScheme call
                        // does not take.
                        colorScheme = ColorSchemeFactory.lightScheme(
                                dynColors.colorOf(context, android.R.color.system_primary_light),
                                dynColors.colorOf(context, android.R.color.system_on_primary_light),
                                dynColors.colorOf(context, android.R.color.system_primary_container_light),
                                dynColors.colorOf(context, android.R.color.system_on_primary_container_light),
                                dynColors.colorOf(context, android.R.color.system_primary_dark),
                                dynColors.colorOf(context, android.R.color.system_secondary_light),
                                dynColors.colorOf(context, android.R.color.system_on_secondary_light),
                                dynColors.colorOf(context, android.R.color.system_secondary_container_light),
                                dynColors.colorOf(context, android.R.color.system_on_secondary_container_light),
                                dynColors.colorOf(context, android.R.color.system_tertiary_light),
                                dynColors.colorOf(context, android.R.color.system_on_tertiary_light),
                                dynColors.colorOf(context, android.R.color.system_tertiary_container_light),
                                dynColors.colorOf(context, android.R.color.system_on_tertiary_container_light),
                                dynColors.colorOf(context, android.R.color.system_background_light),
                                dynColors.colorOf(context, android.R.color.system_on_background_light),
                                dynColors.colorOf(context, android.R.color.system_surface_light),
                                dynColors.colorOf(context, android.R.color.system_on_surface_light),
                                dynColors.colorOf(context, android.R.color.system_surface_variant_light),
                                dynColors.colorOf(context, android.R.color.system_on_surface_variant_light),
                                dynColors.colorOf(context, android.R.color.system_primary_light),
                                dynColors.colorOf(context, android.R.color.system_surface_dark),
                                dynColors.colorOf(context, android.R.color.system_on_surface_dark),
                                dynColors.colorOf(context, android.R.color.system_outline_light),
                                dynColors.colorOf(context, android.R.color.system_outline_variant_light),
                                0L,
                                dynColors.colorOf(context, android.R.color.system_surface_bright_light),
                                dynColors.colorOf(context, android.R.color.system_surface_container_light),
                                dynColors.colorOf(context, android.R.color.system_surface_container_high_light),
                                dynColors.colorOf(context, android.R.color.system_surface_container_highest_light),
                                dynColors.colorOf(context, android.R.color.system_surface_container_low_light),
                                dynColors.colorOf(context, android.R.color.system_surface_container_lowest_light),
                                dynColors.colorOf(context, android.R.color.system_surface_dim_light),
                                331350016,
                                0
                        );
                    } else {
                        // Roles are again filled by position, here from palette tones. Some
                        // positions take dark-named tones, for example onPrimaryContainerDark
                        // third and onBackgroundDark 18th and 29th.
                        TonalPalette palette = new TonalPalette(context);
                        colorScheme = ColorSchemeFactory.lightScheme(
                                palette.primaryLight(),
                                palette.onPrimaryLight(),
                                palette.onPrimaryContainerDark(),
                                palette.onPrimaryContainerLight(),
                                palette.primaryDark(),
                                palette.secondaryLight(),
                                palette.onSecondaryLight(),
                                palette.onSecondaryContainerDark(),
                                palette.onSecondaryContainerLight(),
                                palette.tertiaryLight(),
                                palette.onTertiaryLight(),
                                palette.onTertiaryContainerDark(),
                                palette.onTertiaryContainerLight(),
                                palette.backgroundLight(),
                                palette.surfaceContainerLowDark(),
                                palette.backgroundLight(),
                                palette.surfaceContainerLowDark(),
                                palette.onBackgroundDark(),
                                palette.surfaceVariantDark(),
                                palette.primaryLight(),
                                palette.onSurfaceLight(),
                                palette.onSurfaceDark(),
                                palette.outlineLight(),
                                palette.onSurfaceVariantDark(),
                                palette.neutralTone(),
                                palette.backgroundLight(),
                                palette.surfaceContainerLight(),
                                palette.surfaceContainerHighLight(),
                                palette.onBackgroundDark(),
                                palette.surfaceContainerLowLight(),
                                palette.surfaceContainerLowestLight(),
                                palette.surfaceDimLight(),
                                62914560,
                                0
                        );
                    }
                }
            } else {
                // Static colour scheme
                colorScheme = darkTheme ? darkColors : lightColors;
            }

            // Closes the replace group opened before the scheme choice; every branch above falls
            // through to this point, which keeps the group balanced.
            composerImpl.endReplaceGroup();

            // The shift moves the content slot of $dirtyDefaults (bits 7 to 9) up three bits into
            // 0x1C00, the slot of provide's fourth argument, where content sits. 0x1B0 fills the
            // slots of the second and third arguments. For example, 432 << 3 = 3456, 3456 & 0x1C00
            // = 3072, and 3072 | 0x1B0 = 3504.
            ThemeProvider.provide(
                    colorScheme,
                    DefaultPadding.DefaultPaddingValues,
                    typography,
                    (kotlin.jvm.functions.Function2) content,
                    composerImpl,
                    (($dirtyDefaults << 3) & 0x1C00) | 0x1B0
            );
        }

        // endRestartGroup returns a scope only when this call can be recomposed on its own. The
        // lambda captures darkTheme and useDynamicColors after the defaults step, so a restart
        // reuses the resolved values together with the original $changed.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemeContentLambda(darkTheme, useDynamicColors, content, $changed));
        }
    }
}
