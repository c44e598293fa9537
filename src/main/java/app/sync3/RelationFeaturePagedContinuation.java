/*
 * Keeps the suspended state for RelationFeatureTypeRepository.getPagedNotUploadedRange and calls
 * that method again with itself as the continuation when resumed.
 */
package app.sync3;

public final class RelationFeaturePagedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RelationFeatureTypeRepository repository;
    public int label;
    public Object result;

    public RelationFeaturePagedContinuation(RelationFeatureTypeRepository relationFeatureRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = relationFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPagedNotUploadedRange(0L, 0L, this);
    }
}
