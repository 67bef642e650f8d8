package com.ads.sdk;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {
	/**
	 * Creates a new request.
	 * @param method the HTTP method to use
	 * @param url URL to fetch the JSON at
	 * @param listener Listener to receive the JSON response
	 */
	public JsonObjectRequest(
			int method,
			String url,
			@Nullable JSONObject jsonRequest,
			@Nullable NetResponse.ResponseListener<JSONObject> listener) {
		// A null JSON body becomes a null string body; otherwise the object is sent as its
		// toString() text.
		this(method, url, (jsonRequest == null ? null : jsonRequest.toString()), listener);
	}

	@Override
	public NetResponse<JSONObject> parseNetworkResponse(HttpResponse4 response) {
		try {
			// Decodes with the charset named in the response headers, or UTF-8 when none is given.
			String jsonString =
					new String(response.data, CacheHeaders.parseCharset(response.headers, "utf-8"));
			return NetResponse.success(
					new JSONObject(jsonString),
					CacheHeaders.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Failures come back as error responses rather than thrown exceptions: 604 for charset
			// failures and 605 for bodies that are not valid JSON.
			return NetResponse.error(new VolleyError(e, 604));
		} catch (JSONException je) {
			return NetResponse.error(new VolleyError(je, 605));
		}
	}

	/**
	 * Creates a new request.
	 * @param method the HTTP method to use
	 * @param url URL to fetch the JSON at
	 * @param listener Listener to receive the JSON response
	 */
	public JsonObjectRequest(
			int method,
			String url,
			@Nullable String requestBody,
			@Nullable NetResponse.ResponseListener<JSONObject> listener) {
		super(method, url, requestBody, listener);
	}
}
