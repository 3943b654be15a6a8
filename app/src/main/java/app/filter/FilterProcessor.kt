package app.filter

/** Applies image filters; the editor's jobs in the build call none of its members. */
class FilterProcessor
