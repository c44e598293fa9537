/*
 * Lets SyncManager.seedCommonEntities pause. On resumption it stores the value, flags label and
 * calls seedCommonEntities with this continuation, its only argument.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeedCommonEntitiesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncManager repository$delegate;

    public SeedCommonEntitiesContinuation(SyncManager syncManager, ContinuationImpl continuation) {
        // super receives the caller's continuation, which ContinuationImpl resumes once seeding
        // completes.
        super(continuation);
        this.repository$delegate = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository$delegate.seedCommonEntities(this);
    }
}
