// Stand-in for Google Play services measurement's internal service interface (the app-measurement
// SDK's obfuscated API, not public in the served artifacts): the members MeasurementServiceDelegate
// forwards.
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementService {
    void beginAdUnitExposure(String adUnitId);

    List getConditionalUserProperties(String origin, String name);

    String getCurrentScreenClass();

    String getCurrentScreenName();

    int getMaxUserProperties(String origin);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void logEvent(String origin, String name, Bundle params);

    void setConditionalUserProperty(Bundle property);

    void setEventInterceptor(String origin, String name, Bundle params);

    void endAdUnitExposure(String adUnitId);

    String getAppInstanceId();

    String getGmpAppId();

    long generateEventId();
}
