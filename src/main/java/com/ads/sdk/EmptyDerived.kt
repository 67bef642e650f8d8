/*
 * Open, empty subclass of EmptyBase that adds no members.
 */
package com.ads.sdk

public open class EmptyDerived : EmptyBase()
