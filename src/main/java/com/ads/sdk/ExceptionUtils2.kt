@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ads.sdk

import kotlin.SinceKotlin
import kotlin.internal.HidesMembers

internal class ExceptionUtils2 {
    companion object {
        /**
         * Adds [exception] to the suppressed exceptions of this throwable,
         * unless both are the same instance.
         */
        @SinceKotlin("1.1")
        @HidesMembers
        @JvmStatic
        public fun Throwable.addSuppressed(exception: Throwable) {
            // Self-suppression is skipped because Throwable.addSuppressed rejects a throwable
            // suppressing itself.
            if (this !== exception) {
                PlatformSupport.instance.addSuppressed(this, exception)
            }
        }
    }
}
