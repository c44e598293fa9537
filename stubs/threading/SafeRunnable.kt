// Stand-in for the runnable wrapper that NamedThreadFactory 2 (a library's thread factory that
// gives every thread one name) hands its threads: it runs the wrapped runnable.
package threading

class SafeRunnable(private val runnable: Runnable, @JvmField val kind: Int) : Runnable {
    override fun run() = runnable.run()
}
