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
public final class GroupByValueQuery extends jr.j_2 implements qr.k_2 {
    public final int mode;
    public final GroupRepository repository;
    public final String value;

    public GroupByValueQuery(GroupRepository groupRepository, String value, hr.c_2 continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.repository = groupRepository;
        this.value = value;
    }

    @Override
    public final hr.c_2 create(hr.c_2 continuation) {
        // Mode 0 stays 0, and any other mode becomes 1 in the new instance.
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
        hr.c_2 continuation = (hr.c_2)obj;
        switch (i) {
            case 0:
                return ((GroupByValueQuery)this.create(continuation)).invokeSuspend(dr.y_2.a);
            default:
                return ((GroupByValueQuery)this.create(continuation)).invokeSuspend(dr.y_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        String value = this.value;
        DataRepository groupRepository = this.repository;
        switch (i) {
            case 0:
                ir.a_2 coroutineSingletons = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder = ((cq.a_2)groupRepository.store).query();
                // In this mode the value field is read as a name. In mode 1 the same field is read
                // as a uuid.
                builder.equal(GroupEntity_.name, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query = builder.build();
                GroupEntity entity;
                try {
                    entity = (GroupEntity)query.findFirst();
                } catch (Throwable th) {
                    // The throwable is rethrown unchanged after as.u3_2.j gets the query and it.
                    // The close() below runs only on success.
                    try {
                        throw th;
                    } finally {
                        as.u3_2.j(query, th);
                    }
                }
                query.close();
                return entity;
            default:
                ir.a_2 coroutineSingletons2 = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder2 = ((cq.a_2)groupRepository.store).query();
                // This is the only difference from mode 0: the uuid column replaces the name
                // column.
                builder2.equal(GroupEntity_.uuid, value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query2 = builder2.build();
                GroupEntity entity2;
                try {
                    entity2 = (GroupEntity)query2.findFirst();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        as.u3_2.j(query2, th2);
                    }
                }
                query2.close();
                return entity2;
        }
    }
}
