package app.sync3;

/**
 * Holds name and startTime next to result and label; logExecutionTime10 is re-entered with null
 * arguments and this object.
 */
public final class FindRelationContinuation extends jr.c_2 {
    public String name;
    public long startTime;
    public Object result;
    public int label;
    public final BookRepository owner;

    public FindRelationContinuation(BookRepository bookRepository, hr.c_2 continuation) {
        super(continuation);
        this.owner = bookRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.logExecutionTime10(null, null, this);
    }
}
