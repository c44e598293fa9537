/*
 * Suspend lambda that looks up one personality feature type entity by a long key in the
 * repository's ObjectBox box. caseIndex picks the variant: 0 matches the key against the entity
 * id, while 1 and 2 both match it against the type property. create copies the repository, key and
 * case into a fresh instance bound to the given continuation. invoke runs that copy at once with
 * Unit, and invokeSuspend performs the query without suspending and returns the first match or
 * null.
 */
package app.sync3;

import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity;
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity_;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import app.data.DataRepository;
import io.objectbox.Box;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FindFeatureByIdLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Selects the query variant; any value other than 0 or 1 behaves as 2 in all three switches.
     */
    public final int caseIndex;
    public final long featureId;
    public final PersonalityFeatureTypeRepository repository;

    public FindFeatureByIdLambda(PersonalityFeatureTypeRepository personalityFeatureTypeRepository, long featureId, Continuation continuation, int i) {
        super(1, continuation);
        this.caseIndex = i;
        this.repository = personalityFeatureTypeRepository;
        this.featureId = featureId;
    }

    /**
     * Each branch rebuilds the lambda with the same captured repository and key, so the copy keeps
     * its variant; an out-of-range index becomes 2 here.
     */
    @Override
    public final Continuation create(Continuation continuation) {
        switch (caseIndex) {
            case 0:
                return new FindFeatureByIdLambda(this.repository, this.featureId, continuation, 0);
            case 1:
                return new FindFeatureByIdLambda(this.repository, this.featureId, continuation, 1);
            default:
                return new FindFeatureByIdLambda(this.repository, this.featureId, continuation, 2);
        }
    }

    /**
     * Receives the continuation as its only argument and returns the fresh copy's invokeSuspend
     * result, an entity or null, unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Continuation continuation2 = (Continuation) obj;
        switch (i) {
            case 0:
                return ((FindFeatureByIdLambda) create(continuation2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((FindFeatureByIdLambda) create(continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FindFeatureByIdLambda) create(continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.caseIndex;
        long id = this.featureId;
        DataRepository dataRepository = this.repository;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure, before any store access.
                ResultKt.throwOnFailure(result);
                Box entityStore = (Box) dataRepository.getBox();
                QueryBuilder builder = entityStore.query();
                // Example: with featureId 7 only the entity whose id is 7 matches, and findFirst
                // returns it, or null when no such row is stored.
                builder.equal(PersonalityFeatureTypeEntity_.id, id);
                Query query = builder.build();
                PersonalityFeatureTypeEntity personalityFeatureTypeEntity;
                try {
                    personalityFeatureTypeEntity = (PersonalityFeatureTypeEntity) query.findFirst();
                } catch (Throwable th) {
                    // If findFirst throws, closeFinally closes the query and adds any close
                    // failure as suppressed to the original error, which is then rethrown.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(query, th);
                    }
                }
                // Reached only when findFirst succeeded; this closes the query on the success
                // path.
                query.close();
                return personalityFeatureTypeEntity;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Box entityStore2 = (Box) dataRepository.getBox();
                QueryBuilder builder2 = entityStore2.query();
                // Variant 1 compares the same long key with the type property instead of the id,
                // returning the first entity of that type.
                builder2.equal(PersonalityFeatureTypeEntity_.type, id);
                Query query2 = builder2.build();
                PersonalityFeatureTypeEntity personalityFeatureTypeEntity2;
                try {
                    personalityFeatureTypeEntity2 = (PersonalityFeatureTypeEntity) query2.findFirst();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        CloseableKt.closeFinally(query2, th2);
                    }
                }
                query2.close();
                return personalityFeatureTypeEntity2;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Box entityStore3 = (Box) dataRepository.getBox();
                QueryBuilder builder3 = entityStore3.query();
                // Same type-property lookup as variant 1, also taken for any caseIndex other than
                // 0 and 1.
                builder3.equal(PersonalityFeatureTypeEntity_.type, id);
                Query query3 = builder3.build();
                PersonalityFeatureTypeEntity personalityFeatureTypeEntity3;
                try {
                    personalityFeatureTypeEntity3 = (PersonalityFeatureTypeEntity) query3.findFirst();
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } finally {
                        CloseableKt.closeFinally(query3, th3);
                    }
                }
                query3.close();
                return personalityFeatureTypeEntity3;
        }
    }
}
