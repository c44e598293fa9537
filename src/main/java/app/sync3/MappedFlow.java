/*
 * Wraps a source flow so that collecting it passes each source value through a
 * CharacterSequenceFlow built from the caller's collector, the repository and window. caseIndex
 * picks which of two CharacterSequenceFlow variants is used. The result is Unit unless the
 * source's collect suspends.
 */
package app.sync3;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final int caseIndex;
    public final kotlinx.coroutines.flow.Flow source;
    public final CharacterRepository mapper;
    /**
     * Passed as is to each CharacterSequenceFlow created in collect.
     */
    public final long window;

    public MappedFlow(kotlinx.coroutines.flow.Flow flow, CharacterRepository characterRepository, long window, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = flow;
        this.mapper = characterRepository;
        this.window = window;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                CharacterRepository characterRepository = this.mapper;
                // A new CharacterSequenceFlow is made for each collect call, so two collections of
                // this flow share no wrapper object.
                Object collect = this.source.collect(new CharacterSequenceFlow(flowCollector, characterRepository, this.window, 0), continuation);
                // The suspended marker is returned unchanged so the caller suspends too; any other
                // result becomes kotlin.Unit.INSTANCE.
                return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : kotlin.Unit.INSTANCE;
            // Every caseIndex other than 0 lands here.
            default:
                CharacterRepository characterRepository2 = this.mapper;
                // Any nonzero caseIndex, for example 3, is passed on as 1.
                Object collect2 = this.source.collect(new CharacterSequenceFlow(flowCollector, characterRepository2, this.window, 1), continuation);
                return collect2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : kotlin.Unit.INSTANCE;
        }
    }
}
