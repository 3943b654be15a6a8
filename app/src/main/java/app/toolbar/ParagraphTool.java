/*
 * Creates the PARAGRAPH toolbar option and, unless IconsStore.paragraphIcon is already set, draws
 * its icon as three stacked rounded bars. Unlike the PathBuilder-based icons, each bar is listed
 * directly as PathNode objects and added as its own path with its own solid brush. A freshly built
 * icon is written back to the shared field before the singleton is constructed, and any two
 * ParagraphTool instances compare equal.
 */
package app.toolbar;

import app.util.ListHashUtils;
import java.util.ArrayList;

import androidx.compose.ui.graphics.Brush;
import app.image.ResourceLookup;
import icons.IconsStore;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.ColorKt;

public final class ParagraphTool extends ModeOption {
    public static final ParagraphTool PARAGRAPH;

    static {
        String stringResource = ResourceLookup.getStringResource("paragraph");
        // Build the icon once and cache it.
        ImageVector icon2 = IconsStore.paragraphIcon;
        // Building runs only while the cached field is null; afterwards the stored ImageVector is
        // reused as is.
        if (icon2 == null) {
            float f = (float) 24.0d;
            ImageVector.Builder vectorBuilder = ListHashUtils.vectorBuilder("ToolBarParagraphIcon", f, f, 24.0f, 24.0f);
            long jE = ColorKt.Color(4288980658L);
            Brush solidColorBrush = ListHashUtils.solidColor(jE);
            // Capacity 32 is only a starting size; each bar below adds eight nodes.
            ArrayList arrayList = new ArrayList(32);
            // First bar: x 1 to 23 and y 4.2 to 7.2, a height of 3 with curved ends.
            arrayList.add(new PathNode.MoveTo(1.0f, 5.7f));
            arrayList.add(new PathNode.CurveTo(1.0f, 4.8715f, 1.5628f, 4.2f, 2.2571f, 4.2f));
            arrayList.add(new PathNode.HorizontalTo(21.7428f));
            arrayList.add(new PathNode.CurveTo(22.4371f, 4.2f, 23.0f, 4.8715f, 23.0f, 5.7f));
            arrayList.add(new PathNode.CurveTo(23.0f, 6.5284f, 22.4371f, 7.2f, 21.7428f, 7.2f));
            arrayList.add(new PathNode.HorizontalTo(2.2571f));
            arrayList.add(new PathNode.CurveTo(1.5628f, 7.2f, 1.0f, 6.5284f, 1.0f, 5.7f));
            // Close.INSTANCE is a single shared object, so one reference ends all three node
            // lists.
            PathNode.Close closePath = PathNode.Close.INSTANCE;
            arrayList.add(closePath);
            ListHashUtils.addPath(vectorBuilder, arrayList, 0, solidColorBrush, 1.0f);
            long jE2 = ColorKt.Color(4288980658L);
            Brush solidColorBrush2 = ListHashUtils.solidColor(jE2);
            ArrayList arrayList2 = new ArrayList(32);
            // The second bar repeats the first shape 7 units lower (4.2 + 7 = 11.2) with the same
            // colour value.
            arrayList2.add(new PathNode.MoveTo(1.0f, 12.6999f));
            arrayList2.add(new PathNode.CurveTo(1.0f, 11.8715f, 1.5628f, 11.1999f, 2.2571f, 11.1999f));
            arrayList2.add(new PathNode.HorizontalTo(21.7428f));
            arrayList2.add(new PathNode.CurveTo(22.4371f, 11.1999f, 23.0f, 11.8715f, 23.0f, 12.6999f));
            arrayList2.add(new PathNode.CurveTo(23.0f, 13.5283f, 22.4371f, 14.1999f, 21.7428f, 14.1999f));
            arrayList2.add(new PathNode.HorizontalTo(2.2571f));
            arrayList2.add(new PathNode.CurveTo(1.5628f, 14.1999f, 1.0f, 13.5283f, 1.0f, 12.6999f));
            arrayList2.add(closePath);
            ListHashUtils.addPath(vectorBuilder, arrayList2, 0, solidColorBrush2, 1.0f);
            // The third bar uses a different colour value and is shorter, spanning x 3.4999 to
            // 20.4999, again 7 units below the previous bar.
            long jE3 = ColorKt.Color(4290955213L);
            Brush solidColorBrush3 = ListHashUtils.solidColor(jE3);
            ArrayList arrayList3 = new ArrayList(32);
            arrayList3.add(new PathNode.MoveTo(3.4999f, 19.6999f));
            arrayList3.add(new PathNode.CurveTo(3.4999f, 18.8715f, 4.0637f, 18.1999f, 4.7592f, 18.1999f));
            arrayList3.add(new PathNode.HorizontalTo(19.2407f));
            arrayList3.add(new PathNode.CurveTo(19.9361f, 18.1999f, 20.4999f, 18.8715f, 20.4999f, 19.6999f));
            arrayList3.add(new PathNode.CurveTo(20.4999f, 20.5283f, 19.9361f, 21.1999f, 19.2407f, 21.1999f));
            arrayList3.add(new PathNode.HorizontalTo(4.7592f));
            arrayList3.add(new PathNode.CurveTo(4.0637f, 21.1999f, 3.4999f, 20.5283f, 3.4999f, 19.6999f));
            arrayList3.add(closePath);
            ListHashUtils.addPath(vectorBuilder, arrayList3, 0, solidColorBrush3, 1.0f);
            // build() runs after all three addPath calls, so the cached icon holds every bar.
            icon2 = vectorBuilder.build();
            IconsStore.paragraphIcon = icon2;
        }
        PARAGRAPH = new ParagraphTool("paragraph", stringResource, null, icon2, 20, 2);
    }

    public ParagraphTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the type matters, so instances made with other arguments still equal PARAGRAPH.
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
