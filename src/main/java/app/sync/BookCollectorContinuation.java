/*
 * Builds a Flow that passes upstream values through a BookFlowCollector bound to a
 * CharacterSyncManager, a source BookEntity and a target long. Nothing runs until collect is
 * called, and each collection creates a fresh BookFlowCollector around the downstream collector.
 */
package app.sync;

import com.qualeren.data.storage.entity.BookEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

public final class BookCollectorContinuation implements Flow {
    public final Flow $this_transform;
    public final CharacterSyncManager mergeManager;
    public final BookEntity source;
    public final long target;

    public BookCollectorContinuation(Flow flow, CharacterSyncManager characterSyncManager, BookEntity bookEntity, long target) {
        this.$this_transform = flow;
        this.mergeManager = characterSyncManager;
        this.source = bookEntity;
        this.target = target;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.$this_transform.collect(new BookFlowCollector(collector, this.mergeManager, this.source, this.target), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends too; any other completion
        // of the upstream collection becomes Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
