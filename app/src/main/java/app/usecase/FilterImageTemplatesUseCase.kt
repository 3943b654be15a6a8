package app.usecase

/** Injected into the browse view model, which filters its pages itself (PaginateSuspend). */
class FilterImageTemplatesUseCase
