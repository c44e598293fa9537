/*
 * Suspend lambda that fetches one personality feature type entity whose string field equals a
 * given value, ignoring case. caseIndex 0 compares against name, and any other index compares
 * against uuid. create clones the lambda for a new continuation, invoke runs the clone immediately
 * with Unit, and invokeSuspend returns the first hit or null.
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

public final class FindFeatureByNameLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 searches by name; every other value falls through to the uuid search in all three
     * switches.
     */
    public final int caseIndex;
    public final String featureName;
    public final PersonalityFeatureTypeRepository repository;

    public FindFeatureByNameLambda(PersonalityFeatureTypeRepository personalityFeatureTypeRepository, String featureName, Continuation continuation, int i) {
        super(1, continuation);
        this.caseIndex = i;
        this.repository = personalityFeatureTypeRepository;
        this.featureName = featureName;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        switch (caseIndex) {
            case 0:
                return new FindFeatureByNameLambda(this.repository, this.featureName, continuation, 0);
            default:
                return new FindFeatureByNameLambda(this.repository, this.featureName, continuation, 1);
        }
    }

    /**
     * Returns the clone's invokeSuspend result unchanged, which is the entity or null, because the
     * query path never returns a suspension marker.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Continuation continuation2 = (Continuation) obj;
        switch (i) {
            case 0:
                return ((FindFeatureByNameLambda) create(continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FindFeatureByNameLambda) create(continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.caseIndex;
        String value = this.featureName;
        DataRepository dataRepository = this.repository;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume value is rethrown here before the box is touched.
                ResultKt.throwOnFailure(result);
                Box entityStore = (Box) dataRepository.getBox();
                QueryBuilder builder = entityStore.query();
                // CASE_INSENSITIVE lets "Brave" match a stored "brave"; when several names match,
                // findFirst returns only the first.
                builder.equal(PersonalityFeatureTypeEntity_.name, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query = builder.build();
                PersonalityFeatureTypeEntity personalityFeatureTypeEntity;
                try {
                    personalityFeatureTypeEntity = (PersonalityFeatureTypeEntity) query.findFirst();
                } catch (Throwable th) {
                    // If findFirst throws, closeFinally closes the query and attaches any close
                    // failure as suppressed to the original error, which is then rethrown.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(query, th);
                    }
                }
                // Closes the query on the success path; the error path closed it above.
                query.close();
                return personalityFeatureTypeEntity;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Box entityStore2 = (Box) dataRepository.getBox();
                QueryBuilder builder2 = entityStore2.query();
                // The uuid comparison is also case-insensitive, so upper- and lower-case spellings
                // of the same uuid text find the same entity.
                builder2.equal(PersonalityFeatureTypeEntity_.uuid, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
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
        }
    }
}
