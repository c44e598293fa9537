/*
 * Continuation for a suspended PagesLoader.load call: it stores the resumed value and state label,
 * and resumes by calling load again with itself.
 */
package app.coroutine.continuation;

import app.coroutine.impl.Continuation2;

public final class PagesContinuation extends Continuation2 {
    public Object result;

    public int label;

    public final PagesLoader loader;

    public PagesContinuation(PagesLoader pagesLoader, Continuation2 continuation2) {
        super(continuation2);
        this.loader = pagesLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this label as a resumed call rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return loader.load(null, this);
    }
}
