/*
 * Keeps the suspended state for RelationFeatureTypeRepository.logExecutionTime; when resumed it
 * re-enters that method, passing itself as the continuation.
 */
package app.sync3;

public final class RelationFeatureTimingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * id and name are public and mutable, and nothing in this class sets or reads them.
     */
    public long id;
    public String name;
    public final RelationFeatureTypeRepository repository;
    public int label;
    public Object result;

    public RelationFeatureTimingContinuation(RelationFeatureTypeRepository relationFeatureRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = relationFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logExecutionTime(null, null, this);
    }
}
