/*
 * Saves two scenes and an Android Parcelable state for the owner's addScene while it is suspended.
 * invokeSuspend hands control back to addScene with this object.
 */
package app.sync;

import android.os.Parcelable;

import com.qualeren.domain.model.Scene;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneRestoreContinuation extends ContinuationImpl {
	public Scene scene;
	public Scene restoredScene;
	public Parcelable state;
	public final SceneSyncManager owner;

	public Object result;

	public int label;

	public SceneRestoreContinuation(final SceneSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.addScene(null, this);
	}
}
