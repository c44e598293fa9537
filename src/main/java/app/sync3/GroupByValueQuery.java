/*
 * Reads one GroupEntity from the repository's ObjectBox box by a string compared without regard to
 * case. create copies mode, repository and value into a new instance bound to the caller's
 * continuation. invoke runs it with Unit, and invokeSuspend builds, runs and closes a single
 * query, returning the entity or null without suspending.
 */
package app.sync3;

import app.data.DataRepository;
import com.qualeren.data.storage.entity.GroupEntity;
import com.qualeren.data.storage.entity.GroupEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

/**
 * Fetches one group by the stored string. Mode 0 matches the name column and mode 1 the uuid
 * column. The result is whatever query.findFirst() yields.
 */
public final class GroupByValueQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * 0 takes the first branch of invokeSuspend; every other value takes the default branch.
     */
    public final int mode;
    public final GroupRepository repository;
    /**
     * Matched with CASE_INSENSITIVE, so "Abc" finds a group stored as "abc".
     */
    public final String value;

    public GroupByValueQuery(GroupRepository groupRepository, String value, kotlin.coroutines.Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.repository = groupRepository;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Mode 0 is copied as 0 and any other mode as 1, so a mode of 4 still runs the default
        // branch.
        int i = this.mode;
        GroupRepository groupRepository = this.repository;
        String value = this.value;
        switch (i) {
            case 0:
                return new GroupByValueQuery(groupRepository, value, continuation, 0);
            default:
                return new GroupByValueQuery(groupRepository, value, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The argument is the continuation to bind, and the entity or null from invokeSuspend is
        // returned unchanged.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)obj;
        switch (i) {
            case 0:
                return ((GroupByValueQuery)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((GroupByValueQuery)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        String value = this.value;
        DataRepository groupRepository = this.repository;
        switch (i) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the body resumes with a failed Result; the Unit passed by invoke
                // lets it return normally.
                kotlin.ResultKt.throwOnFailure(obj);
                // getBox must return an io.objectbox.Box, or this cast throws.
                QueryBuilder builder = ((io.objectbox.Box)groupRepository.getBox()).query();
                builder.equal(GroupEntity_.name, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query = builder.build();
                GroupEntity entity;
                try {
                    // findFirst yields null when no group matches; only the first of several
                    // case-insensitive matches is returned.
                    entity = (GroupEntity)query.findFirst();
                } catch (Throwable th) {
                    try {
                        // closeFinally closes the query before the original throwable propagates,
                        // so the query is released whether or not findFirst throws.
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, th);
                    }
                }
                query.close();
                return entity;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder2 = ((io.objectbox.Box)groupRepository.getBox()).query();
                // Same sequence as the name branch, but compared against the uuid property.
                builder2.equal(GroupEntity_.uuid, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query2 = builder2.build();
                GroupEntity entity2;
                try {
                    entity2 = (GroupEntity)query2.findFirst();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query2, th2);
                    }
                }
                query2.close();
                return entity2;
        }
    }
}
