// Stand-in for the base of Reaktive's value holders (the subject copies hold a Disposable in one);
// Reaktive is not served.
package subject

open class BaseHolder
