/*
 * Keeps the resume point and resumed value for CharacterSyncManager.addCharacter, and re-enters
 * that method with a null first argument and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityPersistContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CharacterSyncManager owner;

    public EntityPersistContinuation(CharacterSyncManager characterGateway, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so a resume point of 1 becomes 0x80000001 and the low bits are
        // kept.
        this.label |= Integer.MIN_VALUE;
        CharacterSyncManager characterGateway = this.owner;
        return characterGateway.addCharacter(null, this);
    }
}
