/*
 * Mutable collection of layout settings that build copies into a SpecSnapshot. A value of -1 marks
 * alignment, padding and spacing as not yet set.
 */
package app.route;

public final class SpecBuilder {
    public boolean aligned;
    public int alignment = -1;
    public boolean dirty;
    public int padding = -1;
    public boolean lockAspect;
    public int spacing = -1;
    public boolean wrapContent;

    public final void resetPadding() {
        padding = 0;
    }

    public final void resetSpacing() {
        spacing = 0;
    }

    /**
     * Sets the alignment, marks it as aligned and clears dirty in one step.
     */
    public static void setAlignment(SpecBuilder p, int alignment) {
        p.alignment = alignment;
        p.aligned = true;
        p.dirty = false;
    }

    /**
     * The argument order here must match SpecSnapshot's constructor, which differs from the order
     * of the fields above.
     */
    public final SpecSnapshot build() {
        return new SpecSnapshot(
                lockAspect,
                wrapContent,
                alignment,
                aligned,
                dirty,
                padding,
                spacing
        );
    }
}
