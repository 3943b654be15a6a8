/*
 * Wraps a single Editor reference, fixed at construction, in its source field.
 */
package diskcache;

import invalidation.Editor;

public final class EditorHolder {
    public final Editor source;

    public EditorHolder(Editor editor) {
        this.source = editor;
    }
}
