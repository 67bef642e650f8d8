package com.ads.sdk

/**
 * Base class for nodes that may belong to a sequenced operation.
 */
internal abstract class OrderedNode {
    abstract fun resume(cause: Any?): Any?

    /**
     * Returns the operation this node belongs to, or `null` if there is none.
     */
    abstract fun getNode(): SequencedOp<*>?

    /**
     * Returns `true` if both nodes belong to an operation
     * and this node's operation has the lower sequence number.
     */
    fun isEarlierThan(other: OrderedNode): Boolean {
        // If either node has no operation, this returns false in both directions, so neither node
        // counts as earlier.
        val thisNode = this.getNode() ?: return false
        val otherNode = other.getNode() ?: return false
        return thisNode.sequence() < otherNode.sequence()
    }

    override fun toString(): String {
        return ObjectInfo.className(this) + '@' + ObjectInfo.hexAddress(this)
    }
}
