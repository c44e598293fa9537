package app.sync;

import android.os.Parcelable;

import com.qualeren.domain.model.Scene;

import continuations.Continuation2;

/**
 * Holds scene, restoredScene and the Parcelable state for owner.addScene between re-entries.
 */
public final class SceneRestoreContinuation extends Continuation2 {
	public Scene scene;
	public Scene restoredScene;
	public Parcelable state;
	public final SceneSyncManager owner;

	public Object result;

	public int label;

	public SceneRestoreContinuation(final SceneSyncManager owner, final Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sign bit on, step kept: label 2 becomes 0x80000002.
		this.label |= Integer.MIN_VALUE;
		return this.owner.addScene(null, this);
	}
}
