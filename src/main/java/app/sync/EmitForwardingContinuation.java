package app.sync;

import app.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Re-enters MappingCollector.emit and keeps only result and label.
 */
public final class EmitForwardingContinuation extends ContinuationImpl {
	public final MappingCollector owner;

	public Object result;

	public int label;

	/**
	 * Takes a plain Continuation as completion, unlike the ContinuationImpl taken by most of these
	 * classes.
	 */
	public EmitForwardingContinuation(final MappingCollector owner, final Continuation completion) {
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
