/*
 * Holds three composable bodies in one Function2, chosen by the kind that each constructor fixes.
 * Kind 0 edits a FillModel: a colour panel, or segmented buttons plus an opacity slider. Kind 1
 * edits a StrokeModel: the same panel, or buttons plus width and opacity sliders. Kind 2 (the
 * default branch) emits one toggle item per String label. The four Object fields carry different
 * types per kind and are cast inside invoke, so each constructor's argument order must match its
 * branch. Callbacks are remembered in the composer and rebuilt only when their inputs change.
 */
package app.settings2;

import kotlin.Unit;

import app.collections.CollectionHelpers;

import app.resources.StringResources;

import app.selection.SelectionHolder;

import app.strokes.FillModel;
import app.strokes.StrokeModel;

import app.paths.ListHashUtils;

import app.vector.Icon2;
import app.vector.VectorBuilder;

import app.material.ColorScheme;
import app.material.ColorSchemeLocals;
import app.material.ToggleItems;

import kotlin.jvm.functions.Function2;
import app.functions.ComposeLambda;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import app.checks.SchemeChecks;

import app.components.StateUpdater;
import app.components.ValueMapper;

import app.core.BoundedVectorModel;

import app.dialogs.FillDialog1;

import app.editor2.AdvancedColor;
import app.editor2.ColorValue2;
import app.editor2.IconComponent;
import app.editor2.SolidColor;

import app.fonts2.FontItemClick;
import app.fonts2.FontItemLabel;

import app.lazylist.ContentLambda;

import app.support2.SegmentedButtons;

import app.theme.ColorSchemesKt;
import app.theme.ColorTokens;
import app.theme.ColorTokensAlt;

import app.ui.common.FillDefaults;

import app.ui.compose2.ComposeUtilsKt;

import app.ui.modifier.ModifierUtils;

import app.ui.util.ComposeUtils;

import androidx.compose.runtime.Composer;
import app.runtime.LocalValue;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.lambdas.ComposableLambdas;

import app.modifier.ModifierEmpty;

import app.items.ItemHolder;

import app.graphics.ColorFactory;
import app.graphics.PackedColor;
import app.graphics.SolidColorBrush;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.ui.graphics.ColorKt;

public final class ProgressContent implements Function2
{
    /**
     * Picks the branch in invoke: 0 from the Function1/FillModel constructor, 1 from the
     * StrokeModel constructor, 2 from the ArrayList constructor. It is final, so an instance never
     * switches branch.
     */
    public final int kind;
    /**
     * A FillModel for kind 0, a StrokeModel for kind 1 and an ItemHolder for kind 2. Each branch
     * casts it to the type its own constructor stored.
     */
    public final Object model;
    /**
     * Kind 0: the Boolean that chooses the colour panel over the collapsed controls. Kind 1: a
     * state that is only forwarded to callbacks and button contents, never read here. Kind 2: the
     * selected item index as a Number.
     */
    public final MutableState state;
    /**
     * The change callback for kinds 0 and 1, and the ArrayList of String labels for kind 2.
     */
    public final Object source;
    /**
     * Kind 0: a state whose value is the FillModel that supplies the panel colour. Kind 1: the
     * Boolean expanded state. Kind 2: a SelectionHolder handed to each item's click handler.
     */
    public final Object extra;

    @Override
    public final Object invoke(Object p, Object p2) {
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p;

                // nothing changed: skip the group if the composer allows it
                if ((((Number) p2).intValue() & 0x3) == 0x2) {
                    Composer composerImpl = (Composer) composer;

                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                final MutableState mutableState = this.state;
                // The state is read during composition, so a change to it recomposes this body
                // into the other layout. It must hold a non-null Boolean, because unboxing null
                // would throw here.
                final boolean expanded = (Boolean) mutableState.getValue();
                final Function1 onChange = (Function1) this.source;

                // Each layout opens its own replaceable group with its own key. Flipping the flag
                // therefore replaces the whole subtree instead of matching slots between two
                // unrelated layouts.
                if (expanded) {
                    Composer composerImpl = (Composer) composer;

                    composerImpl.startReplaceableGroup(1816660312);

                    // The colour comes from the FillModel inside extra, not from the model field.
                    // The model field is what feeds the opacity slider further down.
                    ColorValue2 color = ((FillModel) ((MutableState) this.extra).getValue()).color;
                    PackedColor fillColor;
                    // A solid colour is wrapped as is. An advanced colour is rebuilt through
                    // colorFromComponents from its red, green, blue and alpha fields. Any other
                    // value, including null (instanceof is false for null), leaves fillColor null.
                    if (color instanceof SolidColor) {
                        fillColor = new PackedColor(((SolidColor) color).color);
                    } else if (color instanceof AdvancedColor) {
                        AdvancedColor advanced = (AdvancedColor) color;
                        long compose = ColorFactory.colorFromComponents(advanced.red, advanced.green, advanced.blue, advanced.alpha, null, 16);
                        fillColor = new PackedColor(compose);
                    } else {
                        fillColor = null;
                    }

                    // The panel takes a primitive long, so a missing colour is sent as
                    // PackedColor.UNSPECIFIED rather than null.
                    long colorValue = fillColor != null ? fillColor.value : PackedColor.UNSPECIFIED;

                    // Remembers the panel callback. A new FillDialog1 wrapping onChange is made
                    // only on the first composition or when onChange is a different value than
                    // last time. Otherwise the stored instance is reused, so the panel sees a
                    // stable callback across recompositions.
                    composerImpl.startReplaceableGroup(612796294);
                    boolean changed = composerImpl.changed(onChange);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new FillDialog1(4, onChange);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onColorChange = (Function1) remembered;
                    composerImpl.endReplaceableGroup();

                    ComposeUtils.ConfirmationPanel(colorValue, onColorChange, composerImpl, 0);
                    // Closes the expanded group only after the panel call, so the panel is part of
                    // that group.
                    composerImpl.endReplaceableGroup();
                } else {
                    Composer composerImpl = (Composer) composer;

                    composerImpl.startReplaceableGroup(1817483641);
                    // Sixteen of padding above and below and none at the sides. This vertical
                    // spacing separates the button row from neighbouring content.
                    Modifier modifier =
                            PaddingKt.padding(ModifierEmpty.INSTANCE, 0.0F, 16, 0.0F, 16, 5);
                    // Two button contents, each a keyed composable lambda: the first is built from
                    // onChange, the second from the expanded-flag state.
                    List<ComposeLambda> buttons =
                            CollectionHelpers.listOf(new ComposeLambda[] {
                                    ComposableLambdas.composableLambda(
                                            167143563, new ContentLambda(4, onChange), composerImpl),
                                    ComposableLambdas.composableLambda(
                                            1461562410, new ButtonContentFactory(mutableState, 2), composerImpl)});

                    Object remembered;
                    boolean changed;

                    // Same remember pattern with a new group key. The ValueMapper given to the
                    // buttons as their selection callback survives recompositions until onChange
                    // changes.
                    composerImpl.startReplaceableGroup(612820271);
                    changed = composerImpl.changed(onChange);
                    remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ValueMapper(7, onChange);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onSegmentSelected = (Function1) remembered;
                    composerImpl.endReplaceableGroup();


                    SegmentedButtons.show(
                            modifier,
                            null,
                            onSegmentSelected,
                            2,
                            96,
                            buttons,
                            composerImpl,
                            224262);

                    // A second remembered ValueMapper, keyed on onChange alone, serves the opacity
                    // slider. Its own group key keeps it in a separate slot from the button
                    // callback.
                    composerImpl.startReplaceableGroup(612865578);
                    changed = composerImpl.changed(onChange);
                    remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ValueMapper(8, onChange);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onOpacityChange = (Function1) remembered;
                    composerImpl.endReplaceableGroup();

                    Icon2 startCircle = ComposeUtilsKt.getOpacityCircle();
                    LocalValue localColorScheme = ColorSchemeLocals.LocalColorScheme;
                    // The tone is ColorTokens.onSurface or ColorTokensAlt.onSurface, depending on
                    // what checkColorScheme returns for the current scheme. The call receives a
                    // group key and is followed at once by endReplaceGroup, so the two must stay
                    // together when code is moved.
                    long startTone = ListHashUtils.checkColorScheme((ColorScheme) composerImpl.consume(localColorScheme), composerImpl, -1961875658, composerImpl) ? ColorTokens.onSurface : ColorTokensAlt.onSurface;
                    composerImpl.endReplaceGroup();
                    // The start circle uses that tone at 30% alpha. The end circle repeats the
                    // same lookup and uses the tone at full strength.
                    long fadedTone = PackedColor.withAlpha(0.3F, startTone);
                    IconComponent startIcon = new IconComponent(startCircle, fadedTone);
                    Icon2 endCircle = ComposeUtilsKt.getOpacityCircle();
                    long endTone = ListHashUtils.checkColorScheme((ColorScheme) composerImpl.consume(localColorScheme), composerImpl, -1961875658, composerImpl) ? ColorTokens.onSurface : ColorTokensAlt.onSurface;
                    composerImpl.endReplaceGroup();
                    IconComponent endIcon = new IconComponent(endCircle, endTone);
                    Object[] percentArgs = new Object[1];
                    // Opacity from the model field is fed straight to a 0 to 1 slider. The label
                    // shows it as a truncated whole percent: for example, 0.456 gives 45.6, which
                    // the int cast turns into 45.
                    float opacity = ((FillModel) this.model).opacity;
                    percentArgs[0] = (int) (100 * opacity);
                    app.layout.ComposeUtils.sliderWithIcons(
                            false,
                            onOpacityChange,
                            null,
                            startIcon,
                            endIcon,
                            0.0f,
                            1.0f,
                            opacity,
                            StringResources.stringResource("percent", percentArgs, composerImpl),
                            StringResources.stringResource("opacity", new Object[0], composerImpl),
                            false,
                            composerImpl,
                            102432768,
                            0,
                            2053);
                    // Ends the collapsed-layout group, which holds the buttons, both remember
                    // blocks and the slider.
                    composerImpl.endReplaceableGroup();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p;

                // nothing changed: skip the group if the composer allows it
                if ((((Number) p2).intValue() & 0x3) == 0x2) {
                    Composer composerImpl = (Composer) composer;

                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Compared with kind 0, state and extra swap roles here: extra holds the expanded
                // flag, and state is only passed on to the selector, button content and updaters.
                final MutableState activeState = this.state;
                final MutableState expandedState = (MutableState) this.extra;
                // Must hold a non-null Boolean, as in kind 0, because it is unboxed here.
                final boolean expanded = (Boolean) expandedState.getValue();
                final StrokeModel stroke = (StrokeModel) this.model;
                // The stroke's fill supplies both the panel colour and the opacity slider value.
                // The stroke itself supplies only the width.
                final FillModel fill = stroke.fill;
                final Function1 onChange = (Function1) this.source;

                if (expanded) {
                    Composer composerImpl = (Composer) composer;

                    composerImpl.startReplaceableGroup(-1703364783);

                    // Same conversion as kind 0. A SolidColor is wrapped, an AdvancedColor is
                    // rebuilt from its components, and anything else falls back to UNSPECIFIED.
                    ColorValue2 color = fill.color;
                    PackedColor fillColor;
                    if (color instanceof SolidColor) {
                        fillColor = new PackedColor(((SolidColor) color).color);
                    } else if (color instanceof AdvancedColor) {
                        AdvancedColor advanced = (AdvancedColor) color;
                        long compose = ColorFactory.colorFromComponents(advanced.red, advanced.green, advanced.blue, advanced.alpha, null, 16);
                        fillColor = new PackedColor(compose);
                    } else {
                        fillColor = null;
                    }

                    long colorValue = fillColor != null ? fillColor.value : PackedColor.UNSPECIFIED;

                    composerImpl.startReplaceableGroup(83604946);
                    // Keyed on both activeState and onChange. The non-short-circuit | runs both
                    // changed calls on every pass, so each keeps its recorded value. A change in
                    // either one rebuilds the ActiveStateSelector.
                    boolean changed = composerImpl.changed(activeState) | composerImpl.changed(onChange);
                    Object it = composerImpl.rememberedValue();
                    Object newValue;
                    if (changed || it == empty) {
                        newValue = new ActiveStateSelector(1, activeState, onChange);
                        composerImpl.updateRememberedValue(newValue);
                    } else {
                        newValue = it;
                    }

                    final Function1 onColorChange = (Function1) newValue;
                    composerImpl.endReplaceableGroup();

                    ComposeUtils.ConfirmationPanel(colorValue, onColorChange, composerImpl, 0);
                    composerImpl.endReplaceableGroup();
                } else {
                    Composer composerImpl = (Composer) composer;

                    composerImpl.startReplaceableGroup(-1702394080);
                    Modifier modifier =
                            PaddingKt.padding(ModifierEmpty.INSTANCE, 0.0F, 16, 0.0F, 16, 5);
                    // The first button content receives activeState and onChange; the second
                    // receives the expanded state.
                    List<ComposeLambda> buttons =
                            CollectionHelpers.listOf(new ComposeLambda[] {
                                    ComposableLambdas.composableLambda(
                                            -782413947, new ActionButtonContent(activeState, onChange), composerImpl),
                                    ComposableLambdas.composableLambda(
                                            502648582, new ButtonContentFactory(expandedState, 4), composerImpl)});

                    boolean changed;
                    Object it;
                    Object newValue;

                    // StateUpdater 6 becomes the segmented buttons' callback. Variants 7 and 8
                    // further down serve the width and opacity sliders, each in its own keyed
                    // group and rebuilt when activeState or onChange changes.
                    composerImpl.startReplaceableGroup(83632499);
                    changed = composerImpl.changed(activeState) | composerImpl.changed(onChange);
                    it = composerImpl.rememberedValue();
                    if (changed || it == empty) {
                        newValue = new StateUpdater(6, activeState, onChange);
                        composerImpl.updateRememberedValue(newValue);
                    } else {
                        newValue = it;
                    }
                    final Function1 function1 = (Function1) newValue;
                    composerImpl.endReplaceableGroup();

                    SegmentedButtons.show(
                            modifier,
                            null,
                            function1,
                            2,
                            96,
                            buttons,
                            composerImpl,
                            224262);

                    composerImpl.startReplaceableGroup(83691557);
                    changed = composerImpl.changed(activeState) | composerImpl.changed(onChange);
                    it = composerImpl.rememberedValue();
                    if (changed || it == empty) {
                        newValue = new StateUpdater(7, activeState, onChange);
                        composerImpl.updateRememberedValue(newValue);
                    } else {
                        newValue = it;
                    }
                    final Function1 function2 = (Function1) newValue;
                    composerImpl.endReplaceableGroup();

                    // the icon is built once and then cached
                    Icon2 cachedThinIcon = ComposeUtilsKt.cachedThinIcon;
                    // The cache is a static field, so every instance and composition shares one
                    // icon. Once it is set, later passes skip building the path entirely.
                    if (cachedThinIcon == null) {
                        float size = 16;
                        // Built at size 16, with 16.0 for the next two dimensions as well. Every
                        // path point below lies between 0 and 16.
                        VectorBuilder builder = new VectorBuilder(
                                "StrokeSizeThinIcon", size, size,
                                16.0f, 16.0f, 0L, 0, false, 224);
                        long color16 = ColorKt.Color(4287269518L);
                        SolidColorBrush fillBrush = new SolidColorBrush(color16);
                        // A single outline starts at this point. Each curveTo and lineTo appends
                        // to the same node list in order, and close ends the shape before it is
                        // added.
                        BoundedVectorModel moveTo = ListHashUtils.moveTo(1.29075f, 9.79388f);
                        moveTo.curveTo(1.4983f, 10.0015f, 1.8064f, 9.9948f, 2.0073f, 9.7939f);
                        moveTo.lineTo(3.18584f, 8.61531f);
                        moveTo.curveTo(7.2974f, 4.5037f, 9.6345f, 2.1131f, 10.4582f, 2.93f);
                        moveTo.curveTo(11.0341f, 3.5059f, 9.6211f, 5.1332f, 7.88f, 7.189f);
                        moveTo.curveTo(6.0653f, 9.3318f, 4.0631f, 11.555f, 5.4224f, 12.9211f);
                        moveTo.curveTo(6.601f, 14.1064f, 8.5095f, 12.593f, 10.2841f, 10.872f);
                        moveTo.curveTo(11.63f, 9.5662f, 12.6747f, 8.555f, 13.0296f, 8.9032f);
                        moveTo.curveTo(13.3309f, 9.2046f, 12.9023f, 9.8006f, 12.3934f, 10.6778f);
                        moveTo.curveTo(11.7506f, 11.7894f, 10.9336f, 12.9814f, 11.7104f, 13.7582f);
                        moveTo.curveTo(12.3063f, 14.3542f, 13.3175f, 14.0059f, 14.5631f, 12.7269f);
                        moveTo.curveTo(14.8175f, 12.4791f, 14.8242f, 12.1711f, 14.6166f, 11.9635f);
                        moveTo.curveTo(14.409f, 11.7626f, 14.1077f, 11.7693f, 13.9001f, 11.9702f);
                        moveTo.curveTo(12.9291f, 12.8742f, 12.5139f, 13.122f, 12.3533f, 12.9613f);
                        moveTo.curveTo(12.1657f, 12.7738f, 12.4336f, 12.372f, 13.1501f, 11.1934f);
                        moveTo.curveTo(14.0541f, 9.7135f, 14.3823f, 8.8296f, 13.7662f, 8.2135f);
                        moveTo.curveTo(12.9225f, 7.3631f, 11.6702f, 8.1331f, 9.5609f, 10.1421f);
                        moveTo.curveTo(7.4917f, 12.1042f, 6.5742f, 12.6331f, 6.139f, 12.2046f);
                        moveTo.curveTo(5.6099f, 11.689f, 6.3064f, 10.5238f, 8.6367f, 7.8452f);
                        moveTo.curveTo(11.2483f, 4.8318f, 12.2595f, 3.2983f, 11.168f, 2.2135f);
                        moveTo.curveTo(9.822f, 0.8742f, 8.322f, 2.0461f, 2.476f, 7.8988f);
                        moveTo.lineTo(1.29075f, 9.07736f);
                        moveTo.curveTo(1.0898f, 9.2783f, 1.0965f, 9.5863f, 1.2908f, 9.7939f);
                        moveTo.close();
                        // Adds the nodes once with the solid brush and alpha 1.0. build then
                        // produces the Icon2 that is stored in the static cache.
                        VectorBuilder.addPath(builder, moveTo.nodes, 0, fillBrush, 1.0f, null, 1.0f, 0, 0, 1.0f);
                        cachedThinIcon = builder.build();
                        ComposeUtilsKt.cachedThinIcon = cachedThinIcon;
                    }

                    LocalValue localColorScheme = ColorSchemeLocals.LocalColorScheme;
                    // The current colour scheme is consumed and passed to validateColorScheme
                    // before each on-surface colour lookup. The same sequence repeats before every
                    // icon in this branch.
                    SchemeChecks.validateColorScheme((ColorScheme) composerImpl.consume(localColorScheme));
                    IconComponent startIcon =
                            new IconComponent(
                                    cachedThinIcon,
                                    ColorSchemesKt.selectOnSurfaceColor(composerImpl));

                    // the icon is built once and then cached
                    Icon2 cachedThickIcon = FillDefaults.cachedThickIcon;
                    // Same lazy build as the thin icon, but with its own path and its own static
                    // cache in FillDefaults.
                    if (cachedThickIcon == null) {
                        float size = 16;
                        VectorBuilder builder = new VectorBuilder(
                                "StrokeSizeThickIcon", size, size,
                                16.0f, 16.0f, 0L, 0, false, 224);
                        long color16 = ColorKt.Color(4287269518L);
                        SolidColorBrush fillBrush = new SolidColorBrush(color16);
                        BoundedVectorModel moveTo = ListHashUtils.moveTo(1.43662f, 9.75983f);
                        moveTo.curveTo(1.7848f, 10.1081f, 2.488f, 10.1951f, 3.0304f, 9.7063f);
                        moveTo.curveTo(3.2112f, 9.5456f, 3.5862f, 9.1438f, 4.3027f, 8.4273f);
                        moveTo.curveTo(7.7246f, 4.9585f, 9.9813f, 2.6817f, 10.4634f, 3.117f);
                        moveTo.curveTo(10.8518f, 3.4585f, 9.6665f, 5.1326f, 8.5416f, 6.6862f);
                        moveTo.curveTo(6.4322f, 9.6259f, 4.7514f, 11.6616f, 5.9969f, 12.9071f);
                        moveTo.curveTo(6.9946f, 13.9049f, 8.5482f, 12.9005f, 10.9389f, 10.8045f);
                        moveTo.curveTo(12.2849f, 9.6192f, 13.296f, 8.6616f, 13.5906f, 8.963f);
                        moveTo.curveTo(13.8116f, 9.1773f, 13.4701f, 9.7465f, 12.9679f, 10.617f);
                        moveTo.curveTo(12.3183f, 11.7286f, 11.5081f, 12.9206f, 12.2849f, 13.6973f);
                        moveTo.curveTo(12.8206f, 14.2263f, 13.8585f, 13.9987f, 15.1375f, 12.7465f);
                        moveTo.curveTo(15.3652f, 12.5187f, 15.4187f, 12.2643f, 15.2379f, 12.0835f);
                        moveTo.curveTo(15.0638f, 11.9161f, 14.8228f, 11.9429f, 14.642f, 12.1103f);
                        moveTo.curveTo(13.7111f, 13.021f, 13.1018f, 13.3089f, 12.9478f, 13.1482f);
                        moveTo.curveTo(12.767f, 12.9741f, 13.0951f, 12.3781f, 13.7781f, 11.1795f);
                        moveTo.curveTo(14.642f, 9.6661f, 15.104f, 8.7152f, 14.3741f, 8.0054f);
                        moveTo.curveTo(13.3965f, 7.0545f, 12.2379f, 8.0724f, 10.0951f, 9.954f);
                        moveTo.curveTo(8.0795f, 11.7286f, 7.4902f, 12.0165f, 7.2357f, 11.7687f);
                        moveTo.curveTo(6.8942f, 11.4206f, 7.4165f, 10.8045f, 9.6732f, 7.6505f);
                        moveTo.curveTo(11.7826f, 4.6973f, 13.0081f, 2.8558f, 11.863f, 1.7509f);
                        moveTo.curveTo(10.3027f, 0.2308f, 8.2938f, 1.4295f, 2.7893f, 6.8737f);
                        moveTo.curveTo(2.0594f, 7.5969f, 1.6576f, 7.9786f, 1.4969f, 8.1527f);
                        moveTo.curveTo(0.9813f, 8.7219f, 1.0884f, 9.4116f, 1.4366f, 9.7598f);
                        moveTo.close();
                        VectorBuilder.addPath(builder, moveTo.nodes, 0, fillBrush, 1.0f, null, 1.0f, 0, 0, 1.0f);
                        cachedThickIcon = builder.build();
                        FillDefaults.cachedThickIcon = cachedThickIcon;
                    }

                    SchemeChecks.validateColorScheme((ColorScheme) composerImpl.consume(localColorScheme));
                    IconComponent endIcon =
                            new IconComponent(
                                    cachedThickIcon, ColorSchemesKt.selectOnSurfaceColor(composerImpl));

                    Object[] widthArgs = new Object[1];
                    // Width is scaled to the slider's 0 to 100 range: for example, stroke.width
                    // 0.25 gives 25.0 as the value and 25 in the label. Unlike kind 0, both
                    // sliders in this branch use 0 to 100 rather than 0 to 1.
                    float widthPercent = 100.0f * stroke.width;
                    widthArgs[0] = (int) widthPercent;
                    app.layout.ComposeUtils.sliderWithIcons(
                            false,
                            function2,
                            null,
                            startIcon,
                            endIcon,
                            0.0f,
                            100.0f,
                            widthPercent,
                            StringResources.stringResource("percent", widthArgs, composerImpl),
                            StringResources.stringResource("width", new Object[0], composerImpl),
                            false,
                            composerImpl,
                            102432768,
                            0,
                            2053);

                    IconComponent startIcon1;
                    composerImpl.startReplaceableGroup(83725693);
                    changed = composerImpl.changed(activeState) | composerImpl.changed(onChange);
                    it = composerImpl.rememberedValue();
                    if (changed || it == empty) {
                        newValue = new StateUpdater(8, activeState, onChange);
                        composerImpl.updateRememberedValue(newValue);
                    } else {
                        newValue = it;
                    }
                    Function1 function3 = (Function1) newValue;
                    composerImpl.endReplaceableGroup();

                    // The opacity circles look the same as in kind 0: the start circle is the
                    // on-surface colour at 30% alpha, the end circle is full strength.
                    Icon2 startCircle = ComposeUtilsKt.getOpacityCircle();
                    SchemeChecks.validateColorScheme((ColorScheme) composerImpl.consume(localColorScheme));
                    startIcon1 =
                            new IconComponent(
                                    startCircle,
                                    PackedColor.withAlpha(0.3F, ColorSchemesKt.selectOnSurfaceColor(composerImpl)));
                    Icon2 endCircle = ComposeUtilsKt.getOpacityCircle();
                    SchemeChecks.validateColorScheme((ColorScheme) composerImpl.consume(localColorScheme));
                    endIcon =
                            new IconComponent(
                                    endCircle,
                                    ColorSchemesKt.selectOnSurfaceColor(composerImpl));
                    Object[] opacityArgs = new Object[1];
                    // Same 0 to 100 scale: for example, fill opacity 0.5 gives 50.0 for the slider
                    // and 50 in the label.
                    float opacityPercent = 100 * fill.opacity;
                    opacityArgs[0] = (int) opacityPercent;
                    app.layout.ComposeUtils.sliderWithIcons(
                            false,
                            function3,
                            null,
                            startIcon1,
                            endIcon,
                            0.0f,
                            100.0f,
                            opacityPercent,
                            StringResources.stringResource("percent", opacityArgs, composerImpl),
                            StringResources.stringResource("opacity", new Object[0], composerImpl),
                            false,
                            composerImpl,
                            102432768,
                            0,
                            2053);
                    // Ends the collapsed group, which contains the buttons, all three remembered
                    // updaters and both sliders.
                    composerImpl.endReplaceableGroup();
                }
                return unit;
            }

            default: {
                Composer composer = (Composer) p;

                // nothing changed: skip the group if the composer allows it
                if ((((Number) p2).intValue() & 0x3) == 0x2) {
                    Composer composerImpl = (Composer) composer;

                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Kind 2, also reached by any kind other than 0 and 1. Each element of the source
                // list is cast to String, so every element must be a String. An empty list
                // composes nothing and returns Unit.
                final ArrayList items = (ArrayList) this.source;
                final MutableState selectedState = this.state;

                // position is the 0-based index of the current item. A negative value can only
                // mean the count overflowed int, and that case goes to throwIndexOverflow.
                int position = 0;
                for (Object item : items) {
                    final int nextPosition = position + 1;
                    if (position < 0) {
                        CollectionHelpers.throwIndexOverflow();
                        throw null;
                    }
                    String label = (String) item;

                    Modifier modifier = ModifierUtils.padded(ModifierEmpty.INSTANCE, R.Dimens.itemPadding);

                    // An item is checked only when the selected index equals its position. For
                    // example, with three labels and a stored value of 1, only the second item is
                    // checked. An index outside the list checks none.
                    boolean checked = ((Number) selectedState.getValue()).intValue() == position;

                    Composer composerImpl = (Composer) composer;

                    // Every iteration reuses the same group key, so each item's remembered handler
                    // is matched by its order in the loop.
                    composerImpl.startReplaceableGroup(1004182709);
                    // The FontItemClick is rebuilt on first composition, or when the selected
                    // state, this position, the holder instance or the selection holder changes.
                    // Because | is used, all four change checks run every time.
                    boolean changed = composerImpl.changed(selectedState) | composerImpl.changed(position);
                    ItemHolder holder = (ItemHolder) this.model;
                    boolean changedHolder = changed | composerImpl.changedInstance(holder);
                    SelectionHolder selectionHolder = (SelectionHolder) this.extra;
                    boolean changedSelection = changedHolder | composerImpl.changed(selectionHolder);
                    Object selection = composerImpl.rememberedValue();
                    if (changedSelection || selection == empty) {
                        selection = new FontItemClick(position, holder, selectedState, selectionHolder);
                        composerImpl.updateRememberedValue(selection);
                    }
                    Function0 onCheckedChange = (Function0) selection;
                    composerImpl.endReplaceableGroup();

                    // Each item gets its own toggle: its checked flag, the remembered click
                    // handler, the padded modifier, and a keyed label lambda built from the
                    // position, the label text and the selected state.
                    ToggleItems.toggleItem(
                            checked,
                            onCheckedChange,
                            modifier,
                            false,
                            ComposableLambdas.composableLambda(
                                    1654363089,
                                    new FontItemLabel(position, label, selectedState),
                                    composerImpl),
                            null,
                            0L,
                            0L,
                            null,
                            composerImpl,
                            24576);
                    position = nextPosition;
                }
                return unit;
            }
        }
    }

    /**
     * Kind 1 takes the stroke model, the forwarded state, the change callback and the Boolean
     * expanded state, in that order.
     */
    public ProgressContent(StrokeModel model, MutableState state, Function1 source, MutableState extra) {
        this.kind = 1;

        this.model = model;
        this.state = state;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Kind 2 takes the String labels, the selected-index state, the ItemHolder and the
     * SelectionHolder used by every item's click handler.
     */
    public ProgressContent(ArrayList source, MutableState state, ItemHolder model, SelectionHolder extra) {
        this.kind = 2;

        this.source = source;
        this.state = state;
        this.model = model;
        this.extra = extra;
    }

    /**
     * Kind 0 uses a different argument order: the callback first, then the fill model, the Boolean
     * expanded state, and the state whose FillModel supplies the panel colour.
     */
    public ProgressContent(Function1 source, FillModel model, MutableState state, MutableState extra) {
        this.kind = 0;

        this.source = source;
        this.model = model;
        this.state = state;
        this.extra = extra;
    }
}
