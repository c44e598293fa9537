// Stand-in for Reaktive's Disposable (com.badoo.reaktive.disposable), which is not served: the same
// interface the MVIKotlin store stand-ins use.
package rx

typealias Disposable = streams.Disposable
