/*
 * List type backed by CopyOnWriteArrayList, which copies its array on each write, so iterators see
 * a fixed snapshot.
 */
package app.trace;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ObserverList extends CopyOnWriteArrayList {}
