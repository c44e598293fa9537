/*
 * Holds what a task handler needs: an Executor, a BackendRegistry, an event store, a Listener and
 * a Storage. All are set once in the constructor and never reassigned.
 */
package app.tasks3;

import app.backend.BackendRegistry;
import app.listener.Listener;
import app.storage.Storage;
import app.task.Task;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskDispatcher implements TaskHandler {
    public final Listener backgroundExecutor;
    public final BackendRegistry channel;
    public final androidx.emoji2.text.t_2 eventStore;
    public final Executor executor;
    /**
     * One static logger is shared by every instance and named after the Task class, so its output
     * appears under Task's logger name.
     */
    public static final Logger LOG = Logger.getLogger(Task.class.getName());
    public final Storage synchronizationGuard;

    public TaskDispatcher(Executor executor, BackendRegistry channel, androidx.emoji2.text.t_2 eventStore, Listener backgroundExecutor, Storage storage) {
        this.executor = executor;
        this.channel = channel;
        this.eventStore = eventStore;
        this.backgroundExecutor = backgroundExecutor;
        this.synchronizationGuard = storage;
    }
}
