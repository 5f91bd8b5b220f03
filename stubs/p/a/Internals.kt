// Stand-in for kotlinx.coroutines internals (DispatchedTask, CompletionHandlerBase, Incomplete, JobSupport
// state access, EMPTY_ACTIVE, DEBUG), which the library keeps internal; only the copies in
// src/main/java/p/a name them.
package p.a

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** DispatchedTask: a task an event loop runs. */
abstract class c0<in T> : Runnable

/** A list node that handles a job's completion. */
abstract class CompletionHandlerBase : p.a.a.LockFreeLinkedListNode()

/** Incomplete: a job state that is not final yet; [a] is its node list, if any. */
internal interface n0 {
    val isActive: Boolean
    fun a(): NodeList?
}

/** The job's state holder: [r] reads the state, [a_4] updates it atomically. */
open class JobSupport {
    @Volatile
    @JvmField
    var state: Any? = v0.g

    fun r(): Any? = state

    companion object {
        @JvmField
        val a_4: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}

/** Holder of EMPTY_ACTIVE ([g]). */
object v0 {
    @JvmField
    val g: Any = Any()
}

/** Holder of DEBUG ([a_4]). */
object z_2 {
    @JvmField
    val a_4: Boolean = false
}
