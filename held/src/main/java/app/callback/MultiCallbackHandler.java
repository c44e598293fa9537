/*
 * Adapts many library and app callback interfaces (Firebase tasks and messaging, Play Billing, ad
 * and tracking SDKs, AppMetrica, SQLite-backed event stores) onto one stored target object. The
 * creator passes the target and an int. Methods with several possible targets switch on that int
 * to choose both the cast of the target and the static helper to call. Methods with a single
 * target ignore it. Each int is meant to pair with one target type, and a method reached with a
 * target of another type fails with ClassCastException at its cast. Each execute branch runs its
 * SQLite work on an event store, cases 24 to 26 inside their own transaction.
 */
package app.callback;

import android.app.usage.UsageStatsManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Display;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.CrashlyticsWorker;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.core.ui.views.nativeslider.CardRecyclerLayoutManager;
import com.my.target.je_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.views.PromoCardRecyclerView;
import com.my.target.y_2;
import com.my.target.yd_2;
import com.my.target.z9_2;
import com.my.tracker.obfuscated.d3_2;
import com.my.tracker.obfuscated.f3_2;
import com.my.tracker.obfuscated.i0_2;
import com.my.tracker.obfuscated.p2_2;
import com.my.tracker.obfuscated.q0_2;
import com.my.tracker.obfuscated.r0_2;
import com.my.tracker.obfuscated.u2_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.K2;
import io.appmetrica.analytics.impl.U5;
import io.appmetrica.analytics.impl.s2_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import network.EmailAuthContinuation;
import network.RequestInterceptor;
import interceptor.InterceptorChain;

import app.book.scene.AppTaskHost;
import app.activity.TabType;
import tabs.TabConfigurator;
import tabs.TabInfo;
import util.LogUtil;
import util.ValueConsumer;
import video.FrameReleaseTimer;
import events.EventReceiver;
import eventdata.EventData;
import transport.PayloadTransformer;
import guard.GuardedAction;
import eventstore.EventStorage;
import eventstore.MetricsStore;
import eventstore.SqlEventStore;
import metrics.DropReason;
import metrics.MetricsReport;
import delivery.DeliveryContext;
import upload.MetricsUploader;
import scheduling.PendingWorkScheduler;
import functions.StoreFunction;

// Shared callback holder; callbackType selects which target and call each interface method uses.
public final class MultiCallbackHandler implements TabConfigurator, RequestInterceptor, ValueConsumer, SuccessContinuation, Deferred.DeferredHandler, Continuation, FirebaseInstanceIdInternal.NewTokenListener, PayloadTransformer, com.my.target.p_2.b_2, CardRecyclerLayoutManager.a_2, d3_2, ProductDetailsResponseListener, i0_2.c_2, GuardedAction, FunctionWithThrowable, ActivationBarrierCallback {

    /**
     * Read only by the methods that switch on it. Values with their own cases are 4, 5, 6, 8, 9,
     * 11, 14, 15 to 17 and 24 to 26, and any other value goes to each switch's default branch.
     */
    public final int callbackType;
    /**
     * The object each callback forwards to. Its runtime type must match the method's cast, for
     * example a CountDownLatch for then(Task) case 9 or a MetricsUploader for execute case 26.
     */
    public final Object target;

    /**
     * Takes the target first and the type second and stores both unchanged. Nothing here checks
     * that they agree, so a mismatch surfaces only later, as a ClassCastException inside a
     * callback.
     */
    public MultiCallbackHandler(Object obj, int i) {
        this.callbackType = i;
        this.target = obj;
    }

    /**
     * Ignores callbackType and hands the target to the static PromoCardRecyclerView.v.
     */
    @Override // com.my.target.core.ui.views.nativeslider.CardRecyclerLayoutManager.a_2
    public void a() {
        PromoCardRecyclerView.v((PromoCardRecyclerView) this.target);
    }

    /**
     * Cases 6, 8, 9 and 11 have their own targets. Any other value treats the target as a source
     * Task for FirebaseRemoteConfig.d. Java picks a branch by value, so default sitting between
     * cases changes nothing.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        try {
            switch (this.callbackType) {
                case 6:
                    return CrashlyticsWorker.d((Runnable) this.target, task);
                default:
                    Task sourceTask = (Task) this.target;
                    return FirebaseRemoteConfig.d(sourceTask, task);
                case 8:
                    return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
                case 9:
                    return Utils.b((CountDownLatch) this.target, task);
                // Turns a registration reply bundle into a token string or an IOException. The
                // checks run in this order: a null bundle fails as SERVICE_NOT_AVAILABLE; a
                // registration_id is returned; otherwise an unregistered value is returned; an
                // error of RST becomes INSTANCE_ID_RESET; any other error text becomes the
                // message; a bundle with none of these keys fails as SERVICE_NOT_AVAILABLE.
                // Example: a bundle holding only error=TIMEOUT throws IOException("TIMEOUT").
                case 11:
                    ((com.google.firebase.messaging.q_2) this.target).getClass();
                    // getResult(IOException.class) rethrows an IOException held by a failed task
                    // as itself rather than wrapped, so its message reaches the checks' caller
                    // unchanged.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    String registrationId = bundle.getString("registration_id");
                    if (registrationId == null) {
                        String unregistered = bundle.getString("unregistered");
                        if (unregistered != null) {
                            return unregistered;
                        }
                        String error = bundle.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        bundle.toString();
                        new Throwable();
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    return registrationId;
            }
        } catch (Throwable th) {
            // This then declares no checked exceptions, so every Throwable, including the
            // IOExceptions above, is rethrown through sneakyThrow. The caller receives the
            // original exception, not a wrapper.
            throw sneakyThrow(th);
        }
    }

    /**
     * Routes an ad load result by callbackType. 15 goes to the interstitial with a z9_2 ad, 16 to
     * NativeAd, 17 to NativeAppwallAd with je_2, and any other value to NativeBannerAd. Case 16
     * and default both cast the ad to yd_2.
     */
    @Override // com.my.target.p_2.b_2
    public final void a(y_2 ad, com.my.target.s_2 result) {
        switch (this.callbackType) {
            case 15:
                ((BaseInterstitialAd) this.target).a((z9_2) ad, result);
                return;
            case 16:
                ((NativeAd) this.target).a((yd_2) ad, result);
                return;
            case 17:
                ((NativeAppwallAd) this.target).a((je_2) ad, result);
                return;
            default:
                ((NativeBannerAd) this.target).a((yd_2) ad, result);
                return;
        }
    }

    /**
     * Ignores callbackType. The value must be an EventData and the target an EventReceiver, or the
     * casts throw ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((EventReceiver) this.target).onEvent((EventData) obj);
    }

    /**
     * Case 14 gives a SessionEvent to EventGDTLogger.a with the target as the logger. Any other
     * value passes the target and a UsageStatsManager to K2.b. The argument's type must fit the
     * branch or the cast fails.
     */
    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public final Object apply(Object obj) {
        switch (this.callbackType) {
            default:
                return K2.b((s2_2) this.target, (UsageStatsManager) obj);
            case 14:
                return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
        }
    }

    /**
     * Recomputes the frame timer's refresh period and release offset from the display. For a 60 Hz
     * display the period is (long)(1e9 / 60) = 16,666,666 ns. The offset is 16,666,666 * 80 / 100
     * = 13,333,332 ns, 80% of a frame with the fraction dropped. Multiplying before dividing keeps
     * that integer result within a nanosecond of the exact share.
     */
    public void onDisplayChanged(Display display) {
        FrameReleaseTimer timer = (FrameReleaseTimer) this.target;
        timer.getClass();
        // When display is null, both fields end up holding this same value in place of any earlier
        // period and offset.
        long releaseOffset = -9223372036854775807L;
        if (display != null) {
            long refreshPeriod = (long) (1.0E9d / display.getRefreshRate());
            timer.refreshPeriodNs = refreshPeriod;
            releaseOffset = (refreshPeriod * 80) / 100;
        } else {
            LogUtil.warn("Unable to query display refresh rate");
            timer.refreshPeriodNs = -9223372036854775807L;
        }
        // Written on both paths, so the offset is never left over from an earlier display while
        // the period changes.
        timer.releaseOffsetNs = releaseOffset;
    }

    /**
     * Ignores callbackType and returns whatever c_2.a yields for the target and the chain.
     */
    @Override // network.RequestInterceptor
    public final EmailAuthContinuation intercept(InterceptorChain chain) {
        return io.appmetrica.analytics.networkokhttp.impl.c_2.a((io.appmetrica.analytics.networkokhttp.impl.d_2) this.target, chain);
    }

    /**
     * Each case runs one unit of SQLite work on the store behind the target. Case 24 returns a
     * MetricsReport, 25 the count of deleted events, and 26 and any other value null. Cases 24 to
     * 26 call setTransactionSuccessful only after all their statements ran. endTransaction in
     * finally then commits, or rolls back when a statement threw.
     */
    @Override // guard.GuardedAction
    public final Object execute() {
        int i = this.callbackType;
        Object obj = this.target;
        switch (i) {
            case 24:
                SqlEventStore metricsStore = (SqlEventStore) ((MetricsStore) obj);
                metricsStore.getClass();
                int defaultValue = MetricsReport.DEFAULT;
                // The AppTaskHost and the map are passed, together with the store, to the row
                // callback that readCursor applies to the query's rows.
                AppTaskHost appTaskHost = new AppTaskHost(5);
                appTaskHost.primary = null;
                appTaskHost.secondary = new ArrayList<>();
                appTaskHost.tertiary = null;
                appTaskHost.quaternary = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = metricsStore.getDatabase();
                database.beginTransaction();
                try {
                    // The report is whatever readCursor returns for this cursor and callback.
                    // Because the read happens inside the transaction, it sees a single state of
                    // log_event_dropped.
                    MetricsReport report = (MetricsReport) SqlEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new com.google.firebase.messaging.l_2(metricsStore, hashMap, appTaskHost, 8));
                    database.setTransactionSuccessful();
                    return report;
                } finally {
                    database.endTransaction();
                }
            case 25:
                SqlEventStore eventStore = (SqlEventStore) ((EventStorage) obj);
                // Sets the age limit for events. Example: a clock at 1,000,000 ms and
                // maxEventAgeMs of 600,000 give a cutoff of 400,000. Rows with timestamp_ms below
                // 400,000 are counted and deleted; a row at exactly 400,000 stays.
                long cutoff = eventStore.clock.getTime() - eventStore.config.maxEventAgeMs;
                SQLiteDatabase eventDatabase = eventStore.getDatabase();
                eventDatabase.beginTransaction();
                try {
                    String[] selectionArgs = {String.valueOf(cutoff)};
                    // Counts the expired rows per transport_name before deleting them, and records
                    // each group as MESSAGE_TOO_OLD inside the open transaction. If anything
                    // throws before setTransactionSuccessful, the rollback also undoes the delete.
                    Cursor countCursor = eventDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        Cursor cursor = countCursor;
                        while (cursor.moveToNext()) {
                            eventStore.recordDroppedEvents(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        // The cursor is closed in finally even when recording throws, and always
                        // before the delete runs.
                        countCursor.close();
                    }
                    // Reuses the same selection argument as the count query, so within this
                    // transaction the counted rows and the deleted rows are the same set.
                    int delete = eventDatabase.delete("events", "timestamp_ms < ?", selectionArgs);
                    eventDatabase.setTransactionSuccessful();
                    return Integer.valueOf(delete);
                } finally {
                    eventDatabase.endTransaction();
                }
            case 26:
                // Case 26 clears every dropped-event row and stamps last_metrics_upload_ms with
                // the store clock's current time. Both statements commit together or not at all.
                SqlEventStore uploadStore = (SqlEventStore) ((MetricsStore) ((MetricsUploader) obj).metricsStore);
                SQLiteDatabase uploadDatabase = uploadStore.getDatabase();
                uploadDatabase.beginTransaction();
                try {
                    uploadDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    uploadDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.clock.getTime()).execute();
                    uploadDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    uploadDatabase.endTransaction();
                }
            default:
                PendingWorkScheduler scheduler = (PendingWorkScheduler) obj;
                // Default: gets DeliveryContexts through the storage's runInTransaction with
                // StoreFunction(12). It then passes each one, with 1 and false, to s on the
                // scheduler's workScheduler, cast to t_2.
                for (DeliveryContext context : (Iterable<DeliveryContext>) ((SqlEventStore) ((EventStorage) scheduler.eventStorage)).runInTransaction(new StoreFunction(12))) {
                    ((androidx.emoji2.text.t_2) scheduler.workScheduler).s(context, 1, false);
                }
                return null;
        }
    }

    /**
     * Ignores callbackType. The three arguments must be u2_2, Boolean and f3_2, in that order.
     */
    @Override
    public void a(Object obj, Object obj2, Object obj3) {
        ((p2_2) this.target).b((u2_2) obj, (Boolean) obj2, (f3_2) obj3);
    }

    @Override
    public void a(List list) {
        ((r0_2) this.target).b(list);
    }

    /**
     * Sets a tab's title from the TabType whose code equals i, scanning values() front to back so
     * the first match wins. Example: if no TabType has code 7, configureTab(tab, 7) shows the
     * APPEARANCE title, so a title is set on every call.
     */
    @Override // tabs.TabConfigurator
    public void configureTab(TabInfo tabInfo, int i) {
        TabType tabType;
        EditCharacterFragment editCharacterFragment = (EditCharacterFragment) this.target;
        TabType.Companion.getClass();
        TabType[] values = TabType.values();
        int length = values.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                tabType = null;
                break;
            }
            tabType = values[i2];
            if (tabType.getCode() == i) {
                break;
            }
            i2++;
        }
        if (tabType == null) {
            tabType = TabType.APPEARANCE;
        }
        tabInfo.setText(editCharacterFragment.getString(tabType.getTitleRes()));
    }

    /**
     * Ignores callbackType and passes each new token with the target to FirebaseMessaging.d.
     */
    @Override // com.google.firebase.iid.internal.FirebaseInstanceIdInternal.NewTokenListener
    public void onNewToken(String token) {
        FirebaseMessaging.d((FirebaseMessaging) this.target, token);
    }

    /**
     * Case 4 passes an AppCheckToken to DefaultFirebaseAppCheck.c. Any other value treats the
     * target as a FetchResponse and the result as a ConfigContainer for ConfigFetchHandler.b. The
     * returned Task is what the chain continues with.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        switch (this.callbackType) {
            case 4:
                return DefaultFirebaseAppCheck.c((DefaultFirebaseAppCheck) this.target, (AppCheckToken) obj);
            default:
                return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
        }
    }

    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
    public void onWaitFinished() {
        U5.a((U5) this.target);
    }

    /**
     * Case 5 hands the provider to CrashlyticsNativeComponentDeferredProxy.b. Any other value
     * hands it, with a CrashlyticsRemoteConfigListener target, to RemoteConfigDeferredProxy.a.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        switch (this.callbackType) {
            case 5:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        q0_2.c((q0_2) this.target, billingResult, queryProductDetailsResult);
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as it is. At the
     * call site T is inferred as RuntimeException, so no throws clause is needed. It never returns
     * normally; the return type only lets callers write throw sneakyThrow(th) so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
