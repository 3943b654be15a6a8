package app.template

/** What a catalogue item is: "create_design" (a blank canvas) or "template". */
enum class TemplateKind { CREATE, TEMPLATE }

/** Whether a template's preview is a still image or a video. */
enum class PreviewType { IMAGE, VIDEO }
