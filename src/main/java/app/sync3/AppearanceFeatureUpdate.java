/*
 * Marks one appearance feature type entity for upload and stores it in the repository's ObjectBox
 * box, through a no-argument suspend function with two variants chosen by caseIndex. invoke makes
 * a fresh copy through create, runs its invokeSuspend straight away and returns Unit. Variant 0
 * only sets the upload flag. Every other index also stamps the edit time from
 * AppUtils.getNtpTimeMillis() first. Neither variant suspends.
 */
package app.sync3;

import app.util.AppUtils;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;

public final class AppearanceFeatureUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * 0 selects the upload-only path; any other value selects the path that also sets the edit
     * time.
     */
    public final int caseIndex;
    public final AppearanceFeatureTypeEntity feature;
    public final AppearanceFeatureTypeRepository owner;

    public AppearanceFeatureUpdate(AppearanceFeatureTypeEntity appearanceFeatureTypeEntity, AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, kotlin.coroutines.Continuation continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.feature = appearanceFeatureTypeEntity;
        this.owner = appearanceFeatureTypeRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The copy keeps feature and owner but narrows caseIndex to 0 or 1. For example, an
        // instance made with 7 yields a copy with 1, which still takes the same default branches.
        switch (this.caseIndex) {
            case 0:
                AppearanceFeatureTypeRepository appearanceFeatureTypeRepository = this.owner;
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity = this.feature;
                return new AppearanceFeatureUpdate(appearanceFeatureTypeEntity, appearanceFeatureTypeRepository, continuation, 0);
            default:
                AppearanceFeatureTypeRepository appearanceFeatureTypeRepository2 = this.owner;
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity2 = this.feature;
                return new AppearanceFeatureUpdate(appearanceFeatureTypeEntity2, appearanceFeatureTypeRepository2, continuation, 1);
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
                AppearanceFeatureUpdate update = (AppearanceFeatureUpdate) create(continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                update.invokeSuspend(unit);
                return unit;
            }
            default: {
                AppearanceFeatureUpdate update = (AppearanceFeatureUpdate) create(continuation);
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
        AppearanceFeatureTypeRepository appearanceFeatureTypeRepository = this.owner;
        AppearanceFeatureTypeEntity appearanceFeatureTypeEntity = this.feature;
        switch (caseIndex) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // A null entity skips the store, yet Unit is still returned, so the caller cannot
                // tell that nothing was saved.
                if (appearanceFeatureTypeEntity != null) {
                    // The flag is set before put because put writes the entity's fields as they
                    // are at that moment; a change made afterwards would not reach the box.
                    appearanceFeatureTypeEntity.setNeedToUpload(true);
                    ((io.objectbox.Box) appearanceFeatureTypeRepository.getBox()).put(appearanceFeatureTypeEntity);
                }
                return unit;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                if (appearanceFeatureTypeEntity != null) {
                    // The edit time and the upload flag both come before put, for the same reason
                    // as in case 0.
                    appearanceFeatureTypeEntity.setEditTimestamp(AppUtils.getNtpTimeMillis());
                    appearanceFeatureTypeEntity.setNeedToUpload(true);
                    ((io.objectbox.Box) appearanceFeatureTypeRepository.getBox()).put(appearanceFeatureTypeEntity);
                }
                return unit;
        }
    }
}
