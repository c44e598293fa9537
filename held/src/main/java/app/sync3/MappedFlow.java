package app.sync3;

/**
 * Feeds each collector through a CharacterSequenceFlow built from the mapper and window; caseIndex
 * picks the source cast and is passed on as 0 or 1.
 */
public final class MappedFlow implements uu.i_2 {
    public final int caseIndex;
    public final uu.i_2 source;
    public final CharacterRepository mapper;
    public final long window;

    public MappedFlow(uu.i_2 flow, CharacterRepository characterRepository, long window, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = flow;
        this.mapper = characterRepository;
        this.window = window;
    }

    @Override
    public final Object collect(uu.j_2 flowCollector, hr.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                CharacterRepository characterRepository = this.mapper;
                Object collect = ((uu.c_2) this.source).collect(new CharacterSequenceFlow(flowCollector, characterRepository, this.window, 0), continuation);
                // The suspended marker is returned unchanged so the caller suspends too; any other
                // result becomes dr.y_2.a.
                return collect == ir.a_2.COROUTINE_SUSPENDED ? collect : dr.y_2.a;
            // Every caseIndex other than 0 lands here; source must then be a uu.n_2, or the cast
            // throws ClassCastException.
            default:
                CharacterRepository characterRepository2 = this.mapper;
                Object collect2 = ((uu.n_2) this.source).collect(new CharacterSequenceFlow(flowCollector, characterRepository2, this.window, 1), continuation);
                return collect2 == ir.a_2.COROUTINE_SUSPENDED ? collect2 : dr.y_2.a;
        }
    }
}
