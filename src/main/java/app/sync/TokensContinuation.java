/*
 * Lets AuthManager.saveTokens suspend. A Tokens slot, the resume value and label persist here, and
 * resuming calls saveTokens with null Tokens and this continuation.
 */
package app.sync;

import com.qualeren.domain.model.auth.Tokens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokensContinuation extends ContinuationImpl {
    public Tokens tokens;
    public Object result;
    public int label;
    public final AuthManager authManager$delegate;

    public TokensContinuation(AuthManager authManager, ContinuationImpl continuation) {
        super(continuation);
        this.authManager$delegate = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.authManager$delegate.saveTokens((Tokens) null, this);
    }
}
