package com.ads.sdk;

/**
 * An item's video model: its video id as name and the model as JSON.
 */
public class DetailResult extends ApiResult2<AdData> {
}
