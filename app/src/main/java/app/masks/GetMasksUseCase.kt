package app.masks

/** The stored masks, as the masks view model reads them: each change of the table gives the list again. */
class GetMasksUseCase internal constructor(private val repository: MaskRepository) {
    suspend operator fun invoke() = repository.observeAllMasks()
}
