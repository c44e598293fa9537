/*
 * Acts as a three-argument suspend function with two kinds of job, chosen by classId. Values 0 to
 * 12 hold an ObjectBox Query and close it when run. Any other value, set to 13 by the two-argument
 * constructor, holds a list of GroupEntity. That job sorts each group's books, sorts the groups
 * and returns those not marked deleted. invoke builds a fresh job from the continuation in its
 * third argument and runs its invokeSuspend at once, so each call works on its own copy of the
 * query field.
 */
package app.sync3;

import com.qualeren.data.storage.entity.GroupEntity;

import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GroupQueryJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int classId;
    /**
     * Holds a Query for classId 0 to 12 and a GroupEntity List for the default job. Each branch
     * casts it to the type it expects, so a mismatch throws ClassCastException.
     */
    public Object query;

    /**
     * The int is the arity passed to SuspendLambda, not a classId. classId is fixed at 13, which
     * invokeSuspend handles in its default branch. query stays null until the caller sets it.
     */
    public GroupQueryJob(int arity, Continuation continuation) {
        super(arity, continuation);
        this.classId = 13;
    }

    /**
     * Used for the query-closing jobs; the arity is fixed at 3 to match Function3.
     */
    public GroupQueryJob(Query query, Continuation continuation, int i) {
        super(3, continuation);
        this.classId = i;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is ignored in every case. The second is read only by the default
        // case.
        Continuation continuation = (Continuation) obj3;
        switch (this.classId) {
            // Cases 0 to 12 differ only in classId. Each copies the current query into a new job
            // instead of running this instance.
            case 0:
                return new GroupQueryJob((Query) this.query, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new GroupQueryJob((Query) this.query, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new GroupQueryJob((Query) this.query, continuation, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                return new GroupQueryJob((Query) this.query, continuation, 3).invokeSuspend(Unit.INSTANCE);
            case 4:
                return new GroupQueryJob((Query) this.query, continuation, 4).invokeSuspend(Unit.INSTANCE);
            case 5:
                return new GroupQueryJob((Query) this.query, continuation, 5).invokeSuspend(Unit.INSTANCE);
            case 6:
                return new GroupQueryJob((Query) this.query, continuation, 6).invokeSuspend(Unit.INSTANCE);
            case 7:
                return new GroupQueryJob((Query) this.query, continuation, 7).invokeSuspend(Unit.INSTANCE);
            case 8:
                return new GroupQueryJob((Query) this.query, continuation, 8).invokeSuspend(Unit.INSTANCE);
            case 9:
                return new GroupQueryJob((Query) this.query, continuation, 9).invokeSuspend(Unit.INSTANCE);
            case 10:
                return new GroupQueryJob((Query) this.query, continuation, 10).invokeSuspend(Unit.INSTANCE);
            case 11:
                return new GroupQueryJob((Query) this.query, continuation, 11).invokeSuspend(Unit.INSTANCE);
            case 12:
                return new GroupQueryJob((Query) this.query, continuation, 12).invokeSuspend(Unit.INSTANCE);
            default:
                // Only the second list is kept; it holds the groups to sort and filter
                List list = (List) obj2;
                // 3 goes to SuspendLambda as the arity and classId becomes 13, so the new job runs
                // the default branch of invokeSuspend.
                GroupQueryJob groupQueryJob = new GroupQueryJob(3, continuation);
                // The list is set after construction because this constructor takes no payload.
                groupQueryJob.query = list;
                return groupQueryJob.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // In every closing case a failed input is rethrown before close, so the query is left
            // open when obj carries a failure.
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 9:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 10:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 11:
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            case 12:
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((Query) this.query).close();
                return unit;
            default:
                // In the default job, query holds the GroupEntity list that invoke handed over.
                List list = (List) this.query;
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Books are sorted in place inside every group, deleted ones included, before the
                // group list itself is sorted.
                for (GroupEntity groupEntity : (List<GroupEntity>) list) {
                    List books = groupEntity.getBooks();
                    // Groups with zero or one book are skipped because there is nothing to order.
                    if (books.size() > 1) {
                        CollectionsKt.sortWith(books, new EntityComparator(2));
                    }
                }
                // sortedWith returns a new list and leaves the input order unchanged. The
                // comparator built with 1 orders groups; the one built with 2 ordered books above.
                Iterable sortedWith = (Iterable) CollectionsKt.sortedWith(list, new EntityComparator(1));
                ArrayList arrayList = new ArrayList();
                // Filtering runs after sorting, so kept groups keep their sorted order. For
                // example, A, B (deleted), C sorted as C, B, A yields [C, A].
                for (Object obj2 : sortedWith) {
                    if (!((GroupEntity) obj2).isDeleted()) {
                        arrayList.add(obj2);
                    }
                }
                // An empty input, or one where every group is deleted, returns an empty ArrayList.
                return arrayList;
        }
    }
}
