package com.ads.sdk

/**
 * A source of random ints.
 */
internal abstract class RandomSource {
    abstract val rand2: Int
}
