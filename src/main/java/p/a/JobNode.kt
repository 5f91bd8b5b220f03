/*
 * A completion node that reports itself active with no list. dispose retries until the job's state
 * is no longer this node, swapping it for v0.g by compare-and-set.
 */
package p.a

internal abstract class JobNode<out J : kotlinx.coroutines.Job>(
    @JvmField val d: J
) : CompletionHandlerBase(), kotlinx.coroutines.DisposableHandle, n0 {

    override val isActive: Boolean
        get() = true
    override fun a(): NodeList? {
        return null
    }

    override fun dispose() {
        val job = d as JobSupport
        var state: Any?
        while (true) {
            state = job.r()
            if (state !is JobNode<*>) {
                if (state is n0) {
                    if (state.a() != null) {
                        l()
                    }
                }
                break
            }
            // Another node now holds the state, so there is nothing to remove here.
            if (state !== this) break
            if (JobSupport.a_4.compareAndSet(job, state, v0.g)) return
        }
    }
}
