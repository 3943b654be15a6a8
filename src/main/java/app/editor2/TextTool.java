package app.editor2;

import app.core.BoundedVectorModel;
import app.encoding.SharedHelpers;
import app.image.ResourceLookup;
import app.toolbar.AddTool;
import app.toolbar.BackgroundTool;
import app.toolbar.BlendingTool;
import app.toolbar.EditTool;
import app.toolbar.FillTool;
import app.toolbar.FontSizeTool;
import app.toolbar.FontTool;
import app.toolbar.NudgeTool;
import app.toolbar.OpacityTool;
import app.toolbar.ParagraphTool;
import app.toolbar.RemoveTool;
import app.toolbar.ShadowTool;
import app.toolbar.SpacingOption;
import app.toolbar.StrokeOption;
import app.toolbar.TransformOption;
import app.toolbar.ModeOption;
import app.ui.compose2.ComposeUtilsKt;
import paths.ListHashUtils;
import vector.Icon2;
import vector.VectorBuilder;
import collections.ArraysKt;
import geometry.OffsetFactory;
import base.ExportDetails;

import java.util.List;

import graphics.Brush;
import androidx.compose.ui.graphics.Color;
import graphics.SolidColorBrush;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Singleton tool for editing text: a toolbar icon, a localized label and the ordered list of mode
 * options shown for it.
 */
public final class TextTool extends ToolDefinition {
    public static final TextTool INSTANCE;

    static {
        Icon2 icon;
        // The pen icon is built once and kept in a shared cache field, so later loads reuse the
        // same Icon2 instead of rebuilding the paths.
        Icon2 cached = ComposeUtilsKt.cachedIconG;
        Icon2 result;
        if (cached != null) {
            result = cached;
        } else {
            // Viewport is 25 by 24 units at a 25 by 24 default size, so path coordinates map one
            // to one.
            VectorBuilder builder = new VectorBuilder("ToolBarPenIcon", 25.0f, 24.0f, 25.0f, 24.0f, 0L, 0, false, 224);
            Brush solid1 = new SolidColorBrush(ColorKt.Color(4290627278L));
            // First path is the eraser cap at the top left, filled with a single solid colour.
            BoundedVectorModel path1 = ListHashUtils.startPath(1.68677f, 4.76755f);
            path1.curveTo(1.6868f, 5.3692f, 1.9374f, 5.9206f, 2.3385f, 6.3217f);
            path1.lineTo(4.5945f, 8.57769f);
            path1.lineTo(9.20677f, 3.96542f);
            path1.lineTo(6.95077f, 1.70942f);
            path1.curveTo(6.1486f, 0.9073f, 4.6948f, 0.9073f, 3.8926f, 1.7094f);
            path1.lineTo(2.3385f, 3.26355f);
            path1.curveTo(1.9374f, 3.6646f, 1.6868f, 4.2161f, 1.6868f, 4.7675f);
            path1.close();
            VectorBuilder.addPath(builder, path1.nodes, 0, solid1, 1.0f, null, 1.0f, 0, 0, 1.0f);
            // The gradient runs vertically from y 5.47 to y 22.72 at fixed x, which covers the
            // whole height of the pen body path.
            long start = OffsetFactory.offset(6.14864f, 5.46942f);
            long end = OffsetFactory.offset(6.14864f, 22.7153f);
            ExportDetails stop0 = new ExportDetails(0.0f, new Color(ColorKt.Color(4290758092L)));
            ExportDetails stop1 = new ExportDetails(1.0f, new Color(ColorKt.Color(4288915377L)));
            Brush gradient = SharedHelpers.createGradient(new ExportDetails[]{stop0, stop1}, start, end);
            // Second path is the pen body and nib, from the cap edge down to the tip near (23.3,
            // 22.7).
            BoundedVectorModel path2 = new BoundedVectorModel(1);
            path2.moveTo(6.14864f, 10.1318f);
            path2.lineTo(17.3785f, 21.3617f);
            path2.curveTo(17.4286f, 21.4118f, 17.5289f, 21.462f, 17.6292f, 21.5121f);
            path2.lineTo(22.6926f, 22.7153f);
            path2.curveTo(22.7428f, 22.7153f, 22.7929f, 22.7153f, 22.7929f, 22.7153f);
            path2.curveTo(22.9433f, 22.7153f, 23.0937f, 22.6652f, 23.194f, 22.5649f);
            path2.curveTo(23.3444f, 22.4145f, 23.3945f, 22.214f, 23.3444f, 22.0636f);
            path2.lineTo(22.1412f, 17.0001f);
            path2.curveTo(22.1412f, 16.8998f, 22.091f, 16.7996f, 21.9908f, 16.7494f);
            path2.lineTo(10.7609f, 5.46942f);
            path2.lineTo(6.14864f, 10.1318f);
            path2.close();
            VectorBuilder.addPath(builder, path2.nodes, 0, gradient, 1.0f, null, 1.0f, 0, 0, 1.0f);
            icon = builder.build();
            ComposeUtilsKt.cachedIconG = icon;
            result = icon;
        }

        String label = ResourceLookup.getStringResource("edit_text");
        FontTool fontTool = new FontTool();

        // The order of this list is the order the options are exposed through getItems.
        List<ModeOption> items = ArraysKt.listOf(new ModeOption[]{
            AddTool.ADD, RemoveTool.REMOVE, EditTool.instance, fontTool, FillTool.FILL, FontSizeTool.FONT_SIZE,
            BackgroundTool.BACKGROUND, ShadowTool.SHADOW, StrokeOption.INSTANCE, SpacingOption.INSTANCE,
            TransformOption.INSTANCE, ParagraphTool.PARAGRAPH, OpacityTool.OPACITY, BlendingTool.BLENDING,
            NudgeTool.NUDGE
        });

        INSTANCE = new TextTool(result, label, items);
    }

    /**
     * Every TextTool counts as equal and shares one fixed hash, so any instance matches INSTANCE
     * in sets and maps.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextTool)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1945724785;
    }

    @Override
    public final String toString() {
        return "Text";
    }

    public TextTool(Icon2 icon, String label, List<ModeOption> items) {
        super(icon, label, items);
    }
}
