/*
 * Keeps the suspended state for AppearanceFeatureTypeRepository.logExecutionTime; when resumed it
 * calls that method again, passing itself as the continuation.
 */
package app.sync3;

public final class AppearanceFeatureTimingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * id and name are public and mutable, and nothing in this class sets or reads them.
     */
    public long id;
    public String name;
    public final AppearanceFeatureTypeRepository repository;
    public int label;
    public Object result;

    public AppearanceFeatureTimingContinuation(AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = appearanceFeatureTypeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logExecutionTime(null, null, this);
    }
}
