package com.ads.sdk;

/**
 * A parsed animation, as the stroke and result parsers name it; all its state is that of
 * LottieComposition.
 */
public class AnimationComposition extends LottieComposition {
}
