/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): findUnique() matched more than one object. */
package io.objectbox.exception;

public class NonUniqueResultException extends DbException {
    public NonUniqueResultException(String message) {
        super(message);
    }
}
