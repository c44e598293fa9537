/*
 * Saves the FlowCollector and step of a suspended CharacterListCollector.emit call. Unlike most
 * continuations here it accepts any Continuation as completion, and invokeSuspend re-enters emit
 * with itself.
 */
package app.sync;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorEmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final CharacterListCollector owner;
	public FlowCollector collector;
	public int step;

	public CollectorEmitContinuation(final CharacterListCollector owner, final Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
