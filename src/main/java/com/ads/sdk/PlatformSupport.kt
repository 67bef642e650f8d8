package com.ads.sdk

/**
 * What the platform offers to the stdlib copy: here, Java's suppressed exceptions.
 */
internal open class PlatformSupport {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    companion object {
        @JvmField
        val instance = PlatformSupport()
    }
}
