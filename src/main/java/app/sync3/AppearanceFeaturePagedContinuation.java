/*
 * Keeps the suspended state for AppearanceFeatureTypeRepository.getPagedNotUploaded; when resumed
 * it calls that method again with itself as the continuation.
 */
package app.sync3;

public final class AppearanceFeaturePagedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AppearanceFeatureTypeRepository repository;
    public int label;
    public Object result;

    public AppearanceFeaturePagedContinuation(AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = appearanceFeatureTypeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits, so a label of 2 becomes 0x80000002, while
        // result holds the value just delivered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPagedNotUploaded(0L, 0L, this);
    }
}
