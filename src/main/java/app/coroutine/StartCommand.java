/*
 * Replays an argument-free call on a Moxy view. A view state builds a StartCommand with a kind, a
 * strategy and a tag. apply then looks up the public no-argument method named METHODS[kind] on the
 * view's class and invokes it; for example, kind 19 calls the view's initTimer().
 */
package app.coroutine;

import java.lang.reflect.InvocationTargetException;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.StateStrategy;

/**
 * A view command without arguments, shared by several view states; kind names the view method it
 * calls (the kinds the view states pass are the ones listed in METHODS).
 */
public final class StartCommand extends ViewCommand {

    /**
     * Indexed by kind; names repeat, so kinds 0, 6, 21, 23, 25 and 28 all call showProgress.
     */
    private static final String[] METHODS = {
            "showProgress", "onDataFirstLoaded", "showNowInAppGallery", "hideProgress", "vibrate",
            "goToLoginScreen", "showProgress", "hideProgress", "vibrate", null,
            null, null, null, null, null,
            null, null, null, "hideProgress", "initTimer",
            "invalidCodeEntered", "showProgress", "startDownloadingData", "showProgress", "showEmptyState",
            "showProgress", "hideProgress", "updateUiLanguage", "showProgress", "showEmptyState"
    };

    public final int kind;

    public StartCommand(int kind, Class<? extends StateStrategy> strategy, String tag) {
        super(tag, strategy);
        this.kind = kind;
    }

    @Override
    public void apply(MvpView view) {
        try {
            view.getClass().getMethod(METHODS[kind]).invoke(view);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A runtime exception thrown by the view method is rethrown unwrapped; any other cause
            // is wrapped in a RuntimeException.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("StartCommand " + kind + " does not apply to " + view, e);
        }
    }
}
