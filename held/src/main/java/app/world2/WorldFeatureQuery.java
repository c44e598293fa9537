/*
 * Runs one of three ObjectBox queries on the owner repository's box store as a one-argument
 * suspend lambda, chosen by variant. Variant 0 returns the WorldFeatureEntity matched on ID;
 * variant 1 returns a List conditioned on WORLD_ID, a false IS_DELETED and ORDER; any other value
 * returns a List built from ORDER, TYPE, builder.e(2) and WORLD_ID. invoke runs invokeSuspend with
 * Unit on a fresh copy made by create, which keeps owner, id and the variant.
 */
package app.world2;

import app.data.DataRepository;
import app.storage.EntityStore;

import com.qualeren.data.storage.entity.WorldFeatureEntity;
import com.qualeren.data.storage.entity.WorldFeatureEntity2;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class WorldFeatureQuery extends SuspendLambda implements Function1 {
   /**
    * 0, 1 and any other value pick the three branches; create maps every value other than 0 and 1
    * to 2, so a copy made from the default branch stays in it.
    */
   public final int variant;
   /**
    * Used as the feature ID in variant 0 but as the WORLD_ID value in the two list variants.
    */
   public final long id;
   public final WorldFeatureRepository owner;

   public WorldFeatureQuery(WorldFeatureRepository owner, long id, Continuation completion, int kind) {
        super(1, completion);
        variant = kind;
        this.owner = owner;
        this.id = id;
    }

   @Override
   public final Continuation create(Continuation completion) {
       switch (variant) {
         case 0: {
             return new WorldFeatureQuery(owner, id, completion, 0);
         }
         case 1: {
             return new WorldFeatureQuery(owner, id, completion, 1);
         }
         default: {
             return new WorldFeatureQuery(owner, id, completion, 2);
         }
       }
   }

   @Override
   public final Object invoke(Object obj) {
       int kind = variant;
       Continuation cont = (Continuation) obj;
       switch (kind) {
         case 0: {
             return ((WorldFeatureQuery) create(cont)).invokeSuspend(Unit.INSTANCE);
         }
         case 1: {
             return ((WorldFeatureQuery) create(cont)).invokeSuspend(Unit.INSTANCE);
         }
         default: {
             return ((WorldFeatureQuery) create(cont)).invokeSuspend(Unit.INSTANCE);
         }
       }
   }

   @Override
   public final Object invokeSuspend(Object state) {
       int kind = variant;
       long key = id;
       DataRepository store = owner;
       switch (kind) {
         case 0: {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               com.bumptech.glide.d_2.K(state);
               QueryBuilder builder = ((EntityStore) store.boxStore).query();
               // Only ID is set here, so the branch takes a single WorldFeatureEntity through p()
               // instead of a list.
               builder.j(WorldFeatureEntity2.ID, key);
               Query query = builder.build();
               WorldFeatureEntity entity;
               // The query is closed in any case; a failure is passed on.
               try {
                   entity = (WorldFeatureEntity) query.p();
               } catch (Throwable e) {
                   try {
                       throw e;
                   } finally {
                       CloseableKt.closeFinally(query, e);
                   }
               }
               // Closed here on success; the finally above closes the query only when p() throws.
               query.close();
               return entity;
         }
         case 1: {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               com.bumptech.glide.d_2.K(state);
               QueryBuilder builder = ((EntityStore) store.boxStore).query();
               builder.j(WorldFeatureEntity2.WORLD_ID, key);
               // The false IS_DELETED condition is what separates this list from the default
               // branch's, which sets none.
               builder.l(WorldFeatureEntity2.IS_DELETED, false);
               builder.B(WorldFeatureEntity2.ORDER, 0);
               Query query = builder.build();
               List list;
               try {
                   // n() gives the whole List, unlike p() in variant 0, and that List is returned
                   // as is.
                   list = query.n();
               } catch (Throwable e) {
                   try {
                       throw e;
                   } finally {
                       CloseableKt.closeFinally(query, e);
                   }
               }
               query.close();
               return list;
         }
         default: {
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               com.bumptech.glide.d_2.K(state);
               QueryBuilder builder = ((EntityStore) store.boxStore).query();
               // Unlike variant 1, ORDER, TYPE with a 0L value and e(2) are all set before the
               // WORLD_ID condition.
               builder.B(WorldFeatureEntity2.ORDER, 0);
               builder.A(WorldFeatureEntity2.TYPE, 0L);
               builder.e(2);
               builder.j(WorldFeatureEntity2.WORLD_ID, key);
               Query query = builder.build();
               List list;
               try {
                   list = query.n();
               } catch (Throwable e) {
                   try {
                       throw e;
                   } finally {
                       CloseableKt.closeFinally(query, e);
                   }
               }
               // Closed on success as in the other branches, so no query stays open after the List
               // is returned.
               query.close();
               return list;
         }
       }
   }
}
