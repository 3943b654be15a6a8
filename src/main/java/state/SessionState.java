/*
 * Holds a session's callbacks and a Job that Jobs.create makes new for each instance. The observer
 * stays null until someone assigns it.
 */
package state;

import observers.Observer;

import tasks.CompletableJob;
import tasks.Job;
import tasks.Jobs;

public final class SessionState {
    public Observer observer;
    public final SessionCallbacks callbacks;
    public final Job dispatcher;

    public SessionState(SessionCallbacks callbacks) {
        CompletableJob dispatcher = Jobs.create();
        this.callbacks = callbacks;
        this.dispatcher = dispatcher;
    }
}
