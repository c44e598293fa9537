/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): a put that repeats a @Unique value. */
package io.objectbox.exception;

public class UniqueViolationException extends DbException {
    public UniqueViolationException(String message) {
        super(message);
    }
}
