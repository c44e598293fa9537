/*
 * Keeps an id and a personality feature entity alive across suspensions of the owner's
 * updateFeatureBookSteps. invokeSuspend stores the delivered outcome, flags label and calls that
 * method back with itself.
 */
package app.sync;

import com.qualeren.data.storage.entity.PersonalityFeatureEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureUpdateContinuation extends ContinuationImpl {
	public long id;
	public PersonalityFeatureEntity entity;
	public final PersonalityGateway owner;

	public Object result;

	public int label;

	public PersonalityFeatureUpdateContinuation(final PersonalityGateway owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.updateFeatureBookSteps(0L, this);
	}
}
