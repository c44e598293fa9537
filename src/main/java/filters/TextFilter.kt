package filters

/** The filter DeferredActionRunner 6 runs on a typed text: Android's list filter. */
typealias TextFilter = android.widget.Filter
