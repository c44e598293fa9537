package app.sync3;

/**
 * The result is stored and the sign bit of label set before getDeleted is re-entered with this
 * object.
 */
public final class DeleteContinuation extends jr.c_2 {
    public Object result;
    public int label;
    public final BookRepository owner;

    public DeleteContinuation(BookRepository bookRepository, jr.c_2 continuation) {
        super(continuation);
        this.owner = bookRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getDeleted(this);
    }
}
