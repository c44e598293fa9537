// Stand-in for the reactive library's scope type that app.rx.ContextHolder holds (the library
// can't be had here); nothing calls a member of it.
package scope

interface ExecutionScope
