/*
 * Turns a numeric kind into a fixed event for the stored callback, so one class serves as the
 * no-argument click handler for project list, crop, canvas, export and editor controls. Most kinds
 * send a shared singleton event, while kinds 19 to 22 build a new NudgeButtonTapped on each call.
 * Several kinds send the same event, and every kind outside 0 to 28 falls to the default branch,
 * which sends EditorDismissed. The callback's return value is discarded and Unit is returned.
 */
package app.projects2;

import kotlin.Unit;

import app.projects3.ProjectTapped;
import app.projects3.ProjectMenuTapped;
import app.projects3.ProjectDeleted;
import app.projects3.ProjectRenamed;

import app.crop.CropTapped;
import app.crop.CropAspectTapped;
import app.crop.CropRotateTapped;
import app.crop.CropFlipTapped;
import app.crop.CropApplied;

import app.editor.event.CanvasTapped;
import app.editor.event.CanvasCustomCropSizeTapped;
import app.editor.event.EditorDismissed;
import app.editor.event.EditorResetTapped;
import app.editor.event.EditorUndoTapped;
import app.editor.event.NudgeButtonTapped;

import app.export.event.ExportTapped;
import app.export.event.ExportDone;

import offsets.OffsetFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PresetSelectAction implements Function0 {
    /**
     * Expected range is 0 to 28; negative or larger values are not rejected and behave as the
     * default branch, so for example kind 40 sends EditorDismissed.
     */
    public final int kind;
    /**
     * Receives the event; it is invoked exactly once per call of invoke.
     */
    public final Function1 callback;

    public PresetSelectAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // kind selects which event is sent to the callback
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 4 cover project events: tapped, menu tapped, deleted, menu tapped
                // again and renamed.
                ProjectTapped projectTapped = ProjectTapped.INSTANCE;
                // Singletons are passed as they are, so the callback receives the same object on
                // every call of a given kind.
                this.callback.invoke(projectTapped);
                return Unit.INSTANCE;
            }
            case 1: {
                ProjectMenuTapped projectMenuTapped = ProjectMenuTapped.INSTANCE;
                this.callback.invoke(projectMenuTapped);
                return Unit.INSTANCE;
            }
            case 2: {
                ProjectDeleted projectDeleted = ProjectDeleted.INSTANCE;
                this.callback.invoke(projectDeleted);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kind 3 sends the same ProjectMenuTapped singleton as kind 1, so the callback
                // cannot tell the two apart.
                ProjectMenuTapped projectMenuTapped = ProjectMenuTapped.INSTANCE;
                this.callback.invoke(projectMenuTapped);
                return Unit.INSTANCE;
            }
            case 4: {
                ProjectRenamed projectRenamed = ProjectRenamed.INSTANCE;
                this.callback.invoke(projectRenamed);
                return Unit.INSTANCE;
            }
            case 5: {
                // Kinds 5 to 9 cover crop events: tapped, aspect, rotate, flip and applied.
                CropTapped cropTapped = CropTapped.INSTANCE;
                this.callback.invoke(cropTapped);
                return Unit.INSTANCE;
            }
            case 6: {
                CropAspectTapped cropAspectTapped = CropAspectTapped.INSTANCE;
                this.callback.invoke(cropAspectTapped);
                return Unit.INSTANCE;
            }
            case 7: {
                CropRotateTapped cropRotateTapped = CropRotateTapped.INSTANCE;
                this.callback.invoke(cropRotateTapped);
                return Unit.INSTANCE;
            }
            case 8: {
                CropFlipTapped cropFlipTapped = CropFlipTapped.INSTANCE;
                this.callback.invoke(cropFlipTapped);
                return Unit.INSTANCE;
            }
            case 9: {
                CropApplied cropApplied = CropApplied.INSTANCE;
                this.callback.invoke(cropApplied);
                return Unit.INSTANCE;
            }
            case 10: {
                // Kind 10 sends CanvasTapped; kinds 11 and 12 send the two export events.
                CanvasTapped canvasTapped = CanvasTapped.INSTANCE;
                this.callback.invoke(canvasTapped);
                return Unit.INSTANCE;
            }
            case 11: {
                ExportTapped exportTapped = ExportTapped.INSTANCE;
                this.callback.invoke(exportTapped);
                return Unit.INSTANCE;
            }
            case 12: {
                ExportDone exportDone = ExportDone.INSTANCE;
                this.callback.invoke(exportDone);
                return Unit.INSTANCE;
            }
            case 13: {
                // EditorDismissed is sent by kind 13 and also by kinds 15 to 18, 23, 24, 27, 28
                // and the default branch.
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 14: {
                // Kind 14 is the only one that sends CanvasCustomCropSizeTapped.
                CanvasCustomCropSizeTapped canvasCustomCropSizeTapped = CanvasCustomCropSizeTapped.INSTANCE;
                this.callback.invoke(canvasCustomCropSizeTapped);
                return Unit.INSTANCE;
            }
            case 15: {
                // Kinds 15 to 18 repeat the dismiss of kind 13; taking one of these cases out
                // would not change what it sends, because the default branch sends the same event.
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 16: {
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 17: {
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 18: {
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 19: {
                // Kinds 19 to 22 each pass a one-unit step along one axis: 19 builds the offset
                // from (0, -1), 20 from (0, 1), 21 from (-1, 0) and 22 from (1, 0), and a new
                // event object is made on every call.
                NudgeButtonTapped nudgeButtonTapped = new NudgeButtonTapped(OffsetFactory.create(0.0f, -1.0f));
                this.callback.invoke(nudgeButtonTapped);
                return Unit.INSTANCE;
            }
            case 20: {
                NudgeButtonTapped nudgeButtonTapped = new NudgeButtonTapped(OffsetFactory.create(0.0f, 1.0f));
                this.callback.invoke(nudgeButtonTapped);
                return Unit.INSTANCE;
            }
            case 21: {
                NudgeButtonTapped nudgeButtonTapped = new NudgeButtonTapped(OffsetFactory.create(-1.0f, 0.0f));
                this.callback.invoke(nudgeButtonTapped);
                return Unit.INSTANCE;
            }
            case 22: {
                NudgeButtonTapped nudgeButtonTapped = new NudgeButtonTapped(OffsetFactory.create(1.0f, 0.0f));
                this.callback.invoke(nudgeButtonTapped);
                return Unit.INSTANCE;
            }
            case 23: {
                // Kinds 23 and 24 also dismiss, sitting between the nudge kinds and reset.
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 24: {
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 25: {
                // Kinds 25 and 26 send reset and undo; kinds 27, 28 and anything above 28 dismiss.
                EditorResetTapped editorResetTapped = EditorResetTapped.INSTANCE;
                this.callback.invoke(editorResetTapped);
                return Unit.INSTANCE;
            }
            case 26: {
                EditorUndoTapped editorUndoTapped = EditorUndoTapped.INSTANCE;
                this.callback.invoke(editorUndoTapped);
                return Unit.INSTANCE;
            }
            case 27: {
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            case 28: {
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
            default: {
                // Catches kinds 29 and above as well as negative kinds.
                EditorDismissed editorDismissed = EditorDismissed.INSTANCE;
                this.callback.invoke(editorDismissed);
                return Unit.INSTANCE;
            }
        }
    }
}
