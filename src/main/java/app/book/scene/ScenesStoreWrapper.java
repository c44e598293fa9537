/*
 * Builds and starts one DefaultStore for the scene list and exposes it through dispatch, getState,
 * a state stream and dispose. Construction combines an initial State, a bootstrapper holding four
 * startup effects, a ScenesExecutor made from the factory and the ScenesStoreHolder reducer;
 * intents then flow from dispatch into the store's intent subject and on to onIntent. Both the
 * constructor and dispatch assert the main thread.
 */
package app.book.scene;

import app.config.ExecutorCallbacks;
import atomics.AtomicRef;
import atomics.AtomicRefs;
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper;
import com.arkivanov.mvikotlin.main.store.DefaultStore;
import effects.EffectSource;
import functions.PresenterFunctionReference;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import lambdas.StoreLambda;
import streams.Disposable;
import streams.Observer;
import threads.ThreadAssertions;

/**
 * Декоратор, скрывающий от UI детали
 * {@link ScenesStoreFactory}
 */
public final class ScenesStoreWrapper implements EffectSource {
    /**
     * Built once per wrapper, and every call below goes to this single store.
     */
    public final DefaultStore store;

    public ScenesStoreWrapper(ScenesStoreFactory factory) {
        EmptyList emptyList = EmptyList.INSTANCE;
        // Built from constants only, so every wrapper starts from the same State.
        State state = new State(true, "", "", -1, true, emptyList, null, emptyList, null);
        final ScenesEffect[] effectArray = {FirstStartupEffect.INSTANCE, SecondStartupEffect.INSTANCE, ThirdStartupEffect.INSTANCE, FourthStartupEffect.INSTANCE};
        SimpleBootstrapper multiRoleHolder = new SimpleBootstrapper(effectArray);
        // Kept as a local so the same slot can be filled and read back during start-up below.
        AtomicRef actionConsumerRef = (AtomicRef) multiRoleHolder.actionConsumerRef;
        ScenesExecutor appTaskHost = new ScenesExecutor(factory);
        DefaultStore sessionHost = new DefaultStore(state, multiRoleHolder, appTaskHost, ScenesStoreHolder.INSTANCE);
        // The check-then-set on initialized below is not atomic, so it depends on this
        // single-thread rule.
        ThreadAssertions.assertMainThread();
        // Starts the store only once: intents are subscribed, callbacks wired and the startup effects run in order.
        AtomicBoolean initialized = sessionHost.initialized;
        if (!initialized.get()) {
            initialized.set(true);
            PresenterFunctionReference onIntent = new PresenterFunctionReference(1, sessionHost, DefaultStore.class, "onIntent", "onIntent(Ljava/lang/Object;)V", 0, 4);
            Observer intentObserver = new Observer(onIntent);
            sessionHost.intentSubject.subscribe(intentObserver);
            ExecutorCallbacks callbacks = new ExecutorCallbacks(sessionHost);
            // Installed ahead of the effect loop, so both slots are filled before the first effect
            // is consumed.
            AtomicRefs.initialize((AtomicRef) appTaskHost.callbacksRef, callbacks);
            AtomicRefs.initialize(actionConsumerRef, new StoreLambda(sessionHost, 16));
            // requireValue reads back the consumer stored in the slot just above.
            Function1 actionConsumer = (Function1) AtomicRefs.requireValue(actionConsumerRef);
            // Effects are invoked in array order: First, Second, Third, then Fourth.
            for (ScenesEffect effect : effectArray) {
                actionConsumer.invoke(effect);
            }
        }
        this.store = sessionHost;
    }

    public final void dispatch(SceneCommand command) {
        DefaultStore store = this.store;
        ThreadAssertions.assertMainThread();
        // The command goes to the intent subject, which the constructor subscribed to onIntent.
        store.intentSubject.onNext(command);
    }

    @Override
    public final Object getState() {
        // Returns the store's current state cast to State.
        return (State) store.getState();
    }

    @Override
    public Disposable createEffect(Observer observer) {
        // Each observer receives the states, and disposing the result unsubscribes only that observer.
        return store.stateSubject.subscribe(observer);
    }

    @Override
    public final void dispose() {
        // Delegates to the one DefaultStore this wrapper built.
        this.store.dispose();
    }
}
