/*
 * Picks one of many unrelated actions by a fixed id and applies it to an untyped argument. Some
 * branches register Koin definitions on a module. Some build serializer descriptors. Some return
 * constant values or reformat strings. Branches 22 and 9 register a repository implementation and
 * pass its options block to another instance: id 23, which falls into the else branch, and id 10.
 * Those branches add the repository interface as a secondary type of the definition.
 */
package app.di

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.unit.IntOffset
import app.cache.CacheManager
import app.defaults.DefaultValues
import app.dispatchers.DispatcherProvider
import app.domain.ContentRepository
import app.domain.GetContentUseCase
import app.download.FileDownloader
import app.entries.Entry
import app.fontdata.FontsLoader
import app.fonts.FontsRepository
import app.fonts2.FontsViewModel
import app.formatting.EntryFormatter
import app.local.LocalDataSource
import app.masks.api.MasksApi
import app.masks.data.MasksRepositoryImpl
import app.masks.domain.MasksInteractor
import app.masks.domain.MasksRepository
import app.masks.local.MasksLocalDataSource
import app.masks.ui.MasksViewModel
import app.masks.usecase.GetMasksUseCase
import app.network.NetworkMonitor
import app.presentation.ContentViewModel
import app.remote.RemoteDataSource
import app.repository.ContentRepositoryImpl
import app.session.SessionManager
import app.settings.SettingsManager
import app.storage.StorageManager
import com.elvibex.app.fonts.FontsRefreshWorker
import com.elvibex.app.fonts.utils.FontsDownloadWorker
import com.elvibex.entities.serializer.project.FillTypeSerializer
import com.elvibex.entities.serializer.project.FilterSerializer
import com.elvibex.entities.serializer.project.MediaTypeSerializer
import com.elvibex.entities.serializer.project.PaletteSerializer
import com.elvibex.entities.serializer.project.ProjectSerializer
import com.elvibex.entities.serializer.project.ProjectTypeSerializer
import com.elvibex.entities.serializer.project.RectSerializer
import com.elvibex.entities.serializer.project.TextAlignmentSerializer
import com.elvibex.masks.MasksDownloadWorker
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

/**
 * Each instance fixes a single id. invoke casts p1 to whatever type that branch expects, so a null
 * or wrongly typed argument throws at the cast.
 */
class KoinModuleInitializer(val id: Int) : (Any?) -> Any? {
    /**
     * Module branches return Unit. The others return a built value or the result of the helper
     * they call. Any id outside 0 to 22, including negatives and 23, lands in the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        22 -> {
            val module = p1 as Module
            // singleOf keeps one shared instance per Koin container, while factoryOf builds a new
            // instance on every lookup.
            module.singleOf(::MasksLocalDataSource)
            module.singleOf(::MasksApi)
            module.factoryOf(::GetMasksUseCase)
            module.factoryOf(::MasksInteractor)
            // Registered with the options of branch 23, which binds the repository interface.
            module.singleOf(::MasksRepositoryImpl) { KoinModuleInitializer(23).invoke(this) }
            module.factoryOf(::MasksViewModel)
            Unit
        }
        21 -> {
            val module = p1 as Module
            // The download worker is a factory, so each resolution yields a fresh worker.
            module.factoryOf(::MasksDownloadWorker)
            Unit
        }
        // Ids 13 to 20 each hand the descriptor builder to one serializer's buildDescriptor and
        // return its result.
        20 -> TextAlignmentSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        19 -> RectSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        18 -> ProjectTypeSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        17 -> ProjectSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        16 -> PaletteSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        15 -> MediaTypeSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        14 -> FilterSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        13 -> FillTypeSerializer.buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        // Ids 12 and 7 ignore p1 and return Unit.
        12 -> Unit
        // A span covering two grid columns.
        11 -> GridItemSpan(2)
        10 -> {
            val definition = p1 as BeanDefinition<*>
            // Appends rather than replaces, so existing secondary types stay bound while
            // ContentRepository lookups resolve to the definition this block is applied to.
            definition.secondaryTypes = definition.secondaryTypes + ContentRepository::class
            Unit
        }
        9 -> {
            val module = p1 as Module
            module.singleOf(::LocalDataSource)
            module.singleOf(::RemoteDataSource)
            module.factoryOf(::GetContentUseCase)
            // Registered with the options of branch 10, which binds the repository interface.
            module.singleOf(::ContentRepositoryImpl) { KoinModuleInitializer(10).invoke(this) }
            module.factoryOf(::ContentViewModel)
            Unit
        }
        8 -> {
            val module = p1 as Module
            // Only the repository is shared, while the view model, loader and both workers are
            // created anew per request.
            module.factoryOf(::FontsViewModel)
            module.singleOf(::FontsRepository)
            module.factoryOf(::FontsDownloadWorker)
            module.factoryOf(::FontsLoader)
            module.factoryOf(::FontsRefreshWorker)
            Unit
        }
        7 -> Unit
        // An offset of 0 on x and 128 on y.
        6 -> IntOffset(0, 128)
        5 -> true
        // Formats the value of the Entry passed in, not the Entry itself.
        4 -> EntryFormatter.format((p1 as Entry).value)
        // Returns the argument unchanged, only checking that it is a String.
        3 -> p1 as String
        // A non-blank string gets two leading spaces, so "ab" becomes "  ab". A blank string
        // shorter than two characters becomes two spaces, so "" gives "  ". A longer blank string
        // such as three spaces is returned as it is.
        2 -> { val v = p1 as String; if (v.isBlank()) { if (v.length < 2) "  " else v } else "  $v" }
        // The provider is invoked on each call, so every call gets the provider's current result.
        1 -> DefaultValues.provider.invoke()
        0 -> {
            val module = p1 as Module
            // Registers shared single instances of the core managers and the dispatcher provider.
            module.singleOf(::SettingsManager)
            module.singleOf(::CacheManager)
            module.singleOf(::FileDownloader)
            module.singleOf(::SessionManager)
            module.singleOf(::StorageManager)
            module.singleOf(::NetworkMonitor)
            module.singleOf(::DispatcherProvider)
            Unit
        }
        else -> {
            // Reached for id 23 from branch 22. It binds MasksRepository so lookups of the
            // interface resolve to MasksRepositoryImpl.
            val definition = p1 as BeanDefinition<*>
            definition.secondaryTypes = definition.secondaryTypes + MasksRepository::class
            Unit
        }
    }
}
