/*
 * String extensions that send case-sensitive checks to java.lang.String's startsWith and
 * regionMatches, and case-insensitive ones to its ignoreCase regionMatches; a case-insensitive
 * startsWith compares prefix.length characters from offset 0.
 */
@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package com.ads.sdk

fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean =
    if (!ignoreCase) (this as java.lang.String).startsWith(prefix) else regionMatches(0, prefix, 0, prefix.length, ignoreCase)

fun String.regionMatches(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int,
    ignoreCase: Boolean
): Boolean =
    if (!ignoreCase)
        (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
    else
        (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
