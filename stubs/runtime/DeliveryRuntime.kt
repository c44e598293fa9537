// The decompiled names of datatransport's TransportRuntime and TransportContext, through which
// CallbackRunnable 3 uploads crashlytics' queued reports.
package runtime

typealias DeliveryRuntime = com.google.android.datatransport.runtime.TransportRuntime
typealias DeliveryContext = com.google.android.datatransport.runtime.TransportContext
