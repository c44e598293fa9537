/*
 * Runs one of two ObjectBox lookups on the NoteRepository's Box as a one-argument suspend
 * function. create rebuilds the job with the same repository, $id and a new continuation. invoke
 * runs that copy's invokeSuspend at once and returns its result. Each lookup builds a Query, reads
 * from it and closes it whether the read succeeds or throws.
 */
package app.sync3;

import com.qualeren.data.storage.entity.NoteEntity;
import com.qualeren.data.storage.entity.NoteEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import io.objectbox.Box;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;

/**
 * classId selects the query. 0 returns one NoteEntity matched on NoteEntity_.id, and any other
 * value returns the list matched on NoteEntity_.bookId. $id is the value compared in both.
 */
public final class NoteQuery extends SuspendLambda implements Function1<Object, Object> {
    public final int classId;
    public final long $id;
    public final NoteRepository this$0;

    public NoteQuery(NoteRepository entityStore, long j, Continuation continuation, int i) {
        super(1, continuation);
        this.classId = i;
        this.this$0 = entityStore;
        this.$id = j;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Any classId other than 0 becomes 1; both land in the same default branch of
        // invokeSuspend.
        switch (this.classId) {
            case 0:
                NoteQuery noteQuery = new NoteQuery(this.this$0, this.$id, continuation, 0);
                return noteQuery;
            default:
                NoteQuery noteQuery2 = new NoteQuery(this.this$0, this.$id, continuation, 1);
                return noteQuery2;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches do the same work. invoke returns what invokeSuspend returns: a NoteEntity,
        // possibly null, or a List.
        switch (this.classId) {
            case 0:
                return ((NoteQuery) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NoteQuery) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        long j = this.$id;
        NoteRepository noteRepository = this.this$0;
        switch (i) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed input is rethrown before any query is built.
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder query = ((Box) noteRepository.getBox()).query();
                query.equal(NoteEntity_.id, j);
                Query query2 = query.build();
                NoteEntity note;
                try {
                    // findFirst returns null when no note has this id, and that null goes back to
                    // the caller.
                    note = (NoteEntity) query2.findFirst();
                } catch (Throwable e) {
                    try {
                        // On failure the exception is rethrown while closeFinally closes the
                        // query, so the original exception is the one that propagates.
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query2, e);
                    }
                }
                // On success the query is closed only after the result has been read.
                query2.close();
                return note;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder query3 = ((Box) noteRepository.getBox()).query();
                query3.equal(NoteEntity_.bookId, j);
                Query query4 = query3.build();
                List notes;
                try {
                    // find returns an empty list when no note has this bookId.
                    notes = query4.find();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query4, e);
                    }
                }
                query4.close();
                return notes;
        }
    }
}
