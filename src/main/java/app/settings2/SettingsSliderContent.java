/*
 * Draws one of three settings sliders, chosen by $kind: 0 gives a font-size slider, 1 an opacity
 * slider, and any other value a line-spacing slider. Each invoke call casts its two arguments to a
 * Composer and a Number of change flags, and returns early when Compose reports that nothing
 * changed and the composer is skipping. Otherwise it remembers a ValueMapper that wraps $onChange
 * and passes it to ComposeUtils.sliderWithIcons, together with two IconComponents coloured for the
 * current theme and two localized strings. The font-size and spacing icons are built on first use
 * and kept in static fields of other classes, so later calls and any other reader of those fields
 * share one vector. Every path through invoke returns Unit.INSTANCE.
 */
package app.settings2;

import util.ListHashUtils;

import D.X0_2;

import E0.A_2;

import kotlin.Unit;

import theme.LocalColorScheme;
import theme.ThemeState;

import app.theme.ColorTokens;
import app.theme.LightColors;

import app.components.ValueMapper;

import app.editor2.IconComponent;

import widgets.ComposeUtils;

import app.projects.ui.ComponentsKt;

import app.ui.common.FillDefaults;
import app.ui.common.UiHelpers;

import app.ui.compose2.ComposeUtilsKt;

import resources.StringResources;

import format.CoroutineUtils;

import androidx.compose.ui.graphics.SolidColor;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;

/**
 * Implemented as a raw Function2 so it can be called as invoke(composer, flags). An instance holds
 * one slider's kind, callback and current value, all final, so showing a new value needs a new
 * instance.
 */
public final class SettingsSliderContent implements Function2 {
    /**
     * Only 0 and 1 have their own branches; every other int, negative ones included, falls to the
     * line-spacing branch.
     */
    public final int $kind;
    public final Function1 $onChange;
    /**
     * Shown as-is by the font-size and spacing branches, but multiplied by 100 by the opacity
     * branch, so kind 1 expects a fraction: 0.25 is shown as 25.
     */
    public final float $value;

    /**
     * Arguments arrive in the order (onChange, value, kind). The fields are assigned only here and
     * never change afterwards.
     */
    public SettingsSliderContent(Function1 onChange, float value, int kind) {
        this.$kind = kind;
        this.$onChange = onChange;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // nothing changed since the last composition: skip this group
                if ((((Number) flags).intValue() & 3) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.getSkipping()) {
                        skipping.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The remembered slot read just below sits inside this keyed replace group.
                // endReplaceGroup comes only after the slot may have been updated, so the update
                // lands in the same group.
                composerImpl.startReplaceGroup(-2130719472);
                boolean changed = composerImpl.changed(this.$onChange);
                Object rememberedValue = composerImpl.rememberedValue();
                // On the first composition the slot holds Composer.Companion.getEmpty(), so a new
                // ValueMapper is created. Later it is rebuilt only when changed(this.$onChange)
                // reports a different callback; otherwise the stored wrapper is reused, and the
                // slider keeps receiving the same object.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The number 9 goes to ValueMapper together with the callback. The branches
                    // pass 9, 10 and 17, so keep each number with its own branch when moving code.
                    rememberedValue = new ValueMapper(9, this.$onChange);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function1 onValueChange = (Function1) rememberedValue;
                composerImpl.endReplaceGroup();
                // the vector is built on first use and cached
                ImageVector smallIcon = FillDefaults.cachedIcon;
                if (smallIcon == null) {
                    float size = (float) 16;
                    // Built under the name FontSizeSmallIcon, using the local size of 16 for the
                    // icon's dimensions.
                    E0.e_2 vectorBuilder = new E0.e_2("FontSizeSmallIcon", size, size, 16.0F, 16.0F, 0L, 0, false, 224);
                    X0_2 pathBuilder = new X0_2(1);
                    pathBuilder.j(7.91692F, 6.97499F);
                    pathBuilder.h(10.1121F, 6.83949F);
                    pathBuilder.m(6.32031F);
                    pathBuilder.f(10.1121F, 5.8121F, 9.952F, 5.4206F, 9.6691F, 5.1554F);
                    pathBuilder.f(9.385F, 4.8891F, 8.961F, 4.7349F, 8.4049F, 4.7349F);
                    pathBuilder.f(7.8784F, 4.7349F, 7.4589F, 4.8639F, 7.1542F, 5.09F);
                    pathBuilder.f(6.9384F, 5.2501F, 6.7934F, 5.455F, 6.6951F, 5.6856F);
                    pathBuilder.f(6.5794F, 5.9572F, 6.3394F, 6.1743F, 6.0441F, 6.1743F);
                    pathBuilder.f(5.6871F, 6.1743F, 5.3983F, 5.866F, 5.4976F, 5.5231F);
                    pathBuilder.f(5.6346F, 5.0499F, 5.8886F, 4.6278F, 6.2964F, 4.2991F);
                    pathBuilder.f(6.8239F, 3.8736F, 7.5534F, 3.6303F, 8.4264F, 3.6303F);
                    pathBuilder.f(9.2993F, 3.6303F, 10.0248F, 3.8754F, 10.5339F, 4.3303F);
                    pathBuilder.f(11.0447F, 4.7866F, 11.3241F, 5.4423F, 11.3241F, 6.2344F);
                    pathBuilder.m(10.8822F);
                    pathBuilder.f(11.3241F, 11.205F, 11.0624F, 11.4667F, 10.7396F, 11.4667F);
                    pathBuilder.f(10.4168F, 11.4667F, 10.1551F, 11.205F, 10.1551F, 10.8822F);
                    pathBuilder.m(10.3791F);
                    pathBuilder.f(9.6324F, 11.1223F, 8.7104F, 11.5884F, 7.7246F, 11.5884F);
                    pathBuilder.f(6.9643F, 11.5884F, 6.3133F, 11.3601F, 5.8505F, 10.9517F);
                    pathBuilder.f(5.3863F, 10.542F, 5.1206F, 9.9589F, 5.1206F, 9.2708F);
                    pathBuilder.f(5.1206F, 8.5963F, 5.3745F, 8.045F, 5.861F, 7.6508F);
                    pathBuilder.f(6.3429F, 7.2604F, 7.0416F, 7.0334F, 7.9169F, 6.975F);
                    pathBuilder.e();
                    pathBuilder.j(8.04864F, 7.99306F);
                    pathBuilder.f(7.4764F, 8.0314F, 7.0491F, 8.1737F, 6.7679F, 8.3916F);
                    pathBuilder.f(6.4917F, 8.6054F, 6.3469F, 8.899F, 6.3469F, 9.2708F);
                    pathBuilder.f(6.3469F, 9.6339F, 6.5013F, 9.938F, 6.7706F, 10.1543F);
                    pathBuilder.f(7.042F, 10.3722F, 7.4367F, 10.5053F, 7.918F, 10.5053F);
                    pathBuilder.f(9.1607F, 10.5053F, 10.1121F, 9.6288F, 10.1121F, 8.5332F);
                    pathBuilder.m(7.85237F);
                    pathBuilder.h(8.04864F, 7.99306F);
                    pathBuilder.e();
                    // The path list pathBuilder.j is handed over once, after all of its segments
                    // have been appended, so any segment added after this call would not be part
                    // of the icon.
                    E0.e_2.d(vectorBuilder, pathBuilder.j, 1, new SolidColor(ColorKt.Color(4286614161L)), 1.0F, null, 1.0F, 0, 0, 1.0F);
                    ImageVector build = vectorBuilder.e();
                    // The field is stored before the local is used, so the next composition takes
                    // the fast path and skips the rebuild.
                    FillDefaults.cachedIcon = build;
                    smallIcon = build;
                }
                // The theme state is consumed from LocalColorScheme.localDarkMode and passed to
                // isDarkTheme with the group key 636751830. A true result picks
                // ColorTokens.tokenDivider and false picks LightColors.tokenDivider, so the icon
                // colour follows the theme in effect.
                long tokenDivider = ListHashUtils.isDarkTheme((ThemeState) composerImpl.consume(LocalColorScheme.localDarkMode), composerImpl, 636751830, composerImpl) ? ColorTokens.tokenDivider : LightColors.tokenDivider;
                // No matching start call is visible in this branch; this end call directly follows
                // the isDarkTheme call that received a group key and the composer. Keep the two
                // calls together when editing.
                composerImpl.endReplaceGroup();
                IconComponent smallIconComponent = new IconComponent(smallIcon, tokenDivider);
                // This uses the same lazy static cache pattern as the small icon, but stores into
                // UiHelpers.cachedIcon. The two caches are independent, so one can already be
                // filled while the other is still null.
                ImageVector largeIcon = UiHelpers.cachedIcon;
                if (largeIcon == null) {
                    float size = (float) 16;
                    // Named FontSizeLargeIcon and given the same 16-unit size as the small icon,
                    // so the two sit at equal size on either side of the slider.
                    E0.e_2 vectorBuilder = new E0.e_2("FontSizeLargeIcon", size, size, 16.0F, 16.0F, 0L, 0, false, 224);
                    X0_2 pathBuilder = new X0_2(1);
                    pathBuilder.j(7.69421F, 7.33696F);
                    pathBuilder.h(11.155F, 7.12333F);
                    pathBuilder.m(6.2526F);
                    pathBuilder.f(11.155F, 5.4514F, 10.9021F, 4.8255F, 10.4473F, 4.3992F);
                    pathBuilder.f(9.9914F, 3.9718F, 9.3164F, 3.7297F, 8.444F, 3.7297F);
                    pathBuilder.f(7.6185F, 3.7297F, 6.954F, 3.9319F, 6.4676F, 4.2928F);
                    pathBuilder.f(6.1219F, 4.5492F, 5.8841F, 4.882F, 5.7255F, 5.2574F);
                    pathBuilder.f(5.5616F, 5.6454F, 5.2166F, 5.9543F, 4.7954F, 5.9543F);
                    pathBuilder.f(4.2861F, 5.9543F, 3.8754F, 5.5145F, 4.0191F, 5.026F);
                    pathBuilder.f(4.229F, 4.3124F, 4.6229F, 3.6757F, 5.2309F, 3.1854F);
                    pathBuilder.f(6.0308F, 2.5403F, 7.1412F, 2.1681F, 8.4772F, 2.1681F);
                    pathBuilder.f(9.8129F, 2.1681F, 10.9154F, 2.5431F, 11.6857F, 3.2313F);
                    pathBuilder.f(12.4577F, 3.921F, 12.8826F, 4.9136F, 12.8826F, 6.1198F);
                    pathBuilder.m(13.3027F);
                    pathBuilder.f(12.8826F, 13.7615F, 12.5108F, 14.1333F, 12.052F, 14.1333F);
                    pathBuilder.f(11.5933F, 14.1333F, 11.2214F, 13.7615F, 11.2214F, 13.3027F);
                    pathBuilder.m(12.2824F);
                    pathBuilder.f(10.4589F, 13.526F, 8.9821F, 14.3215F, 7.3925F, 14.3215F);
                    pathBuilder.f(6.2318F, 14.3215F, 5.2439F, 13.9731F, 4.5443F, 13.3557F);
                    pathBuilder.f(3.8433F, 12.737F, 3.4408F, 11.856F, 3.4408F, 10.8125F);
                    pathBuilder.f(3.4408F, 9.7903F, 3.8247F, 8.9597F, 4.5583F, 8.3653F);
                    pathBuilder.f(5.2872F, 7.7747F, 6.3502F, 7.4266F, 7.6942F, 7.337F);
                    pathBuilder.e();
                    pathBuilder.j(7.88843F, 8.76519F);
                    pathBuilder.f(6.9959F, 8.825F, 6.3195F, 9.0474F, 5.8694F, 9.3961F);
                    pathBuilder.f(5.4243F, 9.7408F, 5.1906F, 10.216F, 5.1906F, 10.8125F);
                    pathBuilder.f(5.1906F, 11.3962F, 5.4397F, 11.8869F, 5.8726F, 12.2345F);
                    pathBuilder.f(6.3076F, 12.5838F, 6.9347F, 12.7931F, 7.6913F, 12.7931F);
                    pathBuilder.f(9.645F, 12.7931F, 11.155F, 11.4127F, 11.155F, 9.6725F);
                    pathBuilder.m(8.54246F);
                    pathBuilder.h(7.88843F, 8.76519F);
                    pathBuilder.e();
                    E0.e_2.d(vectorBuilder, pathBuilder.j, 1, new SolidColor(ColorKt.Color(4286614161L)), 1.0F, null, 1.0F, 0, 0, 1.0F);
                    ImageVector build = vectorBuilder.e();
                    UiHelpers.cachedIcon = build;
                    largeIcon = build;
                }
                // The theme lookup is repeated with the same key and given its own end call below,
                // rather than reusing tokenDivider. This keeps each icon's lookup inside its own
                // group. Both calls consume the same local during one pass, so they yield the same
                // colour.
                long largeTokenDivider = ListHashUtils.isDarkTheme((ThemeState) composerImpl.consume(LocalColorScheme.localDarkMode), composerImpl, 636751830, composerImpl) ? ColorTokens.tokenDivider : LightColors.tokenDivider;
                composerImpl.endReplaceGroup();
                IconComponent largeIconComponent = new IconComponent(largeIcon, largeTokenDivider);
                // The (int) cast in the label truncates toward zero, so a value of 17.9 is shown
                // as 17, while the slider itself receives the unrounded float.
                float fontSize = this.$value;
                // The bounds 4 and 250 come just before the current value. The value label is
                // formatted from the resource font_size_value and the title from font_size.
                ComposeUtils.sliderWithIcons(false, onValueChange, null, smallIconComponent, largeIconComponent, 4.0F, 250.0F, fontSize, StringResources.formatString("font_size_value", new Object[]{Integer.valueOf((int) fontSize)}, composerImpl), StringResources.formatString("font_size", new Object[0], composerImpl), false, composerImpl, 102432768, 0, 2053);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // nothing changed since the last composition: skip this group
                if ((((Number) flags).intValue() & 3) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.getSkipping()) {
                        skipping.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // This group key differs from the other branches' keys, so each slider keeps its
                // remembered slot separate.
                composerImpl.startReplaceGroup(465307058);
                boolean changed = composerImpl.changed(this.$onChange);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // Same remember rule as the font-size branch, but with the ValueMapper number
                    // 10.
                    rememberedValue = new ValueMapper(10, this.$onChange);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function1 onValueChange = (Function1) rememberedValue;
                composerImpl.endReplaceGroup();
                // Both icons of this slider use the vector returned by getOpacityCircle; only
                // their colours differ.
                ImageVector opacityCircle = ComposeUtilsKt.getOpacityCircle();
                // Uses the key -1961875658, which the spacing branch also uses. It picks the dark
                // or light tokenOnSurface in the same way the font-size branch picks tokenDivider.
                long tokenOnSurface = ListHashUtils.isDarkTheme((ThemeState) composerImpl.consume(LocalColorScheme.localDarkMode), composerImpl, -1961875658, composerImpl) ? ColorTokens.tokenOnSurface : LightColors.tokenOnSurface;
                composerImpl.endReplaceGroup();
                // Color.b receives 0.3 and the theme token. This gives the first icon a colour
                // derived from tokenOnSurface, while the second icon below uses the token
                // unchanged.
                IconComponent fadedIconComponent = new IconComponent(opacityCircle, Color.b(0.3F, tokenOnSurface));
                ImageVector solidCircle = ComposeUtilsKt.getOpacityCircle();
                long solidTokenOnSurface = ListHashUtils.isDarkTheme((ThemeState) composerImpl.consume(LocalColorScheme.localDarkMode), composerImpl, -1961875658, composerImpl) ? ColorTokens.tokenOnSurface : LightColors.tokenOnSurface;
                composerImpl.endReplaceGroup();
                IconComponent solidIconComponent = new IconComponent(solidCircle, solidTokenOnSurface);
                float opacity = this.$value;
                // For example, an opacity of 0.456 becomes 45.6 as the slider value and 45 in the
                // percent label after the (int) cast; 1.0 becomes 100.
                float percent = 100 * opacity;
                // The bounds passed here are 0 and 100, which match the percent scale, not the
                // fractional $value.
                ComposeUtils.sliderWithIcons(false, onValueChange, null, fadedIconComponent, solidIconComponent, 0.0F, 100.0F, percent, StringResources.formatString("percent", new Object[]{Integer.valueOf((int) percent)}, composerImpl), StringResources.formatString("opacity", new Object[0], composerImpl), false, composerImpl, 102432768, 0, 2053);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // nothing changed since the last composition: skip this group
                if ((((Number) flags).intValue() & 3) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.getSkipping()) {
                        skipping.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // This group's key is separate from the other two branches' keys, and it holds the
                // remembered ValueMapper for this branch.
                composerImpl.startReplaceGroup(1219977222);
                boolean changed = composerImpl.changed(this.$onChange);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The ValueMapper number 17 belongs to the spacing slider; the remember rule
                    // is the same as in the other branches.
                    rememberedValue = new ValueMapper(17, this.$onChange);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function1 onValueChange = (Function1) rememberedValue;
                composerImpl.endReplaceGroup();
                // This field is read here and written once the vector below has been built, so a
                // non-null value skips the entire build of five paths.
                ImageVector spacingLeftIcon = android.support.v4.media.session.b_2.d;
                if (spacingLeftIcon == null) {
                    // Named SpacingLeft and sized at 24 units, unlike the 16-unit font-size icons,
                    // so its coordinates below are on a larger grid.
                    E0.e_2 vectorBuilder = new E0.e_2("SpacingLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    SolidColor lowerLineBrush = new SolidColor(ColorKt.Color(4286614161L));
                    // Each hand-built list is sized 32, filled with path nodes in order, closed
                    // with E0.j_2.c, and then passed to E0.e_2.d with its own brush.
                    ArrayList lowerLine = new ArrayList(32);
                    lowerLine.add(new E0.n_2(2.25F, 18.0F));
                    lowerLine.add(new E0.k_2(2.25F, 17.5858F, 2.5858F, 17.25F, 3.0F, 17.25F));
                    lowerLine.add(new E0.l_2(21.0F));
                    lowerLine.add(new E0.k_2(21.4142F, 17.25F, 21.75F, 17.5858F, 21.75F, 18.0F));
                    lowerLine.add(new E0.k_2(21.75F, 18.4142F, 21.4142F, 18.75F, 21.0F, 18.75F));
                    lowerLine.add(new E0.l_2(3.0F));
                    lowerLine.add(new E0.k_2(2.5858F, 18.75F, 2.25F, 18.4142F, 2.25F, 18.0F));
                    lowerLine.add(E0.j_2.c);
                    // The five paths lowerLine, upperLine, stem, upArrow and downArrow are added
                    // to vectorBuilder one after another with the same call shape. Changing the
                    // order changes the order of the paths inside the vector.
                    E0.e_2.d(vectorBuilder, lowerLine, 1, lowerLineBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor upperLineBrush = new SolidColor(ColorKt.Color(4286614161L));
                    ArrayList upperLine = new ArrayList(32);
                    upperLine.add(new E0.n_2(2.25F, 6.0F));
                    upperLine.add(new E0.k_2(2.25F, 5.5858F, 2.5858F, 5.25F, 3.0F, 5.25F));
                    upperLine.add(new E0.l_2(21.0F));
                    upperLine.add(new E0.k_2(21.4142F, 5.25F, 21.75F, 5.5858F, 21.75F, 6.0F));
                    upperLine.add(new E0.k_2(21.75F, 6.4142F, 21.4142F, 6.75F, 21.0F, 6.75F));
                    upperLine.add(new E0.l_2(3.0F));
                    upperLine.add(new E0.k_2(2.5858F, 6.75F, 2.25F, 6.4142F, 2.25F, 6.0F));
                    upperLine.add(E0.j_2.c);
                    E0.e_2.d(vectorBuilder, upperLine, 1, upperLineBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor stemBrush = new SolidColor(ColorKt.Color(4286614161L));
                    ArrayList stem = new ArrayList(32);
                    stem.add(new E0.n_2(12.0F, 8.25F));
                    stem.add(new E0.k_2(12.4142F, 8.25F, 12.75F, 8.5858F, 12.75F, 9.0F));
                    stem.add(new A_2(15.0F));
                    stem.add(new E0.k_2(12.75F, 15.4142F, 12.4142F, 15.75F, 12.0F, 15.75F));
                    stem.add(new E0.k_2(11.5858F, 15.75F, 11.25F, 15.4142F, 11.25F, 15.0F));
                    stem.add(new A_2(9.0F));
                    stem.add(new E0.k_2(11.25F, 8.5858F, 11.5858F, 8.25F, 12.0F, 8.25F));
                    stem.add(E0.j_2.c);
                    E0.e_2.d(vectorBuilder, stem, 1, stemBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor upArrowBrush = new SolidColor(ColorKt.Color(4286614161L));
                    // The arrow paths start from ListHashUtils.startPath instead of new X0_2(1) as
                    // in the font-size icons. Their list j is then passed in the same way as the
                    // hand-built lists.
                    X0_2 upArrow = ListHashUtils.startPath(12.0001F, 7.14F);
                    upArrow.f(12.2183F, 7.14F, 12.4257F, 7.2351F, 12.5682F, 7.4003F);
                    upArrow.h(14.8181F, 10.0103F);
                    upArrow.f(15.0885F, 10.324F, 15.0534F, 10.7976F, 14.7397F, 11.0681F);
                    upArrow.f(14.426F, 11.3385F, 13.9524F, 11.3034F, 13.6819F, 10.9897F);
                    upArrow.h(12.0001F, 9.0387F);
                    upArrow.h(10.3181F, 10.9897F);
                    upArrow.f(10.0476F, 11.3034F, 9.574F, 11.3385F, 9.2603F, 11.068F);
                    upArrow.f(8.9466F, 10.7976F, 8.9115F, 10.324F, 9.182F, 10.0103F);
                    upArrow.h(11.4321F, 7.4003F);
                    upArrow.f(11.5745F, 7.235F, 11.7819F, 7.14F, 12.0001F, 7.14F);
                    upArrow.e();
                    E0.e_2.d(vectorBuilder, upArrow.j, 1, upArrowBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor downArrowBrush = new SolidColor(ColorKt.Color(4286614161L));
                    X0_2 downArrow = ListHashUtils.startPath(9.2161F, 12.9733F);
                    downArrow.f(9.507F, 12.6784F, 9.9819F, 12.6752F, 10.2767F, 12.9661F);
                    downArrow.h(12.0001F, 14.6663F);
                    downArrow.h(13.7232F, 12.9661F);
                    downArrow.f(14.0181F, 12.6752F, 14.493F, 12.6784F, 14.7839F, 12.9732F);
                    downArrow.f(15.0748F, 13.2681F, 15.0716F, 13.743F, 14.7768F, 14.0339F);
                    downArrow.h(12.5269F, 16.2538F);
                    downArrow.f(12.2348F, 16.5419F, 11.7654F, 16.5419F, 11.4734F, 16.2538F);
                    downArrow.h(9.2233F, 14.0339F);
                    downArrow.f(8.9284F, 13.743F, 8.9252F, 13.2681F, 9.2161F, 12.9733F);
                    downArrow.e();
                    E0.e_2.d(vectorBuilder, downArrow.j, 1, downArrowBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    // The build happens only after all five paths have been added, so the cached
                    // vector always contains the full set.
                    ImageVector build = vectorBuilder.e();
                    android.support.v4.media.session.b_2.d = build;
                    spacingLeftIcon = build;
                }
                // The same theme lookup and key as the opacity branch, followed by its own end
                // call below.
                long tokenOnSurface = ListHashUtils.isDarkTheme((ThemeState) composerImpl.consume(LocalColorScheme.localDarkMode), composerImpl, -1961875658, composerImpl) ? ColorTokens.tokenOnSurface : LightColors.tokenOnSurface;
                composerImpl.endReplaceGroup();
                // Like the faded opacity icon, the left icon's colour comes from Color.b with 0.3
                // and the token, while the right icon uses the token directly.
                IconComponent leftIconComponent = new IconComponent(spacingLeftIcon, Color.b(0.3F, tokenOnSurface));
                // A separate static cache, ComponentsKt.cachedIcon, holds the right icon, so the
                // left and right vectors are built and kept independently.
                ImageVector spacingRightIcon = ComponentsKt.cachedIcon;
                if (spacingRightIcon == null) {
                    // Named SpacingRight, with the same five-path layout and sizes as SpacingLeft
                    // but different coordinates.
                    E0.e_2 vectorBuilder = new E0.e_2("SpacingRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    SolidColor lowerLineBrush = new SolidColor(ColorKt.Color(4286614161L));
                    ArrayList lowerLine = new ArrayList(32);
                    lowerLine.add(new E0.n_2(2.25F, 22.0F));
                    lowerLine.add(new E0.k_2(2.25F, 21.5858F, 2.5858F, 21.25F, 3.0F, 21.25F));
                    lowerLine.add(new E0.l_2(21.0F));
                    lowerLine.add(new E0.k_2(21.4142F, 21.25F, 21.75F, 21.5858F, 21.75F, 22.0F));
                    lowerLine.add(new E0.k_2(21.75F, 22.4142F, 21.4142F, 22.75F, 21.0F, 22.75F));
                    lowerLine.add(new E0.l_2(3.0F));
                    lowerLine.add(new E0.k_2(2.5858F, 22.75F, 2.25F, 22.4142F, 2.25F, 22.0F));
                    lowerLine.add(E0.j_2.c);
                    E0.e_2.d(vectorBuilder, lowerLine, 1, lowerLineBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor upperLineBrush = new SolidColor(ColorKt.Color(4286614161L));
                    ArrayList upperLine = new ArrayList(32);
                    upperLine.add(new E0.n_2(2.25F, 2.0F));
                    upperLine.add(new E0.k_2(2.25F, 1.5858F, 2.5858F, 1.25F, 3.0F, 1.25F));
                    upperLine.add(new E0.l_2(21.0F));
                    upperLine.add(new E0.k_2(21.4142F, 1.25F, 21.75F, 1.5858F, 21.75F, 2.0F));
                    upperLine.add(new E0.k_2(21.75F, 2.4142F, 21.4142F, 2.75F, 21.0F, 2.75F));
                    upperLine.add(new E0.l_2(3.0F));
                    upperLine.add(new E0.k_2(2.5858F, 2.75F, 2.25F, 2.4142F, 2.25F, 2.0F));
                    upperLine.add(E0.j_2.c);
                    E0.e_2.d(vectorBuilder, upperLine, 1, upperLineBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor stemBrush = new SolidColor(ColorKt.Color(4286614161L));
                    ArrayList stem = new ArrayList(32);
                    stem.add(new E0.n_2(12.0F, 5.25F));
                    stem.add(new E0.k_2(12.4142F, 5.25F, 12.75F, 5.5858F, 12.75F, 6.0F));
                    stem.add(new A_2(18.0F));
                    stem.add(new E0.k_2(12.75F, 18.4142F, 12.4142F, 18.75F, 12.0F, 18.75F));
                    stem.add(new E0.k_2(11.5858F, 18.75F, 11.25F, 18.4142F, 11.25F, 18.0F));
                    stem.add(new A_2(6.0F));
                    stem.add(new E0.k_2(11.25F, 5.5858F, 11.5858F, 5.25F, 12.0F, 5.25F));
                    stem.add(E0.j_2.c);
                    E0.e_2.d(vectorBuilder, stem, 1, stemBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor upArrowBrush = new SolidColor(ColorKt.Color(4286614161L));
                    X0_2 upArrow = ListHashUtils.startPath(11.4696F, 4.3597F);
                    upArrow.f(11.7625F, 4.0668F, 12.2374F, 4.0668F, 12.5303F, 4.3597F);
                    upArrow.h(15.3603F, 7.1897F);
                    upArrow.f(15.6531F, 7.4826F, 15.6531F, 7.9574F, 15.3603F, 8.2503F);
                    upArrow.f(15.0674F, 8.5432F, 14.5925F, 8.5432F, 14.2996F, 8.2503F);
                    upArrow.h(11.9999F, 5.9507F);
                    upArrow.h(9.7002F, 8.2503F);
                    upArrow.f(9.4074F, 8.5432F, 8.9325F, 8.5432F, 8.6396F, 8.2503F);
                    upArrow.f(8.3467F, 7.9574F, 8.3467F, 7.4826F, 8.6396F, 7.1897F);
                    upArrow.h(11.4696F, 4.3597F);
                    upArrow.e();
                    E0.e_2.d(vectorBuilder, upArrow.j, 1, upArrowBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    SolidColor downArrowBrush = new SolidColor(ColorKt.Color(4286614161L));
                    X0_2 downArrow = ListHashUtils.startPath(8.6396F, 15.3598F);
                    downArrow.f(8.9325F, 15.0669F, 9.4074F, 15.0669F, 9.7002F, 15.3598F);
                    downArrow.h(11.9999F, 17.6595F);
                    downArrow.h(14.2996F, 15.3598F);
                    downArrow.f(14.5925F, 15.0669F, 15.0674F, 15.0669F, 15.3603F, 15.3598F);
                    downArrow.f(15.6531F, 15.6527F, 15.6531F, 16.1276F, 15.3603F, 16.4205F);
                    downArrow.h(12.5303F, 19.2505F);
                    downArrow.f(12.2374F, 19.5434F, 11.7625F, 19.5434F, 11.4696F, 19.2505F);
                    downArrow.h(8.6396F, 16.4205F);
                    downArrow.f(8.3467F, 16.1276F, 8.3467F, 15.6527F, 8.6396F, 15.3598F);
                    downArrow.e();
                    E0.e_2.d(vectorBuilder, downArrow.j, 1, downArrowBrush, 1.0F, null, 0.0F, 0, 0, 4.0F);
                    ImageVector build = vectorBuilder.e();
                    ComponentsKt.cachedIcon = build;
                    spacingRightIcon = build;
                }
                // The lookup is repeated for the right icon and paired with its own end call, just
                // as in the other two branches.
                long rightTokenOnSurface = ListHashUtils.isDarkTheme((ThemeState) composerImpl.consume(LocalColorScheme.localDarkMode), composerImpl, -1961875658, composerImpl) ? ColorTokens.tokenOnSurface : LightColors.tokenOnSurface;
                composerImpl.endReplaceGroup();
                IconComponent rightIconComponent = new IconComponent(spacingRightIcon, rightTokenOnSurface);
                float spacing = this.$value;
                // The bounds are -20 and 250, so negative spacing values lie within the range
                // passed. The label goes through CoroutineUtils.formatNumber instead of an int
                // cast. The first int argument after the composer differs from the other two
                // branches, so don't copy it between branches.
                ComposeUtils.sliderWithIcons(false, onValueChange, null, leftIconComponent, rightIconComponent, -20.0F, 250.0F, spacing, StringResources.formatString("number", new Object[]{CoroutineUtils.formatNumber(spacing)}, composerImpl), StringResources.formatString("line_spacing", new Object[0], composerImpl), false, composerImpl, 102236160, 0, 2053);
                break;
            }
        }
        // Reached after any branch's break. The early skip returns the same object, so callers
        // always get Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
