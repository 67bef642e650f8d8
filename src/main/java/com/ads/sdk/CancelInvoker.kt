/*
 * Child job forwarding each invocation's throwable, possibly null, to its handler.
 */
package com.ads.sdk

class CancelInvoker(
    job: Continuation2,
    val handler: (Throwable?) -> Unit
) : ChildJob<Continuation2>(job) {

    override fun invoke(e: Throwable?) {
        handler(e)
    }
}
