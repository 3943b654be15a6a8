package app.filter

/** The editor's filter processor is the filters' context (application and bitmap loader). */
typealias FilterProcessor = app.filter2.FilterContext
