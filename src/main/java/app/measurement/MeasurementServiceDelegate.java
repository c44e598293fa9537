/*
 * Wraps one MeasurementService and forwards every call to it. Each method passes its arguments
 * through unchanged and returns the delegate's result as is, so its behavior, exceptions and
 * threading are exactly the delegate's. No state of its own is kept beyond that single reference.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.analytics.MeasurementService;

public final class MeasurementServiceDelegate extends AbstractMeasurementService {
    /**
     * Set once by the constructor and never replaced; every method reads it directly.
     */
    public final MeasurementService delegate;

    /**
     * The argument is stored without a null check, so a null delegate fails with
     * NullPointerException at the first forwarded call instead of here.
     */
    public MeasurementServiceDelegate(MeasurementService measurementService) {
        this.delegate = measurementService;
    }

    @Override // app.analytics.MeasurementService
    public final void beginAdUnitExposure(String str) {
        this.delegate.beginAdUnitExposure(str);
    }

    @Override // app.analytics.MeasurementService
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override // app.analytics.MeasurementService
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override // app.analytics.MeasurementService
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override // app.analytics.MeasurementService
    public final int getMaxUserProperties(String str) {
        return this.delegate.getMaxUserProperties(str);
    }

    @Override // app.analytics.MeasurementService
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override // app.analytics.MeasurementService
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override // app.analytics.MeasurementService
    public final void setConditionalUserProperty(Bundle bundle) {
        this.delegate.setConditionalUserProperty(bundle);
    }

    @Override // app.analytics.MeasurementService
    public final void setEventInterceptor(String str, String str2, Bundle bundle) {
        this.delegate.setEventInterceptor(str, str2, bundle);
    }

    @Override // app.analytics.MeasurementService
    public final void endAdUnitExposure(String str) {
        this.delegate.endAdUnitExposure(str);
    }

    @Override // app.analytics.MeasurementService
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override // app.analytics.MeasurementService
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override // app.analytics.MeasurementService
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }
}
