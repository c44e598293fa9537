/*
 * Adapts a Kotlin Function1 to a java.util.function.Predicate by unboxing the Boolean the delegate
 * returns.
 */
package app.sync3;

import java.util.function.Predicate;

public final class BookMatchPredicate implements Predicate {
    public final int mode;
    public final kotlin.jvm.functions.Function1 delegate;

    public BookMatchPredicate(int i, kotlin.jvm.functions.Function1 function) {
        this.mode = i;
        this.delegate = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        kotlin.jvm.functions.Function1 function = this.delegate;
        switch (i) {
            case 0:
                // The delegate is cast to BookIdMatcher, so any other Function1 throws
                // ClassCastException here; both modes take this same path.
                return ((Boolean)((BookIdMatcher)function).invoke(obj)).booleanValue();
            default:
                return ((Boolean)((BookIdMatcher)function).invoke(obj)).booleanValue();
        }
    }
}
