/*
 * Fetches one RelationFeatureTypeEntity from the repository's ObjectBox box by a string key,
 * through a no-argument suspend function. caseIndex 0 matches the key against the name property,
 * and any other index matches it against the uuid property. Both comparisons ignore letter case.
 * invoke builds a fresh copy and returns its invokeSuspend result, which is the first match or
 * null, without suspending.
 */
package app.sync3;

import com.qualeren.data.storage.entity.RelationFeatureTypeEntity;
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class RelationTypeByNameQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int caseIndex;
    public final RelationFeatureTypeRepository owner;
    /**
     * Read as a name in variant 0 and as a uuid otherwise.
     */
    public final String name;

    public RelationTypeByNameQuery(RelationFeatureTypeRepository relationFeatureRepository2, String name, kotlin.coroutines.Continuation continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.owner = relationFeatureRepository2;
        this.name = name;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // A copy keeps owner and name, and every nonzero caseIndex turns into 1.
        switch (this.caseIndex) {
            case 0:
                String str = this.name;
                return new RelationTypeByNameQuery(this.owner, str, continuation, 0);
            default:
                String str2 = this.name;
                return new RelationTypeByNameQuery(this.owner, str2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        switch (caseIndex) {
            case 0:
                return ((RelationTypeByNameQuery) create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((RelationTypeByNameQuery) create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        String str = this.name;
        switch (caseIndex) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // A fresh query per call reads the box as it stands at that moment.
                QueryBuilder builder = ((io.objectbox.Box) this.owner.getBox()).query();
                // CASE_INSENSITIVE lets 'Friend' find an entity stored as 'friend'. If several
                // names differ only in case, findFirst returns just one of them.
                builder.equal(RelationFeatureTypeEntity_.name, str, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query = builder.build();
                RelationFeatureTypeEntity relationFeatureTypeEntity;
                try {
                    // Null comes back when no name matches.
                    relationFeatureTypeEntity = (RelationFeatureTypeEntity) query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, e);
                    }
                }
                // Closing here on success means the query is released on both the normal and the
                // failing path.
                query.close();
                return relationFeatureTypeEntity;
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder = ((io.objectbox.Box) this.owner.getBox()).query();
                // Uuids are also compared ignoring case, so the upper-case and lower-case forms of
                // the same uuid text find the same entity.
                builder.equal(RelationFeatureTypeEntity_.uuid, str, QueryBuilder.StringOrder.CASE_INSENSITIVE);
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
