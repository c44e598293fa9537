/*
 * Suspend lambda that loads every personality feature type entity from the repository's box, sorts
 * them with an EntityComparator, and keeps one side of the deleted flag. caseIndex 0 sorts with
 * comparator 4 and returns entities not marked deleted; any other index sorts with comparator 6
 * and returns only deleted ones. invoke runs a fresh clone with Unit and hands back its list.
 */
package app.sync3;

import kotlin.ResultKt;
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import io.objectbox.Box;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnmarkedFeaturesLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 selects the non-deleted list; every other value selects the deleted list.
     */
    public final int caseIndex;
    public final PersonalityFeatureTypeRepository repository;

    public UnmarkedFeaturesLambda(PersonalityFeatureTypeRepository personalityFeatureTypeRepository, Continuation continuation2, int i) {
        super(1, continuation2);
        this.caseIndex = i;
        this.repository = personalityFeatureTypeRepository;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        switch (this.caseIndex) {
            case 0:
                return new UnmarkedFeaturesLambda(this.repository, continuation2, 0);
            default:
                return new UnmarkedFeaturesLambda(this.repository, continuation2, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ((UnmarkedFeaturesLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((UnmarkedFeaturesLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume value is rethrown before the box is read.
                ResultKt.throwOnFailure(obj);
                java.util.List all = ((Box) this.repository.getBox()).getAll();
                // Sorting happens before filtering, and the filter preserves order, so the result
                // follows the comparator's ordering minus the dropped entries.
                Iterable sorted = (Iterable) CollectionsKt.sortedWith(all, new EntityComparator(4));
                ArrayList arrayList = new ArrayList();
                Iterator iterator = sorted.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Example: with entities sorted as B, A(deleted), C, this branch returns [B,
                    // C].
                    if (!((PersonalityFeatureTypeEntity) next).isDeleted()) {
                        arrayList.add(next);
                    }
                }
                // An empty box, or one where every entity is deleted, gives an empty list, never
                // null.
                return arrayList;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                java.util.List all2 = ((Box) this.repository.getBox()).getAll();
                Iterable sorted2 = (Iterable) CollectionsKt.sortedWith(all2, new EntityComparator(6));
                ArrayList arrayList2 = new ArrayList();
                Iterator it = sorted2.iterator();
                while (it.hasNext()) {
                    Object next2 = it.next();
                    // Same sort-then-filter steps with the opposite test: for B, A(deleted), C
                    // only [A] is kept.
                    if (((PersonalityFeatureTypeEntity) next2).isDeleted()) {
                        arrayList2.add(next2);
                    }
                }
                return arrayList2;
        }
    }
}
