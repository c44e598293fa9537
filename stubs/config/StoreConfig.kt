// Stand-in for MVIKotlin's store factory, which the scenes screen hands to ScenesStoreFactory; the
// scenes store is built without it (ScenesStoreWrapper starts its store itself).
package config

class StoreConfig(val kind: Int)
