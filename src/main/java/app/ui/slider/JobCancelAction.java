/*
 * Resets a scroll state and then cancels the job held in a shared state, if one is stored,
 * returning Unit.
 */
package app.ui.slider;

import kotlin.Unit;

import app.image.ScrollState;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import jobs.JobHandle;

public final class JobCancelAction implements Function0 {

    /**
     * Both branches of invoke run the same two steps, so any value gives the same behavior.
     */
    public final int kind;

    public final ScrollState canvasWorkspace;

    public final MutableState workspaceState;

    public JobCancelAction(ScrollState canvasWorkspace, MutableState workspaceState, int kind) {
        this.kind = kind;
        this.canvasWorkspace = canvasWorkspace;
        this.workspaceState = workspaceState;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        ScrollState scroll = this.canvasWorkspace;
        MutableState state = this.workspaceState;
        switch (currentKind) {
            case 0:
                scroll.reset();
                // The state may hold null when no job is stored; cancel is then skipped, and an
                // existing job is cancelled with a null cause.
                JobHandle job = (JobHandle) state.getValue();
                if (job != null) {
                    job.cancel(null);
                }

                return Unit.INSTANCE;
            default:
                scroll.reset();
                JobHandle pendingJob = (JobHandle) state.getValue();
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }

                return Unit.INSTANCE;
        }
    }
}
