/*
 * Abstract RandomSource whose rand2 draws a fresh int from the subclass's random.
 */
package com.ads.sdk

import java.util.Random

internal abstract class RandomBase : RandomSource() {
    public abstract val random: Random

    public override val rand2: Int get() = random.nextInt()
}
