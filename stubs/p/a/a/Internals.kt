// Stand-in for kotlinx.coroutines internals (internal.ArrayQueue, internal.LockFreeLinkedListNode/Head),
// which the library keeps internal; only the copies in src/main/java/p/a name them.
package p.a.a

/** ArrayQueue: a ring buffer of elements [a], head [b] and tail [c]; the size stays a power of two. */
open class b<T : Any> {
    @JvmField var a: Array<Any?> = arrayOfNulls(16)
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
}

/** A node of a doubly linked ring (single-threaded stand-in of LockFreeLinkedListNode). */
open class LockFreeLinkedListNode {
    private var next: LockFreeLinkedListNode = this
    private var prev: LockFreeLinkedListNode = this

    /** next */
    fun h(): Any = next

    /** nextNode */
    fun i(): LockFreeLinkedListNode = next

    /** Links [node] in before this node (at the end when this is the list head). */
    fun addLast(node: LockFreeLinkedListNode) {
        node.prev = prev
        node.next = this
        prev.next = node
        prev = node
    }

    /** remove: unlinks this node; false when it was not linked. */
    open fun l(): Boolean {
        if (next === this) return false
        prev.next = next
        next.prev = prev
        next = this
        prev = this
        return true
    }
}

/** LockFreeLinkedListHead: the list's sentinel node. */
open class i : LockFreeLinkedListNode()
