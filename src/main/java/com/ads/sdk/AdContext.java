package com.ads.sdk;

/**
 * What the video player's layers are bound with (AdViewHolder3.bindAd) beside the message
 * dispatcher: the video being played.
 */
public class AdContext {
}
