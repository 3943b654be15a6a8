package app.export

/** Creates projects for export; the editor calls none of its members. */
class ProjectCreator
