/*
 * Builds a 28-unit vector icon from four gradient-filled paths and reuses a copy already held in
 * StrokeDefaults.cachedIcon when one is present. It then publishes a single EditElementsIcon that
 * pairs the icon with a looked-up title and eleven toolbar option singletons. All of this runs in
 * the static initializer, once, when the class is first initialized. The order inside it matters:
 * the cache is checked first, the icon is stored before the instance is built, and editElements is
 * assigned last. Equality ignores the stored fields, so any two instances compare equal and share
 * one fixed hash code.
 */
package app.editor2;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Pair;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Brush;
import app.toolbar.ModeOption;
import app.image.ResourceLookup;
import app.input.StrokeDefaults;
import app.toolbar.AddOption;
import app.toolbar.BlendingModeOption;
import app.toolbar.ConvertToImageAction;
import app.toolbar.FillAction;
import app.toolbar.NudgeAction;
import app.toolbar.OpacityAction;
import app.toolbar.RemoveAction;
import app.toolbar.ReplaceAction;
import app.toolbar.ShadowAction;
import app.toolbar.StrokeAction;
import app.toolbar.TransformAction;
import app.util.ListHashUtils;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Adds no fields of its own. Icon, title and option list all go to EditCategory, and only equals,
 * hashCode and toString are overridden here.
 */
public final class EditElementsIcon extends EditCategory {
    /**
     * The shared instance. It is assigned only at the very end of the static block, after both the
     * icon and the option list exist.
     */
    public static final EditElementsIcon editElements;

    static {
        // Build the elements icon once and cache it for later use.
        ImageVector icon = StrokeDefaults.cachedIcon;
        // The whole build, including every path and brush below, is skipped when StrokeDefaults
        // already holds an icon. In that case the cached object is used as-is, and nothing here
        // checks that it has this shape.
        if (icon == null) {
            // The same value is passed for all four size arguments of the builder. Every
            // coordinate below falls between 0.797 and 27.686, inside this 28-unit square.
            float fixed = 28;
            ImageVector.Builder builder = ListHashUtils.vectorBuilder("Icons-tools-elements28", fixed, fixed, fixed, fixed);
            // Each path gets its own two-stop gradient built the same way: position 0.0 and
            // position 1.0, each paired with a boxed color. The four blocks use identical colors,
            // stops and offsets, so changing one path's look means editing only its own block.
            Pair[] exportDetailsArr = new Pair[2];
            Float stopStart = Float.valueOf(0.0f);
            exportDetailsArr[0] = new Pair<>(stopStart, ListHashUtils.boxColor(ColorKt.Color(4290758092L)));
            Float stopEnd = Float.valueOf(1.0f);
            exportDetailsArr[1] = new Pair<>(stopEnd, ListHashUtils.boxColor(ColorKt.Color(4288915377L)));
            // The start and end offsets share x = 0.817, so the gradient runs straight down from y
            // 1.388 to y 27.417, a span of 26.029 units. The end y matches the lowest point of the
            // first path, and 0.817 is that path's leftmost x.
            Brush brushGradient = ListHashUtils.linearGradient(exportDetailsArr, OffsetKt.Offset(0.817f, 1.388f), OffsetKt.Offset(0.817f, 27.417f));
            // The first path starts at (6.854, 27.417) and returns to the same point at the end of
            // its last curve, before close() joins it.
            PathBuilder vectorTo = ListHashUtils.startPath(6.854f, 27.417f);
            vectorTo.curveTo(5.915f, 27.417f, 4.397f, 25.773f, 3.774f, 25.221f);
            vectorTo.curveTo(2.925f, 24.468f, 2.247f, 23.722f, 1.76f, 23.002f);
            vectorTo.curveTo(1.129f, 22.071f, 0.812f, 21.176f, 0.817f, 20.341f);
            vectorTo.curveTo(0.823f, 19.369f, 1.161f, 18.455f, 1.77f, 17.768f);
            vectorTo.curveTo(2.39f, 17.068f, 3.216f, 16.683f, 4.097f, 16.683f);
            // The left half meets at x 6.854 and the right half starts from there. The two halves
            // mirror each other around x = 6.854. For example, 6.854 - 4.097 = 2.757 on the left
            // and 9.611 - 6.854 = 2.757 on the right, at the same y of 16.683.
            vectorTo.curveTo(5.227f, 16.683f, 6.26f, 17.334f, 6.854f, 18.364f);
            vectorTo.curveTo(7.449f, 17.334f, 8.481f, 16.683f, 9.611f, 16.683f);
            vectorTo.curveTo(10.444f, 16.683f, 11.238f, 17.031f, 11.848f, 17.662f);
            vectorTo.curveTo(12.517f, 18.354f, 12.898f, 19.332f, 12.892f, 20.346f);
            vectorTo.curveTo(12.887f, 21.179f, 12.563f, 22.073f, 11.931f, 23.003f);
            vectorTo.curveTo(11.442f, 23.722f, 10.765f, 24.468f, 9.92f, 25.22f);
            vectorTo.curveTo(9.301f, 25.771f, 7.789f, 27.417f, 6.854f, 27.417f);
            // close() ends the contour explicitly. The outline already ends at its start point, so
            // this adds no visible segment.
            vectorTo.close();
            // Paths are appended to the builder in the order they appear here, each passing 0 as
            // the third argument and an alpha of 1.0f.
            ListHashUtils.addPath(builder, vectorTo.getNodes(), 0, brushGradient, 1.0f);
            Pair[] exportDetailsArr2 = new Pair[2];
            Float stopStart2 = Float.valueOf(0.0f);
            exportDetailsArr2[0] = new Pair<>(stopStart2, ListHashUtils.boxColor(ColorKt.Color(4290758092L)));
            Float stopEnd2 = Float.valueOf(1.0f);
            exportDetailsArr2[1] = new Pair<>(stopEnd2, ListHashUtils.boxColor(ColorKt.Color(4288915377L)));
            Brush brushGradient2 = ListHashUtils.linearGradient(exportDetailsArr2, OffsetKt.Offset(0.817f, 1.388f), OffsetKt.Offset(0.817f, 27.417f));
            // This path is written as a raw PathNode list rather than through a PathBuilder. The
            // list must still begin with MoveTo and end with Close, like the node list that
            // getNodes() returns for the other paths.
            ArrayList arrayList = new ArrayList(32);
            arrayList.add(new PathNode.MoveTo(19.94f, 17.69f));
            arrayList.add(new PathNode.CurveTo(20.714f, 16.348f, 22.651f, 16.348f, 23.425f, 17.69f));
            // The two straight sides mirror each other around x = (19.94 + 23.425) / 2 = 21.6825.
            // This side runs dx +3.486, dy +6.037, and the side at the end runs dx +3.486, dy
            // -6.037 back to the start point.
            arrayList.add(new PathNode.LineTo(26.911f, 23.727f));
            arrayList.add(new PathNode.CurveTo(27.686f, 25.069f, 26.718f, 26.746f, 25.168f, 26.746f));
            // HorizontalTo keeps the previous y of 26.746 and only moves x. It goes from 25.168 to
            // 18.197, a bottom edge 6.971 units long.
            arrayList.add(new PathNode.HorizontalTo(18.197f));
            arrayList.add(new PathNode.CurveTo(16.647f, 26.746f, 15.679f, 25.069f, 16.454f, 23.727f));
            // Returns exactly to the MoveTo point (19.94, 17.69), so the Close that follows adds
            // no visible segment.
            arrayList.add(new PathNode.LineTo(19.94f, 17.69f));
            arrayList.add(PathNode.Close.INSTANCE);
            ListHashUtils.addPath(builder, arrayList, 0, brushGradient2, 1.0f);
            Pair[] exportDetailsArr3 = new Pair[2];
            Float stopStart3 = Float.valueOf(0.0f);
            exportDetailsArr3[0] = new Pair<>(stopStart3, ListHashUtils.boxColor(ColorKt.Color(4290758092L)));
            Float stopEnd3 = Float.valueOf(1.0f);
            exportDetailsArr3[1] = new Pair<>(stopEnd3, ListHashUtils.boxColor(ColorKt.Color(4288915377L)));
            Brush brushGradient3 = ListHashUtils.linearGradient(exportDetailsArr3, OffsetKt.Offset(0.817f, 1.388f), OffsetKt.Offset(0.817f, 27.417f));
            // This path alternates curves and straight lines. Consecutive straight sides have
            // direction vectors (4.199, -2.941) and (2.941, 4.2), which are perpendicular and
            // equal in length to within rounding. The curves round each joint between them.
            PathBuilder vectorTo2 = ListHashUtils.startPath(1.434f, 7.496f);
            vectorTo2.curveTo(0.797f, 6.586f, 1.018f, 5.331f, 1.929f, 4.694f);
            vectorTo2.lineTo(6.128f, 1.753f);
            vectorTo2.curveTo(7.039f, 1.115f, 8.293f, 1.337f, 8.931f, 2.247f);
            vectorTo2.lineTo(11.872f, 6.447f);
            vectorTo2.curveTo(12.509f, 7.357f, 12.288f, 8.612f, 11.377f, 9.25f);
            vectorTo2.lineTo(7.178f, 12.19f);
            vectorTo2.curveTo(6.267f, 12.828f, 5.012f, 12.606f, 4.375f, 11.696f);
            // Lands back on the starting point (1.434, 7.496) before close().
            vectorTo2.lineTo(1.434f, 7.496f);
            vectorTo2.close();
            ListHashUtils.addPath(builder, vectorTo2.getNodes(), 0, brushGradient3, 1.0f);
            Pair[] exportDetailsArr4 = new Pair[2];
            Float stopStart4 = Float.valueOf(0.0f);
            exportDetailsArr4[0] = new Pair<>(stopStart4, ListHashUtils.boxColor(ColorKt.Color(4290758092L)));
            Float stopEnd4 = Float.valueOf(1.0f);
            exportDetailsArr4[1] = new Pair<>(stopEnd4, ListHashUtils.boxColor(ColorKt.Color(4288915377L)));
            Brush brushGradient4 = ListHashUtils.linearGradient(exportDetailsArr4, OffsetKt.Offset(0.817f, 1.388f), OffsetKt.Offset(0.817f, 27.417f));
            // This path is a single contour made only of cubic curves. It begins and ends at
            // (18.942, 7.359).
            PathBuilder vectorTo3 = ListHashUtils.startPath(18.942f, 7.359f);
            vectorTo3.curveTo(19.042f, 7.371f, 19.142f, 7.347f, 19.205f, 7.274f);
            vectorTo3.curveTo(19.306f, 7.164f, 19.343f, 7.018f, 19.355f, 6.908f);
            vectorTo3.curveTo(19.368f, 6.81f, 19.487f, 6.761f, 19.563f, 6.828f);
            vectorTo3.curveTo(19.97f, 7.152f, 20.29f, 7.817f, 20.29f, 7.817f);
            vectorTo3.curveTo(21.023f, 9.336f, 21.349f, 10.446f, 21.45f, 10.8f);
            vectorTo3.curveTo(21.468f, 10.874f, 21.487f, 10.947f, 21.5f, 11.02f);
            vectorTo3.curveTo(21.663f, 11.868f, 21.901f, 11.856f, 21.901f, 11.856f);
            vectorTo3.curveTo(22.032f, 11.801f, 22.12f, 11.557f, 22.12f, 11.557f);
            vectorTo3.curveTo(22.384f, 10.849f, 22.935f, 7.487f, 22.935f, 7.487f);
            vectorTo3.curveTo(23.393f, 4.675f, 24.239f, 4.266f, 24.239f, 4.266f);
            vectorTo3.curveTo(24.803f, 3.9f, 25.694f, 4.925f, 26.007f, 5.328f);
            vectorTo3.curveTo(26.057f, 5.389f, 26.157f, 5.37f, 26.176f, 5.291f);
            vectorTo3.curveTo(26.371f, 4.571f, 26.427f, 4.083f, 26.433f, 3.759f);
            vectorTo3.curveTo(26.433f, 3.454f, 26.339f, 3.149f, 26.145f, 2.905f);
            vectorTo3.curveTo(25.136f, 1.618f, 24.496f, 2.088f, 24.496f, 2.088f);
            vectorTo3.curveTo(22.873f, 3.107f, 22.377f, 7.06f, 22.377f, 7.06f);
            vectorTo3.curveTo(22.227f, 8.323f, 22.095f, 8.854f, 22.026f, 9.068f);
            vectorTo3.curveTo(22.014f, 9.116f, 21.945f, 9.11f, 21.926f, 9.068f);
            vectorTo3.curveTo(20.961f, 5.932f, 20.171f, 5.083f, 20.171f, 5.083f);
            vectorTo3.curveTo(19.143f, 3.753f, 18.271f, 3.57f, 17.726f, 3.644f);
            vectorTo3.curveTo(17.387f, 3.692f, 17.093f, 3.906f, 16.948f, 4.211f);
            vectorTo3.curveTo(16.39f, 5.407f, 16.635f, 6.188f, 16.635f, 6.188f);
            vectorTo3.curveTo(16.93f, 6.999f, 18.478f, 7.286f, 18.942f, 7.359f);
            vectorTo3.close();
            // Added with the same arguments as the first two paths. The next path reuses several
            // of this path's points, so moving a point here also means editing it there.
            ListHashUtils.addPath(builder, vectorTo3.getNodes(), 0, brushGradient4, 1.0f);
            Pair[] exportDetailsArr5 = new Pair[2];
            Float stopStart5 = Float.valueOf(0.0f);
            exportDetailsArr5[0] = new Pair<>(stopStart5, ListHashUtils.boxColor(ColorKt.Color(4290758092L)));
            Float stopEnd5 = Float.valueOf(1.0f);
            exportDetailsArr5[1] = new Pair<>(stopEnd5, ListHashUtils.boxColor(ColorKt.Color(4288915377L)));
            Brush brushGradient5 = ListHashUtils.linearGradient(exportDetailsArr5, OffsetKt.Offset(0.817f, 1.388f), OffsetKt.Offset(0.817f, 27.417f));
            // A fresh PathBuilder holding three separately closed contours. Each moveTo starts a
            // new one, and all three are added together as one path.
            PathBuilder searchScope = new PathBuilder();
            // The first contour runs along the earlier curve path. It steps through its points,
            // such as (16.635, 6.188), (18.942, 7.359) and (19.563, 6.828), while the rest of its
            // points sit a short distance beside that path.
            searchScope.moveTo(18.857f, 7.969f);
            searchScope.lineTo(18.846f, 7.967f);
            searchScope.curveTo(18.602f, 7.929f, 18.049f, 7.831f, 17.507f, 7.626f);
            searchScope.curveTo(17.236f, 7.524f, 16.945f, 7.386f, 16.69f, 7.199f);
            searchScope.curveTo(16.437f, 7.014f, 16.185f, 6.754f, 16.056f, 6.398f);
            searchScope.lineTo(16.051f, 6.385f);
            searchScope.lineTo(16.047f, 6.372f);
            searchScope.lineTo(16.635f, 6.188f);
            // Repeats, point for point, the final curve of the earlier path. The two outlines must
            // stay in step if either is edited.
            searchScope.curveTo(16.93f, 6.999f, 18.478f, 7.286f, 18.942f, 7.359f);
            searchScope.curveTo(19.026f, 7.37f, 19.111f, 7.354f, 19.173f, 7.305f);
            searchScope.curveTo(19.184f, 7.296f, 19.195f, 7.285f, 19.205f, 7.274f);
            searchScope.curveTo(19.247f, 7.228f, 19.278f, 7.175f, 19.301f, 7.121f);
            searchScope.curveTo(19.333f, 7.047f, 19.348f, 6.971f, 19.355f, 6.908f);
            searchScope.curveTo(19.368f, 6.81f, 19.487f, 6.761f, 19.563f, 6.828f);
            searchScope.curveTo(19.607f, 6.864f, 19.651f, 6.904f, 19.694f, 6.946f);
            searchScope.curveTo(19.695f, 6.948f, 19.697f, 6.95f, 19.699f, 6.952f);
            searchScope.curveTo(19.769f, 7.023f, 19.835f, 7.101f, 19.896f, 7.181f);
            searchScope.curveTo(19.905f, 7.191f, 19.913f, 7.202f, 19.921f, 7.213f);
            searchScope.curveTo(20.143f, 7.511f, 20.29f, 7.817f, 20.29f, 7.817f);
            searchScope.curveTo(21.023f, 9.336f, 21.349f, 10.446f, 21.45f, 10.8f);
            searchScope.curveTo(21.468f, 10.874f, 21.487f, 10.947f, 21.5f, 11.02f);
            searchScope.curveTo(21.519f, 11.122f, 21.54f, 11.212f, 21.561f, 11.29f);
            searchScope.curveTo(21.566f, 11.307f, 21.57f, 11.323f, 21.574f, 11.338f);
            searchScope.curveTo(21.576f, 11.344f, 21.578f, 11.35f, 21.58f, 11.356f);
            searchScope.curveTo(21.58f, 11.358f, 21.581f, 11.361f, 21.582f, 11.363f);
            searchScope.curveTo(21.732f, 11.864f, 21.901f, 11.856f, 21.901f, 11.856f);
            // Leaves the shared outline at (21.901, 11.856) and moves about 0.615 units down to y
            // 12.471. From there the contour runs back along the offset side.
            searchScope.curveTo(21.932f, 12.471f, 21.93f, 12.471f, 21.93f, 12.471f);
            searchScope.lineTo(21.928f, 12.471f);
            searchScope.lineTo(21.924f, 12.471f);
            searchScope.lineTo(21.915f, 12.472f);
            searchScope.lineTo(21.896f, 12.472f);
            searchScope.curveTo(21.884f, 12.472f, 21.871f, 12.471f, 21.858f, 12.47f);
            searchScope.curveTo(21.831f, 12.469f, 21.803f, 12.465f, 21.773f, 12.459f);
            searchScope.curveTo(21.714f, 12.448f, 21.653f, 12.428f, 21.592f, 12.398f);
            searchScope.curveTo(21.468f, 12.338f, 21.363f, 12.247f, 21.275f, 12.134f);
            searchScope.curveTo(21.109f, 11.92f, 20.984f, 11.601f, 20.895f, 11.136f);
            searchScope.lineTo(20.892f, 11.124f);
            searchScope.curveTo(20.885f, 11.081f, 20.874f, 11.033f, 20.855f, 10.961f);
            searchScope.curveTo(20.758f, 10.62f, 20.443f, 9.551f, 19.735f, 8.085f);
            searchScope.lineTo(19.734f, 8.082f);
            searchScope.lineTo(19.726f, 8.066f);
            searchScope.curveTo(19.719f, 8.051f, 19.707f, 8.029f, 19.691f, 8.0f);
            searchScope.curveTo(19.661f, 7.944f, 19.618f, 7.867f, 19.564f, 7.781f);
            searchScope.curveTo(19.338f, 7.966f, 19.063f, 7.994f, 18.868f, 7.97f);
            searchScope.lineTo(18.857f, 7.969f);
            // Closes the first contour. The next moveTo starts the second one at a point the
            // earlier curve path also passes through.
            searchScope.close();
            searchScope.moveTo(22.12f, 11.557f);
            searchScope.curveTo(22.12f, 11.557f, 22.032f, 11.801f, 21.901f, 11.856f);
            // Jumps from the shared point (21.901, 11.856) down to the same (21.932, 12.471) used
            // by the first contour, which lets the two contours meet along that short edge.
            searchScope.lineTo(21.932f, 12.471f);
            searchScope.lineTo(22.039f, 12.465f);
            searchScope.lineTo(22.138f, 12.424f);
            searchScope.curveTo(22.291f, 12.36f, 22.395f, 12.259f, 22.454f, 12.191f);
            searchScope.curveTo(22.518f, 12.119f, 22.564f, 12.045f, 22.596f, 11.989f);
            searchScope.curveTo(22.628f, 11.931f, 22.653f, 11.879f, 22.67f, 11.841f);
            searchScope.curveTo(22.678f, 11.822f, 22.684f, 11.805f, 22.69f, 11.792f);
            searchScope.lineTo(22.696f, 11.776f);
            searchScope.lineTo(22.698f, 11.77f);
            searchScope.curveTo(22.782f, 11.544f, 22.874f, 11.158f, 22.961f, 10.751f);
            searchScope.curveTo(23.051f, 10.328f, 23.146f, 9.835f, 23.232f, 9.368f);
            searchScope.curveTo(23.318f, 8.9f, 23.396f, 8.455f, 23.452f, 8.128f);
            searchScope.curveTo(23.48f, 7.964f, 23.503f, 7.829f, 23.518f, 7.735f);
            searchScope.lineTo(23.536f, 7.626f);
            searchScope.lineTo(23.543f, 7.588f);
            searchScope.lineTo(23.543f, 7.586f);
            searchScope.curveTo(23.763f, 6.231f, 24.07f, 5.505f, 24.289f, 5.136f);
            searchScope.curveTo(24.397f, 4.953f, 24.483f, 4.859f, 24.524f, 4.82f);
            searchScope.curveTo(24.528f, 4.817f, 24.531f, 4.814f, 24.534f, 4.811f);
            searchScope.curveTo(24.598f, 4.831f, 24.701f, 4.886f, 24.837f, 4.993f);
            searchScope.curveTo(25.11f, 5.207f, 25.375f, 5.517f, 25.521f, 5.706f);
            searchScope.lineTo(25.532f, 5.719f);
            searchScope.curveTo(25.872f, 6.133f, 26.618f, 6.055f, 26.772f, 5.445f);
            searchScope.curveTo(26.976f, 4.69f, 27.042f, 4.154f, 27.049f, 3.771f);
            searchScope.lineTo(27.049f, 3.759f);
            searchScope.curveTo(27.049f, 3.331f, 26.918f, 2.888f, 26.628f, 2.524f);
            searchScope.curveTo(26.067f, 1.809f, 25.529f, 1.48f, 25.035f, 1.405f);
            searchScope.curveTo(24.79f, 1.368f, 24.583f, 1.398f, 24.427f, 1.447f);
            searchScope.curveTo(24.349f, 1.472f, 24.286f, 1.5f, 24.237f, 1.526f);
            searchScope.curveTo(24.212f, 1.539f, 24.191f, 1.552f, 24.174f, 1.563f);
            searchScope.curveTo(24.169f, 1.566f, 24.164f, 1.569f, 24.159f, 1.572f);
            searchScope.curveTo(23.627f, 1.91f, 23.233f, 2.452f, 22.937f, 3.004f);
            searchScope.curveTo(22.635f, 3.569f, 22.407f, 4.202f, 22.237f, 4.783f);
            searchScope.curveTo(22.066f, 5.366f, 21.949f, 5.914f, 21.875f, 6.314f);
            searchScope.curveTo(21.837f, 6.515f, 21.811f, 6.68f, 21.793f, 6.796f);
            searchScope.curveTo(21.792f, 6.806f, 21.79f, 6.816f, 21.789f, 6.826f);
            searchScope.curveTo(21.582f, 6.319f, 21.394f, 5.921f, 21.231f, 5.613f);
            searchScope.curveTo(21.061f, 5.29f, 20.92f, 5.065f, 20.815f, 4.914f);
            searchScope.curveTo(20.763f, 4.839f, 20.72f, 4.782f, 20.687f, 4.741f);
            searchScope.curveTo(20.671f, 4.721f, 20.657f, 4.704f, 20.646f, 4.692f);
            searchScope.curveTo(19.528f, 3.253f, 18.462f, 2.923f, 17.644f, 3.033f);
            searchScope.lineTo(17.638f, 3.034f);
            searchScope.curveTo(17.101f, 3.112f, 16.627f, 3.451f, 16.392f, 3.948f);
            searchScope.lineTo(16.39f, 3.951f);
            searchScope.curveTo(16.074f, 4.629f, 15.977f, 5.207f, 15.967f, 5.632f);
            searchScope.curveTo(15.962f, 5.844f, 15.977f, 6.016f, 15.997f, 6.141f);
            searchScope.curveTo(16.007f, 6.204f, 16.017f, 6.255f, 16.026f, 6.293f);
            searchScope.curveTo(16.031f, 6.313f, 16.035f, 6.329f, 16.039f, 6.342f);
            searchScope.lineTo(16.044f, 6.359f);
            searchScope.lineTo(16.045f, 6.366f);
            searchScope.lineTo(16.046f, 6.369f);
            searchScope.lineTo(16.047f, 6.371f);
            searchScope.lineTo(16.047f, 6.372f);
            // Ends on (16.635, 6.188) from (16.047, 6.372), the same short step the first contour
            // took at its start. The path then follows the earlier curve's points back around.
            searchScope.curveTo(16.047f, 6.372f, 16.047f, 6.372f, 16.635f, 6.188f);
            searchScope.curveTo(16.635f, 6.188f, 16.39f, 5.407f, 16.948f, 4.211f);
            searchScope.curveTo(17.093f, 3.906f, 17.387f, 3.692f, 17.726f, 3.644f);
            searchScope.curveTo(18.271f, 3.57f, 19.143f, 3.753f, 20.171f, 5.083f);
            searchScope.curveTo(20.171f, 5.083f, 20.794f, 5.753f, 21.61f, 8.1f);
            searchScope.curveTo(21.658f, 8.239f, 21.707f, 8.383f, 21.756f, 8.533f);
            searchScope.curveTo(21.808f, 8.692f, 21.861f, 8.858f, 21.915f, 9.032f);
            searchScope.curveTo(21.916f, 9.034f, 21.917f, 9.037f, 21.917f, 9.04f);
            searchScope.curveTo(21.92f, 9.049f, 21.923f, 9.058f, 21.926f, 9.068f);
            searchScope.curveTo(21.945f, 9.11f, 22.014f, 9.116f, 22.026f, 9.068f);
            searchScope.curveTo(22.03f, 9.057f, 22.033f, 9.046f, 22.037f, 9.033f);
            searchScope.curveTo(22.039f, 9.028f, 22.04f, 9.022f, 22.042f, 9.016f);
            searchScope.curveTo(22.044f, 9.01f, 22.046f, 9.003f, 22.048f, 8.996f);
            searchScope.curveTo(22.078f, 8.892f, 22.116f, 8.739f, 22.16f, 8.517f);
            searchScope.curveTo(22.186f, 8.386f, 22.213f, 8.23f, 22.243f, 8.047f);
            searchScope.curveTo(22.272f, 7.859f, 22.304f, 7.642f, 22.337f, 7.39f);
            searchScope.curveTo(22.345f, 7.322f, 22.354f, 7.25f, 22.363f, 7.176f);
            searchScope.curveTo(22.368f, 7.138f, 22.373f, 7.1f, 22.377f, 7.06f);
            searchScope.curveTo(22.377f, 7.06f, 22.873f, 3.107f, 24.496f, 2.088f);
            searchScope.curveTo(24.496f, 2.088f, 25.136f, 1.618f, 26.145f, 2.905f);
            searchScope.curveTo(26.339f, 3.149f, 26.433f, 3.454f, 26.433f, 3.759f);
            searchScope.curveTo(26.429f, 3.99f, 26.399f, 4.304f, 26.312f, 4.727f);
            searchScope.curveTo(26.307f, 4.75f, 26.302f, 4.773f, 26.297f, 4.797f);
            searchScope.curveTo(26.272f, 4.91f, 26.244f, 5.031f, 26.211f, 5.16f);
            searchScope.curveTo(26.21f, 5.164f, 26.209f, 5.168f, 26.208f, 5.171f);
            searchScope.curveTo(26.198f, 5.211f, 26.187f, 5.25f, 26.176f, 5.291f);
            searchScope.curveTo(26.157f, 5.37f, 26.057f, 5.389f, 26.007f, 5.328f);
            searchScope.curveTo(25.985f, 5.299f, 25.96f, 5.267f, 25.932f, 5.233f);
            searchScope.curveTo(25.929f, 5.23f, 25.927f, 5.226f, 25.924f, 5.223f);
            searchScope.curveTo(25.855f, 5.138f, 25.771f, 5.04f, 25.676f, 4.938f);
            searchScope.curveTo(25.664f, 4.926f, 25.653f, 4.913f, 25.641f, 4.901f);
            searchScope.curveTo(25.233f, 4.47f, 24.65f, 4.0f, 24.239f, 4.266f);
            searchScope.curveTo(24.239f, 4.266f, 23.437f, 4.653f, 22.973f, 7.268f);
            searchScope.curveTo(22.96f, 7.339f, 22.947f, 7.412f, 22.935f, 7.487f);
            searchScope.curveTo(22.935f, 7.487f, 22.809f, 8.256f, 22.649f, 9.135f);
            searchScope.curveTo(22.506f, 9.917f, 22.336f, 10.788f, 22.204f, 11.283f);
            searchScope.curveTo(22.2f, 11.298f, 22.196f, 11.313f, 22.192f, 11.327f);
            searchScope.curveTo(22.166f, 11.42f, 22.142f, 11.498f, 22.12f, 11.557f);
            // Closes the second contour, which ends at (22.12, 11.557), its own starting point.
            searchScope.close();
            // The third contour is a thin sliver. Its points lie within about 0.52 units of each
            // other along x, between (21.857, 6.995) and (22.372, 7.06).
            searchScope.moveTo(22.372f, 7.06f);
            searchScope.lineTo(21.857f, 6.995f);
            searchScope.curveTo(21.937f, 7.005f, 22.087f, 7.024f, 22.372f, 7.06f);
            searchScope.close();

            // Unlike the other paths, this call passes 1 as the third argument. The alpha stays at
            // 1.0f.
            ListHashUtils.addPath(builder, searchScope.getNodes(), 1, brushGradient5, 1.0f);
            // The icon is built once, here, after every path has been added. Adding paths after
            // build() would not reach this icon.
            ImageVector iconBuild = builder.build();
            // Stored in the static field of StrokeDefaults, so later reads of cachedIcon,
            // including the null check above, get this same object.
            StrokeDefaults.cachedIcon = iconBuild;
            icon = iconBuild;
        }

        // Eleven singleton options in a fixed order. listOf keeps the array order, so reordering
        // this array reorders the list handed to EditCategory.
        List options = CollectionsKt.listOf(new ModeOption[]{AddOption.INSTANCE, RemoveAction.INSTANCE, ReplaceAction.INSTANCE, TransformAction.INSTANCE, FillAction.INSTANCE, ShadowAction.INSTANCE, StrokeAction.INSTANCE, OpacityAction.INSTANCE, BlendingModeOption.INSTANCE, NudgeAction.INSTANCE, ConvertToImageAction.INSTANCE});

        // The title is fetched by the key "edit_elements" once, while the class initializes, and
        // passed along as a plain String.
        editElements = new EditElementsIcon(icon, ResourceLookup.getStringResource("edit_elements"), options);
    }

    /**
     * Passes all three values straight to EditCategory without checks, so null handling is
     * whatever the superclass does.
     */
    public EditElementsIcon(ImageVector icon2, String str, List list) {
        super(icon2, str, list);
    }

    /**
     * Any two EditElementsIcon objects compare equal, even if they were built with different
     * icons, titles or option lists. The instanceof test also returns false for null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, but the class is final, so only EditElementsIcon
        // objects reach the return true below.
        if (!(obj instanceof EditElementsIcon)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a constant regardless of field values. This matches equals, because every pair of
     * instances it calls equal then share one hash.
     */
    @Override
    public final int hashCode() {
        return -1168862375;
    }

    /**
     * Returns a fixed label and does not use the localized title passed to the constructor.
     */
    @Override
    public final String toString() {
        return "Elements";
    }
}
