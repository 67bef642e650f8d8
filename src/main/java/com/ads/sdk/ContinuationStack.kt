package com.ads.sdk

/**
 * Fixed-size buffer that is written and read sequentially from index 0; [reset] rewinds the index.
 */
class ContinuationStack(val continuation: Continuation, size: Int) {
    private var top: Int = 0
    private var stack: Array<Any?> = arrayOfNulls(size)

    /**
     * Reads forward from index 0, so values come back in push order and only after reset(). Going
     * past size throws ArrayIndexOutOfBoundsException.
     */
    fun pop(): Any? = stack[top++]

    fun push(obj: Any?) {
        stack[top++] = obj
    }

    fun reset() {
        this.top = 0
    }
}
