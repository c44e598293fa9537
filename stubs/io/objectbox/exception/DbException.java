/* Stand-in for ObjectBox (see io.objectbox.EntityInfo). */
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
