/*
 * Open class with no members, declared so it can be subclassed.
 */
package com.ads.sdk

public open class PlaceholderBase
