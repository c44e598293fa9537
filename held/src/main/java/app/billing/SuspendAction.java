/*
 * Abstract pair of continuation-taking entry points returning Object, one of them also taking a
 * SKU list.
 */
package app.billing;

import java.util.List;

import app.coroutines.impl.Continuation2;

public abstract class SuspendAction {
    public abstract Object executeWith(List skuList, Continuation2 continuation);
    public abstract Object execute(Continuation2 continuation);
}
