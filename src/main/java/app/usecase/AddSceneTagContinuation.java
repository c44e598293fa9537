/*
 * Continuation for SceneTagUseCase.process: it keeps the resumed value in result and flags label,
 * then calls process again with itself; a label of 1, for example, becomes Integer.MIN_VALUE + 1 =
 * -2147483647.
 */
package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddSceneTagContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SceneTagUseCase owner;

   public AddSceneTagContinuation(SceneTagUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
