// The name KindDispatcher gives ObjectBox's cursor factory (its kinds 4-6 build entity cursors).
package provider;

public interface VersionProvider extends io.objectbox.internal.CursorFactory {
}
