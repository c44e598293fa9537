/*
 * Resumption state for UpdateScenePositionUseCase.execute: the latest delivered value replaces
 * result, label gains its top bit, and execute is called again with this object, its return passed
 * back as is.
 */
package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateScenePositionContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UpdateScenePositionUseCase owner;

   public UpdateScenePositionContinuation(UpdateScenePositionUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
