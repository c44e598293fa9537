/*
 * Wraps a TabButton call as a two-argument function: the constructor captures the fragment, index,
 * two longs, content and flags, and invoke forwards them with its first argument as the composer.
 */
package app.book.ui;

import com.qualeren.app.ui.fragment.book.BookFragment;

import kotlin.Unit;

import k0.o_2;

import kotlin.jvm.functions.Function2;
import qr.k_2;

public final class BookContentLambda implements Function2 {
    public final k_2 content;
    public final BookFragment fragment;
    public final int flags;
    public final long first;
    public final int index;
    public final long second;

    public BookContentLambda(BookFragment fragment, int index, long first, long second, k_2 content, int flags) {
        this.fragment = fragment;
        this.index = index;
        this.first = first;
        this.second = second;
        this.content = content;
        this.flags = flags;
    }

    @Override // qr.Function2
    public final Object invoke(Object obj, Object obj2) {
        k0.n_2 composer = (k0.n_2) obj;
        ((Integer) obj2).intValue();
        BookFragmentCompanion companion = BookFragment.Companion;
        // Bit 1 is set in flags before o_2.L is applied, e.g. 4 becomes 5.
        this.fragment.TabButton(this.index, this.first, this.second, this.content, composer, o_2.L(this.flags | 1));
        return Unit.INSTANCE;
    }
}
