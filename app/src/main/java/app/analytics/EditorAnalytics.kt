package app.analytics

/** The editor's analytics; the editor calls none of its members. */
class EditorAnalytics
