package p.a

import p.a.a.LockFreeLinkedListNode

internal class NodeList : p.a.a.i(), n0 {
  override val isActive: Boolean
    get() = true
  override fun a(): NodeList {
    return this
  }

  override fun toString(): String {
    if (z_2.a_4) return m("Active")
    return super.toString()
  }

  fun m(state: String): String {
    return buildString {
      append("List{")
      append(state)
      append("}[")
      var first: Boolean = true

      // Walks the circular list from h() back to this sentinel. Only JobNode nodes are printed,
      // separated by commas.
      var node = h() as LockFreeLinkedListNode
      while (node != this@NodeList) {
        if (node is JobNode<*>) {
          if (first) {
            first = false
          } else {
            append(", ")
          }
          append(node)
        }
        node = node.i()
      }

      append("]")
    }
  }
}
