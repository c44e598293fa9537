/*
 * Suspension state for the owner's addRelationFeature. The feature, name, isNew flag, key and
 * value survive a suspension by being saved in these fields, and invokeSuspend re-enters that
 * method with this object.
 */
package app.sync;

import com.qualeren.domain.model.RelationFeature;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddRelationFeatureContinuation extends ContinuationImpl {
	public RelationFeature feature;
	public String name;
	public boolean isNew;
	public String key;
	public String value;
	public final RelationFeatureSync owner;

	public Object result;

	public int label;

	public AddRelationFeatureContinuation(final RelationFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Setting the sign bit of label is the coroutine convention that lets the re-entered
		// method treat this as a resumption of this frame rather than a fresh call.
		this.label |= Integer.MIN_VALUE;
		return this.owner.addRelationFeature(null, false, this);
	}
}
