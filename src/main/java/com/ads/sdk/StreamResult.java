package com.ads.sdk;

/**
 * One page of the default (recommended) channel's stream.
 */
public class StreamResult extends VideoListResult {
}
