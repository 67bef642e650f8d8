/*
 * Three marker values standing for suspended, undecided and resumed coroutine states.
 */
package com.ads.sdk

@SinceKotlin("1.3")
@PublishedApi
internal enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
