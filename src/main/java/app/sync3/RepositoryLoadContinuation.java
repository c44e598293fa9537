/*
 * Continuation for AppearanceFeatureRepository.getPagedNotUploaded: on resume it stores the
 * incoming value in result and re-enters that method with this object.
 */
package app.sync3;

public final class RepositoryLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AppearanceFeatureRepository owner;

    public RepositoryLoadContinuation(AppearanceFeatureRepository appearanceFeatureRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = appearanceFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the re-entered method that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPagedNotUploaded(0L, 0L, this);
    }
}
