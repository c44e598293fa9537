// A value supplier of the measurement library's flags (an obfuscated Play services internal).
package app.analytics;

public interface ModuleFactory {
    Object zza();
}
