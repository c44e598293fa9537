/*
 * Factory that produces a ScenesStoreWrapper for one book and lazily supplies the DAO and use
 * cases its store works with. The constructor only registers five SYNCHRONIZED lazies, each backed
 * by a ServiceLookup with its own index from 0 to 4; nothing is resolved until a getter first
 * reads it, and each value is then built at most once, even across threads. Koin comes from the
 * global context.
 */
package app.book.scene;

import app.sync3.SceneDao;
import app.async.Factory;
import app.usecase.ClearSceneUseCase;
import app.usecase.GetAllScenesUseCase;
import app.usecase.GetGroupUseCase;
import app.usecase.ObserveBookUseCase;
import app.world.view.WorldFeatureViewCompanion;
import config.StoreConfig;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ScenesStoreFactory implements Factory, KoinComponent {

    public static final WorldFeatureViewCompanion Companion = new WorldFeatureViewCompanion();
    /**
     * Holds the constructor's long argument, which getBookId returns.
     */
    public final long cacheTimeMs;
    public final Object dataLazy;
    public final Object factoryLazy;
    public final Object scopeLazy;
    public final Object sceneStoreLazy;
    public final Object stateLazy;

    public ScenesStoreFactory(StoreConfig itemFactory, long j) {
        this.cacheTimeMs = j;
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Index 0 feeds storeOf and getSceneDao; indexes 1 to 4 feed the observe-book, get-group,
        // clear-scene and get-all-scenes getters in that order.
        this.sceneStoreLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 0));
        this.factoryLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 1));
        this.dataLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 2));
        this.stateLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 3));
        this.scopeLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 4));
    }

    @Override
    public final Object create() {
        return new ScenesStoreWrapper(this);
    }

    public static final SceneDao storeOf(ScenesStoreFactory factory) {
        // Forces the first lazy and casts its value; a value of another type would surface as
        // ClassCastException on the first read.
        return (SceneDao) ((Lazy) factory.sceneStoreLazy).getValue();
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    // The book whose scenes the store shows (the screen's BOOK_ID, kept as cacheTimeMs).
    public final long getBookId() {
        return cacheTimeMs;
    }

    public final SceneDao getSceneDao() {
        return storeOf(this);
    }

    public final ObserveBookUseCase getObserveBookUseCase() {
        return (ObserveBookUseCase) ((Lazy) factoryLazy).getValue();
    }

    public final GetGroupUseCase getGetGroupUseCase() {
        return (GetGroupUseCase) ((Lazy) dataLazy).getValue();
    }

    public final ClearSceneUseCase getClearSceneUseCase() {
        return (ClearSceneUseCase) ((Lazy) stateLazy).getValue();
    }

    public final GetAllScenesUseCase getGetAllScenesUseCase() {
        return (GetAllScenesUseCase) ((Lazy) scopeLazy).getValue();
    }
}
