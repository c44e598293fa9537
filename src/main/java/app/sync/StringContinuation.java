/*
 * Holds the paused state of AccountRepository.changeEmail: an oldEmail string and a step counter
 * kept across suspensions. Resumption re-enters changeEmail with null and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {
    public String oldEmail;
    public int step;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public StringContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.changeEmail((String) null, this);
    }
}
