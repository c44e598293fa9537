/*
 * Saves an AppearanceFeatureEntity into its AppearanceFeatureRepository's ObjectBox Box as a
 * one-argument suspend function, with classId choosing the save variant. create copies the job
 * with a new continuation and keeps classId. invoke runs that copy's invokeSuspend with Unit. Both
 * variants mark the entity for upload before putting it into the box.
 */
package app.sync3;

import com.qualeren.data.storage.entity.AppearanceFeatureEntity;

import io.objectbox.Box;
import app.util.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AppearanceSaveJob extends SuspendLambda implements Function1<Object, Object> {
    /**
     * With 0, the entity is linked to its type and character before saving. Any other value stamps
     * the edit time instead.
     */
    public final int classId;
    public final AppearanceFeatureEntity $entity;
    public final AppearanceFeatureRepository this$0;

    public AppearanceSaveJob(AppearanceFeatureEntity appearanceFeatureEntity, AppearanceFeatureRepository appearanceFeatureRepository, Continuation continuation, int i) {
        super(1, continuation);
        this.classId = i;
        this.$entity = appearanceFeatureEntity;
        this.this$0 = appearanceFeatureRepository;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        AppearanceFeatureRepository appearanceFeatureRepository = this.this$0;
        AppearanceFeatureEntity appearanceFeatureEntity = this.$entity;
        // Only 0 is kept as it is; every other classId becomes 1, which takes the same default
        // branch in invokeSuspend.
        switch (this.classId) {
            case 0:
                AppearanceSaveJob appearanceSaveJob = new AppearanceSaveJob(appearanceFeatureEntity, appearanceFeatureRepository, continuation, 0);
                return appearanceSaveJob;
            default:
                AppearanceSaveJob appearanceSaveJob2 = new AppearanceSaveJob(appearanceFeatureEntity, appearanceFeatureRepository, continuation, 1);
                return appearanceSaveJob2;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke discards what invokeSuspend returns and always returns Unit.
        AppearanceSaveJob appearanceSaveJob = (AppearanceSaveJob) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        appearanceSaveJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        AppearanceFeatureRepository appearanceFeatureRepository = this.this$0;
        AppearanceFeatureEntity appearanceFeatureEntity = this.$entity;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure carried by the incoming value is rethrown before the entity is
                // touched, so nothing is saved.
                kotlin.ResultKt.throwOnFailure(obj);
                appearanceFeatureEntity.setNeedToUpload(true);
                // linkToTypeAndCharacter runs before put, so anything it sets on the entity is
                // written by the same put.
                appearanceFeatureRepository.linkToTypeAndCharacter(appearanceFeatureEntity);
                ((Box) appearanceFeatureRepository.getBox()).put(appearanceFeatureEntity);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The edit timestamp comes from AppUtils.getNtpTimeMillis and is set before the
                // upload flag and the put.
                appearanceFeatureEntity.setEditTimestamp(AppUtils.getNtpTimeMillis());
                appearanceFeatureEntity.setNeedToUpload(true);
                ((Box) appearanceFeatureRepository.getBox()).put(appearanceFeatureEntity);
                return unit;
        }
    }
}
