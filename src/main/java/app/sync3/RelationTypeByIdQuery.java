/*
 * Fetches one RelationFeatureTypeEntity from the repository's ObjectBox box by a long key, through
 * a no-argument suspend function. With caseIndex 0 the key is compared with the entity's id
 * property, and with any other index it is compared with the type property. invoke builds a fresh
 * copy and returns its invokeSuspend result, which is the first match or null. No path suspends.
 */
package app.sync3;

import com.qualeren.data.storage.entity.RelationFeatureTypeEntity;
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class RelationTypeByIdQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int caseIndex;
    public final RelationFeatureTypeRepository owner;
    /**
     * The same number is read as an id in variant 0 and as a type value otherwise.
     */
    public final long id;

    public RelationTypeByIdQuery(RelationFeatureTypeRepository relationFeatureRepository2, long id, kotlin.coroutines.Continuation continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.owner = relationFeatureRepository2;
        this.id = id;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Copies keep owner and id, and caseIndex collapses to 0 or 1.
        switch (this.caseIndex) {
            case 0:
                long id = this.id;
                return new RelationTypeByIdQuery(this.owner, id, continuation, 0);
            default:
                long id2 = this.id;
                return new RelationTypeByIdQuery(this.owner, id2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        switch (caseIndex) {
            case 0:
                return ((RelationTypeByIdQuery) create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((RelationTypeByIdQuery) create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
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
                QueryBuilder builder = ((io.objectbox.Box) this.owner.getBox()).query();
                // The query is rebuilt on each call, so it sees the box's contents as they are at
                // that moment.
                builder.equal(RelationFeatureTypeEntity_.id, id);
                Query query = builder.build();
                RelationFeatureTypeEntity relationFeatureTypeEntity;
                try {
                    // Returns null when nothing matches; for example, an id with no stored row
                    // yields null.
                    relationFeatureTypeEntity = (RelationFeatureTypeEntity) query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, e);
                    }
                }
                // The success path closes the query here, so the query is released whether or not
                // findFirst throws.
                query.close();
                return relationFeatureTypeEntity;
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder = ((io.objectbox.Box) this.owner.getBox()).query();
                // Several entities may share one type; findFirst returns only the first of them.
                builder.equal(RelationFeatureTypeEntity_.type, id);
                Query query = builder.build();
                RelationFeatureTypeEntity relationFeatureTypeEntity2;
                try {
                    relationFeatureTypeEntity2 = (RelationFeatureTypeEntity) query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, e);
                    }
                }
                query.close();
                return relationFeatureTypeEntity2;
            }
        }
    }
}
