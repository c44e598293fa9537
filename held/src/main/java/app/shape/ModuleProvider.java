/*
 * Provider whose constructor int selects the behaviour of its switch methods. kind 4, kind 5 and
 * any other value pick the entity cursor that createCursor builds. kinds 15 to 25 pick the static
 * zz* value that getSupportedFeatures returns, and any other kind falls back to zzrl.zzi. Module
 * version lookups go to ModuleVersions, status mapping goes to i0_2.m, and several interface
 * methods just throw UnsupportedOperationException. Two static helpers read a load error from a
 * JsonWriterBuffer: one chooses an optional retry action, and the other computes a delay that
 * grows with the attempt count.
 */
package app.shape;

import android.content.Context;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource$CleartextNotPermittedException;
import androidx.media3.datasource.HttpDataSource$InvalidResponseCodeException;
import androidx.media3.exoplayer.upstream.Loader$UnexpectedLoaderException;

import app.buffer.JsonWriterBuffer;

import app.analytics.ModuleFactory;
import hj.ModuleVersions;

import com.qualeren.data.storage.entity.CharacterEntityCursor;
import com.qualeren.data.storage.entity.PersonalityFeatureEntityCursor;
import com.qualeren.data.storage.entity.SceneTagEntityCursor;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzqg;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzqy;
import com.google.android.gms.internal.measurement.zzrl;

import app.media.Request;
import app.media.Callback;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayDeque;

public class ModuleProvider implements app.provider.VersionProvider, StatusExceptionMapper, app.media.BackoffPolicy, hj.ModuleLoader, app.storage.ObjectStore, ModuleFactory, app.config.ConfigListener, app.batch.BatchProcessor {
    public static ModuleProvider instance;
    public final int kind;

    public ModuleProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public int getModuleLocalVersion(Context context, String str) {
        return ModuleVersions.getLocalVersion(context, str);
    }

    @Override
    public int getModuleVersion(Context context, String str, boolean z) {
        return ModuleVersions.getRemoteVersion(context, str, z);
    }

    public int mapErrorCode(int i) {
        // Only 7 maps to 6; every other code, including 0 and negatives, maps to 3.
        return i == 7 ? 6 : 3;
    }

    @Override // com.google.android.gms.common.api.internal.StatusExceptionMapper
    public Exception getException(Status status) {
        return i0_2.m(status);
    }

    @Override
    public void setCallback(Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Gives RetryAction(2, 60000) only for an HTTP InvalidResponseCodeException with code 403,
     * 404, 410, 416, 500 or 503 while more than one attempt remains. For example, maxAttempts 3
     * with attemptCount 1 leaves 2 and qualifies, but attemptCount 2 leaves 1 and returns null.
     * Every other case returns null.
     */
    public static app.retry.RetryAction getRetryPolicy(app.retry.RetryState loadErrorInfo, JsonWriterBuffer loadErrorHandlingPolicy) {
        // exception must hold an IOException or this cast throws ClassCastException.
        IOException e = (IOException) loadErrorHandlingPolicy.exception;
        if (e instanceof HttpDataSource$InvalidResponseCodeException) {
            int i = ((HttpDataSource$InvalidResponseCodeException) e).responseCode;
            if ((i == 403 || i == 404 || i == 410 || i == 416 || i == 500 || i == 503) && loadErrorInfo.maxAttempts - loadErrorInfo.attemptCount > 1) {
                return new app.retry.RetryAction(2, 60000L);
            }
        }
        return null;
    }

    @Override
    public Cursor createCursor(Transaction transaction, long j, BoxStore boxStore) {
        // Every kind other than 4 and 5, including the kinds used for other roles, gets a
        // SceneTagEntityCursor.
        switch (kind){
            case 4:
                return new CharacterEntityCursor(transaction, j, boxStore);
            case 5:
                return new PersonalityFeatureEntityCursor(transaction, j, boxStore);
            default:
                return new SceneTagEntityCursor(transaction, j, boxStore);
        }
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Request createTrack(int first, int second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object createQueue() {
        // Each call returns a new, empty ArrayDeque.
        return new ArrayDeque();
    }

    @Override
    public Object getSupportedFeatures() {
        switch (kind) {
            case 15:
                return zzrl.zzk();
            case 16:
                return zzqy.zzb();
            case 17:
                return zzqm.zza();
            case 18:
                return zzow.zzz();
            case 19:
                return zzow.zzt();
            case 20:
                return zzow.zzu();
            case 21:
                // zzow.zzn and zzpc.zza are narrowed to int before boxing, so the caller gets an
                // Integer rather than the wider type.
                return (int) zzow.zzn();
            case 22:
                return zzow.zzav();
            case 23:
                return zzow.zzbc();
            case 24:
                return (int) zzpc.zza();
            case 25:
                return zzqg.zza();
            default:
                return zzrl.zzi();
        }
    }

    /**
     * Returns -9223372036854775807 (Long.MIN_VALUE + 1) for errors that are not retried. These are
     * parse errors, missing files, cleartext refusal, unexpected loader errors, and any
     * DataSourceException with reason 2008 anywhere in the cause chain.
     */
    public static long getRetryDelayMs(JsonWriterBuffer loadErrorHandlingPolicy) {
        IOException e = (IOException) loadErrorHandlingPolicy.exception;
        if ((e instanceof ParserException) || (e instanceof FileNotFoundException) || (e instanceof HttpDataSource$CleartextNotPermittedException) || (e instanceof Loader$UnexpectedLoaderException)) {
            return -9223372036854775807L;
        }
        int i = DataSourceException.d;
        Throwable th = e;
        // Walks getCause from the top-level exception down until it reaches null.
        while (true) {
            if (th != null) {
                if (!(th instanceof DataSourceException) || ((DataSourceException) th).reason != 2008) {
                    th = th.getCause();
                } else {
                    return -9223372036854775807L;
                }
            } else {
                // Otherwise the delay is (attempts - 1) seconds capped at 5 s: attempt 1 gives 0,
                // attempt 3 gives 2000 and attempt 7 gives 5000.
                return Math.min((loadErrorHandlingPolicy.attempts - 1) * 1000, 5000);
            }
        }
    }
}
