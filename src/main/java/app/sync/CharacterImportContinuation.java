/*
 * Carries no locals of its own, only the resume result and label, and hands control back to the
 * owner's getCharacterByUuid each time it is resumed.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterImportContinuation extends ContinuationImpl {
	public final CharacterSyncManager owner;

	public Object result;

	public int label;

	public CharacterImportContinuation(final CharacterSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// label keeps the suspension point, and the sign bit set here marks the call as a
		// resumption.
		this.label |= Integer.MIN_VALUE;
		return this.owner.getCharacterByUuid(null, this);
	}
}
