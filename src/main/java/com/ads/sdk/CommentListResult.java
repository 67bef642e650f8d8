package com.ads.sdk;

import org.json.JSONArray;

/**
 * A group's comments as the service sends them.
 */
public class CommentListResult extends ApiResult2<JSONArray> {
}
