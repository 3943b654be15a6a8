/*
 * An empty final class whose only content is that it implements SliderStateLambda.
 */
package app.editor2;

public final class SvgRenderer implements SliderStateLambda {
}
