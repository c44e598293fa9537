package app.sync3;

import app.util.AppUtils;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;

/**
 * Saves an appearance feature type flagged for upload; both cases skip a null feature, and any
 * caseIndex other than 0 also stamps the edit time.
 */
public final class AppearanceFeatureUpdate extends jr.j_2 implements qr.k_2 {
    public final int caseIndex;
    public final AppearanceFeatureTypeEntity feature;
    public final AppearanceFeatureTypeRepository owner;

    public AppearanceFeatureUpdate(AppearanceFeatureTypeEntity appearanceFeatureTypeEntity, AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, hr.c_2 continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.feature = appearanceFeatureTypeEntity;
        this.owner = appearanceFeatureTypeRepository;
    }

    @Override
    public final hr.c_2 create(hr.c_2 continuation) {
        // The copy keeps owner and feature; any caseIndex other than 0 is copied as 1, which
        // behaves the same.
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
        hr.c_2 continuation = (hr.c_2) obj;
        switch (caseIndex) {
            case 0: {
                // A fresh copy runs on every call and its result is dropped, so the caller always
                // gets dr.y_2.a.
                AppearanceFeatureUpdate update = (AppearanceFeatureUpdate) create(continuation);
                dr.y_2 unit = dr.y_2.a;
                update.invokeSuspend(unit);
                return unit;
            }
            default: {
                AppearanceFeatureUpdate update = (AppearanceFeatureUpdate) create(continuation);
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
        AppearanceFeatureTypeRepository appearanceFeatureTypeRepository = this.owner;
        AppearanceFeatureTypeEntity appearanceFeatureTypeEntity = this.feature;
        switch (caseIndex) {
            case 0:
                ir.a_2 coroutineSingletons = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // A null feature makes this case do nothing.
                if (appearanceFeatureTypeEntity != null) {
                    appearanceFeatureTypeEntity.setNeedToUpload(true);
                    ((cq.a_2) appearanceFeatureTypeRepository.box).i(appearanceFeatureTypeEntity);
                }
                return unit;
            default:
                ir.a_2 coroutineSingletons2 = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                if (appearanceFeatureTypeEntity != null) {
                    // The timestamp and upload flag are both set before i, so the entity passed to
                    // i carries them.
                    appearanceFeatureTypeEntity.setEditTimestamp(AppUtils.getNtpTimeMillis());
                    appearanceFeatureTypeEntity.setNeedToUpload(true);
                    ((cq.a_2) appearanceFeatureTypeRepository.box).i(appearanceFeatureTypeEntity);
                }
                return unit;
        }
    }
}
