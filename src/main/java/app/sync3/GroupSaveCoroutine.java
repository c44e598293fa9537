/*
 * Writes a GroupEntity into the repository's ObjectBox box and flags it for upload. Mode 0 stores
 * the group under a temporary order of Integer.MAX_VALUE and reads the stored copy back. It then
 * hands that copy, with the caller's entity carrying the wanted order, to
 * GroupRepository.shiftGroupOrder and returns a fresh read. Any other mode updates the group,
 * calls shiftGroupOrder only when its order changed, then stamps the edit time and puts it. create
 * copies group and repository into a new instance that invoke runs with Unit.
 */
package app.sync3;

import app.util.AppUtils;
import com.qualeren.data.storage.entity.GroupEntity;
import com.qualeren.data.storage.entity.GroupEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class GroupSaveCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int mode;
    /**
     * Changed in place in both modes: order and needToUpload are set on this object, and the
     * update mode also sets editTimestamp.
     */
    public final GroupEntity group;
    public final GroupRepository repository;

    public GroupSaveCoroutine(GroupEntity groupEntity, GroupRepository groupRepository, kotlin.coroutines.Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.group = groupEntity;
        this.repository = groupRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        int i = this.mode;
        GroupEntity groupEntity = this.group;
        GroupRepository groupRepository = this.repository;
        switch (i) {
            case 0:
                return new GroupSaveCoroutine(groupEntity, groupRepository, continuation, 0);
            default:
                return new GroupSaveCoroutine(groupEntity, groupRepository, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        switch (i) {
            // Non-zero modes discard the invokeSuspend result and return Unit; mode 0 returns the
            // re-read GroupEntity or null.
            default:
                GroupSaveCoroutine groupSaveCoroutine = (GroupSaveCoroutine)this.create((kotlin.coroutines.Continuation)obj);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                groupSaveCoroutine.invokeSuspend(unit);
                return unit;
            case 0:
                return ((GroupSaveCoroutine)this.create((kotlin.coroutines.Continuation)obj)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        GroupRepository groupRepository = this.repository;
        GroupEntity groupEntity = this.group;
        switch (i) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Remembers the wanted order before it is overwritten: an order of 3 is stored as
                // Integer.MAX_VALUE and later restored to 3 on this object.
                int order = groupEntity.getOrder();
                groupEntity.setOrder(Integer.MAX_VALUE);
                groupEntity.setNeedToUpload(true);
                io.objectbox.Box entityStore = (io.objectbox.Box)groupRepository.getBox();
                // put returns the id under which the entity is stored, including a newly assigned
                // one, so the reads below find the stored object either way.
                long id = entityStore.put(groupEntity);
                QueryBuilder builder = entityStore.query();
                builder.equal(GroupEntity_.id, id);
                Query query = builder.build();
                GroupEntity group;
                try {
                    group = (GroupEntity)query.findFirst();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, th);
                    }
                }
                query.close();
                // shiftGroupOrder runs only when the read found the group. It receives the stored
                // copy still at Integer.MAX_VALUE and this entity at the restored order, and this
                // method does not put the entity again afterwards.
                if (group != null) {
                    groupEntity.setOrder(order);
                    GroupRepository.shiftGroupOrder(groupRepository, group, groupEntity);
                }
                // Reads the group again so the caller gets what is stored after shiftGroupOrder,
                // not the in-memory entity.
                QueryBuilder builder2 = entityStore.query();
                builder2.equal(GroupEntity_.id, id);
                Query query2 = builder2.build();
                GroupEntity group2;
                try {
                    group2 = (GroupEntity)query2.findFirst();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query2, th2);
                    }
                }
                query2.close();
                return group2;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // A null group skips all work, and the body still returns Unit.
                if (groupEntity != null) {
                    io.objectbox.Box entityStore2 = (io.objectbox.Box)groupRepository.getBox();
                    QueryBuilder builder3 = entityStore2.query();
                    builder3.equal(GroupEntity_.id, groupEntity.getId());
                    Query query3 = builder3.build();
                    GroupEntity groupEntity2;
                    try {
                        groupEntity2 = (GroupEntity)query3.findFirst();
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(query3, th3);
                        }
                    }
                    query3.close();
                    // The stored copy is read before the put, so the comparison sees the old
                    // order. A stored order of 2 with a new order of 5 triggers shiftGroupOrder,
                    // while equal orders or a group not yet in the box skip it.
                    if (groupEntity2 != null && groupEntity.getOrder() != groupEntity2.getOrder()) {
                        GroupRepository.shiftGroupOrder(groupRepository, groupEntity2, groupEntity);
                    }
                    // The edit time comes from AppUtils.getNtpTimeMillis, and the upload flag is
                    // set before put overwrites the stored copy.
                    groupEntity.setEditTimestamp(AppUtils.getNtpTimeMillis());
                    groupEntity.setNeedToUpload(true);
                    entityStore2.put(groupEntity);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
