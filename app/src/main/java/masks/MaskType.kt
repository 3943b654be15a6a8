package masks

/** The mask step's name for a mask's kind. */
typealias MaskType = app.model.MaskType
