/*
 * Suspend lambda that flags a personality feature type entity for upload and writes it back to the
 * repository's box. caseIndex 0 only sets needToUpload, while any other index first stamps the
 * edit time from AppUtils.getNtpTimeMillis. create clones the lambda for a new continuation, and
 * invoke runs the clone at once and returns Unit without passing on its result.
 */
package app.sync3;

import kotlin.ResultKt;
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.data.DataRepository;
import io.objectbox.Box;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.AppUtils;

public final class SavePersonalityFeatureJob extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 selects the flag-only save; every other value takes the timestamped branch in all three
     * switches.
     */
    public final int caseIndex;
    public final PersonalityFeatureTypeEntity entity;
    public final PersonalityFeatureTypeRepository repository;

    public SavePersonalityFeatureJob(PersonalityFeatureTypeEntity personalityFeatureTypeEntity, PersonalityFeatureTypeRepository repository, Continuation continuation, int i) {
        super(1, continuation);
        this.caseIndex = i;
        this.entity = personalityFeatureTypeEntity;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        switch (caseIndex) {
            case 0:
                return new SavePersonalityFeatureJob(this.entity, this.repository, continuation, 0);
            default:
                return new SavePersonalityFeatureJob(this.entity, this.repository, continuation, 1);
        }
    }

    /**
     * The clone's invokeSuspend yields Unit on every non-throwing path, so dropping its return
     * value and returning Unit gives the same result.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Continuation continuation2 = (Continuation) obj;
        switch (i) {
            case 0:
                SavePersonalityFeatureJob savePersonalityFeatureJob = (SavePersonalityFeatureJob) create(continuation2);
                Unit unit = Unit.INSTANCE;
                savePersonalityFeatureJob.invokeSuspend(unit);
                return unit;
            default:
                SavePersonalityFeatureJob savePersonalityFeatureJob2 = (SavePersonalityFeatureJob) create(continuation2);
                Unit unit2 = Unit.INSTANCE;
                savePersonalityFeatureJob2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        int i = this.caseIndex;
        DataRepository dataRepository = this.repository;
        PersonalityFeatureTypeEntity personalityFeatureTypeEntity = this.entity;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume value before the entity is touched.
                ResultKt.throwOnFailure(result);
                // A null entity is skipped: nothing is written and Unit is still returned.
                if (personalityFeatureTypeEntity != null) {
                    personalityFeatureTypeEntity.setNeedToUpload(true);
                    Box entityStore = (Box) dataRepository.getBox();
                    // put writes the modified entity back, so the stored row now carries the
                    // upload flag.
                    entityStore.put((Object) personalityFeatureTypeEntity);
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                if (personalityFeatureTypeEntity != null) {
                    // The edit time is set before the flag and the single put, so both changes
                    // reach the store in one write.
                    personalityFeatureTypeEntity.setEditTimestamp(AppUtils.getNtpTimeMillis());
                    personalityFeatureTypeEntity.setNeedToUpload(true);
                    Box entityStore2 = (Box) dataRepository.getBox();
                    entityStore2.put((Object) personalityFeatureTypeEntity);
                }
                return unit;
        }
    }
}
