// The decompiled name of datatransport's Priority (CallbackRunnable 3 sends at HIGHEST).
package delivery

typealias DeliveryPriority = com.google.android.datatransport.Priority
