/*
 * Holds coroutine scopes on the IO, default and main dispatchers, plus the global scope, all
 * created when the instance is built.
 */
package app.core.di;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AppDependencies {
   /**
    * Each scope built by CoroutineScope gets its own job, so cancelling one does not cancel the
    * others.
    */
   public final CoroutineScope ioScheduler = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
   public final GlobalScope settings = GlobalScope.INSTANCE;
   public final CoroutineScope computeScheduler = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
   public final CoroutineScope mainScheduler = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

   public AppDependencies() {
      // The created scope is not kept
      CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
   }
}
