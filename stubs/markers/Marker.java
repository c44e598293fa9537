// A marker interface of KindDispatcher's (an obfuscated library type with no member it calls).
package markers;

public interface Marker {
}
