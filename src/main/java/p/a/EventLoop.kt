/*
 * Counts the uses of an event loop and keeps a queue of c0 tasks in a power-of-two ring buffer. X
 * and U add and remove uses in the packed counter b, and U calls shutdown once the count reaches
 * zero. W enqueues tasks and Z dequeues and runs one per call.
 */
package p.a

internal abstract class EventLoop : kotlinx.coroutines.CoroutineDispatcher() {
    var b = 0L
    var c_4 = false
    var d: p.a.a.b<c0<*>>? = null

    open fun shutdown() {
    }

    fun W(task: c0<*>) {
        val queue = d ?: p.a.a.b<c0<*>>().also { d = it }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The index wraps by masking, which holds only while the array length is a power of two;
        // doubling keeps it so.
        queue.c = (tail + 1) and (elements.size - 1)
        val head = queue.b
        if (queue.c == head) {
            // Queue is full: double the array and move the head to index 0
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            // Example: size 8, head 3. Slots 3..7 go to 0..4, slots 0..2 go to 5..7, and the tail
            // becomes 8 in the 16-slot array.
            queue.a.copyInto(grown, queue.a.size - queue.b, endIndex = queue.b)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun X(unconfined: Boolean) {
        b += V(unconfined)
        if (!unconfined) c_4 = true
    }

    fun U(unconfined: Boolean) {
        b -= V(unconfined)
        // Shutdown needs both a zero count and at least one confined use recorded in c_4.
        if (b > 0) return // still in use
        if (c_4) shutdown()
    }

    fun Y(): Boolean {
        // True only when at least one unconfined use, worth 2^32, is counted.
        return b >= V(true)
    }

    fun Z(): Boolean {
        val queue = d ?: return false
        var task: c0<*>? = null
        val head = queue.b
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as c0<*>
        }
        if (task != null) task.run()
        return (task != null)
    }

    // Unconfined uses are counted in the upper 32 bits
    fun V(unconfined: Boolean) = if (unconfined) 0x1_0000_0000L else 1L
}
