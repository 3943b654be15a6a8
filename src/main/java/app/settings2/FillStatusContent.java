/*
 * Composable body for the shadow and stroke settings sections, with mode choosing the level drawn.
 * The default mode draws a "stroke" section holding mode 3, which renders SectionContent in mode
 * 1. Mode 2 draws a "shadow" section holding mode 1, which renders SectionContent in mode 0. Mode
 * 0 edits the ShadowModel held in statusState: while the Boolean in stateHolder is true it shows a
 * colour picker seeded from the current fill colour, and otherwise it shows a two-tab panel
 * followed by angle and opacity sliders. Every handler it creates is cached in the composition and
 * reports changes through onChange.
 */
package app.settings2;

import app.collections.CollectionUtils;
import app.colorpicker.ColorPicker;
import app.editor2.AdvancedColor;
import app.editor2.ColorValue;
import app.editor2.SolidColor;
import app.editor2.TintedIcon;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.Color;
import app.graphics.ColorFactory;
import app.handlers.ValueChangeHandler;
import app.icons.DefaultIcons;
import app.iconset.IconSet;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import app.lists.ListsKt;
import app.math.Ranges;
import app.models.ShadowModel;
import app.palette.Palette;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import app.input.StrokeDefaults;
import app.sliders.Sliders;
import app.strings.StringResources;
import app.styles.ThemeAccess;
import app.support2.TabbedPanel;
import app.theme.ThemeColors;
import app.theme.ThemeLocals;
import app.ui.ModifierEmpty;
import app.vector.VectorIcon;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FillStatusContent implements Function2 {

    public final Function1 onChange;
    public final MutableState statusState;
    public final MutableState stateHolder;
    public final int mode;

    public FillStatusContent(int mode, MutableState statusState, MutableState stateHolder, Function1 onChange) {
        this.mode = mode;
        this.onChange = onChange;
        this.statusState = statusState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        MutableState stateHolder = this.stateHolder;
        Function1 onChange = this.onChange;
        MutableState statusState = this.statusState;
        // Modes 0 to 3 are matched, and every other value takes the stroke-section branch.
        switch(this.mode) {
            case 0: {
                Composer composer = (Composer) arg1;
                // Same skip check as the other modes: a skipped pass leaves the previous shadow
                // controls as they were.
                if ((((Number) arg2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Unboxing requires stateHolder to hold a non-null Boolean; in this mode the
                // ShadowModel lives in statusState.
                boolean pickerVisible = (Boolean) stateHolder.getValue();
                Object empty = Composer.Companion.getEmpty();
                if (pickerVisible) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startGroup(603411418);
                    // Works out the picker's starting colour. A SolidColor gives its stored packed
                    // value, an AdvancedColor is rebuilt from its float components with
                    // ColorFactory.create, and any other ColorValue gives null.
                    ColorValue colorValue = ((ShadowModel) statusState.getValue()).fill.color;
                    Color color;
                    if (colorValue instanceof SolidColor) {
                        long value = ((SolidColor) colorValue).color;
                        color = new Color(value);
                    } else if (colorValue instanceof AdvancedColor) {
                        AdvancedColor advanced = (AdvancedColor) colorValue;
                        float red = advanced.red;
                        float blue = advanced.blue;
                        // Components are passed here in red, green, blue, alpha order, whereas
                        // ActiveStateSelector builds its AdvancedColor in alpha, red, green, blue
                        // order, so the two call shapes differ.
                        long value = ColorFactory.create(red, advanced.green, blue, advanced.alpha, null, 16);
                        color = new Color(value);
                    } else {
                        color = null;
                    }
                    // Any unrecognised colour type therefore opens the picker on Color.DEFAULT.
                    long initialColor = color != null ? color.value : Color.DEFAULT;
                    impl.startGroup(-396171844);
                    // The non-short-circuit | makes both changed calls run on every pass, so each
                    // one records its own current value in the slot table. The handler is rebuilt
                    // when either onChange or statusState is a new object.
                    boolean changed = impl.changed(onChange) | impl.changed(statusState);
                    Object remembered = impl.rememberedValue();
                    if (changed || remembered == empty) {
                        // The mode 0 selector turns a picked colour into an EditorEvent2 carrying
                        // a shadow copy with that colour and ACTIVE status.
                        remembered = new ActiveStateSelector(0, statusState, onChange);
                        impl.updateRememberedValue(remembered);
                    }
                    Function1 onColorPicked = (Function1) remembered;
                    impl.endGroup(false);
                    ColorPicker.show(initialColor, onColorPicked, impl, 0);
                    impl.endGroup(false);
                } else {
                    ComposerImpl impl = (ComposerImpl) composer;
                    // Distinct group keys for the picker and tab branches keep their slots
                    // separate when stateHolder flips.
                    impl.startGroup(604566664);
                    ModifierEmpty base = ModifierEmpty.INSTANCE;
                    float top;
                    float bottom = top = 16;
                    Modifier modifier = androidx.compose.foundation.layout.a_2.o(base, 0.0F, top, 0.0F, bottom, 5);
                    // Two tabs: ColorOptionsTab in mode 0 over the shadow state, and
                    // ColorPickerTab in mode 0, which receives stateHolder, the flag that selects
                    // the picker branch above.
                    List tabs = CollectionUtils.listOf(new Function3[]{
                            ComposableLambdaKt.rememberComposableLambda(-1513417270, true, new ColorOptionsTab(0, statusState, onChange), impl, 54),
                            ComposableLambdaKt.rememberComposableLambda(698998667, true, new ColorPickerTab(stateHolder, 0), impl, 54)});
                    // also the scale that turns the 0..1 opacity into a percentage
                    float hundred = 100;
                    impl.startGroup(-396139334);
                    boolean tabChanged = impl.changed(onChange) | impl.changed(statusState);
                    Object rememberedTab = impl.rememberedValue();
                    if (tabChanged || rememberedTab == empty) {
                        // Each ValueChangeHandler gets a different mode: 3 for tab selection, 4
                        // for the angle slider and 5 for the opacity slider. All three are cached
                        // under separate group keys with the same rebuild rule.
                        rememberedTab = new ValueChangeHandler(3, statusState, onChange);
                        impl.updateRememberedValue(rememberedTab);
                    }
                    Function1 onTabSelected = (Function1) rememberedTab;
                    impl.endGroup(false);
                    // TabbedPanel receives the tab list and the selection handler, and the sliders
                    // that follow are drawn after it inside the same branch group.
                    TabbedPanel.show(modifier, null, onTabSelected, 2, hundred, tabs, impl, 224262);
                    impl.startGroup(-396071812);
                    boolean angleChanged = impl.changed(onChange) | impl.changed(statusState);
                    Object rememberedAngle = impl.rememberedValue();
                    if (angleChanged || rememberedAngle == empty) {
                        rememberedAngle = new ValueChangeHandler(4, statusState, onChange);
                        impl.updateRememberedValue(rememberedAngle);
                    }
                    Function1 onAngleChange = (Function1) rememberedAngle;
                    impl.endGroup(false);
                    // Both sliders decorate their ends the same way: the start icon is tinted with
                    // the content colour at 0.3 alpha, and the end icon with the full content
                    // colour.
                    VectorIcon angleStartIcon = IconSet.defaultIcon();
                    CompositionLocal colorsLocal = ThemeLocals.LOCAL_COLORS;
                    ThemeAccess.colors((ThemeColors) impl.consume(colorsLocal));
                    long angleInactiveColor = Color.withAlpha(0.3F, Palette.contentColor(impl));
                    TintedIcon angleStart = new TintedIcon(angleStartIcon, angleInactiveColor);
                    VectorIcon angleEndIcon = IconSet.defaultIcon();
                    ThemeAccess.colors((ThemeColors) impl.consume(colorsLocal));
                    long angleActiveColor = Palette.contentColor(impl);
                    // The angle slider runs from 0 to 100 and shows the raw angle. Its label
                    // truncates toward zero, so an angle of 37.8 reads as 37.
                    Sliders.labeledSlider(false, onAngleChange, null, angleStart, new TintedIcon(angleEndIcon, angleActiveColor), 0.0F, 100.0F,
                            ((ShadowModel) statusState.getValue()).angle,
                            StringResources.get("percent", new Object[]{(int) ((ShadowModel) statusState.getValue()).angle}, impl),
                            StringResources.get("angle_size", new Object[0], impl), false, impl, 102432768, 0, 2053);
                    impl.startGroup(-396032283);
                    boolean opacityChanged = impl.changed(onChange) | impl.changed(statusState);
                    Object rememberedOpacity = impl.rememberedValue();
                    if (opacityChanged || rememberedOpacity == empty) {
                        rememberedOpacity = new ValueChangeHandler(5, statusState, onChange);
                        impl.updateRememberedValue(rememberedOpacity);
                    }
                    Function1 onOpacityChange = (Function1) rememberedOpacity;
                    impl.endGroup(false);
                    VectorIcon opacityStartIcon = IconSet.defaultIcon();
                    ThemeAccess.colors((ThemeColors) impl.consume(colorsLocal));
                    long opacityInactiveColor = Color.withAlpha(0.3F, Palette.contentColor(impl));
                    TintedIcon opacityStart = new TintedIcon(opacityStartIcon, opacityInactiveColor);
                    VectorIcon opacityEndIcon = IconSet.defaultIcon();
                    ThemeAccess.colors((ThemeColors) impl.consume(colorsLocal));
                    long opacityActiveColor = Palette.contentColor(impl);
                    // Opacity is stored as a fraction but shown as a percentage: 0.45 becomes 45,
                    // and a stored 1.2 would give 120, which is clamped to 100. The label uses the
                    // same clamped value, truncated, so 0.456 shows 45.
                    Sliders.labeledSlider(false, onOpacityChange, null, opacityStart, new TintedIcon(opacityEndIcon, opacityActiveColor), 0.0F, 100.0F,
                            Ranges.coerceIn(((ShadowModel) statusState.getValue()).fill.opacity * hundred, 0.0F, 100.0F),
                            StringResources.get("percent",
                            new Object[]{(int) Ranges.coerceIn(((ShadowModel) statusState.getValue()).fill.opacity * hundred, 0.0F, 100.0F)}, impl),
                            StringResources.get("opacity", new Object[0], impl), false, impl, 102432768, 0, 2053);
                    // Closes the tab-branch group opened before the tab list; the handler groups
                    // in between are already closed.
                    impl.endGroup(false);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                // One-item DefaultIcons list, whose SectionContent in mode 0 receives the same two
                // states and onChange.
                DefaultIcons.render(ListsKt.listOf(ComposableLambdaKt.rememberComposableLambda(-532031190, true,
                        new SectionContent(0, statusState, stateHolder, onChange), composer, 54)), composer, 6);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                ModifierEmpty base = ModifierEmpty.INSTANCE;
                float f = 16;
                // Same modifier arguments as the stroke branch; only the title string and the
                // child mode differ.
                Modifier modifier = androidx.compose.foundation.layout.a_2.o(base, f, f, f, 0.0F, 8);
                String str = StringResources.get("shadow", new Object[0], composer);
                // Wraps FillStatusContent in mode 1, so the shadow section's content is the
                // SectionContent list from that branch.
                StrokeDefaults.section(ComposableLambdaKt.rememberComposableLambda(-975857438, true,
                        new FillStatusContent(1, statusState, stateHolder, onChange), composer, 54), str, modifier, composer, 6);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Counterpart of mode 1 for strokes, passing SectionContent mode 1 instead of mode
                // 0.
                DefaultIcons.render(ListsKt.listOf(ComposableLambdaKt.rememberComposableLambda(-1330851583, true,
                        new SectionContent(1, statusState, stateHolder, onChange), composer, 54)), composer, 6);
                return unit;
            }
            default: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                ModifierEmpty base = ModifierEmpty.INSTANCE;
                float f2 = 16;
                Modifier modifier = androidx.compose.foundation.layout.a_2.o(base, f2, f2, f2, 0.0F, 8);
                String str = StringResources.get("stroke", new Object[0], composer);
                // Wraps mode 3, so the stroke section ends in SectionContent mode 1 with the same
                // states.
                StrokeDefaults.section(ComposableLambdaKt.rememberComposableLambda(-1513094583, true,
                        new FillStatusContent(3, statusState, stateHolder, onChange), composer, 54), str, modifier, composer, 6);
                return unit;
            }
        }
    }

    /**
     * Shorter constructor that fixes mode at 0, the picker-or-sliders body. Its argument order
     * puts onChange first, unlike the four-argument constructor.
     */
    public FillStatusContent(Function1 function0, MutableState mutableState, MutableState mutableState2) {
        this.mode = 0;
        this.onChange = function0;
        this.statusState = mutableState;
        this.stateHolder = mutableState2;
    }
}
