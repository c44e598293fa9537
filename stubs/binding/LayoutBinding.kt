// The name the first commit gives a view binding (androidx ViewBinding).
package binding

typealias LayoutBinding = androidx.viewbinding.ViewBinding
