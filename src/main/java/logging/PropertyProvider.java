/*
 * Declares one lookup from a string key to a string property value.
 */
package logging;

public interface PropertyProvider {
    public String getProperty(String key);
}
