/*
 * Runs one of two ObjectBox queries for world feature sections as a one-argument suspend lambda on
 * the owner repository's box store. Variant 0 returns the WorldFeatureSectionEntity matched on
 * idProperty; any other value returns a List conditioned on worldFeatureIdProperty, a false
 * isDeletedProperty and orderProperty. invoke makes a fresh copy through create and calls
 * invokeSuspend on it with Unit.
 */
package app.world2;

import app.data.DataRepository;
import app.storage.EntityStore;

import com.qualeren.data.storage.entity.WorldFeatureSectionEntity;
import com.qualeren.data.storage.entity.WorldFeatureSectionEntityInfo;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class WorldFeatureSectionQuery extends SuspendLambda implements Function1 {
    /**
     * 0 selects the single-section lookup and any other value the list; create copies it as 0 or
     * 1.
     */
    public final int variant;
    /**
     * Holds the section id in variant 0 and the world feature id in the list variant.
     */
    public final long id;
    public final WorldFeatureSectionRepository owner;

    public WorldFeatureSectionQuery(WorldFeatureSectionRepository owner, long id, Continuation completion, int i) {
        super(1, completion);
       this.variant = i;
       this.owner = owner;
        this.id = id;
    }

   @Override
   public final Continuation create(Continuation completion) {
      switch (variant) {
        case 0: {
            return new WorldFeatureSectionQuery(owner, id, completion, 0);
        }
        default: {
             return new WorldFeatureSectionQuery(owner, id, completion, 1);
        }
      }
   }

   @Override
   public final Object invoke(Object obj) {
      int kind = variant;
      Continuation cont = (Continuation) obj;
      switch (kind) {
        case 0: {
            return ((WorldFeatureSectionQuery) create(cont)).invokeSuspend(Unit.INSTANCE);
        }
        default: {
             return ((WorldFeatureSectionQuery) create(cont)).invokeSuspend(Unit.INSTANCE);
        }
      }
   }

   @Override
   public final Object invokeSuspend(Object validation) {
     int kind = variant;
     long key = id;
     DataRepository store = owner;
     switch (kind) {
       case 0: {
             CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
             com.bumptech.glide.d_2.K(validation);
             QueryBuilder builder = ((EntityStore) store.boxStore).query();
             // Only the id condition is set, so p() yields one section rather than a list.
             builder.j(WorldFeatureSectionEntityInfo.idProperty, key);
             Query query = builder.build();
             WorldFeatureSectionEntity entity;
             // The query is closed in any case; a failure is passed on.
             try {
                 entity = (WorldFeatureSectionEntity) query.p();
             } catch (Throwable e) {
                 try {
                     throw e;
                 } finally {
                     CloseableKt.closeFinally(query, e);
                 }
             }
             // The finally above runs only when p() throws, so this close covers the success path.
             query.close();
             return entity;
       }
       default: {
             CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
             com.bumptech.glide.d_2.K(validation);
             QueryBuilder builder = ((EntityStore) store.boxStore).query();
             builder.j(WorldFeatureSectionEntityInfo.worldFeatureIdProperty, key);
             // Alongside the worldFeatureIdProperty match, the false isDeletedProperty condition
             // narrows the list further.
             builder.l(WorldFeatureSectionEntityInfo.isDeletedProperty, false);
             builder.B(WorldFeatureSectionEntityInfo.orderProperty, 0);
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
             // Closing here on success leaves no open query behind once the List is returned.
             query.close();
             return list;
       }
     }
  }
}
