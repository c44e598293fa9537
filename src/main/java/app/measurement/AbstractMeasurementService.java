/*
 * Abstract base declaring MeasurementService, adding no members of its own.
 */
package app.measurement;

import app.analytics.MeasurementService;

public abstract class AbstractMeasurementService implements MeasurementService {
}
