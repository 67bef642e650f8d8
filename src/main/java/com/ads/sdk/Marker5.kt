/*
 * Internal interface that declares no members of its own.
 */
package com.ads.sdk

internal interface Marker5
