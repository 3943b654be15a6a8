package app.editor.event

/** When a fill change is applied; FillColorValueChanged's only caller-side value is Immediate. */
enum class UpdateStrategy { Immediate }
