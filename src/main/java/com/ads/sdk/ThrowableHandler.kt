/*
 * Abstract HandlerBase subclass callable as a function taking a nullable Throwable.
 */
package com.ads.sdk

abstract class ThrowableHandler : HandlerBase(), (Throwable?) -> Unit
