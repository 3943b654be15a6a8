package app.templates

/** What the home screen's page area shows: Loading, the loaded pages (HomeLoadedState) or an error (HomeErrorState). */
abstract class TemplatesState
