package com.ads.sdk

/**
 * A handler that joins its job's list.
 */
interface Resumable {
    fun attach()
}
