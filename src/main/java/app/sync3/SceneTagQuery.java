/*
 * Reads scene tags from a SceneTagRepository's ObjectBox Box as a one-argument suspend function.
 * classId 0 returns the tags not marked deleted; any other value returns the tags marked deleted.
 * create rebuilds the job with a new continuation, and invoke runs that copy's invokeSuspend and
 * returns its list.
 */
package app.sync3;

import com.qualeren.data.storage.entity.SceneTagEntity;
import com.qualeren.data.storage.entity.SceneTagEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;

public final class SceneTagQuery extends SuspendLambda implements Function1<Object, Object> {
    public final int classId;
    public final SceneTagRepository this$0;

    public SceneTagQuery(SceneTagRepository sceneTagRepository, Continuation continuation, int i) {
        super(1, continuation);
        this.classId = i;
        this.this$0 = sceneTagRepository;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Any classId other than 0 becomes 1, which takes the default branch of invokeSuspend.
        switch (this.classId) {
            case 0:
                return new SceneTagQuery(this.this$0, continuation, 0);
            default:
                return new SceneTagQuery(this.this$0, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ((SceneTagQuery) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SceneTagQuery) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        SceneTagRepository sceneTagRepository = this.this$0;
        switch (i) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed input is rethrown before the box is read.
                kotlin.ResultKt.throwOnFailure(obj);
                // This branch loads every tag with getAll and filters in memory. The deleted
                // branch filters inside a query on isDeleted instead.
                Iterable all = ((Box) sceneTagRepository.getBox()).getAll();
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : all) {
                    // An empty box gives an empty ArrayList; tags marked deleted are skipped.
                    if (!((SceneTagEntity) obj2).isDeleted()) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder query = ((Box) sceneTagRepository.getBox()).query();
                // Only rows whose isDeleted property equals true are matched.
                query.equal(SceneTagEntity_.isDeleted, true);
                Query query2 = query.build();
                List deleted;
                try {
                    deleted = query2.find();
                } catch (Throwable e) {
                    try {
                        // The exception propagates after closeFinally has closed the query.
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query2, e);
                    }
                }
                // On success the query is closed once find has returned.
                query2.close();
                return deleted;
        }
    }
}
