/*
 * Renders one of three Compose panels through a single Function2 entry point, chosen by the kind
 * that the constructor fixes: a paged view over an O.d_2 target and its item list, a preset picker
 * for a crop preset, or shadow controls for a ShadowModel. invoke receives the composer and its
 * changed flags, then either skips to the group end or builds its callbacks. Every callback that
 * wraps onSelect is remembered in the slot table, so it is rebuilt only when onSelect changes, or
 * the list does for the paged view. The shadow branch reads a MutableState flag to switch between
 * a colour confirmation panel and a tab row with four sliders, and builds vector icons into static
 * caches on first use.
 */
package app.shortcuts.ui;

import D.X0_2;

import E0.v_2;

import kotlin.Unit;

import app.style.FillModel;
import app.style.ShadowModel;
import app.projects2.EventMapper;
import app.projects2.PresetSelectAction;
import app.settings2.ButtonContentFactory;
import app.projects.ui.ComponentsKt;
import app.lazylist.ContentLambda;
import app.ui.defaults.DefaultIcons;
import app.components.ValueMapper;
import app.ui.icons.IconsStore;
import app.ui.slider.SliderKt;
import app.theme.ColorSchemesKt;
import app.ui.util.ComposeUtils;
import app.ui.widgets.SegmentedTabsKt;
import app.support2.UiUtils;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import app.ui.compose2.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.editor2.AdvancedColor;
import app.editor2.ColorValue2;
import app.editor2.SolidColor;

import y0.U_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Acts as a composable lambda that takes a Composer and an Int of changed flags. Every branch
 * casts the composer to ComposerImpl, so callers must pass that implementation.
 */
public final class PanelContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 and 1 come from their matching constructors, and 2, or any
     * other value, takes the shadow branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: an O.d_2 for kind 0, a CropPreset for kind 1, a ShadowModel for
     * kind 2. It is held as Object so that all three constructors share the field.
     */
    public final Object target;
    /**
     * A List for kinds 0 and 1, and a MutableState holding a Boolean for kind 2. invoke casts it
     * according to kind.
     */
    public final Object items;
    /**
     * Callback that the remembered wrappers in every branch close over. Its identity is the key
     * that decides when those wrappers are rebuilt.
     */
    public final Function1 onSelect;

    /**
     * Kind 0: the paged view over target, whose pages and keys come from items.
     */
    public PanelContent(O.d_2 target, List items, Function1 onSelect) {
        this.kind = 0;
        this.target = target;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every path, including the skip paths, returns this same Unit.
        Unit unit = Unit.INSTANCE;
        // Sentinel that the composer returns when no value has been remembered at the current slot
        // yet. Comparing against it by identity detects the first composition.
        Object emptySlot = Composer.Companion.getEmpty();
        Function1 onSelect = this.onSelect;
        Object items = this.items;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                // Compose the content unless the composer may skip this group
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composer2 = (ComposerImpl) composer;
                    // Opens a replace group with a fixed key, so the remembered key function
                    // occupies a stable slot. The group must be closed before the page content is
                    // composed.
                    composer2.startReplaceGroup(-693110873);
                    List items2 = (List) items;
                    // Compares the list by instance, so a new list with equal contents still
                    // rebuilds the key function, and mutating the same list in place does not.
                    boolean changed = composer2.changedInstance(items2);
                    Object value = composer2.rememberedValue();
                    // Rebuilds on a changed list or on first composition. Otherwise the cached
                    // function is reused across recompositions.
                    if (changed || value == emptySlot) {
                        // The key function captures items2 directly, so it must be replaced
                        // whenever the list instance changes. The check above ensures that.
                        value = new ItemKeyLambda(0, items2);
                        composer2.updateRememberedValue(value);
                    }
                    Function1 function1 = (Function1) value;
                    composer2.endReplaceGroup();
                    // The page content is held by rememberComposableLambda under its own key, with
                    // tracking enabled. Its body captures the same list and onSelect.
                    ComposableLambda pageContent = ComposableLambdaKt.rememberComposableLambda(-52241522, true, new PageContentLambda(items2, onSelect), composer2, 54);
                    // Passes the target, the remembered key function and the page content to
                    // x4.g_2.a. The other arguments are fixed literals and the flag words that the
                    // call expects.
                    x4.g_2.a((O.d_2) target, null, null, null, 0, 0.0f, null, null, false, false, function1, null, null, pageContent, composer2, 0, 3072, 7166);
                    return unit;
                }
                ((ComposerImpl) composer).skipToGroupEnd();
                return unit;
            case 1:
                Composer composer3 = (Composer) p0;
                // Uses the same skip test as kind 0: content is composed again unless the flags
                // report no change and the composer is skipping.
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    ComposerImpl composer22 = (ComposerImpl) composer3;
                    composer22.startReplaceGroup(-540338347);
                    // Both callbacks in this branch depend only on onSelect, so a new onSelect
                    // instance is the only thing besides first composition that rebuilds them.
                    boolean changedInstance = composer22.changed(onSelect);
                    Object rememberedValue = composer22.rememberedValue();
                    if (changedInstance || rememberedValue == emptySlot) {
                        // A one-argument wrapper around onSelect, kept in its own replace group so
                        // that its slot never collides with the zero-argument action below.
                        rememberedValue = new ValueMapper(4, onSelect);
                        composer22.updateRememberedValue(rememberedValue);
                    }
                    Function1 function12 = (Function1) rememberedValue;
                    composer22.endReplaceGroup();
                    composer22.startReplaceGroup(-540334278);
                    boolean changedInstance2 = composer22.changed(onSelect);
                    Object rememberedValue2 = composer22.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == emptySlot) {
                        // A zero-argument action built from onSelect. Like the wrapper above, it
                        // is remembered separately so each survives recomposition independently.
                        rememberedValue2 = new PresetSelectAction(14, onSelect);
                        composer22.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function0 = (Function0) rememberedValue2;
                    composer22.endReplaceGroup();
                    // Hands the picker the item list and the crop preset, together with both
                    // remembered callbacks. The null and zero arguments are fixed.
                    UiUtils.PresetPicker(null, function12, function0, 0.0f, (List) items, (app.editor2.CropPreset) target, composer22, 0);
                    return unit;
                }
                ((ComposerImpl) composer3).skipToGroupEnd();
                return unit;
            default:
                Composer composer4 = (Composer) p0;
                // Shadow branch. The casts below hold only because the kind-2 constructor accepts
                // exactly a ShadowModel and a MutableState.
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                    MutableState colorPickerVisible = (MutableState) items;
                    ShadowModel shadowModel = (ShadowModel) target;
                    // Opacity and colour come from the fill model inside the shadow. Radius and
                    // the offsets come from the shadow model itself.
                    FillModel fModel = shadowModel.fill;
                    // The flag in the state decides which subtree is shown. The same state object
                    // is handed to the second tab's content, which ties the tab row to this
                    // switch.
                    if (((Boolean) colorPickerVisible.getValue()).booleanValue()) {
                        ComposerImpl composer23 = (ComposerImpl) composer4;
                        // The two branches open groups with different keys, so when the flag flips
                        // Compose replaces one subtree with the other instead of reusing
                        // mismatched slots.
                        composer23.startReplaceGroup(-1860151887);
                        ColorValue2 colorValue = fModel.color;
                        // A SolidColor wraps its stored value directly. An AdvancedColor passes
                        // its red, green, blue and alpha channels to U_2.f. Any other colour type
                        // yields null.
                        Color wrappedColor = colorValue instanceof SolidColor
                                ? new Color(((SolidColor) colorValue).color)
                                : colorValue instanceof AdvancedColor ? new Color(U_2.f(((AdvancedColor) colorValue).red, ((AdvancedColor) colorValue).green, ((AdvancedColor) colorValue).blue, ((AdvancedColor) colorValue).alpha, null, 16)) : null;
                        // When the conversion gives null, the picker starts from the constant
                        // Color.m rather than failing.
                        long pickerColor = wrappedColor != null ? wrappedColor.a : Color.m;
                        composer23.startReplaceGroup(632736874);
                        boolean changedInstance3 = composer23.changed(onSelect);
                        Object rememberedValue3 = composer23.rememberedValue();
                        // The confirmation callback is rebuilt only when onSelect changes, so the
                        // panel keeps the same callback instance across recompositions.
                        if (changedInstance3 || rememberedValue3 == emptySlot) {
                            rememberedValue3 = new EventMapper(5, onSelect);
                            composer23.updateRememberedValue(rememberedValue3);
                        }
                        Function1 function13 = (Function1) rememberedValue3;
                        composer23.endReplaceGroup();
                        // Shows the panel seeded with the current fill colour. Choices flow back
                        // through the remembered wrapper around onSelect.
                        ComposeUtils.ConfirmationPanel(pickerColor, function13, composer23, 0);
                        // Closes the outer group of this branch. The inner group for the callback
                        // was already closed, so the nesting stays balanced.
                        composer23.endReplaceGroup();
                    } else {
                        ComposerImpl composer24 = (ComposerImpl) composer4;
                        composer24.startReplaceGroup(-1859301557);
                        // Used twice in the modifier given to SegmentedTabs. Its other two numeric
                        // arguments are zero.
                        float f = 16;
                        // The two tab bodies are remembered composable lambdas with distinct keys.
                        // The first closes over onSelect, and the second over the visibility
                        // state.
                        List tabContents = CollectionsKt.listOf(new Function3[]{ComposableLambdaKt.rememberComposableLambda(-1591382234, true, new ContentLambda(10, onSelect), composer24, 54), ComposableLambdaKt.rememberComposableLambda(-2018651963, true, new ButtonContentFactory(colorPickerVisible, 3), composer24, 54)});
                        // Passed to SegmentedTabs next to the fixed index argument 1.
                        float f2 = 44;
                        composer24.startReplaceGroup(632758677);
                        boolean changedInstance4 = composer24.changed(onSelect);
                        Object rememberedValue4 = composer24.rememberedValue();
                        if (changedInstance4 || rememberedValue4 == emptySlot) {
                            // Tab selection is reported through this wrapper. A separate wrapper
                            // is remembered for each slider below, each in its own group.
                            rememberedValue4 = new ValueMapper(12, onSelect);
                            composer24.updateRememberedValue(rememberedValue4);
                        }
                        Function1 function14 = (Function1) rememberedValue4;
                        composer24.endReplaceGroup();
                        // The remembered selection wrapper and the two tab bodies go to
                        // SegmentedTabs together. The trailing integer is the flag word for the
                        // call.
                        SegmentedTabsKt.SegmentedTabs(androidx.compose.foundation.layout.a_2.o(Modifier.Companion, 0.0f, f, 0.0f, f, 5), null, function14, 1, f2, tabContents, composer24, 224262);
                        composer24.startReplaceGroup(632804663);
                        boolean changedInstance5 = composer24.changed(onSelect);
                        Object rememberedValue5 = composer24.rememberedValue();
                        if (changedInstance5 || rememberedValue5 == emptySlot) {
                            // The opacity slider's change callback. It is keyed on onSelect like
                            // the other wrappers.
                            rememberedValue5 = new ValueMapper(13, onSelect);
                            composer24.updateRememberedValue(rememberedValue5);
                        }
                        Function1 function15 = (Function1) rememberedValue5;
                        composer24.endReplaceGroup();
                        // The same vector from x_2.w is used at both ends of the opacity slider.
                        // The start copy gets a colour derived by Color.b from 0.3 and the theme
                        // colour, and the end copy uses the plain theme colour.
                        ImageVector icon = x_2.w();
                        zd.c_2.t(j4.g_2.K(composer24));
                        app.editor2.IconComponent iconComponent = new app.editor2.IconComponent(icon, Color.b(0.3f, ColorSchemesKt.selectOnSurfaceColor(composer24)));
                        ImageVector icon2 = x_2.w();
                        zd.c_2.t(j4.g_2.K(composer24));
                        long jSelectOnSurfaceColor2 = ColorSchemesKt.selectOnSurfaceColor(composer24);
                        // Opacity runs from 0 to 1, and the label shows it scaled by 100 and cast
                        // to int, which truncates. For example, 0.456 gives 45.6 and displays 45.
                        SliderKt.sliderWithIcons(false, function15, null, iconComponent, new app.editor2.IconComponent(icon2, jSelectOnSurfaceColor2), 0.0f, 1.0f, fModel.opacity, Nd.i_2.J("percent", new Object[]{(int) (fModel.opacity * 100)}, composer24), Nd.i_2.J("opacity", new Object[0], composer24), false, composer24, 102432768, 0, 2053);
                        composer24.startReplaceGroup(632836246);
                        boolean changedInstance6 = composer24.changed(onSelect);
                        Object rememberedValue6 = composer24.rememberedValue();
                        if (changedInstance6 || rememberedValue6 == emptySlot) {
                            // The radius slider's change callback. It is remembered in its own
                            // group.
                            rememberedValue6 = new ValueMapper(14, onSelect);
                            composer24.updateRememberedValue(rememberedValue6);
                        }
                        Function1 function16 = (Function1) rememberedValue6;
                        composer24.endReplaceGroup();
                        // The vector icons are built on first use and cached afterwards
                        ImageVector smallRadiusIcon = IconsStore.smallRadiusIcon;
                        // Built only while the static field is null. After the first build, every
                        // instance and every later composition reuses the stored vector.
                        if (smallRadiusIcon == null) {
                            // A named vector builder with the sizes 14 and 14 given twice. The
                            // last two arguments are fixed literals.
                            E0.e_2 vectorBuilder = new E0.e_2("SmallRadiusIcon", (float) 14.0d, (float) 14.0d, 14.0f, 14.0f, 0L, 0, false, 224);
                            long jFromHex = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush = new androidx.compose.ui.graphics.SolidColor(jFromHex);
                            X0_2 pathBuilder = B2.c_2.e(7.0f, 11.0f);
                            pathBuilder.f(9.1882f, 11.0f, 11.0f, 9.1843f, 11.0f, 7.0f);
                            pathBuilder.f(11.0f, 4.8118f, 9.1843f, 3.0f, 6.9961f, 3.0f);
                            pathBuilder.f(4.8118f, 3.0f, 3.0f, 4.8118f, 3.0f, 7.0f);
                            pathBuilder.f(3.0f, 9.1843f, 4.8157f, 11.0f, 7.0f, 11.0f);
                            pathBuilder.e();
                            pathBuilder.j(7.0f, 10.3334f);
                            pathBuilder.f(5.149f, 10.3334f, 3.6706f, 8.851f, 3.6706f, 7.0f);
                            pathBuilder.f(3.6706f, 5.149f, 5.1451f, 3.6667f, 6.9961f, 3.6667f);
                            pathBuilder.f(8.8471f, 3.6667f, 10.3334f, 5.149f, 10.3334f, 7.0f);
                            pathBuilder.f(10.3334f, 8.851f, 8.851f, 10.3334f, 7.0f, 10.3334f);
                            pathBuilder.e();
                            // Adds the first path with a solid brush made from the colour value.
                            // The second path below is added the same way, with an identical
                            // colour value.
                            E0.e_2.d(vectorBuilder, pathBuilder.j, 0, brush, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            long jFromHex2 = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush2 = new androidx.compose.ui.graphics.SolidColor(jFromHex2);
                            ArrayList pathData = new ArrayList(32);
                            // A hand-built list of path nodes, sized up front with capacity 32,
                            // for the second shape.
                            pathData.add(new E0.n_2(7.0f, 7.0f));
                            pathData.add(new v_2(-2.0f, 0.0f));
                            pathData.add(new E0.r(2.0f, 2.0f, 0.0f, true, true, 4.0f, 0.0f));
                            pathData.add(new E0.r(2.0f, 2.0f, 0.0f, true, true, -4.0f, 0.0f));
                            E0.e_2.d(vectorBuilder, pathData, 0, brush2, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            // The finished vector goes into the static field, so the null check
                            // above succeeds only on the first pass.
                            smallRadiusIcon = vectorBuilder.e();
                            IconsStore.smallRadiusIcon = smallRadiusIcon;
                        }
                        zd.c_2.t(j4.g_2.K(composer24));
                        long jSelectOnSurfaceColor22 = ColorSchemesKt.selectOnSurfaceColor(composer24);
                        // The radius slider's start icon, tinted with the current theme colour,
                        // which is read on each composition rather than cached with the vector.
                        app.editor2.IconComponent iconComponent2 = new app.editor2.IconComponent(smallRadiusIcon, jSelectOnSurfaceColor22);
                        ImageVector largeRadiusIcon = IconsStore.largeRadiusIcon;
                        // The same lazy build-once pattern as the small radius icon, with its own
                        // static field and its own path coordinates.
                        if (largeRadiusIcon == null) {
                            E0.e_2 vectorBuilder2 = new E0.e_2("LargeRadiusIcon", (float) 14.0d, (float) 14.0d, 14.0f, 14.0f, 0L, 0, false, 224);
                            long jFromHex3 = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush3 = new androidx.compose.ui.graphics.SolidColor(jFromHex3);
                            X0_2 pathBuilder2 = B2.c_2.e(6.9705f, 13.8006f);
                            pathBuilder2.f(10.7071f, 13.8006f, 13.8008f, 10.7002f, 13.8008f, 6.9702f);
                            pathBuilder2.f(13.8008f, 3.2336f, 10.7004f, 0.1399f, 6.9638f, 0.1399f);
                            pathBuilder2.f(3.2339f, 0.1399f, 0.1401f, 3.2336f, 0.1401f, 6.9702f);
                            pathBuilder2.f(0.1401f, 10.7002f, 3.2406f, 13.8006f, 6.9705f, 13.8006f);
                            pathBuilder2.e();
                            pathBuilder2.j(6.9705f, 12.6622f);
                            pathBuilder2.f(3.8098f, 12.6622f, 1.2852f, 10.131f, 1.2852f, 6.9702f);
                            pathBuilder2.f(1.2852f, 3.8095f, 3.8031f, 1.2783f, 6.9638f, 1.2783f);
                            pathBuilder2.f(10.1245f, 1.2783f, 12.6625f, 3.8095f, 12.6625f, 6.9702f);
                            pathBuilder2.f(12.6625f, 10.131f, 10.1312f, 12.6622f, 6.9705f, 12.6622f);
                            pathBuilder2.e();
                            E0.e_2.d(vectorBuilder2, pathBuilder2.j, 0, brush3, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            long jFromHex4 = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush4 = new androidx.compose.ui.graphics.SolidColor(jFromHex4);
                            ArrayList pathData2 = new ArrayList(32);
                            pathData2.add(new E0.n_2(7.0f, 7.0f));
                            pathData2.add(new v_2(-2.0f, 0.0f));
                            pathData2.add(new E0.r(2.0f, 2.0f, 0.0f, true, true, 4.0f, 0.0f));
                            pathData2.add(new E0.r(2.0f, 2.0f, 0.0f, true, true, -4.0f, 0.0f));
                            E0.e_2.d(vectorBuilder2, pathData2, 0, brush4, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            // Stored for reuse. Both radius icons add two paths each, with
                            // identical brush colour values.
                            largeRadiusIcon = vectorBuilder2.e();
                            IconsStore.largeRadiusIcon = largeRadiusIcon;
                        }
                        zd.c_2.t(j4.g_2.K(composer24));
                        long jSelectOnSurfaceColor23 = ColorSchemesKt.selectOnSurfaceColor(composer24);
                        // Radius runs from 0 to 1 and is labelled as a truncated percentage. For
                        // example, 0.5 shows 50 and 0.999 shows 99.
                        SliderKt.sliderWithIcons(false, function16, null, iconComponent2, new app.editor2.IconComponent(largeRadiusIcon, jSelectOnSurfaceColor23), 0.0f, 1.0f, shadowModel.radius, Nd.i_2.J("percent", new Object[]{(int) (shadowModel.radius * 100)}, composer24), Nd.i_2.J("shadow_radius", new Object[0], composer24), false, composer24, 102432768, 0, 2053);
                        composer24.startReplaceGroup(632867166);
                        boolean changedInstance7 = composer24.changed(onSelect);
                        Object rememberedValue7 = composer24.rememberedValue();
                        if (changedInstance7 || rememberedValue7 == emptySlot) {
                            // The horizontal offset slider's change callback.
                            rememberedValue7 = new ValueMapper(15, onSelect);
                            composer24.updateRememberedValue(rememberedValue7);
                        }
                        Function1 function17 = (Function1) rememberedValue7;
                        composer24.endReplaceGroup();
                        ImageVector arrowLeftIcon = IconsStore.arrowLeftIcon;
                        // A 12-sized vector built from a single closed path, then cached in its
                        // static field.
                        if (arrowLeftIcon == null) {
                            E0.e_2 vectorBuilder3 = new E0.e_2("ArrowLeftIcon", (float) 12.0d, (float) 12.0d, 12.0f, 12.0f, 0L, 0, false, 224);
                            long jFromHex5 = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush5 = new androidx.compose.ui.graphics.SolidColor(jFromHex5);
                            X0_2 pathBuilder3 = B2.c_2.e(2.5703f, 6.0977f);
                            pathBuilder3.f(2.5703f, 6.265f, 2.6306f, 6.4124f, 2.7578f, 6.5396f);
                            pathBuilder3.h(8.0681f, 11.7293f);
                            pathBuilder3.f(8.1819f, 11.8499f, 8.3292f, 11.9102f, 8.5033f, 11.9102f);
                            pathBuilder3.f(8.8516f, 11.9102f, 9.1194f, 11.649f, 9.1194f, 11.3008f);
                            pathBuilder3.f(9.1194f, 11.1267f, 9.0457f, 10.9793f, 8.9386f, 10.8655f);
                            pathBuilder3.h(4.0636f, 6.0977f);
                            pathBuilder3.h(8.9386f, 1.3298f);
                            pathBuilder3.f(9.0457f, 1.216f, 9.1194f, 1.0619f, 9.1194f, 0.8945f);
                            pathBuilder3.f(9.1194f, 0.5463f, 8.8516f, 0.2852f, 8.5033f, 0.2852f);
                            pathBuilder3.f(8.3292f, 0.2852f, 8.1819f, 0.3454f, 8.0681f, 0.4593f);
                            pathBuilder3.h(2.7578f, 5.6557f);
                            pathBuilder3.f(2.6306f, 5.7762f, 2.5703f, 5.9303f, 2.5703f, 6.0977f);
                            pathBuilder3.e();
                            E0.e_2.d(vectorBuilder3, pathBuilder3.j, 0, brush5, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            arrowLeftIcon = vectorBuilder3.e();
                            IconsStore.arrowLeftIcon = arrowLeftIcon;
                        }
                        zd.c_2.t(j4.g_2.K(composer24));
                        app.editor2.IconComponent iconComponent3 = new app.editor2.IconComponent(arrowLeftIcon, ColorSchemesKt.selectOnSurfaceColor(composer24));
                        // This icon's cache lives in a field of a different holder class than its
                        // siblings, so any code that reads or resets it must use that same field.
                        ImageVector arrowRightIcon = android.support.v4.media.session.b_2.b;
                        if (arrowRightIcon == null) {
                            E0.e_2 vectorBuilder4 = new E0.e_2("ArrowRightIcon", (float) 12.0d, (float) 12.0d, 12.0f, 12.0f, 0L, 0, false, 224);
                            long jFromHex6 = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush6 = new androidx.compose.ui.graphics.SolidColor(jFromHex6);
                            X0_2 pathBuilder4 = B2.c_2.e(9.1194f, 6.0977f);
                            pathBuilder4.f(9.1194f, 5.9303f, 9.0525f, 5.7762f, 8.9252f, 5.6557f);
                            pathBuilder4.h(3.6216f, 0.4593f);
                            pathBuilder4.f(3.5011f, 0.3454f, 3.3538f, 0.2852f, 3.1797f, 0.2852f);
                            pathBuilder4.f(2.8382f, 0.2852f, 2.5703f, 0.5463f, 2.5703f, 0.8945f);
                            pathBuilder4.f(2.5703f, 1.0619f, 2.6373f, 1.216f, 2.7444f, 1.3298f);
                            pathBuilder4.h(7.6194f, 6.0977f);
                            pathBuilder4.h(2.7444f, 10.8655f);
                            pathBuilder4.f(2.6373f, 10.9793f, 2.5703f, 11.1267f, 2.5703f, 11.3008f);
                            pathBuilder4.f(2.5703f, 11.649f, 2.8382f, 11.9102f, 3.1797f, 11.9102f);
                            pathBuilder4.f(3.3538f, 11.9102f, 3.5011f, 11.8499f, 3.6216f, 11.7293f);
                            pathBuilder4.h(8.9252f, 6.5396f);
                            pathBuilder4.f(9.0525f, 6.4124f, 9.1194f, 6.265f, 9.1194f, 6.0977f);
                            pathBuilder4.e();
                            E0.e_2.d(vectorBuilder4, pathBuilder4.j, 0, brush6, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            arrowRightIcon = vectorBuilder4.e();
                            android.support.v4.media.session.b_2.b = arrowRightIcon;
                        }
                        zd.c_2.t(j4.g_2.K(composer24));
                        long jSelectOnSurfaceColor24 = ColorSchemesKt.selectOnSurfaceColor(composer24);
                        // The horizontal offset runs from -1 to 1. The label uses the
                        // font_size_value key with the value scaled by 100 and truncated toward
                        // zero, so -0.257 shows -25. This slider passes a different flag word than
                        // the radius and opacity sliders.
                        SliderKt.sliderWithIcons(false, function17, null, iconComponent3, new app.editor2.IconComponent(arrowRightIcon, jSelectOnSurfaceColor24), -1.0f, 1.0f, shadowModel.offsetX, Nd.i_2.J("font_size_value", new Object[]{(int) (shadowModel.offsetX * 100)}, composer24), Nd.i_2.J("shadow_offset_x", new Object[0], composer24), false, composer24, 102236160, 0, 2053);
                        composer24.startReplaceGroup(632899100);
                        boolean changedInstance8 = composer24.changed(onSelect);
                        Object rememberedValue8 = composer24.rememberedValue();
                        if (changedInstance8 || rememberedValue8 == emptySlot) {
                            // The vertical offset slider's change callback.
                            rememberedValue8 = new ValueMapper(16, onSelect);
                            composer24.updateRememberedValue(rememberedValue8);
                        }
                        Function1 function18 = (Function1) rememberedValue8;
                        composer24.endReplaceGroup();
                        ImageVector arrowUpIcon = ComponentsKt.arrowUpIcon;
                        // Built once and cached in ComponentsKt, like the other lazily built icons
                        // in this branch.
                        if (arrowUpIcon == null) {
                            E0.e_2 vectorBuilder5 = new E0.e_2("ArrowUpIcon", (float) 12.0d, (float) 12.0d, 12.0f, 12.0f, 0L, 0, false, 224);
                            long jFromHex7 = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush7 = new androidx.compose.ui.graphics.SolidColor(jFromHex7);
                            X0_2 pathBuilder5 = B2.c_2.e(0.4679f, 8.0787f);
                            pathBuilder5.f(0.3541f, 8.1858f, 0.2871f, 8.3398f, 0.2871f, 8.5139f);
                            pathBuilder5.f(0.2871f, 8.8622f, 0.5483f, 9.1233f, 0.8965f, 9.1233f);
                            pathBuilder5.f(1.0706f, 9.1233f, 1.2313f, 9.0631f, 1.3318f, 8.9492f);
                            pathBuilder5.h(6.4612f, 3.7126f);
                            pathBuilder5.g(5.7447f);
                            pathBuilder5.h(10.8741f, 8.9492f);
                            pathBuilder5.f(10.9813f, 9.0631f, 11.142f, 9.1233f, 11.3095f, 9.1233f);
                            pathBuilder5.f(11.6576f, 9.1233f, 11.9188f, 8.8622f, 11.9188f, 8.5139f);
                            pathBuilder5.f(11.9188f, 8.3398f, 11.8519f, 8.1858f, 11.738f, 8.0787f);
                            pathBuilder5.h(6.555f, 2.7751f);
                            pathBuilder5.f(6.4411f, 2.6479f, 6.2737f, 2.5742f, 6.1063f, 2.5742f);
                            pathBuilder5.f(5.9322f, 2.5742f, 5.7715f, 2.6479f, 5.6509f, 2.7751f);
                            pathBuilder5.h(0.4679f, 8.0787f);
                            pathBuilder5.e();
                            E0.e_2.d(vectorBuilder5, pathBuilder5.j, 0, brush7, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            arrowUpIcon = vectorBuilder5.e();
                            ComponentsKt.arrowUpIcon = arrowUpIcon;
                        }
                        zd.c_2.t(j4.g_2.K(composer24));
                        app.editor2.IconComponent iconComponent4 = new app.editor2.IconComponent(arrowUpIcon, ColorSchemesKt.selectOnSurfaceColor(composer24));
                        ImageVector arrowDownIcon = DefaultIcons.arrowDownIcon;
                        // The last lazily built icon. Its cache is kept in DefaultIcons.
                        if (arrowDownIcon == null) {
                            E0.e_2 vectorBuilder6 = new E0.e_2("ArrowDownIcon", (float) 12.0d, (float) 12.0d, 12.0f, 12.0f, 0L, 0, false, 224);
                            long jFromHex8 = ColorKt.Color(4287269518L);
                            androidx.compose.ui.graphics.SolidColor brush8 = new androidx.compose.ui.graphics.SolidColor(jFromHex8);
                            X0_2 pathBuilder6 = B2.c_2.e(6.1063f, 9.7054f);
                            pathBuilder6.f(6.2737f, 9.7054f, 6.4411f, 9.6384f, 6.555f, 9.5112f);
                            pathBuilder6.h(11.738f, 4.2009f);
                            pathBuilder6.f(11.8519f, 4.0871f, 11.9188f, 3.9397f, 11.9188f, 3.7723f);
                            pathBuilder6.f(11.9188f, 3.4241f, 11.6576f, 3.1563f, 11.3095f, 3.1563f);
                            pathBuilder6.f(11.142f, 3.1563f, 10.988f, 3.2232f, 10.8741f, 3.3304f);
                            pathBuilder6.h(5.7447f, 8.5737f);
                            pathBuilder6.g(6.4612f);
                            pathBuilder6.h(1.3318f, 3.3304f);
                            pathBuilder6.f(1.2246f, 3.2232f, 1.0706f, 3.1563f, 0.8965f, 3.1563f);
                            pathBuilder6.f(0.5483f, 3.1563f, 0.2871f, 3.4241f, 0.2871f, 3.7723f);
                            pathBuilder6.f(0.2871f, 3.9397f, 0.3541f, 4.0871f, 0.4679f, 4.2076f);
                            pathBuilder6.h(5.6509f, 9.5112f);
                            pathBuilder6.f(5.7782f, 9.6384f, 5.9322f, 9.7054f, 6.1063f, 9.7054f);
                            pathBuilder6.e();
                            E0.e_2.d(vectorBuilder6, pathBuilder6.j, 0, brush8, 1.0f, null, 0.0f, 0, 0, 4.0f);
                            arrowDownIcon = vectorBuilder6.e();
                            DefaultIcons.arrowDownIcon = arrowDownIcon;
                        }
                        zd.c_2.t(j4.g_2.K(composer24));
                        long jSelectOnSurfaceColor25 = ColorSchemesKt.selectOnSurfaceColor(composer24);
                        // Vertical offset uses the same -1 to 1 range and truncated label scaling
                        // as the horizontal slider, with the shadow_offset_y title.
                        SliderKt.sliderWithIcons(false, function18, null, iconComponent4, new app.editor2.IconComponent(arrowDownIcon, jSelectOnSurfaceColor25), -1.0f, 1.0f, shadowModel.offsetY, Nd.i_2.J("font_size_value", new Object[]{(int) (shadowModel.offsetY * 100)}, composer24), Nd.i_2.J("shadow_offset_y", new Object[0], composer24), false, composer24, 102236160, 0, 2053);
                        // Closes the group opened for the non-picker branch, after the tabs and
                        // all four sliders, so the group stays balanced.
                        composer24.endReplaceGroup();
                        return unit;
                    }
                    // Reached only after the picker branch has closed its own group.
                    return unit;
                }
                ((ComposerImpl) composer4).skipToGroupEnd();
                return unit;
        }
    }

    /**
     * Kind 1: a preset picker over items with target as the current crop preset.
     */
    public PanelContent(app.editor2.CropPreset target, List items, Function1 onSelect) {
        this.kind = 1;
        this.onSelect = onSelect;
        this.items = items;
        this.target = target;
    }

    /**
     * Kind 2: shadow controls. The parameter order differs from the other constructors, with the
     * state given last as items.
     */
    public PanelContent(ShadowModel target, Function1 onSelect, MutableState items) {
        this.kind = 2;
        this.target = target;
        this.onSelect = onSelect;
        this.items = items;
    }
}
