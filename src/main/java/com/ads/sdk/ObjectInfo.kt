package com.ads.sdk

/**
 * Names and identity hashes of objects for toString.
 */
object ObjectInfo {
    @JvmStatic
    fun className(any: Any): String = any::class.java.name

    @JvmStatic
    fun simpleName(any: Any): String = any::class.java.simpleName

    @JvmStatic
    fun hexAddress(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}

fun Any.getSimpleName(): String = ObjectInfo.simpleName(this)

fun Any.getHashHex(): String = ObjectInfo.hexAddress(this)
