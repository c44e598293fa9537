/*
 * One-argument callback that shows text on the view state of the holder's presenter, with the
 * force flag fixed when it is built. ErrorMessageCoroutine passes it to the error handler as the
 * way to show the resolved text.
 */
package app.book.support;

import app.factory.ListController;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.qualeren.app.global.presentation.BasePresenter;

public final class ShowMessageAction implements Function1 {
    public final ListController holder;
    public final boolean forceUpdate;

    public ShowMessageAction(ListController holder, boolean forceUpdate) {
        this.holder = holder;
        this.forceUpdate = forceUpdate;
    }

    /**
     * The argument must be a String, or the cast fails.
     */
    @Override
    public final Object invoke(Object p) {
        ((BookPresenterView) ((BasePresenter) holder.presenter).getViewState()).showMessage((String) p, forceUpdate);
        return Unit.INSTANCE;
    }
}
