/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): the transaction a cursor belongs to. */
package io.objectbox;

public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
