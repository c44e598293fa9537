/*
 * Runs a single ObjectBox query as a one-argument suspend lambda: it reads the owner repository's
 * box store, conditions WorldEntity2.UUID on the captured name and returns the WorldEntity that
 * the query's p() call gives. invoke first makes a fresh instance through create, so each run
 * starts from the captured owner and name, then calls invokeSuspend with Unit. Both variant values
 * build the same query.
 */
package app.world2;

import app.data.DataRepository;
import app.storage.EntityStore;

import com.qualeren.data.storage.entity.WorldEntity;
import com.qualeren.data.storage.entity.WorldEntity2;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class WorldByNameQuery extends SuspendLambda implements Function1 {
   /**
    * Chooses the branch in create, invoke and invokeSuspend: 0 takes the first case and any other
    * value the default, while create copies it as 0 or 1.
    */
   public final int variant;
   public final WorldRepository owner;
   public final String name;

   /**
    * The 1 passed to super is the lambda's arity, matching the single Continuation that invoke
    * takes.
    */
   public WorldByNameQuery(WorldRepository owner, String name, Continuation completion, int kind2) {
        super(1, completion);
        variant = kind2;
        this.owner = owner;
        this.name = name;
    }

   @Override
   public final Continuation create(Continuation completion) {
       switch (variant) {
         case 0: {
             return new WorldByNameQuery(owner, name, completion, 0);
         }
         default: {
             return new WorldByNameQuery(owner, name, completion, 1);
         }
       }
   }

   @Override
   public final Object invoke(Object obj) {
       int kind = variant;
       Continuation cont = (Continuation) obj;
       switch (kind) {
         case 0: {
             return ((WorldByNameQuery) create(cont)).invokeSuspend(Unit.INSTANCE);
         }
         default: {
             return ((WorldByNameQuery) create(cont)).invokeSuspend(Unit.INSTANCE);
         }
       }
   }

   @Override
   public final Object invokeSuspend(Object state) {
       int kind = variant;
       String key = name;
       // owner is read as a DataRepository for its boxStore field, which must be an EntityStore
       // for the cast below.
       DataRepository store = owner;
       switch (kind) {
          case 0: {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               com.bumptech.glide.d_2.K(state);
               QueryBuilder builder = ((EntityStore) store.boxStore).query();
               builder.k(WorldEntity2.UUID, key, 1);
               Query query = builder.build();
               WorldEntity entity;
               // The query is closed in any case; a failure is passed on.
               try {
                   entity = (WorldEntity) query.p();
               } catch (Throwable e) {
                   try {
                       throw e;
                   } finally {
                       CloseableKt.closeFinally(query, e);
                   }
               }
               // The success path closes the query here, since the finally above runs only when
               // p() throws.
               query.close();
               return entity;
          }
          // Identical to case 0, so variant 1 and any other value return the same entity.
          default: {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               com.bumptech.glide.d_2.K(state);
               QueryBuilder builder = ((EntityStore) store.boxStore).query();
               builder.k(WorldEntity2.UUID, key, 1);
               Query query = builder.build();
               WorldEntity entity;
               try {
                   entity = (WorldEntity) query.p();
               } catch (Throwable e) {
                   try {
                       throw e;
                   } finally {
                       CloseableKt.closeFinally(query, e);
                   }
               }
               query.close();
               return entity;
          }
       }
   }
}
