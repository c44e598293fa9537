/*
 * Wraps a TabItem call as a two-argument function: the constructor captures the fragment,
 * visibility, click handler, tab index, count, tab data, two longs and a changed value, and invoke
 * forwards them to TabItem with its first argument as the composer.
 */
package app.book.ui;

import com.qualeren.app.ui.fragment.book.BookFragment;

import kotlin.Unit;

import k0.o_2;

import kotlin.jvm.functions.Function2;
import qr.a_2;

import y.k_2;

public final class BookSettingsLambda implements Function2 {
    public final a_2 onClick;
    public final BookFragment fragment;
    public final int changed;
    public final boolean visible;
    public final int tabIndex;
    public final int count;
    public final k_2 tabData;
    public final long id;
    public final long position;

    public BookSettingsLambda(BookFragment fragment, boolean visible, a_2 onClick, int tabIndex, int count, k_2 tabData, long id, long position, int changed) {
        this.fragment = fragment;
        this.visible = visible;
        this.onClick = onClick;
        this.tabIndex = tabIndex;
        this.count = count;
        this.tabData = tabData;
        this.id = id;
        this.position = position;
        this.changed = changed;
    }

    @Override // qr.Function2
    public final Object invoke(Object obj, Object obj2) {
        k0.n_2 composer = (k0.n_2) obj;
        ((Integer) obj2).getClass();
        BookFragmentCompanion companion = BookFragment.Companion;
        // changed gets bit 1 set before o_2.L is applied, e.g. 6 becomes 7.
        this.fragment.TabItem(this.visible, this.onClick, this.tabIndex, this.count, this.tabData, this.id, this.position, composer, o_2.L(this.changed | 1));
        return Unit.INSTANCE;
    }
}
