/*
 * Keeps the suspended state for PersonalityFeatureRepository.logExecutionTime and re-enters that
 * method with itself as the continuation on resumption.
 */
package app.sync3;

public final class PersonalityFeatureTimingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * id and name are public and mutable, and this class neither sets nor reads them.
     */
    public long id;
    public String name;
    public final PersonalityFeatureRepository repository;
    public int label;
    public Object result;

    public PersonalityFeatureTimingContinuation(PersonalityFeatureRepository personalityFeatureRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = personalityFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logExecutionTime(null, null, this);
    }
}
