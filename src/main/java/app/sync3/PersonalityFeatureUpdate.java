/*
 * Marks one PersonalityFeatureEntity for upload, binds its relations through the repository and
 * stores it in the ObjectBox box, through a no-argument suspend function. invoke makes a fresh
 * copy through create, runs it at once and returns Unit. Variant 0 skips a null entity. Every
 * other index first attaches the entity to the box and stamps the edit time from
 * AppUtils.getNtpTimeMillis(). Neither path suspends.
 */
package app.sync3;

import app.util.AppUtils;
import com.qualeren.data.storage.entity.PersonalityFeatureEntity;

public final class PersonalityFeatureUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * 0 picks the null-checked flag-and-store path, and any other value picks the
     * attach-and-timestamp path.
     */
    public final int caseIndex;
    public final PersonalityFeatureEntity feature;
    public final PersonalityFeatureRepository owner;

    public PersonalityFeatureUpdate(PersonalityFeatureEntity personalityFeatureEntity, PersonalityFeatureRepository personalityFeatureRepository, kotlin.coroutines.Continuation continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.feature = personalityFeatureEntity;
        this.owner = personalityFeatureRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The copy keeps feature and owner, and caseIndex is reduced to 0 or 1. For example, 4
        // becomes 1 and still runs the default branches.
        switch (this.caseIndex) {
            case 0:
                PersonalityFeatureRepository personalityFeatureRepository = this.owner;
                PersonalityFeatureEntity personalityFeatureEntity = this.feature;
                return new PersonalityFeatureUpdate(personalityFeatureEntity, personalityFeatureRepository, continuation, 0);
            default:
                PersonalityFeatureRepository personalityFeatureRepository2 = this.owner;
                PersonalityFeatureEntity personalityFeatureEntity2 = this.feature;
                return new PersonalityFeatureUpdate(personalityFeatureEntity2, personalityFeatureRepository2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        switch (caseIndex) {
            case 0: {
                // A fresh copy runs on every call and its result is dropped, so the caller always
                // gets kotlin.Unit.INSTANCE.
                PersonalityFeatureUpdate update = (PersonalityFeatureUpdate) create(continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                update.invokeSuspend(unit);
                return unit;
            }
            default: {
                PersonalityFeatureUpdate update = (PersonalityFeatureUpdate) create(continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                update.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PersonalityFeatureRepository personalityFeatureRepository = this.owner;
        PersonalityFeatureEntity personalityFeatureEntity = this.feature;
        switch (caseIndex) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // With a null entity nothing is bound or stored, and Unit is returned all the
                // same.
                if (personalityFeatureEntity != null) {
                    personalityFeatureEntity.setNeedToUpload(true);
                    // bindRelations runs after the flag is set and before put, so the stored
                    // object carries both the flag and whatever bindRelations sets up.
                    personalityFeatureRepository.bindRelations(personalityFeatureEntity);
                    ((io.objectbox.Box) personalityFeatureRepository.getBox()).put(personalityFeatureEntity);
                }
                return unit;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((io.objectbox.Box) personalityFeatureRepository.getBox()).attach(personalityFeatureEntity);
                // Timestamp, flag and relations are all set before put, since put stores the
                // entity's fields as they stand at that call.
                personalityFeatureEntity.setEditTimestamp(AppUtils.getNtpTimeMillis());
                personalityFeatureEntity.setNeedToUpload(true);
                personalityFeatureRepository.bindRelations(personalityFeatureEntity);
                ((io.objectbox.Box) personalityFeatureRepository.getBox()).put(personalityFeatureEntity);
                return unit;
        }
    }
}
