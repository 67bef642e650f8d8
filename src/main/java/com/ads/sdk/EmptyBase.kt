/*
 * Open, empty class with no members, available for subclassing.
 */
package com.ads.sdk

public open class EmptyBase
