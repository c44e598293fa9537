/*
 * Reads one AppearanceFeatureTypeEntity from the repository's ObjectBox box, matching the given
 * string while ignoring case. create copies mode, repository and value into a new instance bound
 * to the caller's continuation. invoke runs that copy's invokeSuspend with Unit, which builds one
 * query, runs it and closes it. Nothing suspends, so the entity or null comes back directly from
 * invoke.
 */
package app.sync3;

import app.data.DataRepository;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

/**
 * Looks up one appearance feature type by the stored string. Mode 0 matches on the name property
 * and mode 1 on the uuid property. The result is whatever query.findFirst() yields.
 */
public final class AppearanceFeatureByValueQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Picks the branch in invokeSuspend: 0 takes the first case, and every other value falls
     * through to the default case.
     */
    public final int mode;
    public final AppearanceFeatureTypeRepository repository;
    /**
     * The query compares it with CASE_INSENSITIVE, so a value of "Abc" finds an entity stored as
     * "abc".
     */
    public final String value;

    public AppearanceFeatureByValueQuery(AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, String value, kotlin.coroutines.Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.repository = appearanceFeatureTypeRepository;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Builds the instance that actually runs. Mode 0 is copied as 0 and any other mode as 1,
        // so a mode of 5 becomes 1 and still takes the default branch.
        int i = this.mode;
        AppearanceFeatureTypeRepository appearanceFeatureTypeRepository = this.repository;
        String value = this.value;
        switch (i) {
            case 0:
                return new AppearanceFeatureByValueQuery(appearanceFeatureTypeRepository, value, continuation, 0);
            default:
                return new AppearanceFeatureByValueQuery(appearanceFeatureTypeRepository, value, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The single argument is the continuation to bind, and whatever invokeSuspend returns, the
        // entity or null, is passed straight back.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)obj;
        switch (i) {
            case 0:
                return ((AppearanceFeatureByValueQuery)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((AppearanceFeatureByValueQuery)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        String value = this.value;
        DataRepository appearanceFeatureTypeRepository = this.repository;
        switch (i) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the carried exception if the body is resumed with a failed Result;
                // invoke always passes Unit, so on that path it returns normally.
                kotlin.ResultKt.throwOnFailure(obj);
                // The repository's box is cast to io.objectbox.Box, so getBox must return an
                // ObjectBox box or the cast throws.
                QueryBuilder builder = ((io.objectbox.Box)appearanceFeatureTypeRepository.getBox()).query();
                builder.equal(AppearanceFeatureTypeEntity_.name, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query = builder.build();
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity;
                try {
                    // findFirst yields null when nothing matches; if several entities share the
                    // value apart from case, only the first comes back.
                    appearanceFeatureTypeEntity = (AppearanceFeatureTypeEntity)query.findFirst();
                } catch (Throwable th) {
                    try {
                        // On failure, closeFinally closes the query and the original throwable
                        // keeps propagating, so the query is released on this path as well as by
                        // the close after the try.
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, th);
                    }
                }
                query.close();
                return appearanceFeatureTypeEntity;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder2 = ((io.objectbox.Box)appearanceFeatureTypeRepository.getBox()).query();
                // Same steps as the name branch, but the comparison is against the uuid property.
                builder2.equal(AppearanceFeatureTypeEntity_.uuid, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query2 = builder2.build();
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity2;
                try {
                    appearanceFeatureTypeEntity2 = (AppearanceFeatureTypeEntity)query2.findFirst();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query2, th2);
                    }
                }
                query2.close();
                return appearanceFeatureTypeEntity2;
        }
    }
}
