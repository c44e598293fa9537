/*
 * Keeps the suspended state for GroupRepository.getPagedNotUploaded and re-enters it with itself
 * as the continuation when resumed.
 */
package app.sync3;

public final class GroupPagedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final GroupRepository repository;
    public int label;
    public Object result;

    public GroupPagedContinuation(GroupRepository groupRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPagedNotUploaded(0L, 0L, this);
    }
}
