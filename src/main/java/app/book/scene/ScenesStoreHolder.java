package app.book.scene;

/**
 * Stateless holder that SessionHost receives as its last argument.
 */
public final class ScenesStoreHolder {

    public static final ScenesStoreHolder INSTANCE = new ScenesStoreHolder();

}
