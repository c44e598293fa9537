/*
 * Continuation for RelationFeatureRepository.getAllBySourceUuid: resuming keeps the incoming value
 * in result and calls that method again with a null argument and itself.
 */
package app.sync3;

public final class RemoveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final RelationFeatureRepository owner;

    public RemoveContinuation(RelationFeatureRepository relationFeatureRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = relationFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAllBySourceUuid(null, this);
    }
}
