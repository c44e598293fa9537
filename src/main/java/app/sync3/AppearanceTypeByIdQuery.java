/*
 * Looks up one AppearanceFeatureTypeEntity in the repository's ObjectBox box by a long key,
 * through a no-argument suspend function. caseIndex 0 compares the key with the entity's id
 * property, and any other index compares it with the type property. invoke creates a fresh copy
 * and returns its invokeSuspend result, which is the first match or null, without suspending.
 */
package app.sync3;

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class AppearanceTypeByIdQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int caseIndex;
    public final AppearanceFeatureTypeRepository owner;
    /**
     * Matched against id or against type depending on caseIndex, so the same number means
     * different things in the two variants.
     */
    public final long id;

    public AppearanceTypeByIdQuery(AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, long id, kotlin.coroutines.Continuation continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.owner = appearanceFeatureTypeRepository;
        this.id = id;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Copies keep owner and id, and any nonzero caseIndex becomes 1.
        switch (this.caseIndex) {
            case 0:
                long id = this.id;
                return new AppearanceTypeByIdQuery(this.owner, id, continuation, 0);
            default:
                long id2 = this.id;
                return new AppearanceTypeByIdQuery(this.owner, id2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        switch (caseIndex) {
            case 0:
                return ((AppearanceTypeByIdQuery) create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((AppearanceTypeByIdQuery) create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        long id = this.id;
        switch (caseIndex) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // A new query is built on every call, so each lookup reads the box as it stands at
                // that moment.
                QueryBuilder builder = ((io.objectbox.Box) this.owner.getBox()).query();
                builder.equal(AppearanceFeatureTypeEntity_.id, id);
                Query query = builder.build();
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity;
                try {
                    // findFirst gives the first matching entity, or null when none match; for
                    // example, an id with no stored row returns null to the caller.
                    appearanceFeatureTypeEntity = (AppearanceFeatureTypeEntity) query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, e);
                    }
                }
                // On success the query is closed here before returning, so it is released on both
                // the normal and the failing path.
                query.close();
                return appearanceFeatureTypeEntity;
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder = ((io.objectbox.Box) this.owner.getBox()).query();
                // Same steps as case 0 but keyed on type, so when several entities share a type
                // only the first is returned.
                builder.equal(AppearanceFeatureTypeEntity_.type, id);
                Query query = builder.build();
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity2;
                try {
                    appearanceFeatureTypeEntity2 = (AppearanceFeatureTypeEntity) query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, e);
                    }
                }
                query.close();
                return appearanceFeatureTypeEntity2;
            }
        }
    }
}
