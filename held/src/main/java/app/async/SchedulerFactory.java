/*
 * Builds a MixedRoleHolder from a DelayTask of the given seconds, the caller's factory, the shared
 * static KindDispatcher and a fixed 1.
 */
package app.async;

import app.factory2.KindDispatcher;
import app.support.MixedRoleHolder;
import tasks.DelayTask;

public abstract class SchedulerFactory {
    public static MixedRoleHolder create(final int sourceSeconds, final Factory factory) {
        return new MixedRoleHolder(new DelayTask(sourceSeconds), factory, scheduler, 1);
    }

    public static final KindDispatcher scheduler = new KindDispatcher(13);
}
