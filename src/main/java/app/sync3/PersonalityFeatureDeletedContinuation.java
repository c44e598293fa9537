/*
 * Keeps the suspended state for PersonalityFeatureRepository.getDeleted; when resumed it re-enters
 * getDeleted with itself as the continuation.
 */
package app.sync3;

public final class PersonalityFeatureDeletedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PersonalityFeatureRepository repository;
    public int label;
    public Object result;

    public PersonalityFeatureDeletedContinuation(PersonalityFeatureRepository personalityFeatureRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = personalityFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits of label, so 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDeleted(this);
    }
}
