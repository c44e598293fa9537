/*
 * Carries the personality feature and name that the owner's saveFeature still needs after a
 * suspension. It re-enters saveFeature with this object once the awaited step delivers its
 * outcome.
 */
package app.sync;

import com.qualeren.domain.model.PersonalityFeature;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureSaveContinuation extends ContinuationImpl {
	public PersonalityFeature feature;
	public String name;
	public final PersonalityGateway owner;

	public Object result;

	public int label;

	public PersonalityFeatureSaveContinuation(final PersonalityGateway owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.saveFeature(null, this);
	}
}
