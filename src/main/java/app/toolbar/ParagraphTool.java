package app.toolbar;

import java.util.ArrayList;

import graphics.SolidColorBrush;
import app.image.ResourceLookup;
import store.IconsStore;
import vector.ClosePath;
import vector.CurveToPath;
import vector.HorizontalToPath;
import vector.Icon2;
import vector.MoveToPath;
import vector.VectorBuilder;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Toolbar option whose three-bar icon is built in code once and kept in a shared static field.
 */
public final class ParagraphTool extends ModeOption {
    public static final ParagraphTool PARAGRAPH;

    static {
        String stringResource = ResourceLookup.getStringResource("paragraph");
        // Build the icon once and cache it.
        Icon2 icon2 = IconsStore.paragraphIcon;
        // Reuses the cached icon when present, so the path lists below are built at most once per
        // field reset.
        if (icon2 == null) {
            float f = (float) 24.0d;
            VectorBuilder vectorBuilder = new VectorBuilder("ToolBarParagraphIcon", f, f, 24.0f, 24.0f, 0L, 0, false, 224);
            long jE = ColorKt.Color(4288980658L);
            SolidColorBrush solidColorBrush = new SolidColorBrush(jE);
            // Each bar is a rounded rectangle: move, curve, straight top, two curves round the
            // right end, straight bottom, curve back to start, close.
            ArrayList arrayList = new ArrayList(32);
            arrayList.add(new MoveToPath(1.0f, 5.7f));
            arrayList.add(new CurveToPath(1.0f, 4.8715f, 1.5628f, 4.2f, 2.2571f, 4.2f));
            arrayList.add(new HorizontalToPath(21.7428f));
            arrayList.add(new CurveToPath(22.4371f, 4.2f, 23.0f, 4.8715f, 23.0f, 5.7f));
            arrayList.add(new CurveToPath(23.0f, 6.5284f, 22.4371f, 7.2f, 21.7428f, 7.2f));
            arrayList.add(new HorizontalToPath(2.2571f));
            arrayList.add(new CurveToPath(1.5628f, 7.2f, 1.0f, 6.5284f, 1.0f, 5.7f));
            // One shared close node is appended to all three lists.
            ClosePath closePath = ClosePath.INSTANCE;
            arrayList.add(closePath);
            VectorBuilder.addPath(vectorBuilder, arrayList, 0, solidColorBrush, 1.0f, null, 0.0f, 0, 0, 4.0f);
            long jE2 = ColorKt.Color(4288980658L);
            SolidColorBrush solidColorBrush2 = new SolidColorBrush(jE2);
            ArrayList arrayList2 = new ArrayList(32);
            // Second bar sits 7 units lower than the first (5.7 to 12.6999 at the vertical
            // middle), same width 1 to 23.
            arrayList2.add(new MoveToPath(1.0f, 12.6999f));
            arrayList2.add(new CurveToPath(1.0f, 11.8715f, 1.5628f, 11.1999f, 2.2571f, 11.1999f));
            arrayList2.add(new HorizontalToPath(21.7428f));
            arrayList2.add(new CurveToPath(22.4371f, 11.1999f, 23.0f, 11.8715f, 23.0f, 12.6999f));
            arrayList2.add(new CurveToPath(23.0f, 13.5283f, 22.4371f, 14.1999f, 21.7428f, 14.1999f));
            arrayList2.add(new HorizontalToPath(2.2571f));
            arrayList2.add(new CurveToPath(1.5628f, 14.1999f, 1.0f, 13.5283f, 1.0f, 12.6999f));
            arrayList2.add(closePath);
            VectorBuilder.addPath(vectorBuilder, arrayList2, 0, solidColorBrush2, 1.0f, null, 0.0f, 0, 0, 4.0f);
            long jE3 = ColorKt.Color(4290955213L);
            SolidColorBrush solidColorBrush3 = new SolidColorBrush(jE3);
            ArrayList arrayList3 = new ArrayList(32);
            // Third bar is shorter, 3.4999 to 20.4999, and uses a different colour from the first
            // two.
            arrayList3.add(new MoveToPath(3.4999f, 19.6999f));
            arrayList3.add(new CurveToPath(3.4999f, 18.8715f, 4.0637f, 18.1999f, 4.7592f, 18.1999f));
            arrayList3.add(new HorizontalToPath(19.2407f));
            arrayList3.add(new CurveToPath(19.9361f, 18.1999f, 20.4999f, 18.8715f, 20.4999f, 19.6999f));
            arrayList3.add(new CurveToPath(20.4999f, 20.5283f, 19.9361f, 21.1999f, 19.2407f, 21.1999f));
            arrayList3.add(new HorizontalToPath(4.7592f));
            arrayList3.add(new CurveToPath(4.0637f, 21.1999f, 3.4999f, 20.5283f, 3.4999f, 19.6999f));
            arrayList3.add(closePath);
            VectorBuilder.addPath(vectorBuilder, arrayList3, 0, solidColorBrush3, 1.0f, null, 0.0f, 0, 0, 4.0f);
            icon2 = vectorBuilder.build();
            IconsStore.paragraphIcon = icon2;
        }
        // Built after the icon is resolved, so PARAGRAPH gets either the cached or the new icon.
        PARAGRAPH = new ParagraphTool("paragraph", stringResource, null, icon2, 20, 2);
    }

    public ParagraphTool(String str, String str2, String str3, Icon2 icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type-only equality: all ParagraphTool objects are equal, consistent with the fixed
        // hashCode.
        return other instanceof ParagraphTool;
    }

    @Override
    public int hashCode() {
        return -605047898;
    }

    @Override
    public String toString() {
        return "Paragraph";
    }
}
