/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): thrown by a QueryConsumer to stop forEach. */
package io.objectbox.query;

public class BreakForEach extends RuntimeException {
}
