package app.book.scene;

import adapters.AdapterUpdater;
import app.factory2.ResourceFactory;
import app.support.MixedRoleHolder;
import app.sync3.SceneDao;
import app.async.Factory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ScenesStoreFactory implements Factory {

    public static final WorldFeatureViewCompanion Companion = new WorldFeatureViewCompanion();
    public final long cacheTimeMs;
    public final Object dataLazy;
    public final Object factoryLazy;
    public final Object scopeLazy;
    public final Object sceneStoreLazy;
    public final Object stateLazy;

    /**
     * Each lazy is built once on first use, under a lock. The ServiceLookup index picks which
     * value is built, and cacheTimeMs is kept as given.
     */
    public ScenesStoreFactory(ResourceFactory itemFactory, long j) {
        this.cacheTimeMs = j;
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.sceneStoreLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 0));
        this.factoryLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 1));
        this.dataLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 2));
        this.stateLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 3));
        this.scopeLazy = LazyKt.lazy(lazyThreadSafetyMode, new ServiceLookup(this, 4));
    }

    @Override
    public final MixedRoleHolder create() {
        return AdapterUpdater.buildHolder(this);
    }

    /**
     * The first call builds sceneStoreLazy, and later calls return the same SceneDao.
     */
    public static final SceneDao storeOf(ScenesStoreFactory factory) {
        return (SceneDao) ((Lazy) factory.sceneStoreLazy).getValue();
    }
}
