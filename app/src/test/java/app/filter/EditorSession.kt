/*
 * Builds an editor view model from the Koin container on a fresh project folder, starts it on a
 * 400 by 400 canvas and puts one picked bitmap in as a selected image layer, so tests can drive it
 * with events. Every step goes through send, which dispatches an event and pumps the Robolectric
 * main looper until a condition holds, and openEditor does the same for a new view model. reopened
 * saves, opens the same folder in a new view model and cancels the old one's scope. close must run
 * last: it cancels the scope and stops Koin.
 */
package app.filter

import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.common.PackedSizeFactory
import app.editor.EditorViewModel
import app.editor.EditorViewModelTest
import app.editor.event.EditorEvent
import app.editor.event.InitializeEditor
import app.editor.event.MediaFileSelected
import app.layer.ImageLayer2
import app.project.ProjectManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The editor's view model on a blank canvas with one picked, selected image (the App's Koin). */
class EditorSession(picked: Bitmap) {
    /**
     * loadProjectDirs is awaited with runBlocking and getOrThrow, so a failure to create the
     * project folder fails the test while the session is being built.
     */
    val dir: String = runBlocking { GlobalContext.get().get<ProjectManager>().loadProjectDirs().getOrThrow() }
    var vm: EditorViewModel = GlobalContext.get().get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
    val projectDir get() = vm.platformCommons.getFilesDirPath() + "/elvibex/projects/$dir"
    /**
     * Index 1 because InitializeEditor has already put a layer at index 0 and the picture is added
     * after it; the value is null until that layer exists, or while it is not an ImageLayer2.
     */
    val image get() = vm.editorStateFlow.value.layers.getOrNull(1) as ImageLayer2?

    init {
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f))) { vm.editorStateFlow.value.layers.isNotEmpty() }
        // The bitmap is written to a temporary PNG that the test content provider serves under the
        // test.images authority, so MediaFileSelected can read it through a content URI.
        EditorViewModelTest.Images.file = File.createTempFile("pick", ".png").apply { picked.compress(Bitmap.CompressFormat.PNG, 100, outputStream()) }
        Robolectric.setupContentProvider(EditorViewModelTest.Images::class.java, "test.images")
        // With no layer id the picture goes into a new layer. The wait needs both the decoded
        // original and the selection, because later steps read image and its prepared bitmap.
        send(MediaFileSelected("content://test.images/pick.png", null)) { image?.orgImage != null && vm.selectedLayerState.value == image }
    }

    /** Dispatches the event and runs the main looper until [until] holds (10 s at most). */
    fun send(event: EditorEvent, until: () -> Boolean) {
        vm.dispatchEvent(event)
        // 1000 rounds with a 10 ms sleep give the ten-second limit. The condition is tested after
        // each idle, so work posted to the main looper has run first.
        repeat(1000) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(10) }
        throw AssertionError("timed out after $event")
    }

    /** The project saved and opened again, as from the Projects tab. */
    fun reopened(): EditorViewModel = runBlocking { vm.saveProjectAsync().join() }.let { openEditor(dir).also { vm.viewModelScope.cancel(); vm = it } }

    fun close() {
        vm.viewModelScope.cancel()
        stopKoin()
    }
}

/** The project [dir] opened in a new editor view model (a new design of [aspectRatio] when nothing is saved there), once it shows. */
fun openEditor(dir: String, aspectRatio: Float = 1f): EditorViewModel {
    val vm: EditorViewModel = GlobalContext.get().get { parametersOf(CanvasSetup(aspectRatio, ProjectReference(dir, true))) }
    vm.dispatchEvent(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
    // Waits on isEditorInitialized rather than on layers, so the wait ends whether a saved project
    // was loaded or a new design of aspectRatio was made.
    repeat(1000) { shadowOf(Looper.getMainLooper()).idle(); if (vm.editorStateFlow.value.isEditorInitialized) return vm; Thread.sleep(10) }
    throw AssertionError("the project wasn't opened again")
}
