/*
 * Defines the text-editing tool as one shared instance, built in a static initializer. The
 * initializer gets the toolbar icon, looks up a label in the string resources and builds a fixed
 * list of option objects, then passes all three to the ToolDefinition constructor. The icon comes
 * from DefaultIcons.textIcon when that field is set; otherwise it is drawn from two filled paths,
 * one solid and one gradient. Any two TextTool objects compare equal, share a constant hash and
 * print as "Text".
 */
package app.editor2;

import androidx.compose.ui.graphics.vector.PathBuilder;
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
import icons.DefaultIcons;
import app.util.ListHashUtils;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.geometry.OffsetKt;
import kotlin.Pair;

import java.util.List;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;

public final class TextTool extends ToolDefinition {
    /**
     * The only instance made here, assigned once at the end of the static block after the icon,
     * label and options exist.
     */
    public static final TextTool INSTANCE;

    static {
        ImageVector icon;
        // The pen icon is built once and kept in a shared cache field, so later loads reuse the
        // same ImageVector instead of rebuilding the paths.
        ImageVector cached = DefaultIcons.textIcon;
        ImageVector result;
        if (cached != null) {
            result = cached;
        } else {
            ImageVector.Builder builder = ListHashUtils.vectorBuilder("ToolBarPenIcon", 25.0f, 24.0f, 25.0f, 24.0f);
            Brush solid1 = ListHashUtils.solidColor(ColorKt.Color(4290627278L));
            // First shape: a closed outline of lines and curves, filled with a single solid brush
            // at alpha 1.
            PathBuilder path1 = ListHashUtils.startPath(1.68677f, 4.76755f);
            path1.curveTo(1.6868f, 5.3692f, 1.9374f, 5.9206f, 2.3385f, 6.3217f);
            path1.lineTo(4.5945f, 8.57769f);
            path1.lineTo(9.20677f, 3.96542f);
            path1.lineTo(6.95077f, 1.70942f);
            path1.curveTo(6.1486f, 0.9073f, 4.6948f, 0.9073f, 3.8926f, 1.7094f);
            path1.lineTo(2.3385f, 3.26355f);
            path1.curveTo(1.9374f, 3.6646f, 1.6868f, 4.2161f, 1.6868f, 4.7675f);
            path1.close();
            ListHashUtils.addPath(builder, path1.getNodes(), 0, solid1, 1.0f);
            // The second path's gradient runs straight down: start and end share x = 6.14864 and
            // span y from 5.46942 to 22.7153, the top and bottom y values that path itself
            // reaches, so the two color stops sit on the shape's own edges.
            long start = OffsetKt.Offset(6.14864f, 5.46942f);
            long end = OffsetKt.Offset(6.14864f, 22.7153f);
            Pair stop0 = new Pair<>(0.0f, ListHashUtils.boxColor(ColorKt.Color(4290758092L)));
            Pair stop1 = new Pair<>(1.0f, ListHashUtils.boxColor(ColorKt.Color(4288915377L)));
            Brush gradient = ListHashUtils.linearGradient(new Pair[]{stop0, stop1}, start, end);
            PathBuilder path2 = new PathBuilder();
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
            ListHashUtils.addPath(builder, path2.getNodes(), 0, gradient, 1.0f);
            icon = builder.build();
            DefaultIcons.textIcon = icon;
            result = icon;
        }

        // The label is looked up once, while the class initializes, and the instance keeps it from
        // then on.
        String label = ResourceLookup.getStringResource("edit_text");
        // FontTool is the only option created fresh here; every other entry is an existing shared
        // constant or instance.
        FontTool fontTool = new FontTool();

        // Fifteen options in a fixed order; ToolDefinition stores this list as given.
        List<ModeOption> items = CollectionsKt.listOf(new ModeOption[]{
            AddTool.ADD, RemoveTool.REMOVE, EditTool.INSTANCE, fontTool, FillTool.FILL, FontSizeTool.FONT_SIZE,
            BackgroundTool.BACKGROUND, ShadowTool.SHADOW, StrokeOption.INSTANCE, SpacingOption.INSTANCE,
            TransformOption.INSTANCE, ParagraphTool.PARAGRAPH, OpacityTool.OPACITY, BlendingTool.BLENDING,
            NudgeTool.NUDGE
        });

        INSTANCE = new TextTool(result, label, items);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality looks only at the type and ignores icon, label and options, so any two TextTool
        // objects are equal; the constant hashCode keeps equals and hashCode consistent.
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

    /**
     * Public constructor; the shared INSTANCE above is the one built with the full icon, label and
     * option list.
     */
    public TextTool(ImageVector icon, String label, List items) {
        super(icon, label, items);
    }
}
