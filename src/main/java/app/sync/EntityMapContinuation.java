/*
 * Resumes CharacterSyncManager.saveCharacter by saving the delivered outcome and calling
 * saveCharacter with a null first argument and this continuation.
 */
package app.sync;

// Suspension state for CharacterSyncManager.saveCharacter.
public final class EntityMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CharacterSyncManager owner;

    public EntityMapContinuation(CharacterSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is added, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveCharacter(null, this);
    }
}
