/*
 * A Flow whose collect wraps the downstream collector in a fresh MappingCollector and forwards
 * collection to the source flow. state is fixed at construction and picks the integer mode handed
 * to that wrapper.
 */
package app.sync;

import app.flow.MappingCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the source flow through a MappingCollector whose mode is chosen by state.
 */
public final class IndexedFlowAdapter implements Flow {
	public final int state;
	public final Flow source;


	public IndexedFlowAdapter(final Flow source, final int state) {
		this.state = state;
		this.source = source;

	}


	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		// Mapping of state to mode: 0 gives 2, 1 gives 11, 2 gives 12, 3 gives 14, 4 gives 15, and
		// any other value, negatives included, gives 16.
		switch (this.state) {
			case 0 -> {
				// A new wrapper per collect means no collector state is shared between separate
				// collections of this flow.
				Object outcome = this.source.collect(new MappingCollector(collector, 2), continuation);
				Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				// COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends too.
				// Any other outcome is replaced by Unit.
				return outcome == suspended ? outcome : Unit.INSTANCE;
			}
			case 1 -> {
				Object outcome = this.source.collect(new MappingCollector(collector, 11), continuation);
				Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				return outcome == suspended ? outcome : Unit.INSTANCE;
			}
			case 2 -> {
				Object outcome = this.source.collect(new MappingCollector(collector, 12), continuation);
				Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				return outcome == suspended ? outcome : Unit.INSTANCE;
			}
			case 3 -> {
				Object outcome = this.source.collect(new MappingCollector(collector, 14), continuation);
				Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				return outcome == suspended ? outcome : Unit.INSTANCE;
			}
			case 4 -> {
				Object outcome = this.source.collect(new MappingCollector(collector, 15), continuation);
				Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				return outcome == suspended ? outcome : Unit.INSTANCE;
			}
			default -> {
				Object outcome = this.source.collect(new MappingCollector(collector, 16), continuation);
				Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				return outcome == suspended ? outcome : Unit.INSTANCE;
			}
		}
	}

}
