// A map factory (an obfuscated library type): KindDispatcher answers a TreeMap.
package store;

public interface ObjectStore {
    Object createMap();
}
