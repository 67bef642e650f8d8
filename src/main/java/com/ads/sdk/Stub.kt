/*
 * Open, empty class that declares no members of its own.
 */
package com.ads.sdk

public open class Stub
