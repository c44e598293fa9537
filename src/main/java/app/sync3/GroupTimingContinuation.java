/*
 * Keeps the suspended state for GroupRepository.logExecutionTime and calls that method again,
 * passing itself as the continuation, when resumed.
 */
package app.sync3;

public final class GroupTimingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Public mutable fields that nothing in this class sets or reads.
     */
    public long id;
    public String name;
    public final GroupRepository repository;
    public int label;
    public Object result;

    public GroupTimingContinuation(GroupRepository groupRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logExecutionTime(null, null, this);
    }
}
