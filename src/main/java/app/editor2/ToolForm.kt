package app.editor2

import app.form.Form
import app.toolbar.ToolOption

/**
 * Form containing a selected tool.
 *
 * @property selectedTool The currently selected [ToolOption] for the form.
 */
data class ToolForm(val selectedTool: ToolOption) : Form() {
    /**
     * Only the selected tool appears in the text, under the name "Form" rather than the class
     * name.
     */
    override fun toString(): String = "Form(selectedTool=$selectedTool)"
}
