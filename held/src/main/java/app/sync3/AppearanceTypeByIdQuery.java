package app.sync3;

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

/**
 * Looks up one appearance feature type by a long key: caseIndex 0 matches idProperty, any other
 * value matches typeProperty with the same number.
 */
public final class AppearanceTypeByIdQuery extends jr.j_2 implements qr.k_2 {
    public final int caseIndex;
    public final AppearanceFeatureTypeRepository owner;
    public final long id;

    public AppearanceTypeByIdQuery(AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, long id, hr.c_2 continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.owner = appearanceFeatureTypeRepository;
        this.id = id;
    }

    @Override
    public final hr.c_2 create(hr.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                long id = this.id;
                return new AppearanceTypeByIdQuery(this.owner, id, continuation, 0);
            default:
                long id2 = this.id;
                return new AppearanceTypeByIdQuery(this.owner, id2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        hr.c_2 continuation = (hr.c_2) obj;
        switch (caseIndex) {
            case 0:
                // The copy's invokeSuspend result is returned as is, whatever p produced.
                return ((AppearanceTypeByIdQuery) create(continuation)).invokeSuspend(dr.y_2.a);
            default:
                return ((AppearanceTypeByIdQuery) create(continuation)).invokeSuspend(dr.y_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        long id = this.id;
        switch (caseIndex) {
            case 0: {
                ir.a_2 coroutineSingletons = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder = ((cq.a_2) this.owner.box).query();
                builder.equal(AppearanceFeatureTypeEntity_.id, id);
                Query query = builder.build();
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity;
                // On failure, u3_2.j receives the query and the throwable before the throwable
                // propagates; on success the query is closed directly.
                try {
                    appearanceFeatureTypeEntity = (AppearanceFeatureTypeEntity) query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        as.u3_2.j(query, e);
                    }
                }
                query.close();
                return appearanceFeatureTypeEntity;
            }
            default: {
                ir.a_2 coroutineSingletons2 = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder = ((cq.a_2) this.owner.box).query();
                // Same id value as case 0, matched against typeProperty instead of idProperty.
                builder.equal(AppearanceFeatureTypeEntity_.type, id);
                Query query = builder.build();
                AppearanceFeatureTypeEntity appearanceFeatureTypeEntity2;
                try {
                    appearanceFeatureTypeEntity2 = (AppearanceFeatureTypeEntity) query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        as.u3_2.j(query, e);
                    }
                }
                query.close();
                return appearanceFeatureTypeEntity2;
            }
        }
    }
}
