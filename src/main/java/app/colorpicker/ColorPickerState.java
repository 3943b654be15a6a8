/*
 * Holds the snapshot state behind a color picker and turns pointer positions into picked colors. A
 * caller installs colorMapper, then calls updateColor with a packed pointer position. The mapper
 * returns a color and a position, and the position is always stored. A new color is derived only
 * when the mapped color differs from lastColor. Each derived color is written to pickedColor and
 * published by emitColorChange as a ColorChangeEvent on eventFlow, while the enabled, isDragging
 * and saturationValue fields steer that path.
 */
package app.colorpicker;

import app.compose.util.ComposeUtils;

import androidx.compose.runtime.MutableIntState;
import runtime.ScrollValue;
import runtime.StateHolder;

import flow.DeferredHandle;
import flow.HttpRequestExecutor;

import androidx.compose.ui.geometry.Offset;

import scope.CoroutineContextBuilder;

import graphics.ColorFactory;
import graphics.ColorStyle;
import androidx.compose.ui.graphics.Color;
import graphics.PaintWrapper;

import kotlin.Pair;
import kotlin.Triple;

import app.settings3.SettingsProvider;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class ColorPickerState {

    public final StateHolder colorState; // Offset
    /**
     * Same holder object as colorState, not a copy, so a write through either name is seen by
     * both.
     */
    public final StateHolder colorStateCopy;
    public final StateHolder pickedColor;
    /**
     * Same holder object as pickedColor.
     */
    public final StateHolder pickedColorCopy;
    /**
     * Last raw color the mapper produced. updateColor compares against it to skip repeated colors,
     * and it stores the mapper output here rather than the adjusted color put in pickedColor.
     */
    public final StateHolder lastColor;

    public final ScrollValue hueValue;
    public final ScrollValue saturationValue;

    public final DeferredHandle colorFlow;
    public final CoroutineContextBuilder scope;

    public final StateHolder hoverColor;

    public final PaintWrapper paint;
    public final StateHolder enabled;
    public final MutableIntState selectedStep;
    public final DeferredHandle eventFlow;

    public final float thickness;

    /**
     * Must be set before updateColor does anything; while it is null, updateColor returns without
     * changing any state.
     */
    public NavControllerHolder colorMapper;
    public long lastPosition;
    /**
     * When true, updateColor replaces the third component from colorToHsv with the current
     * saturationValue.
     */
    public boolean isDragging;
    public ColorStyle brush;

    public ColorPickerState(CoroutineContextBuilder coroutineContextBuilder) {
        this.scope = coroutineContextBuilder;
        this.lastPosition = 0;

        Offset o = new Offset(0L);
        // With structural equality, setting a value equal to the current one does not count as a
        // change for every holder built with this policy.
        SnapshotMutationPolicy up = SnapshotStateKt.structuralEqualityPolicy();
        this.colorState = SnapshotStateKt.mutableStateOf(o, up);
        this.colorStateCopy = this.colorState;

        long l1 = Color.DEFAULT;

        Color c = new Color(l1);

        this.pickedColor = SnapshotStateKt.mutableStateOf(c, up);
        this.pickedColorCopy = this.pickedColor;
        Color initialLast = new Color(l1);

        this.lastColor = SnapshotStateKt.mutableStateOf(initialLast, up);
        this.hueValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);
        this.saturationValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);
        this.colorFlow = HttpRequestExecutor.newHandle(null);
        this.hoverColor = SnapshotStateKt.mutableStateOf(null, up);
        this.thickness = 12;

        PaintWrapper p = ColorFactory.createPaint();
        long BLACK = Color.BLACK;
        p.setColor(BLACK);
        this.paint = p;
        this.enabled = SnapshotStateKt.mutableStateOf(Boolean.TRUE, up);
        this.selectedStep = SnapshotIntStateKt.mutableIntStateOf(0);
        this.eventFlow = HttpRequestExecutor.newHandle(null);
    }

    public final void emitColorChange(boolean z) {
        Color c = (Color) this.pickedColor.getValue();
        long value = c.value;
        // Each channel is a float in 0..1, scaled by 255 and truncated, so 1.0 gives 255 and 0.5
        // gives 127.
        DeferredHandle b = this.eventFlow;
        // ARGB hex string, two digits per channel
        ColorChangeEvent event = new ColorChangeEvent(ComposeUtils.hexByte((int) ((Color.alpha(value)) * 255.0f))
            + ComposeUtils.hexByte((int) (255 *
                Color.red(value))) + ComposeUtils.hexByte((int) (255 *
            Color.green(value))) + ComposeUtils.hexByte(
            (int) (Color.blue(value) * 255))
            , value, z
        );
        // The event carries the hex text, the packed color value and the caller's flag z.
        b.updateValue(null, event);
    }

    public final void updateColor(long position, boolean z) {
        NavControllerHolder colorMapper = this.colorMapper;
        Boolean bool = (Boolean) this.enabled.getValue();

        if (bool && colorMapper != null) {
            Pair ex = (Pair) colorMapper.invoke(new Offset(position));
            long colorValue = ((Color) ex.getFirst()).value;
            long packedOffset = ((Offset) ex.getSecond()).packedValue;

            Offset o = new Offset(packedOffset);
            this.colorState.setValue(o);

            // Only a color that differs from the last mapped one is converted and emitted; the
            // position above is stored either way.
            boolean shouldReset = !Color.isEqual(((Color) this.lastColor.getValue()).value, colorValue);
            if (shouldReset) {

                Triple triple = ComposeUtils.colorToHsv(colorValue);
                float hue = ((Number) triple.getFirst()).floatValue();
                float hueRGB = ((Number) triple.getSecond()).floatValue();
                float hueHSV = ((Number) triple.getThird()).floatValue();

                float finalHue;
                if (this.isDragging) {
                    finalHue = ((Number) this.saturationValue.getValue()).floatValue();
                } else {
                    finalHue = hueHSV;
                }

                Color newColor = new Color(SettingsProvider.hsvToColor(hue, hueRGB, finalHue, 1.0f, 16));
                this.pickedColor.setValue(newColor);
                StateHolder store = this.lastColor;

                Color prev = new Color(colorValue);
                store.setValue(prev);
                // Runs after both holders are updated, so anything reading pickedColor during the
                // event sees the new color.
                this.emitColorChange(z);
            }
        }
    }
}
