package app.sync3;

/**
 * Re-enters getPagedNotUploadedRange with two 0L arguments and this frame, which holds label and
 * result.
 */
public final class RelationFeaturePagedContinuation extends jr.c_2 {
    public final RelationFeatureRepository2 repository;
    public int label;
    public Object result;

    public RelationFeaturePagedContinuation(RelationFeatureRepository2 relationFeatureRepository, jr.c_2 continuation) {
        super(continuation);
        this.repository = relationFeatureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPagedNotUploadedRange(0L, 0L, this);
    }
}
