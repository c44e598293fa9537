package app.sync3;

import app.util.AppUtils;
import com.qualeren.data.storage.entity.PersonalityFeatureEntity;

/**
 * Saves a personality feature flagged for upload; caseIndex 0 skips a null feature, any other
 * value also stamps the edit time.
 */
public final class PersonalityFeatureUpdate extends jr.j_2 implements qr.k_2 {
    public final int caseIndex;
    public final PersonalityFeatureEntity feature;
    public final PersonalityFeatureRepository owner;

    public PersonalityFeatureUpdate(PersonalityFeatureEntity personalityFeatureEntity, PersonalityFeatureRepository personalityFeatureRepository, hr.c_2 continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.feature = personalityFeatureEntity;
        this.owner = personalityFeatureRepository;
    }

    @Override
    public final hr.c_2 create(hr.c_2 continuation) {
        // The copy keeps owner and feature; any caseIndex other than 0 is copied as 1, which
        // behaves the same.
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
        hr.c_2 continuation = (hr.c_2) obj;
        switch (caseIndex) {
            case 0: {
                // A fresh copy runs on every call and its result is dropped, so the caller always
                // gets dr.y_2.a.
                PersonalityFeatureUpdate update = (PersonalityFeatureUpdate) create(continuation);
                dr.y_2 unit = dr.y_2.a;
                update.invokeSuspend(unit);
                return unit;
            }
            default: {
                PersonalityFeatureUpdate update = (PersonalityFeatureUpdate) create(continuation);
                dr.y_2 unit = dr.y_2.a;
                update.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        dr.y_2 unit = dr.y_2.a;
        PersonalityFeatureRepository personalityFeatureRepository = this.owner;
        PersonalityFeatureEntity personalityFeatureEntity = this.feature;
        switch (caseIndex) {
            case 0:
                ir.a_2 coroutineSingletons = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // A null feature makes this case do nothing.
                if (personalityFeatureEntity != null) {
                    personalityFeatureEntity.setNeedToUpload(true);
                    // Related entities are attached after the upload flag is set and before i, so
                    // the entity passed to i carries both.
                    PersonalityFeatureRepository.attachRelatedEntities(personalityFeatureRepository, personalityFeatureEntity);
                    ((cq.a_2) personalityFeatureRepository.box).i(personalityFeatureEntity);
                }
                return unit;
            default:
                ir.a_2 coroutineSingletons2 = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((cq.a_2) personalityFeatureRepository.box).a(personalityFeatureEntity);
                // The timestamp and upload flag are set after a has run and before i, so only the
                // entity passed to i sees them.
                personalityFeatureEntity.setEditTimestamp(AppUtils.getNtpTimeMillis());
                personalityFeatureEntity.setNeedToUpload(true);
                PersonalityFeatureRepository.attachRelatedEntities(personalityFeatureRepository, personalityFeatureEntity);
                ((cq.a_2) personalityFeatureRepository.box).i(personalityFeatureEntity);
                return unit;
        }
    }
}
