/*
 * Loads every AppearanceFeatureTypeEntity from the repository's box, sorts them with an
 * OrderComparator and keeps only those whose deleted flag fits the mode. create and invoke copy
 * the repository into a fresh instance and run invokeSuspend with Unit. invokeSuspend returns the
 * filtered ArrayList directly, without suspending.
 */
package app.sync3;

import app.callback.OrderComparator;
import app.data.DataRepository;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;

import java.util.ArrayList;

public final class AppearanceFeatureFilterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * 0 keeps entities that are not deleted and sorts with OrderComparator(26); any other value
     * keeps deleted ones and sorts with OrderComparator(27).
     */
    public final int mode;
    public final AppearanceFeatureTypeRepository repository;

    public AppearanceFeatureFilterCoroutine(AppearanceFeatureTypeRepository appearanceFeatureTypeRepository, kotlin.coroutines.Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.repository = appearanceFeatureTypeRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Mode 0 is copied as 0 and any other mode as 1, which takes the same default branch.
        int i = this.mode;
        AppearanceFeatureTypeRepository appearanceFeatureTypeRepository = this.repository;
        switch (i) {
            case 0:
                return new AppearanceFeatureFilterCoroutine(appearanceFeatureTypeRepository, continuation, 0);
            default:
                return new AppearanceFeatureFilterCoroutine(appearanceFeatureTypeRepository, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)obj;
        switch (i) {
            case 0:
                return ((AppearanceFeatureFilterCoroutine)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((AppearanceFeatureFilterCoroutine)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        DataRepository appearanceFeatureTypeRepository = this.repository;
        switch (i) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // getAll reads the whole box into memory; an empty box yields an empty list, and
                // the method then returns an empty ArrayList.
                java.util.List entities = ((io.objectbox.Box)appearanceFeatureTypeRepository.getBox()).getAll();
                // sortedWith leaves the loaded list unchanged and returns a new sorted one. The
                // sort is stable, so entities the comparator treats as equal keep their box order.
                Iterable iterable = (Iterable)kotlin.collections.CollectionsKt.sortedWith(entities, new OrderComparator(26));
                ArrayList filtered = new ArrayList();


                // Filtering after sorting keeps the sorted order: sorted A, B, C with B deleted
                // gives A, C.
                for (Object element : iterable) {
                    Object item = element;
                    if (!((AppearanceFeatureTypeEntity)item).isDeleted()) {
                        filtered.add(item);
                    }
                }
                return filtered;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                java.util.List entities2 = ((io.objectbox.Box)appearanceFeatureTypeRepository.getBox()).getAll();
                Iterable iterable2 = (Iterable)kotlin.collections.CollectionsKt.sortedWith(entities2, new OrderComparator(27));
                ArrayList filtered2 = new ArrayList();


                for (Object element : iterable2) {
                    Object item = element;
                    // This test is the inverse of mode 0, so for the same box contents an entity
                    // lands in only one of the two results.
                    if (((AppearanceFeatureTypeEntity)item).isDeleted()) {
                        filtered2.add(item);
                    }
                }
                return filtered2;
        }
    }
}
