/*
 * Loads every RelationFeatureTypeEntity from the repository's box, sorts them with an
 * EntityComparator and keeps entities by their deleted flag. Mode 0 returns entities that are not
 * deleted, ordered by id. Any other mode returns deleted ones, ordered by name. create and invoke
 * copy the repository into a fresh instance and run invokeSuspend with Unit, which returns the
 * ArrayList directly.
 */
package app.sync3;

import app.data.DataRepository;
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity;

import java.util.ArrayList;

public final class RelationFeatureFilterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * 0 selects the id-sorted list of entities that are not deleted; any other value selects the
     * name-sorted list of deleted ones.
     */
    public final int mode;
    public final RelationFeatureTypeRepository repository;

    public RelationFeatureFilterCoroutine(RelationFeatureTypeRepository relationFeatureRepository, kotlin.coroutines.Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.repository = relationFeatureRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        int i = this.mode;
        // Mode 0 is copied as 0 and any other mode as 1.
        RelationFeatureTypeRepository relationFeatureRepository = this.repository;
        switch (i) {
            case 0:
                return new RelationFeatureFilterCoroutine(relationFeatureRepository, continuation, 0);
            default:
                return new RelationFeatureFilterCoroutine(relationFeatureRepository, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)obj;
        switch (i) {
            case 0:
                return ((RelationFeatureFilterCoroutine)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((RelationFeatureFilterCoroutine)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        DataRepository relationFeatureRepository = this.repository;
        switch (i) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // getAll reads the whole box into memory; an empty box gives an empty result list.
                java.util.List entities = ((io.objectbox.Box)relationFeatureRepository.getBox()).getAll();
                // EntityComparator(7) compares ids with compareValues, so ids 9, 4, 6 come out as
                // 4, 6, 9; sortedWith returns a new list and keeps the loaded one as it is.
                Iterable iterable = (Iterable)kotlin.collections.CollectionsKt.sortedWith(entities, new EntityComparator(7));
                ArrayList filtered = new ArrayList();


                // Filtering after the sort keeps that order: ids 4, 6, 9 with 6 deleted give 4, 9.
                for (Object element : iterable) {
                    Object item = element;
                    if (!((RelationFeatureTypeEntity)item).isDeleted()) {
                        filtered.add(item);
                    }
                }
                return filtered;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                java.util.List entities2 = ((io.objectbox.Box)relationFeatureRepository.getBox()).getAll();
                // EntityComparator(9) compares names with compareValues, so a null name sorts
                // before any non-null one and the rest follow String ordering.
                Iterable iterable2 = (Iterable)kotlin.collections.CollectionsKt.sortedWith(entities2, new EntityComparator(9));
                ArrayList filtered2 = new ArrayList();


                for (Object element : iterable2) {
                    Object item = element;
                    // The inverse of the mode 0 test, so for the same box contents an entity
                    // appears in only one of the two lists.
                    if (((RelationFeatureTypeEntity)item).isDeleted()) {
                        filtered2.add(item);
                    }
                }
                return filtered2;
        }
    }
}
