package app.counts

/** A count of items; EntityComparator mode 11 orders these by count, lowest first. */
class ItemCount(@JvmField val count: Int)
