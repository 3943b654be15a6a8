package app.colorpicker;

import app.compose.util.ComposeUtils;

import runtime.ComposerHelper;
import runtime.EmptySlot;
import runtime.ScrollState;
import runtime.ScrollValue;
import runtime.StateHolder;

import flow.DeferredHandle;
import flow.HttpRequestExecutor;

import geometry.Offset;

import scope.CoroutineContextBuilder;

import graphics.ColorFactory;
import graphics.ColorStyle;
import graphics.Color2;
import graphics.PaintWrapper;

import kotlin.Pair;
import kotlin.Triple;

import app.settings3.SettingsProvider;

/**
 * Observable color picker state: marker offset, picked color, the last mapped color, two float
 * values and an event handle for color changes.
 */
public final class ColorPickerState {

    public final StateHolder colorState; // Offset
    public final StateHolder colorStateCopy;
    public final StateHolder pickedColor;
    public final StateHolder pickedColorCopy;
    public final StateHolder lastColor;

    public final ScrollValue hueValue;
    public final ScrollValue saturationValue;

    public final DeferredHandle colorFlow;
    public final CoroutineContextBuilder scope;

    public final StateHolder hoverColor;

    public final PaintWrapper paint;
    public final StateHolder enabled;
    public final ScrollState selectedStep;
    public final DeferredHandle eventFlow;

    public final float thickness;

    public NavControllerHolder colorMapper;
    public long lastPosition;
    public boolean isDragging;
    public ColorStyle brush;

    public ColorPickerState(CoroutineContextBuilder coroutineContextBuilder) {
        this.scope = coroutineContextBuilder;
        this.lastPosition = 0;

        Offset o = new Offset(0L);
        EmptySlot up = EmptySlot.POLICY;
        this.colorState = ComposerHelper.mutableStateOf(o, up);
        // The Copy fields point to the same holders, so a write through either one is seen by
        // both.
        this.colorStateCopy = this.colorState;

        long l1 = Color2.DEFAULT;

        Color2 c = new Color2(l1);

        this.pickedColor = ComposerHelper.mutableStateOf(c, up);
        this.pickedColorCopy = this.pickedColor;
        // lastColor starts at the same default as pickedColor. A first mapped color equal to that
        // default therefore emits nothing.
        Color2 initialLast = new Color2(l1);

        this.lastColor = ComposerHelper.mutableStateOf(initialLast, up);
        this.hueValue = ComposerHelper.mutableFloatStateOf(1.0f);
        this.saturationValue = ComposerHelper.mutableFloatStateOf(1.0f);
        this.colorFlow = HttpRequestExecutor.newHandle(null);
        this.hoverColor = ComposerHelper.mutableStateOf(null, up);
        this.thickness = 12;

        PaintWrapper p = ColorFactory.createPaint();
        long BLACK = Color2.BLACK;
        p.setColor(BLACK);
        this.paint = p;
        this.enabled = ComposerHelper.mutableStateOf(Boolean.TRUE, up);
        this.selectedStep = ComposerHelper.mutableIntStateOf(0);
        this.eventFlow = HttpRequestExecutor.newHandle(null);
    }

    public final void emitColorChange(boolean z) {
        Color2 c = (Color2) this.pickedColor.getValue();
        long value = c.value;
        // Channels are truncated, not rounded: 0.5 × 255 = 127.5 becomes 127.
        DeferredHandle b = this.eventFlow;
        // ARGB hex string, two digits per channel
        ColorChangeEvent event = new ColorChangeEvent(ComposeUtils.hexByte((int) ((Color2.alpha(value)) * 255.0f))
            + ComposeUtils.hexByte((int) (255 *
                Color2.red(value))) + ComposeUtils.hexByte((int) (255 *
            Color2.green(value))) + ComposeUtils.hexByte(
            (int) (Color2.blue(value) * 255))
            , value, z
        );
        b.updateValue(null, event);
    }

    public final void updateColor(long position, boolean z) {
        NavControllerHolder colorMapper = this.colorMapper;
        Boolean bool = (Boolean) this.enabled.getValue();

        // Nothing happens while disabled or before a mapper is set, and the marker offset is left
        // in place.
        if (bool && colorMapper != null) {
            Pair ex = (Pair) colorMapper.invoke(new Offset(position));
            long colorValue = ((Color2) ex.getFirst()).value;
            // The marker goes to the offset returned by the mapper, not to the raw position.
            long packedOffset = ((Offset) ex.getSecond()).packedValue;

            Offset o = new Offset(packedOffset);
            this.colorState.setValue(o);

            boolean shouldReset = !Color2.isEqual(((Color2) this.lastColor.getValue()).value, colorValue);
            if (shouldReset) {

                Triple triple = ComposeUtils.colorToHsv(colorValue);
                float hue = ((Number) triple.getFirst()).floatValue();
                float hueRGB = ((Number) triple.getSecond()).floatValue();
                float hueHSV = ((Number) triple.getThird()).floatValue();

                float finalHue;
                // While dragging, the third HSV component comes from saturationValue instead of
                // from the mapped color.
                if (this.isDragging) {
                    finalHue = ((Number) this.saturationValue.getValue()).floatValue();
                } else {
                    finalHue = hueHSV;
                }

                // Alpha is fixed at 1.0.
                Color2 newColor = new Color2(SettingsProvider.hsvToColor(hue, hueRGB, finalHue, 1.0f, 16));
                this.pickedColor.setValue(newColor);
                StateHolder store = this.lastColor;

                // Stores the mapped color, not newColor, so the next call compares raw mapped
                // colors and repeated hits on the same color are skipped.
                Color2 prev = new Color2(colorValue);
                store.setValue(prev);
                // Emits only when the mapped color changed, and z is carried into the event
                // unchanged.
                this.emitColorChange(z);
            }
        }
    }
}
